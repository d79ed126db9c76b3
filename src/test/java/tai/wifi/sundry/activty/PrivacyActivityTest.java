/*
 * Checks the two pages PrivacyActivity shows in its WebView. Type 0 is the privacy policy, fetched
 * from the server through RxHttp, with the bundled asset as fallback. Type 1 is the user
 * agreement, loaded straight from assets. The WebView is read through its shadow, which records
 * loads and evaluated JavaScript.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.internet.key.manager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import rxhttp.wrapper.param.BaseRxHttp;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import tai.wifi.sundry.Waits;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // RxHttp's domain is the mock server, so the policy request is answered from its queue.
        BaseRxHttp.setDomain(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ShadowWebView open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    @Test
    public void policyComesFromTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"content\":\"<p>服务器隐私政策</p>\"}}"));
        ShadowWebView web = open(0);
        // The policy arrives asynchronously, so the test waits for the loadDataWithBaseURL call.
        Waits.until(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<p>服务器隐私政策</p>"));
        // The request body names the app package as umengid.
        assertEquals("umengid=com.internet.key.manager", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void policyFallsBackToTheBundledPage() {
        // Empty content counts as no policy, as does the 503 below; both load the bundled
        // privacy_policy.html.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"content\":\"\"}}"));
        ShadowWebView empty = open(0);
        Waits.until(() -> empty.getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", empty.getLastLoadedUrl());

        server.enqueue(new MockResponse().setResponseCode(503));
        ShadowWebView down = open(0);
        Waits.until(() -> down.getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", down.getLastLoadedUrl());
    }

    @Test
    public void agreementIsBundledAndPagesGetTheNotice() {
        ShadowWebView web = open(1);
        assertEquals("file:///android_asset/user_agreement.html", web.getLastLoadedUrl());
        // The page-finished callback is called by hand with the recorded URL; in response the
        // screen runs setNotice(...) in the page.
        web.getWebViewClient().onPageFinished(null, web.getLastLoadedUrl());
        assertTrue(web.getLastEvaluatedJavascript().startsWith("setNotice('"));
        // The agreement needs no server call.
        assertEquals(0, server.getRequestCount());
    }
}
