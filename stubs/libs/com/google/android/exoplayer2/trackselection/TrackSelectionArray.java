// Stand-in for ExoPlayer 2's trackselection.TrackSelectionArray; only a type in an EventListener
// method here.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
