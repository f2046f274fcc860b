// Stand-in for ExoPlayer 2.x's DefaultDataSourceFactory (the old API is not served here): the app's local/HTTP source factory; this player reads nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
