/*
 * Stand-in for the hacknife WifiManager library (com.hacknife.wifimanager), which no registry here
 * serves, under the names the app calls. It works over Android's WifiManager.
 */
package com.hacknife.wifimanager;

/** The state listener: Wi-Fi was switched on or off. */
public interface OnWifiStateChangeListener {
    void onStateChanged(State state);
}
