/*
 * Tests MainActivity's news and discover tabs. Tapping a list row opens ArticleDetailActivity with
 * the title and asset text, and a video row opens SimplePlayer once. The local video and novel
 * buttons ask for permission through a confirm dialog before opening their screens. Ads are off,
 * so the after-ad path that opens a screen runs when the looper idles. Rows are reached by forcing
 * a layout of the RecyclerView, and each started intent is taken from the application shadow's
 * queue.
 */
package tai.wifi.sundry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.internet.key.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tai.wifi.sundry.MainActivity;
import tai.wifi.sundry.Tabs;
import tai.wifi.sundry.Taps;
import tai.wifi.sundry.Views;
import tai.wifi.sundry.activty.ArticleDetailActivity;
import tai.wifi.sundry.activty.CheckFileActivity;
import tai.wifi.sundry.activty.SimplePlayer;
import tai.wifi.sundry.activty.SpActivity;
import tai.wifi.sundry.activty.SplbActivity;
import tai.wifi.sundry.ad.AdConfig;
import tai.wifi.sundry.helper.AssetHelper;
import wifi.sundry.entity.WifiArticle;
import wifi.sundry.entity.WifiTip;

@RunWith(RobolectricTestRunner.class)
public class ArticlesAndVideosTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void adsOff() {
        AdConfig.adDisabled = true;
    }

    /**
     * Measures and lays out the shown tab's list at 1080x4000 px so its adapter binds children.
     * position is a child index, which matches the adapter position only while the list is
     * unscrolled and the rows fit.
     */
    static View row(MainActivity main, int list, int position) {
        RecyclerView rv = Tabs.shown(main).findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(position);
    }

    /**
     * Idles the looper first because the screen is started from queued work. It then asserts the
     * target class, so a wrong screen fails here rather than later.
     */
    private Intent next(Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = app.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void newsTabOpensArticlesAndPlaysVideosOnce() {
        MainActivity main = Tabs.open("资讯");
        Taps.tap(row(main, R.id.rv, 1));
        Intent article = next(ArticleDetailActivity.class);
        WifiArticle second = WifiArticle.getArticles().get(1);
        assertEquals(second.title, article.getStringExtra("title"));
        // The content extra is the asset's text itself, not its path, and that text begins with
        // the title.
        assertEquals(AssetHelper.readAsset(second.contentUrl), article.getStringExtra("content"));
        assertTrue(article.getStringExtra("content").startsWith(second.title));

        Taps.tap(Tabs.shown(main).findViewById(R.id.tv_tab2));
        Taps.tap(row(main, R.id.rv1, 0));
        Intent video = next(SimplePlayer.class);
        assertEquals(WifiArticle.getVideoArticles().get(0).contentUrl, video.getStringExtra("rawId"));

        // The choice is used once: another close of the ad opens nothing.
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof Tab2Frament) {
                // Calls onAdClosed reflectively on the video tab, the same path an ad close would
                // take.
                ReflectionHelpers.callInstanceMethod(tab, "onAdClosed");
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getNextStartedActivity());
    }

    /**
     * Taps the button in the shown tab, confirms the dialog with "确定", and grants every permission
     * then requested. It returns the screen that was opened and clears the queue, so later next()
     * calls see no leftovers.
     */
    private Intent grantedAfterTheDialog(MainActivity main, int button) {
        Taps.tap(Tabs.shown(main).findViewById(button));
        Taps.tap(Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        app.grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = app.getNextStartedActivity();
        app.clearNextStartedActivities();
        return opened;
    }

    @Test
    public void localVideoAsksThenListsVideosThatPlayOnce() {
        Intent sp = grantedAfterTheDialog(Tabs.open("发现"), R.id.qib1);
        assertEquals(SpActivity.class.getName(), sp.getComponent().getClassName());
        // SpActivity is built from the intent the tab sent, so that intent's extras reach the
        // screen.
        SpActivity videos = Robolectric.buildActivity(SpActivity.class, sp).setup().get();
        RecyclerView list = videos.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The third row plays the third default tip's video, passed as rawId.
        Taps.tap(list.getChildAt(2));
        Intent play = next(SimplePlayer.class);
        assertEquals(WifiTip.defaultTips().get(2).getVideoUrl(), play.getStringExtra("rawId"));
        ReflectionHelpers.callInstanceMethod(videos, "onAdClosed");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void localNovelAsksThenScansForTextFiles() {
        Intent scan = grantedAfterTheDialog(Tabs.open("发现"), R.id.qib3);
        assertEquals(CheckFileActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("txt", scan.getStringExtra("kind"));
        // The novel button asks the scanner for "txt" files with type 3.
        assertEquals(3, scan.getIntExtra("type", 0));
    }

    @Test
    public void discoverOpensShortVideosAndItsArticles() {
        MainActivity main = Tabs.open("发现");
        Taps.tap(Tabs.shown(main).findViewById(R.id.qib2));
        // Short videos open directly, with no permission dialog.
        next(SplbActivity.class);

        Taps.tap(row(main, R.id.list, 0));
        Intent article = next(ArticleDetailActivity.class);
        // The first row of the discover list is the sixth article, index 5.
        assertEquals(WifiArticle.getArticles().get(5).title, article.getStringExtra("title"));
        assertFalse(article.getStringExtra("content").isEmpty());
    }
}
