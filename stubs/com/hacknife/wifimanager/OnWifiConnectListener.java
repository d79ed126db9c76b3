/*
 * Stand-in for the hacknife WifiManager library (com.hacknife.wifimanager), which no registry here
 * serves, under the names the app calls. It works over Android's WifiManager.
 */
package com.hacknife.wifimanager;

/** The connect listener: whether the device is connected to a Wi-Fi network now. */
public interface OnWifiConnectListener {
    void onConnectChanged(boolean connected);
}
