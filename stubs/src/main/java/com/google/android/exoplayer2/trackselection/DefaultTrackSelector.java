// Stand-in for ExoPlayer 2.x's DefaultTrackSelector (the old API is not served here): the app's track selector; this player has no tracks to pick.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
