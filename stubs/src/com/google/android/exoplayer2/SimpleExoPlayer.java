// Stand-in for ExoPlayer 2.11's SimpleExoPlayer: a plain state machine that decodes nothing.
// prepare() goes to BUFFERING at once and to READY later on the main looper; every change of state
// or playWhenReady reaches the listeners; release() ends it. Not ExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;
    /** Bumped by each prepare() and by release(), so a stale READY post does nothing. */
    private int preparation;

    protected SimpleExoPlayer(Context context) {
    }

    /**
     * Unlike ExoPlayer, nothing is loaded: READY follows on the next main-looper pass whatever the
     * source, and onPlayerError and STATE_ENDED never come.
     */
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        final int thisPreparation = ++preparation;
        setState(STATE_BUFFERING);
        mainHandler.post(() -> {
            if (!released && preparation == thisPreparation) {
                setState(STATE_READY);
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        notifyListeners();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void addListener(EventListener listener) {
        if (released || listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        preparation++;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        notifyListeners();
    }

    private void notifyListeners() {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }
}
