// Stand-in for ExoPlayer 2's source.TrackGroupArray; only a type in an EventListener method here.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
