// Stand-in for ExoPlayer 2's trackselection.AdaptiveTrackSelection; MediaPlayer picks the tracks
// in the stand-in player, so its Factory only exists to be handed to DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
