/*
 * Checks photo translation across two screens. PhotographActivity, in its TYPE 1 mode, has source
 * and target language pickers; TranslatePictureActivity posts the picture to OcrService and shows
 * or rejects the answer. OcrService's static baseUrl points at a MockWebServer. choose() picks a
 * language from the QMUI menu dialog, and translate() opens the result screen for a file with
 * English to Chinese fixed. Results are read from TextViews, the latest toast, and whether the
 * screen is finishing.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.internet.key.manager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import tai.wifi.sundry.Taps;
import tai.wifi.sundry.Views;
import tai.wifi.sundry.Waits;
import tai.wifi.sundry.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class PhotoTranslationTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AdConfig.adDisabled = true;
        server.start();
        ReflectionHelpers.setStaticField(Class.forName("tai.wifi.sundry.ocr.OcrService"), "baseUrl", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void choose(PhotographActivity camera, int picker, String language) {
        Taps.tap(camera.findViewById(picker));
        // The view found by text is the label inside a menu item; the loop climbs to the enclosing
        // QMUIDialogMenuItemView, and tapping that selects the entry.
        android.view.View item = Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), language);
        while (!(item instanceof com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView)) {
            item = (android.view.View) item.getParent();
        }
        Taps.tap(item);
    }

    @Test
    public void languagesAreChosenAndSwappedUnlessTheSourceIsAuto() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotographActivity.class).putExtra("TYPE", 1);
        PhotographActivity camera = Robolectric.buildActivity(PhotographActivity.class, intent).setup().get();
        choose(camera, R.id.tv_target_lang, "日语");
        // With the source still on auto detect (自动检测), the swap leaves both sides as they are.
        Taps.tap(camera.findViewById(R.id.btn_swap));
        assertEquals("自动检测", text(camera, R.id.tv_source_lang));
        assertEquals("日语", text(camera, R.id.tv_target_lang));

        choose(camera, R.id.tv_source_lang, "中文");
        // Once the source is a real language, swap exchanges the two: 中文→日语 becomes 日语→中文.
        Taps.tap(camera.findViewById(R.id.btn_swap));
        assertEquals("日语", text(camera, R.id.tv_source_lang));
        assertEquals("中文", text(camera, R.id.tv_target_lang));

        // In this mode the shutter starts TranslatePictureActivity and passes language codes
        // rather than names: 日语 becomes jp and 中文 becomes zh.
        Taps.tap(camera.findViewById(R.id.btn_shutter));
        Intent translate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TranslatePictureActivity.class.getName(), translate.getComponent().getClassName());
        assertEquals("jp", translate.getStringExtra("languageFrom"));
        assertEquals("zh", translate.getStringExtra("languageTo"));
        assertTrue(new File(translate.getStringExtra("picturePath")).isFile());
    }

    private TranslatePictureActivity translate(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslatePictureActivity.class)
                .putExtra("picturePath", path).putExtra("languageFrom", "en").putExtra("languageTo", "zh");
        return Robolectric.buildActivity(TranslatePictureActivity.class, intent).setup().get();
    }

    @Test
    public void translationIsShown() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "menu.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // error_code is a string here, and "0" means success; sumDst is the text the screen shows.
        server.enqueue(new MockResponse().setBody("{\"error_code\":\"0\",\"error_msg\":\"success\",\"data\":{\"sumSrc\":\"Hello\",\"sumDst\":\"你好\"}}"));
        TranslatePictureActivity screen = translate(picture.getPath());
        Waits.until(() -> "你好".equals(text(screen, R.id.tv_translation)));
        String body = server.takeRequest().getBody().readUtf8();
        // The from and to form fields come before the Base64 image of the three bytes written
        // above.
        assertTrue(body.startsWith("from=en&to=zh&image=AQID"));

        // Any other code is a failure: its error_msg is shown as a toast and the screen finishes.
        server.enqueue(new MockResponse().setBody("{\"error_code\":\"54003\",\"error_msg\":\"访问频率受限\"}"));
        TranslatePictureActivity limited = translate(picture.getPath());
        Waits.until(() -> "访问频率受限".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(limited.isFinishing());
    }

    @Test
    public void missingParametersCloseTheScreen() {
        // Only picturePath is given, with no languages, so the screen gives up before any request
        // is made.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslatePictureActivity.class).putExtra("picturePath", "/x.jpg");
        TranslatePictureActivity screen = Robolectric.buildActivity(TranslatePictureActivity.class, intent).setup().get();
        assertEquals("翻译参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(server.getRequestCount() > 0);
    }
}
