// Stand-in for ExoPlayer 2's upstream.BandwidthMeter; nothing is measured in the stand-in.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
