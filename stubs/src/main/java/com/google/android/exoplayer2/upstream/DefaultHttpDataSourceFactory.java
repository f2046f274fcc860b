// Stand-in for ExoPlayer 2.x's DefaultHttpDataSourceFactory (the old API is not served here): the app's HTTP source factory; this player reads nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
