/*
 * Opens NetUtilActivity and PowerActivity against shadowed Wi-Fi, connectivity and battery state,
 * and compares the exact texts they show. NetUtilActivity chooses its content from the type extra:
 * 2 shows the Wi-Fi connection and 3 the mobile network.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.widget.TextView;

import com.internet.key.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import tai.wifi.sundry.WifiDevice;
import tai.wifi.sundry.view.ProgressView;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoScreensTest {

    /**
     * Creates and sets up the screen with the given intent and returns the text of one TextView.
     */
    private static String info(Class<? extends android.app.Activity> screen, Intent intent, int id) {
        android.app.Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent netUtil(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), NetUtilActivity.class).putExtra("type", type);
    }

    @Test
    public void wifiTypeShowsTheConnection() throws Exception {
        WifiDevice.connectedAmongTwo();
        // The expected level is computed the same way the screen is expected to compute it:
        // calculateSignalLevel of RSSI -50 over 5 levels, shown out of 4.
        assertEquals("名称：家里的WiFi\nIP地址：192.168.1.23\n连接速度：300Mbps\n信号强度："
                        + android.net.wifi.WifiManager.calculateSignalLevel(-50, 5) + "/4",
                info(NetUtilActivity.class, netUtil(2), R.id.tv_net_info));
    }

    @Test
    public void mobileTypeShowsTheMobileNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network with subtype 13; the expected text uses the shadow's own
        // subtype name instead of a literal.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 13, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        assertEquals("状态：已连接\n网络类型：" + mobile.getSubtypeName(), info(NetUtilActivity.class, netUtil(3), R.id.tv_net_info));
    }

    @Test
    public void powerShowsTheBatteryBroadcast() {
        // A sticky broadcast is delivered as soon as a receiver registers, so the screen can read
        // it during setup.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4012));
        PowerActivity power = Robolectric.buildActivity(PowerActivity.class).setup().get();
        assertEquals("42%", ((TextView) power.findViewById(R.id.tv_percent)).getText().toString());
        // The ProgressView's progress is read through reflection.
        assertEquals(42, (int) ReflectionHelpers.getField(power.findViewById(R.id.pv_battery), "progress"));
        // Temperature comes in tenths of a degree, so 315 gives 31.5℃; voltage 4012 is shown in mV
        // as it is; level 42 of scale 100 gives 42%.
        assertEquals("正在充电\n温度：31.5℃\n电压：4012mV", ((TextView) power.findViewById(R.id.tv_battery_info)).getText().toString());
    }
}
