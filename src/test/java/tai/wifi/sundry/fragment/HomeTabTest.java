/*
 * Tests the home tab, HomeFrament inside MainActivity. With location granted and Wi-Fi on it lists
 * the fake scan. With Wi-Fi off it shows a view that opens the system picker, and without location
 * an empty view asks through a dialog. Each scan row opens an options dialog whose menu leads to
 * PhotographActivity or OrcActivity, and the shortcut buttons open their screens. The fake device
 * holds two networks with one connected.
 */
package tai.wifi.sundry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hacknife.wifimanager.IWifi;
import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import tai.wifi.sundry.MainActivity;
import tai.wifi.sundry.Taps;
import tai.wifi.sundry.ViewTexts;
import tai.wifi.sundry.Views;
import tai.wifi.sundry.WifiDevice;
import tai.wifi.sundry.activty.AppActivity;
import tai.wifi.sundry.activty.NetUtilActivity;
import tai.wifi.sundry.activty.OrcActivity;
import tai.wifi.sundry.activty.PhotographActivity;
import tai.wifi.sundry.activty.PowerActivity;
import tai.wifi.sundry.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        AdConfig.adDisabled = true;
        WifiDevice.connectedAmongTwo();
    }

    /**
     * Permission and the Wi-Fi switch must be set before buildActivity, because the fragment reads
     * both while starting.
     */
    private MainActivity home(boolean located, boolean wifiOn) {
        if (located) {
            app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        WifiDevice.wifi().setWifiEnabled(wifiOn);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The home fragment is added under the tag "tab0".
     */
    private static HomeFrament fragment(MainActivity main) {
        return (HomeFrament) main.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    /**
     * Forces a 1080x1920 layout so the RecyclerView creates child views for its rows.
     */
    private static RecyclerView list(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.rv1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private Intent opened(Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = app.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns the first showing dialog with the text anywhere in its view tree. ShadowDialog also
     * keeps dismissed dialogs, hence the isShowing check.
     */
    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Views.withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /**
     * Climbs from the matched text to its QMUIDialogMenuItemView ancestor and taps that item.
     */
    private static void tapMenuItem(String text) {
        View item = Views.withText(dialogWith(text).getWindow().getDecorView(), text);
        while (!(item instanceof QMUIDialogMenuItemView)) {
            item = (View) item.getParent();
        }
        Taps.tap(item);
    }

    @Test
    public void locatedWithWifiOnListsTheScanWithTheConnectedNetwork() {
        MainActivity main = home(true, true);
        // A loading toast shows while the scan is pending.
        assertEquals("正在加载，请稍后", ShadowToast.getTextOfLatestToast());
        WifiDevice.scanFinished();
        RecyclerView rv = list(main);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // The list has two rows, and the connected network is the second.
        assertEquals(2, rv.getChildCount());
        assertEquals("家里的WiFi", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // The fragment's private connectedWifi is read by reflection and must be the connected
        // network.
        IWifi connected = ReflectionHelpers.getField(fragment(main), "connectedWifi");
        assertEquals("家里的WiFi", connected.name());
    }

    @Test
    public void emptyScanHidesTheList() {
        MainActivity main = home(true, true);
        // An empty result list hides the list instead of showing no rows.
        fragment(main).onWifiChanged(new ArrayList<>());
        assertEquals(View.GONE, main.findViewById(R.id.rv1).getVisibility());
    }

    @Test
    public void wifiOffShowsTheViewThatOpensTheSystemPicker() {
        MainActivity main = home(true, false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.wifiCloseView).getVisibility());
        Taps.tap(main.findViewById(R.id.wifiCloseView));
        // The view starts the system Wi-Fi picker by its action string.
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", app.getNextStartedActivity().getAction());
    }

    @Test
    public void withoutLocationTheEmptyViewAsksAndADenialOffersARetry() {
        MainActivity main = home(false, true);
        // The empty view is found by its text inside the laid-out list.
        View empty = Views.withText(list(main), "未获取定位权限，点击获取后搜索附近的WiFi");
        Taps.tap(empty);
        Taps.tap(Views.withText(dialogWith("搜索wifi需要位置权限，是否去获取位置权限").getWindow().getDecorView(), "确定"));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // A denial hides the list and opens a second dialog saying Wi-Fi cannot be searched.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, main.findViewById(R.id.rv1).getVisibility());
        assertNotNull(dialogWith("未获取定位权限，将无法搜索Wi-Fi"));
    }

    @Test
    public void rowOptionsShowDetailsAndLeadToTheCameraOrOcr() {
        MainActivity main = home(true, true);
        WifiDevice.scanFinished();
        Taps.tap(list(main).getChildAt(1).findViewById(R.id.img));
        String details = String.join("", ViewTexts.of(dialogWith("取消").getWindow().getDecorView()));
        // Joins every text in the options dialog, and the assert prints that text on failure.
        assertTrue(details, details.contains("Wifi名称：家里的WiFi\n加密类型：WPA2\nWifi描述：已连接"));

        // On the connected row "连接" opens the camera screen with TYPE 1. On the first row "详情"
        // opens the OCR screen.
        tapMenuItem("连接");
        assertEquals(1, opened(PhotographActivity.class).getIntExtra("TYPE", 0));

        Taps.tap(list(main).getChildAt(0).findViewById(R.id.img));
        tapMenuItem("详情");
        opened(OrcActivity.class);
    }

    @Test
    public void moreTogglesThePanelAndATapOutsideItsButtonsClosesIt() {
        MainActivity main = home(false, true);
        View panel = main.findViewById(R.id.cl);
        Taps.tap(main.findViewById(R.id.qib1));
        assertEquals(View.VISIBLE, panel.getVisibility());
        Taps.tap(main.findViewById(R.id.qib1));
        assertEquals(View.GONE, panel.getVisibility());
        Taps.tap(main.findViewById(R.id.qib1));
        // A tap on the buttons container itself leaves the panel open, while a tap on the panel
        // background closes it.
        Taps.tap(main.findViewById(R.id.panel_buttons));
        assertEquals(View.VISIBLE, panel.getVisibility());
        Taps.tap(panel);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity main = home(false, true);
        Taps.tap(main.findViewById(R.id.qib2));
        opened(PowerActivity.class);
        Taps.tap(main.findViewById(R.id.qib4));
        // qib4 and qibyy4 both open NetUtilActivity with type 2. The final assertion checks that
        // no extra screen was started.
        assertEquals(2, opened(NetUtilActivity.class).getIntExtra("type", 0));
        Taps.tap(main.findViewById(R.id.qibyy4));
        assertEquals(2, opened(NetUtilActivity.class).getIntExtra("type", 0));
        Taps.tap(main.findViewById(R.id.qibyy5));
        assertEquals(3, opened(NetUtilActivity.class).getIntExtra("type", 0));
        Taps.tap(main.findViewById(R.id.qibyy6));
        opened(AppActivity.class);
        Taps.tap(main.findViewById(R.id.qibyy2));
        assertEquals(1, opened(PhotographActivity.class).getIntExtra("TYPE", 0));
        assertNull(app.getNextStartedActivity());
    }
}
