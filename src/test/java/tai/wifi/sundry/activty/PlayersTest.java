/*
 * Tests two video screens on Robolectric's shadow MediaPlayer. SplbActivity is a ViewPager2 of
 * NiceVideoPlayer pages moved by the d-pad; SimplePlayer is a single player with a full-screen
 * mode. Each NiceVideoPlayer's private mediaPlayer is read by reflection to check which one is
 * playing and what source it was given. settle() advances the main looper so posted prepare and
 * start steps run before the asserts.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.internet.key.manager.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import tai.wifi.sundry.Views;
import tai.wifi.sundry.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    @Before
    public void setUp() {
        AdConfig.adDisabled = true;
        // Every address plays as a ten-second video on the device's MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    private static MediaPlayer mediaPlayer(NiceVideoPlayer player) {
        // Reads the player's private mediaPlayer field by reflection.
        return ReflectionHelpers.getField(player, "mediaPlayer");
    }

    private static NiceVideoPlayer page(SplbActivity activity, int position) {
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; findViewByPosition
        // finds only pages that are laid out.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = ((LinearLayoutManager) pages.getLayoutManager()).findViewByPosition(position);
        return page.findViewById(R.id.videoPlayer);
    }

    private static void settle() {
        // Runs all main-looper work due within the next 300 ms of fake time, which covers the
        // prepare and start steps these tests wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void key(SplbActivity activity, int code) {
        // Only a key-up event is sent, straight through dispatchKeyEvent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        settle();
    }

    @Test
    public void pageChangeStartsThatPagesPlayerAndTheDpadMovesPages() {
        SplbActivity activity = Robolectric.buildActivity(SplbActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        settle();
        MediaPlayer first = mediaPlayer(page(activity, 0));
        assertTrue(first.isPlaying());

        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, pager.getCurrentItem());
        MediaPlayer second = mediaPlayer(page(activity, 1));
        assertTrue(second.isPlaying());
        // Each page has its own MediaPlayer.
        assertNotSame(first, second);

        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, pager.getCurrentItem());
        // A second up at page 0 stays on 0, and the first page's player is playing again.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(mediaPlayer(page(activity, 0)).isPlaying());
    }

    @Test
    public void backLeavesFullScreenFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                .putExtra("title", "视频").putExtra("rawId", "https://example.org/a.mp4");
        SimplePlayer activity = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        settle();
        NiceVideoPlayer player = activity.findViewById(R.id.video_player);
        assertTrue(mediaPlayer(player).isPlaying());
        assertEquals(DataSource.toDataSource(activity, Uri.parse("https://example.org/a.mp4"), null),
                shadowOf(mediaPlayer(player)).getDataSource());

        Views.withText(player, "全屏").performClick();
        assertTrue(player.isFullScreen());
        // The first back only leaves full screen; the second finishes the activity.
        activity.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
