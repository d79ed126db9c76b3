/*
 * Stand-in for the hacknife WifiManager library (com.hacknife.wifimanager), which no registry here
 * serves, under the names the app calls. It works over Android's WifiManager.
 */
package com.hacknife.wifimanager;

import android.net.wifi.WifiManager;

/** Wi-Fi's state. */
public enum State {
    DISABLING, DISABLED, ENABLING, ENABLED, UNKNOWN;

    static State of(int wifiState) {
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLING:
                return DISABLING;
            case WifiManager.WIFI_STATE_DISABLED:
                return DISABLED;
            case WifiManager.WIFI_STATE_ENABLING:
                return ENABLING;
            case WifiManager.WIFI_STATE_ENABLED:
                return ENABLED;
            default:
                return UNKNOWN;
        }
    }
}
