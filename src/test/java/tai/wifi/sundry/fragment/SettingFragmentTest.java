/*
 * Tests the "我的" settings tab. Its rows open About, Feedback and PrivacyActivity, with "type" 0
 * for the policy and 1 for the agreement. The About screen shows the app name and version text.
 * The personal recommendation switch flips, shows a toast, and keeps its state in a new
 * MainActivity. The switch is hidden when the channel string reads "three", tested with a host
 * whose Resources override that one string.
 */
package tai.wifi.sundry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.internet.key.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import tai.wifi.sundry.MainActivity;
import tai.wifi.sundry.Tabs;
import tai.wifi.sundry.Taps;
import tai.wifi.sundry.activty.AboutActivity;
import tai.wifi.sundry.activty.FeedbackActivity;
import tai.wifi.sundry.activty.PrivacyActivity;
import tai.wifi.sundry.ad.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private MainActivity main() {
        return Tabs.open("我的");
    }

    /**
     * Taps the view and takes the next started intent. That is null if the tap started nothing,
     * and the callers' getComponent would then throw.
     */
    private Intent click(MainActivity main, int id) {
        Taps.tap(main.findViewById(id));
        return app.getNextStartedActivity();
    }

    @Test
    public void linksOpenAboutFeedbackPolicyAndAgreement() {
        MainActivity main = main();
        assertEquals(AboutActivity.class.getName(), click(main, R.id.layoutAbout).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), click(main, R.id.feedback).getComponent().getClassName());
        Intent policy = click(main, R.id.layoutPrivacy);
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(0, policy.getIntExtra("type", -1));
        assertEquals(1, click(main, R.id.policy).getIntExtra("type", -1));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void switchFlipsAndIsKeptAfterARestart() {
        MainActivity main = main();
        ImageView icon = main.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Tapping turns the switch off, with a toast, the closed icon and AdManager reporting it
        // disabled.
        Taps.tap(icon);
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(AdManager.isPersonalRecommendEnabled());

        // A new MainActivity shows the closed icon, so the setting outlives the first activity.
        ImageView again = main().findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(again.getDrawable()).getCreatedFromResId());
        Taps.tap(again);
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(AdManager.isPersonalRecommendEnabled());
    }

    @Test
    public void switchIsHiddenOnAnotherChannel() {
        // The fragment is added straight to the host's content view, because this host has no
        // tabs.
        OtherChannelHost host = Robolectric.buildActivity(OtherChannelHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();
        assertEquals(View.GONE, host.findViewById(R.id.qib_user_notice).getVisibility());
    }

    /** A host whose build channel reads "three". */
    public static class OtherChannelHost extends FragmentActivity {
        /**
         * Cached so every call returns the same overriding Resources, which the fragment reads
         * through its host.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                // Wraps the base assets, metrics and configuration so every other lookup works as
                // before. Only getString(R.string.channel) changes.
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.channel ? "three" : super.getString(id);
                    }
                };
            }
            return resources;
        }

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the fragment's views inflate with the app
            // theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }
}
