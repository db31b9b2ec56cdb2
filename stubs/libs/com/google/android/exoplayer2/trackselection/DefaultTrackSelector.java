// Stand-in for ExoPlayer 2's trackselection.DefaultTrackSelector (see AdaptiveTrackSelection).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector() {
    }

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
