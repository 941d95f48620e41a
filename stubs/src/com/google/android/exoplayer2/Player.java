// Stand-in for ExoPlayer 2.11's Player interface: the states and members the app calls; not ExoPlayer.
package com.google.android.exoplayer2;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void addListener(EventListener listener);

    void release();

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
