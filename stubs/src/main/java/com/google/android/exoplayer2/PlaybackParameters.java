// Stand-in for ExoPlayer 2.x's PlaybackParameters (the old API is not served here): playback speed settings, passed to listeners.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
