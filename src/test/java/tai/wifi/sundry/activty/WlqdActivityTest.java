/*
 * Tests WlqdActivity's network check screen. It shows the connected network from a fake scan, and
 * its test button asks for fine location before running a timed check. setUp turns ads off and
 * installs a fake Wi-Fi state of two networks, one connected, before any activity is built,
 * because the screen reads that state while starting. The granted path advances the main looper
 * clock in steps, and each step reveals the next stage of the check.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.internet.key.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tai.wifi.sundry.Taps;
import tai.wifi.sundry.WifiDevice;
import tai.wifi.sundry.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class WlqdActivityTest {

    @Before
    public void setUp() throws Exception {
        // Ads are off so no ad screen delays the toast or the activity finishing.
        AdConfig.adDisabled = true;
        WifiDevice.connectedAmongTwo();
    }

    private static String text(WlqdActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scanResultsShowTheConnectedNetwork() {
        WlqdActivity activity = Robolectric.buildActivity(WlqdActivity.class).setup().get();
        // scanFinished delivers the fake scan results, and the three labels are filled only after
        // it.
        WifiDevice.scanFinished();
        assertEquals("家里的WiFi", text(activity, R.id.tv1));
        assertEquals("192.168.1.23", text(activity, R.id.tv2));
        assertEquals("WPA2", text(activity, R.id.tv3));
    }

    /**
     * Taps the test button, drains queued main-thread work, and returns the permission request the
     * activity made. The tests then answer that request by hand through
     * onRequestPermissionsResult.
     */
    private ShadowActivity.PermissionsRequest tapTest(WlqdActivity activity) {
        Taps.tap(activity.findViewById(R.id.btnTest));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void grantedCheckTicksThreeTimesThenCloses() {
        WlqdActivity activity = Robolectric.buildActivity(WlqdActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = tapTest(activity);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The permission is also granted on the application shadow, so a later check of the real
        // permission state agrees with the callback.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The button stays disabled while the check runs, so a second tap cannot start another
        // run.
        assertFalse(activity.findViewById(R.id.btnTest).isEnabled());

        // At 5 s the first item shows the tick and the second the spinner. At 6 s the second item
        // ticks, and at 7 s the success toast appears and the activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(R.mipmap.gou, shadowOf(activity.findViewById(R.id.iv1).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.zhuanquan, shadowOf(activity.findViewById(R.id.iv2).getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(R.mipmap.gou, shadowOf(activity.findViewById(R.id.iv2).getBackground()).getCreatedFromResId());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("恭喜，您的网络很安全", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedCheckToastsTheFailure() {
        WlqdActivity activity = Robolectric.buildActivity(WlqdActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = tapTest(activity);
        // A denial toasts the failure and leaves the button enabled, so the user can tap it again.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btnTest).isEnabled());
    }
}
