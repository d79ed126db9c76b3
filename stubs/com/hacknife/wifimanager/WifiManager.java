/*
 * Stand-in for the hacknife WifiManager library (com.hacknife.wifimanager), which no registry here
 * serves, under the names the app calls. It works over Android's WifiManager.
 */
package com.hacknife.wifimanager;

import android.content.Context;

/** The entry point: create(context) gives a Wi-Fi manager. */
public final class WifiManager {
    private WifiManager() {
    }

    public static IWifiManager create(Context context) {
        return new IWifiManager(context);
    }
}
