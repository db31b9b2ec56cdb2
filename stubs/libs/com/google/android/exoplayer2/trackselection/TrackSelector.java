// Stand-in for ExoPlayer 2's trackselection.TrackSelector (see AdaptiveTrackSelection).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
