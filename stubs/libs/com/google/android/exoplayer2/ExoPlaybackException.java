// Stand-in for ExoPlayer 2's ExoPlaybackException: why playback failed (loading the source or
// the platform player).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
