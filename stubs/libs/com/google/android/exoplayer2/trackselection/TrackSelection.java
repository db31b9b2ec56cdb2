// Stand-in for ExoPlayer 2's trackselection.TrackSelection (only its Factory is named here).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
