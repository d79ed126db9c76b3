/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which no registry here serves, under the
 * names the app calls. It plays on Android's MediaPlayer.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The controls over the video: its title and a full-screen button. */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView title;
    private final TextView fullScreen;

    /**
     * Only a title and a full-screen toggle are here, while NiceVideoPlayer's controller also has
     * play, pause and a seek bar.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullScreen = new TextView(context);
        fullScreen.setText("全屏");
        fullScreen.setTextColor(Color.WHITE);
        fullScreen.setPadding(24, 24, 24, 24);
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        fullScreen.setOnClickListener(v -> {
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                player.enterFullScreen();
            }
        });
    }
}
