// Stand-in for ExoPlayer 2.x's TrackGroupArray (the old API is not served here): the tracks of the media, passed to listeners.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
