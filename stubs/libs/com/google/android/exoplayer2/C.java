// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.C: the constants the code and the
// stand-in's DataSource contract use.
package com.google.android.exoplayer2;

public final class C {
    /** A time (duration, position) that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** A length that is not known (DataSource.open). */
    public static final long LENGTH_UNSET = -1;
    /** DataSource.read's answer at the end of the data. */
    public static final int RESULT_END_OF_INPUT = -1;

    private C() {
    }
}
