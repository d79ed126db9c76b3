/*
 * Checks how AdActivity spaces out ads and that its after-ad callback fires exactly once whether
 * or not an ad shows. AdActivity keeps its timing in static fields, so reset restores them before
 * every test and clear drops the vivo config afterwards. Without that, one test's state would leak
 * into the next.
 */
package tai.wifi.sundry.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.wifi.sundry.activty.FeedbackActivity;

@RunWith(RobolectricTestRunner.class)
public class AdFrequencyTest {

    @Before
    public void reset() {
        AdConfig.adDisabled = false;
        AdConfig.setThreeConfig(null);
        AdConfig.setVivoConfig(null);
        AdActivity.adDelay = 60_000;
        AdActivity.lastAdShowTime = 0;
        AdActivity.firstShow = true;
    }

    @After
    public void clear() {
        AdConfig.setVivoConfig(null);
    }

    @Test
    public void firstShowIsAllowedWhateverTheDelay() {
        AdActivity.lastAdShowTime = 1_000_000;
        // The first ad passes even 1 ms after the last show time, because firstShow skips the
        // delay.
        assertTrue(AdActivity.adAllowed(1_000_001));
    }

    @Test
    public void laterShowsWaitForTheDelay() {
        AdActivity.firstShow = false;
        AdActivity.lastAdShowTime = 1_000_000;
        // With a 60000 ms delay and a last show at 1000000, 1059999 is refused and 1060000 is
        // allowed, so the boundary counts as elapsed.
        assertFalse(AdActivity.adAllowed(1_000_000 + 59_999));
        assertTrue(AdActivity.adAllowed(1_000_000 + 60_000));
    }

    /** With an interstitial id but no fill, and with ads off, the after-ad action runs exactly once. */
    @Test
    public void afterAdActionRunsOnceWithoutAnAd() {
        int[] runs = {0};
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).setup().get();
        activity.runs = runs;
        // An interstitial id is set but nothing fills it in the test, so showAd ends by calling
        // onAdClosed once.
        AdConfig.setVivoConfig("{\"interstitial\":\"947000001\"}");

        activity.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
        // lastAdShowTime stays 0 because no ad was actually shown.
        assertEquals(0, AdActivity.lastAdShowTime);

        AdConfig.adDisabled = true;
        // With ads disabled the callback runs at once, with no looper idle needed.
        activity.showAd();
        assertEquals(2, runs[0]);
    }

    /**
     * Minimal AdActivity that borrows the feedback layout only so it can be built. onAdClosed
     * counts calls in the array the test hands in.
     */
    public static class CountingActivity extends AdActivity {
        int[] runs;

        @Override
        protected int getLayoutId() {
            return com.internet.key.manager.R.layout.activity_feedback;
        }

        @Override
        protected void onAdClosed() {
            runs[0]++;
        }
    }
}
