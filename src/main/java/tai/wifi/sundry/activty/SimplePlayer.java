/*
 * Plays one video in a NiceVideoPlayer. start() puts a title and a source string on the intent,
 * and initPlayer() reads them back, sets up the player with a TxVideoPlayerController and starts
 * playback. The back key first leaves full screen. onDestroy releases the player held by
 * NiceVideoPlayerManager's shared instance.
 */
package tai.wifi.sundry.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import tai.wifi.sundry.ad.AdActivity;

public class SimplePlayer extends AdActivity {
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * The rawId string later goes straight to videoPlayer.setUp as the media source, with null as
     * the second argument.
     */
    public static void start(Context context, String title, String rawId) {
        Intent starter = new Intent(context, SimplePlayer.class);
        starter.putExtra("title", title);
        starter.putExtra("rawId", rawId);
        context.startActivity(starter);
    }


    @Override
    protected void handleBackPress() {
        // While videoPlayer.isFullScreen() is true, back goes to videoPlayer.exitFullScreen() instead
        // of leaving the screen. Otherwise the default back handling runs.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.handleBackPress();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }


    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        // The right-side button carries a back icon and closes the activity, the same as the back
        // key outside full screen.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        videoPlayer.setPlayerType(222);
        // The source is set first, the controller is attached next, and start() runs last, so
        // playback begins with both the source and the controls in place.
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases whatever player the shared manager currently holds when this screen is
        // destroyed, before the base class's own teardown.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }
}
