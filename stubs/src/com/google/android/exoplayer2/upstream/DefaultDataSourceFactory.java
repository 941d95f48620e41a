// Stand-in for ExoPlayer 2.11's upstream.DefaultDataSourceFactory: keeps its user agent and makes
// trivial data sources that read nothing; not ExoPlayer.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final String userAgent;

    /**
     * The context is ignored, unlike ExoPlayer's, which hands it to each data source.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
        };
    }
}
