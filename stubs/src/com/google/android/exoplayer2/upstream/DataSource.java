// Stand-in for ExoPlayer 2.11's upstream.DataSource: only its Factory; not ExoPlayer.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }
}
