/*
 * Stand-in for the hacknife WifiManager library (com.hacknife.wifimanager), which no registry here
 * serves, under the names the app calls. It works over Android's WifiManager.
 */
package com.hacknife.wifimanager;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.format.Formatter;

/** One network from a scan: its encryption, its IP address when connected, and a description. */
public class IWifi {
    private final ScanResult scan;
    private final WifiInfo connection;

    IWifi(ScanResult scan, WifiInfo connection) {
        this.scan = scan;
        this.connection = connection;
    }

    public String name() {
        return scan.SSID == null || scan.SSID.isEmpty() ? "隐藏网络" : scan.SSID;
    }

    public boolean isConnected() {
        if (connection == null || connection.getNetworkId() == -1) {
            return false;
        }
        String bssid = connection.getBSSID();
        if (bssid != null && scan.BSSID != null) {
            return bssid.equalsIgnoreCase(scan.BSSID);
        }
        return ("\"" + scan.SSID + "\"").equals(connection.getSSID());
    }

    public String encryption() {
        String capabilities = scan.capabilities == null ? "" : scan.capabilities;
        if (capabilities.contains("SAE") || capabilities.contains("WPA3")) {
            return "WPA3";
        } else if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return "WPA2";
        } else if (capabilities.contains("WPA")) {
            return "WPA";
        } else if (capabilities.contains("WEP")) {
            return "WEP";
        }
        return "开放";
    }

    @SuppressWarnings("deprecation")
    public String ip() {
        return isConnected() ? Formatter.formatIpAddress(connection.getIpAddress()) : "未连接";
    }

    public String description() {
        return (isConnected() ? "已连接，" : "") + "信号" + scan.level + "dBm，频率" + scan.frequency + "MHz";
    }
}
