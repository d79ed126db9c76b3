/*
 * Stand-in for the hacknife WifiManager library (com.hacknife.wifimanager), which no registry here
 * serves, under the names the app calls. It works over Android's WifiManager.
 */
package com.hacknife.wifimanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi manager: the three setters take the change, connect and state listeners; isOpened()
 * tells whether Wi-Fi is on; scanWifi() starts a scan, whose results reach the change listener.
 */
public class IWifiManager {
    private final WifiManager wifi;
    private OnWifiChangeListener changeListener;
    private OnWifiConnectListener connectListener;
    private OnWifiStateChangeListener stateListener;

    @SuppressWarnings("deprecation")
    IWifiManager(Context context) {
        Context app = context.getApplicationContext();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action) && changeListener != null) {
                    changeListener.onWifiChanged(scanResults());
                } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action) && stateListener != null) {
                    stateListener.onStateChanged(State.of(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)));
                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action) && connectListener != null) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    connectListener.onConnectChanged(info != null && info.isConnected());
                }
            }
        }, filter);
    }

    public void setOnWifiChangeListener(OnWifiChangeListener listener) {
        changeListener = listener;
    }

    public void setOnWifiConnectListener(OnWifiConnectListener listener) {
        connectListener = listener;
    }

    public void setOnWifiStateChangeListener(OnWifiStateChangeListener listener) {
        stateListener = listener;
    }

    public boolean isOpened() {
        return wifi.isWifiEnabled();
    }

    @SuppressWarnings("deprecation")
    public void scanWifi() {
        wifi.startScan();
    }

    @SuppressWarnings("deprecation")
    private List<IWifi> scanResults() {
        WifiInfo connection = wifi.getConnectionInfo();
        List<IWifi> list = new ArrayList<>();
        for (ScanResult result : wifi.getScanResults()) {
            list.add(new IWifi(result, connection));
        }
        return list;
    }
}
