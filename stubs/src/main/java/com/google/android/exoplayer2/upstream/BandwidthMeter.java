// Stand-in for ExoPlayer 2.x's BandwidthMeter (the old API is not served here): what would measure the network bandwidth.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
