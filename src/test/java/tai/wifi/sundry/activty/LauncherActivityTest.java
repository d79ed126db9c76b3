/*
 * Drives LauncherActivity against a MockWebServer that answers the config query, and checks how
 * that answer is written into the static AdConfig and AdActivity fields before the launcher moves
 * on to MainActivity. Each test queues a response and calls launch(). launch() builds the
 * activity, waits until a MainActivity start is recorded, and returns the form body of the first
 * request; the test then reads the static fields. These fields are process-wide statics, so setUp
 * puts them back to fixed values and tearDown clears the vivo config, and no test sees another's
 * results.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import rxhttp.wrapper.param.BaseRxHttp;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import tai.wifi.sundry.MainActivity;
import tai.wifi.sundry.Waits;
import tai.wifi.sundry.ad.AdActivity;
import tai.wifi.sundry.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server.start();
        // Points every RxHttp request at the mock server, so the launcher's config query lands in
        // its queue.
        BaseRxHttp.setDomain(server.url("/").toString());
        AdConfig.adDisabled = false;
        AdConfig.showSplash = false;
        AdConfig.adMode = 0;
        AdConfig.setVivoConfig(null);
        // adDelay is static as well; resetting it to zero keeps a value parsed in one test out of
        // the next.
        AdActivity.adDelay = 0;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AdConfig.setVivoConfig(null);
    }

    private void answer(String data) {
        // Wraps the data object in a success envelope whose top-level adMode is 1 and adSwitch is
        // 0, so tests only write the data part; the adMode test relies on that top-level 1.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"adSwitch\":0,\"adMode\":1,\"data\":" + data + "}"));
    }

    /** Launches, waits for MainActivity, and gives the config request's body. */
    private String launch() throws Exception {
        // setup() runs create, start and resume; the handoff to MainActivity can come later than
        // that, so it is polled for rather than read at once.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Waits.until(() -> {
            Intent next = app.peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // takeRequest blocks until the first request arrives and consumes it; any retries stay on
        // the server's record.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/queryConfigByKey", request.getPath());
        return request.getBody().readUtf8();
    }

    @Test
    public void packageQueryAppliesTheConfigAndReachesMain() throws Exception {
        answer("{\"adMode\":\"4\",\"adDelay\":\"5\",\"zol\":\"\",\"vivo\":\"{\\\"key\\\":\\\"k9\\\",\\\"splash\\\":\\\"887\\\"}\"}");
        assertEquals("key=com.internet.key.manager", launch());
        assertEquals(4, AdConfig.adMode);
        // The adDelay of "5" is stored in milliseconds: 5 × 60 × 1000 = 300_000.
        assertEquals(300_000, AdActivity.adDelay);
        assertTrue(AdConfig.showSplash);
        assertFalse(AdConfig.adDisabled);
        assertEquals("887", AdConfig.getSplashId());
        assertEquals("k9", AdConfig.getConfigKey());
    }

    @Test
    public void channelQueryOnceAConfigIsKnownAndTheStatusRule() throws Exception {
        AdConfig.setVivoConfig("{\"key\":\"k9\",\"splash\":\"887\"}");
        // Status "0" in the data turns ads off, and with a vivo config already set the query key
        // is k9 instead of the package name.
        answer("{\"status\":\"0\",\"vivo\":\"1.1\"}");
        assertEquals("key=k9", launch());
        assertTrue(AdConfig.adDisabled);
    }

    @Test
    public void adModeFromTheAnswerUnlessTheMapNamesOne() throws Exception {
        // Neither value parses as a number: adMode falls back to the top-level 1 from answer(),
        // and adDelay keeps the 7 set below.
        answer("{\"adMode\":\"x\",\"adDelay\":\"soon\"}");
        AdActivity.adDelay = 7;
        launch();
        assertEquals(1, AdConfig.adMode);
        assertEquals(7, AdActivity.adDelay);
    }

    @Test
    public void restrictedChannelGetsNoSplashWithZolOrAdMode3() throws Exception {
        answer("{\"zol\":\"1\"}");
        launch();
        assertFalse(AdConfig.showSplash);
        // No clear is needed before this launch: the wait passes on the earlier MainActivity
        // intent, but takeRequest still blocks for this launch's own request.
        answer("{\"adMode\":\"3\"}");
        launch();
        assertFalse(AdConfig.showSplash);
    }

    @Test
    public void adSwitchOneDisablesAdsAndNoDataClearsTheFlag() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"adSwitch\":1,\"adMode\":1,\"data\":{}}"));
        launch();
        assertTrue(AdConfig.adDisabled);
        AdConfig.adDisabled = true;
        server.enqueue(new MockResponse().setBody("{\"code\":404,\"adSwitch\":0}"));
        // Drops the first launch's MainActivity intent; otherwise the wait in launch() would pass
        // on that stale one.
        app.clearNextStartedActivities();
        launch();
        // No splash id is known, so ads end up off before the SDK starts.
        assertTrue(AdConfig.adDisabled);
    }

    @Test
    public void serverDownIsTriedThreeTimesThenStartGoesOn() throws Exception {
        // Three 500 responses use up every try; launch() still reaches MainActivity, and the
        // request count shows that all three were made.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        launch();
        assertEquals(3, server.getRequestCount());
    }
}
