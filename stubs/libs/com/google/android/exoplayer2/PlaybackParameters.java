// Stand-in for ExoPlayer 2's PlaybackParameters; only a type in an EventListener method here.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
