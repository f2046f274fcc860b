// Stand-in for ExoPlayer 2.x's TrackSelectionArray (the old API is not served here): the chosen tracks, passed to listeners.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
