/*
 * Drives the WiFi QR tab of MainActivity under Robolectric: the input dialog turning a name and
 * password into a QR image, the scanner opened after a camera-permission grant, codes read from a
 * pushed camera frame or a picked picture, the torch, and the network check. openScanner grants
 * the permission and builds ScanCodeActivity from the intent MainActivity started, and pick then
 * feeds that scanner a file. All tests share the shadow application's queue of started intents.
 */
package tai.wifi.sundry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.internet.key.manager.R;
import com.king.camera.scan.BaseCameraScan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tai.wifi.sundry.MainActivity;
import tai.wifi.sundry.Tabs;
import tai.wifi.sundry.Taps;
import tai.wifi.sundry.ViewTexts;
import tai.wifi.sundry.Views;
import tai.wifi.sundry.Waits;
import tai.wifi.sundry.activty.ScanCodeActivity;
import tai.wifi.sundry.activty.WlqdActivity;
import tai.wifi.sundry.ad.AdConfig;
import tai.wifi.sundry.view.WifiInputDialog;

/**
 * Native graphics mode gives bitmaps real pixels, which the QR encode and decode round trips here
 * need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WifiQrTabTest {
    /**
     * Records permission grants and started intents; getNextStartedActivity removes the intent it
     * returns, so each read moves through the queue.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void adsOff() {
        // The flag is static, so it is set before every test to keep ads off whatever ran earlier.
        AdConfig.adDisabled = true;
    }

    private static void tapText(Dialog dialog, String text) {
        Taps.tap(Views.withText(dialog.getWindow().getDecorView(), text));
    }

    @Test
    public void wifiQrNeedsBothFieldsThenShowsTheCodeOfTheJoinedText() {
        MainActivity main = Tabs.open("WiFi二维码");
        Taps.tap(main.findViewById(R.id.iv_create_wifi_qr));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WifiInputDialog);

        ((EditText) dialog.findViewById(R.id.tv_wifi)).setText("家里的WiFi");
        // Only the name is filled, so the tap must toast the empty-field message and leave the
        // dialog open.
        Taps.tap(dialog.findViewById(R.id.tv_album));
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.tv_wifipass)).setText("12345678");
        Taps.tap(dialog.findViewById(R.id.tv_album));
        // The generated code lands in the tab's own qr_img view, not in the dialog.
        Bitmap qr = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.qr_img)).getDrawable()).getBitmap();
        // The expected text joins name and password with the two characters slash and n: "家里的WiFi"
        // and "12345678" give "家里的WiFi/n12345678".
        assertEquals("家里的WiFi/n12345678", com.king.zxing.util.CodeUtils.parseCode(qr));
        assertTrue(ViewTexts.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("生成成功"));
    }

    private ScanCodeActivity openScanner(MainActivity main) {
        Taps.tap(main.findViewById(R.id.iv_search));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The grant is recorded before the result is delivered, so a permission check inside the
        // handler also sees the camera allowed.
        app.grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Robolectric only records a started activity, so the scanner is built from that intent
        // and set up by hand.
        Intent scan = app.getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        return Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
    }

    @Test
    public void cameraFrameWithACodeGivesTheResultWhoseCopyFillsTheClipboard() {
        ScanCodeActivity scanner = openScanner(Tabs.open("WiFi二维码"));
        // The camera object is private to the activity, so it is read by reflection to push frames
        // into it.
        BaseCameraScan<?> camera = ReflectionHelpers.getField(scanner, "mCameraScan");
        camera.onCameraFrame(com.king.zxing.util.CodeUtils.createQRCode("https://example.org/wifi", 400));
        // Analysis runs off the main thread and the result is posted back, so the test waits for a
        // dialog showing the decoded text instead of asserting at once.
        Waits.until(() -> Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "https://example.org/wifi") != null);
        Dialog result = ShadowDialog.getLatestDialog();

        tapText(result, "复制");
        ClipboardManager clipboard = (ClipboardManager) scanner.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/wifi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private void pick(ScanCodeActivity scanner, Bitmap picture) throws IOException {
        // A nanoTime name keeps each pick's file apart from earlier ones in the cache directory.
        File file = new File(scanner.getCacheDir(), System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The top-bar button starts a picker for a result, which the shadow answers with RESULT_OK
        // and the file's Uri, as a gallery would.
        Taps.tap(scanner.findViewById(R.id.topbar_right_btn));
        Intent picker = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void pickedPictureIsDecodedOrToldItHasNoCode() throws IOException {
        ScanCodeActivity scanner = openScanner(Tabs.open("WiFi二维码"));
        pick(scanner, com.king.zxing.util.CodeUtils.createQRCode("WIFI:S:cafe;;", 400));
        Waits.until(() -> Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "WIFI:S:cafe;;") != null);

        // createBitmap starts transparent, so the picture is erased to opaque white, leaving
        // nothing to decode.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        // Keeping the earlier dialog makes the wait require a newer one, so the first pick's
        // dialog cannot satisfy it.
        Dialog before = ShadowDialog.getLatestDialog();
        pick(scanner, blank);
        Waits.until(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before && Views.withText(latest.getWindow().getDecorView(), "未识别到二维码") != null;
        });
    }

    @Test
    public void torchToggles() {
        ScanCodeActivity scanner = openScanner(Tabs.open("WiFi二维码"));
        BaseCameraScan<?> camera = ReflectionHelpers.getField(scanner, "mCameraScan");
        Taps.tap(scanner.findViewById(R.id.ll_elb));
        assertTrue(camera.isTorchEnabled());
        Taps.tap(scanner.findViewById(R.id.ll_elb));
        assertTrue(!camera.isTorchEnabled());
    }

    @Test
    public void networkCheckOpensOncePerTap() {
        // Built directly so the controller stays at hand for the lifecycle steps below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Taps.tap(Views.withText(main.findViewById(R.id.main_tabs), "WiFi二维码"));
        Taps.tap(main.findViewById(R.id.iv_check_wifi));
        // One tap gives exactly one WlqdActivity start: the second read of the queue must be
        // empty.
        assertEquals(WlqdActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());

        // Leaving and returning, then running every task posted to the main looper, must start
        // nothing new and keep the tab's QR view.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getNextStartedActivity());
        assertNotNull(main.findViewById(R.id.qr_img));
    }
}
