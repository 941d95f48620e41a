// Stand-in for ExoPlayer 2.11's ExoPlaybackException: a plain Exception; not ExoPlayer.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Public and message-only here; ExoPlayer's constructors are private and its instances carry a
     * type.
     */
    public ExoPlaybackException(String message) {
        super(message);
    }
}
