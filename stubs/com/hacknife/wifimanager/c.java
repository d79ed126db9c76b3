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
 * The Wi-Fi manager: e, b and c set the change, connect and state listeners; d() tells whether
 * Wi-Fi is on; a() starts a scan, whose results reach the change listener.
 */
public class c {
    private final WifiManager wifi;
    private d_2 changeListener;
    private e_2 connectListener;
    private f_2 stateListener;

    @SuppressWarnings("deprecation")
    c(Context context) {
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
                    changeListener.e(scanResults());
                } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action) && stateListener != null) {
                    stateListener.j(g_2.of(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)));
                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action) && connectListener != null) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    connectListener.q(info != null && info.isConnected());
                }
            }
        }, filter);
    }

    public void e(d_2 listener) {
        changeListener = listener;
    }

    public void b(e_2 listener) {
        connectListener = listener;
    }

    public void c(f_2 listener) {
        stateListener = listener;
    }

    public boolean d() {
        return wifi.isWifiEnabled();
    }

    @SuppressWarnings("deprecation")
    public void a() {
        wifi.startScan();
    }

    @SuppressWarnings("deprecation")
    private List<b> scanResults() {
        WifiInfo connection = wifi.getConnectionInfo();
        List<b> list = new ArrayList<>();
        for (ScanResult result : wifi.getScanResults()) {
            list.add(new b(result, connection));
        }
        return list;
    }
}
