// Stand-in for ExoPlayer 2.x's DataSource (the old API is not served here): where media bytes would be read from.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
