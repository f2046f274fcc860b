// Stand-in for ExoPlayer 2.x's TrackSelector (the old API is not served here): what picks a player's tracks.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
