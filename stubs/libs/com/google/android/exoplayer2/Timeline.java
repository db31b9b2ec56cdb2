// Stand-in for ExoPlayer 2's Timeline: the list of sources a player holds (given in
// onTimelineChanged). Window is only named by the code.
package com.google.android.exoplayer2;

public final class Timeline {
    private final int windowCount;

    Timeline(int windowCount) {
        this.windowCount = windowCount;
    }

    @Override
    public String toString() {
        return "Timeline[windows=" + windowCount + "]";
    }

    public static final class Window {
    }
}
