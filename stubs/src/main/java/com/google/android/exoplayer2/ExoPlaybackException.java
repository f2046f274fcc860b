// Stand-in for ExoPlayer 2.x's ExoPlaybackException (the old API is not served here): a playback failure, passed to listeners.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
