// Stand-in for ExoPlayer 2's LoadControl (buffering policy). The stand-in player reads each source
// whole before playing it, so there is nothing to control.
package com.google.android.exoplayer2;

public interface LoadControl {
}
