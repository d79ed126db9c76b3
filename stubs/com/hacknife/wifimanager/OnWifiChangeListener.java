/*
 * Stand-in for the hacknife WifiManager library (com.hacknife.wifimanager), which no registry here
 * serves, under the names the app calls. It works over Android's WifiManager.
 */
package com.hacknife.wifimanager;

import java.util.List;

/** The change listener: the networks found by a scan, the connected one among them. */
public interface OnWifiChangeListener {
    void onWifiChanged(List<IWifi> wifis);
}
