// Stand-in for ExoPlayer 2.x's Timeline (the old API is not served here): the structure of the playing media, passed to listeners.
package com.google.android.exoplayer2;

public final class Timeline {
}
