/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which no registry here serves, under the
 * names the app calls. It plays on Android's MediaPlayer.
 */
package com.xiao.nicevideoplayer;

/** NiceVideoPlayerManager: one player plays at a time. a() is the manager, b() releases that player. */
public final class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer current;

    private f_2() {
    }

    public static f_2 a() {
        return INSTANCE;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void b() {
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
