// Stand-in for ExoPlayer 2.x's DefaultBandwidthMeter (the old API is not served here): the app's bandwidth meter; nothing is downloaded to measure.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
