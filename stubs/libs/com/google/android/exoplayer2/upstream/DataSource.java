// Stand-in for ExoPlayer 2's upstream.DataSource: open(spec) (returns the length, or
// C.LENGTH_UNSET), read(buffer, offset, length) until C.RESULT_END_OF_INPUT, then close(). A
// Factory makes one per load; the app's own factory may decode what it reads.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
