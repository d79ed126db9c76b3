/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which no registry here serves, under the
 * names the app calls. It plays on Android's MediaPlayer.
 */
package com.xiao.nicevideoplayer;

/** One player plays at a time: instance() is the manager; releaseNiceVideoPlayer() releases that player. */
public final class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** Pauses the player in use. */
    public void suspendNiceVideoPlayer() {
        if (current != null) {
            current.pause();
        }
    }
}
