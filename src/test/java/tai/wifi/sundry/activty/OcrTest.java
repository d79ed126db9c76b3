/*
 * Drives the OCR flow end to end. A kind is chosen on OrcActivity, a picture is supplied from the
 * album or from PhotographActivity, it is posted to OcrService, and DistinguishActivity opens with
 * the recognised text. OcrService's static baseUrl is redirected to a MockWebServer, so each pick
 * uses one queued response and the request path shows which endpoint the chosen kind maps to.
 * Activity results are delivered by hand through the shadow, and recognisedText() drains started
 * intents until DistinguishActivity appears. The last test opens DistinguishActivity directly to
 * check its copy, share and edit buttons.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.internet.key.manager.R;

import org.junit.After;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import tai.wifi.sundry.Taps;
import tai.wifi.sundry.Views;
import tai.wifi.sundry.Waits;
import tai.wifi.sundry.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class OcrTest {
    private final MockWebServer server = new MockWebServer();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        AdConfig.adDisabled = true;
        server.start();
        // The class is loaded by name and its static baseUrl replaced through reflection; the mock
        // server's root URL leaves the /rest/2.0/ocr/v1/... paths checked below intact.
        ReflectionHelpers.setStaticField(Class.forName("tai.wifi.sundry.ocr.OcrService"), "baseUrl", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private OrcActivity chooseKind(int kind) {
        OrcActivity orc = Robolectric.buildActivity(OrcActivity.class).setup().get();
        RecyclerView kinds = orc.findViewById(R.id.recyclerView);
        // Measuring and laying out make the kinds list create its item views, so getChildAt(kind)
        // is the kind at that index; by the paths checked below, 0 is general text, 1 ID card, 2
        // bank card and 3 business licence.
        kinds.measure(0, 0);
        kinds.layout(0, 0, 1080, 1920);
        Taps.tap(kinds.getChildAt(kind));
        return orc;
    }

    private File picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "text.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The tests only check that these bytes reach the request body encoded, so any content
            // will do.
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    private void pickFromAlbum(OrcActivity orc) throws IOException {
        // Choosing a kind opens a dialog; its album entry starts a picker for a result, which is
        // answered with a file URI for the test picture.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvAlbum));
        Intent picker = shadowOf(orc).getNextStartedActivityForResult().intent;
        shadowOf(orc).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
    }

    /** The text DistinguishActivity is opened with, once recognition is done. */
    private String recognisedText() {
        // A one-slot array lets the lambda hand back the intent, since locals captured by a lambda
        // must be effectively final.
        Intent[] result = new Intent[1];
        Waits.until(() -> {
            // getNextStartedActivity consumes each intent, so unrelated starts are dropped while
            // waiting and a later call sees only newer ones.
            for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
                if (next.getComponent() != null && DistinguishActivity.class.getName().equals(next.getComponent().getClassName())) {
                    result[0] = next;
                    return true;
                }
            }
            return false;
        });
        return result[0].getStringExtra("paramsContent");
    }

    /**
     * Two words entries, which the expected text shows joined by a newline.
     */
    private static final String WORDS = "{\"words_result\":[{\"words\":\"姓名 张三\"},{\"words\":\"住址 北京\"}]}";

    @Test
    public void albumPictureIsRecognisedByTheServiceForItsKind() throws Exception {
        OrcActivity orc = chooseKind(1);
        server.enqueue(new MockResponse().setBody(WORDS));
        pickFromAlbum(orc);
        assertEquals("姓名 张三\n住址 北京", recognisedText());
        RecordedRequest request = server.takeRequest();
        assertEquals("/rest/2.0/ocr/v1/idcard", request.getPath());
        String body = request.getBody().readUtf8();
        // After id_card_side=front, the image parameter carries the three picture bytes in Base64.
        assertTrue(body.startsWith("id_card_side=front&image=AQID"));
    }

    @Test
    public void generalTextGoesToTheCameraAndItsPictureIsRecognised() throws Exception {
        OrcActivity orc = chooseKind(0);
        // General text asks for confirmation before the camera opens; tapping 确定 leads to the
        // permission request.
        Taps.tap(Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ShadowActivity.PermissionsRequest request = shadowOf(orc).getLastRequestedPermission();
        app.grantPermissions(request.requestedPermissions);
        // The shadow records the request but gives no answer, so the permissions are granted and
        // the callback is called directly, with one grant per requested permission, two here.
        orc.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("请勿横向拍照，以免造成识别错误", ShadowToast.getTextOfLatestToast());
        Intent camera = shadowOf(orc).getNextStartedActivityForResult().intent;
        assertEquals(PhotographActivity.class.getName(), camera.getComponent().getClassName());

        // The camera intent is replayed into a real PhotographActivity; its shutter writes a file
        // and finishes with picturePath as the result.
        PhotographActivity photograph = Robolectric.buildActivity(PhotographActivity.class, camera).setup().get();
        Taps.tap(photograph.findViewById(R.id.btn_shutter));
        assertTrue(photograph.isFinishing());
        Intent taken = shadowOf(photograph).getResultIntent();
        assertTrue(new File(taken.getStringExtra("picturePath")).isFile());

        server.enqueue(new MockResponse().setBody(WORDS));
        // Feeding that result back to OrcActivity triggers the general_basic request.
        shadowOf(orc).receiveResult(camera, Activity.RESULT_OK, taken);
        assertEquals("姓名 张三\n住址 北京", recognisedText());
        assertEquals("/rest/2.0/ocr/v1/general_basic", server.takeRequest().getPath());
    }

    @Test
    public void emptyResultAndServiceErrorAreToldByToast() throws Exception {
        OrcActivity orc = chooseKind(2);
        server.enqueue(new MockResponse().setBody("{\"words_result\":[]}"));
        pickFromAlbum(orc);
        // An empty words_result starts no DistinguishActivity; the screen shows a toast instead.
        Waits.until(() -> "未识别到内容！".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the fourth kind on the same screen reopens the dialog, so the second pick goes
        // to the business licence endpoint.
        Taps.tap(((RecyclerView) orc.findViewById(R.id.recyclerView)).getChildAt(3));
        server.enqueue(new MockResponse().setBody("{\"error_code\":216202,\"error_msg\":\"图片格式错误\"}"));
        pickFromAlbum(orc);
        Waits.until(() -> "图片格式错误".equals(ShadowToast.getTextOfLatestToast()));
        // Requests are taken in the order they were sent: first the bank card pick from kind 2,
        // then the business licence pick.
        assertEquals("/rest/2.0/ocr/v1/bankcard", server.takeRequest().getPath());
        assertEquals("/rest/2.0/ocr/v1/business_license", server.takeRequest().getPath());
    }

    @Test
    public void counterLetsFiveThroughThenSkipsOneAndStartsOver() throws Exception {
        OrcActivity orc = chooseKind(1);
        // Seven picks of kind 1: picks 0 to 4 are recognised, pick 5 sends nothing and opens
        // nothing, and pick 6 goes through again, so 6 of the 7 queued responses are used.
        for (int i = 0; i < 7; i++) {
            server.enqueue(new MockResponse().setBody(WORDS));
            if (i > 0) {
                // After the first pick, the kind is tapped again to reopen the dialog for the next
                // pick.
                Taps.tap(((RecyclerView) orc.findViewById(R.id.recyclerView)).getChildAt(1));
            }
            pickFromAlbum(orc);
            if (i != 5) {
                recognisedText();
            }
        }
        assertEquals(6, server.getRequestCount());
    }

    @Test
    public void resultScreenCopiesSharesAndEdits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistinguishActivity.class).putExtra("paramsContent", "识别的文字");
        DistinguishActivity result = Robolectric.buildActivity(DistinguishActivity.class, intent).setup().get();
        EditText content = result.findViewById(R.id.etContent);
        assertEquals("识别的文字", content.getText().toString());

        // The right-hand top bar text copies the content to the clipboard.
        Taps.tap(result.findViewById(R.id.top_bar_right_text));
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("识别的文字", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Taps.tap(result.findViewById(R.id.btnShare));
        // Share starts a chooser; the text travels in the intent wrapped as EXTRA_INTENT.
        Intent send = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("识别的文字", send.getStringExtra(Intent.EXTRA_TEXT));

        Taps.tap(result.findViewById(R.id.btnEdit));
        assertTrue(content.hasFocus());
        // Edit focuses the field and puts the cursor after the last character.
        assertEquals(content.getText().length(), content.getSelectionStart());
    }
}
