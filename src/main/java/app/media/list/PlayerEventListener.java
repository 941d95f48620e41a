/*
 * Mirrors ExoPlayer state changes on a VideoPlayFragment's views: buffering shows its
 * loadingIndicator, ready hides it again, and reaching the end shows its playButton. The listener
 * keeps the fragment it was built with and reads those views at each event, so they must be set
 * before the player reports a state. Each state is also logged.
 */
package app.media.list;

import android.util.Log;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

public class PlayerEventListener implements Player.EventListener{

        public final VideoPlayFragment videoPlayFragment;

        public PlayerEventListener( VideoPlayFragment videoPlayFragment ) {
            this.videoPlayFragment = videoPlayFragment;
        }

        @Override
        public void onPlayerStateChanged( boolean playWhenReady, int playbackState) {

            // Idle only logs and leaves the UI unchanged.
            switch ( playbackState) {
                case Player.STATE_IDLE:
                    Log.e("kkk...",".............STATE_IDLE.................");
                    break;
                case Player.STATE_BUFFERING:
                    Log.e("kkk...",".................STATE_BUFFERING................");
                    videoPlayFragment. loadingIndicator.setVisibility(View.VISIBLE );
                    break;
                case Player.STATE_READY:
                    // INVISIBLE rather than GONE keeps the indicator's space in the layout, so
                    // surrounding views do not shift each time buffering starts or stops.
                    videoPlayFragment. loadingIndicator.setVisibility( View.INVISIBLE );
                    Log.e("kkk...",".............STATE_READY.................");
                    break;
                case Player.STATE_ENDED:
                    Log.e("kkk...",".............STATE_ENDED.................");
                    // Logs the shared VideoViewActivity_play.currentPosition at the end of
                    // playback.
                    Log.e("kkk...",".....  pos....."+ VideoViewActivity_play.currentPosition);
                    videoPlayFragment. playButton.setVisibility(View.VISIBLE );
                    break;
            }
        }
    @Override
    public void onPlayerError( ExoPlaybackException error) {

    }

    }
