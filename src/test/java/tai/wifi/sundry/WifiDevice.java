/*
 * Sets up the shadow WifiManager for screen tests: a connection with a fixed name, BSSID, network
 * id, address, link speed and RSSI, plus a two-network scan list, and a way to announce that a
 * scan has finished.
 */
package tai.wifi.sundry;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/** Test helper: the device's Wi-Fi, connected to "家里的WiFi" among two networks around. */
public final class WifiDevice {
    private WifiDevice() {
    }

    public static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    public static void connectedAmongTwo() throws UnknownHostException {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("家里的WiFi");
        shadowOf(info).setBSSID("aa:bb:cc:00:00:01");
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(info).setLinkSpeed(300);
        // RSSI -50 matches the home network's scan entry, so the connection and the scan agree;
        // DeviceInfoScreensTest derives its signal level from this value.
        shadowOf(info).setRssi(-50);
        shadowOf(wifi()).setConnectionInfo(info);
        // The last argument is the frequency in MHz: 2412 is a 2.4 GHz channel and 5180 is a 5 GHz
        // one.
        ScanResult home = ShadowScanResult.newInstance("家里的WiFi", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412);
        ScanResult cafe = ShadowScanResult.newInstance("咖啡店", "aa:bb:cc:00:00:02", "[ESS]", -70, 5180);
        // The café network comes first, so the connected network is not simply the first entry.
        shadowOf(wifi()).setScanResults(Arrays.asList(cafe, home));
    }

    public static void scanFinished() {
        // Sending only queues the delivery; idle runs the registered receivers on the main looper.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
