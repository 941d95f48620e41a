// Stand-in for ExoPlayer 2.11's source.MediaSource: a marker interface; not ExoPlayer.
package com.google.android.exoplayer2.source;

/**
 * Declares none of ExoPlayer's MediaSource methods.
 */
public interface MediaSource {
}
