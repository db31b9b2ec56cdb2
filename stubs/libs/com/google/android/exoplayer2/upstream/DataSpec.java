// Stand-in for ExoPlayer 2's upstream.DataSpec: what a DataSource is asked to open (here always
// the whole of it: from position 0, length C.LENGTH_UNSET).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri) {
        this.uri = uri;
        this.position = 0;
        this.length = C.LENGTH_UNSET;
    }
}
