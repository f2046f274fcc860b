// Stand-in for ExoPlayer 2.x's TimeBar (the old API is not served here): a seek bar that reports scrubbing to one listener.
package com.google.android.exoplayer2.ui;

public interface TimeBar {

    void setListener(OnScrubListener listener);

    /** The app's listeners override either form of onScrubStart; the bar calls the two-argument one. */
    interface OnScrubListener {

        default void onScrubStart(TimeBar timeBar) {
        }

        default void onScrubStart(TimeBar timeBar, long position) {
            onScrubStart(timeBar);
        }

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
