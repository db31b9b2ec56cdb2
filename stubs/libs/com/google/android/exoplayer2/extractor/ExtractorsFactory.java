// Stand-in for ExoPlayer 2's extractor.ExtractorsFactory; the stand-in player leaves the container
// format to android.media.MediaPlayer.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
