// Stand-in for ExoPlayer 2's RenderersFactory. The stand-in player renders through
// android.media.MediaPlayer.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
