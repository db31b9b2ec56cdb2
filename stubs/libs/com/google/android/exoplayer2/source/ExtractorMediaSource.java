// Stand-in for ExoPlayer 2's source.ExtractorMediaSource: one media file or stream, read through a
// DataSource from the given factory (which may, for example, decrypt it). The stand-in player asks
// it to copy the whole source into a local file, which android.media.MediaPlayer then plays; a
// load error is also reported to the EventListener on the given Handler.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /**
     * Reads the whole source into {@code target} (used by the stand-in player, on its loading
     * thread). A failure is also passed to the EventListener.
     */
    public void copyTo(File target) throws IOException {
        try {
            if (dataSourceFactory == null) {
                throw new IOException("no DataSource.Factory for " + uri);
            }
            DataSource source = dataSourceFactory.createDataSource();
            OutputStream out = new FileOutputStream(target);
            try {
                source.open(new DataSpec(uri));
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                source.close();
            }
        } catch (final IOException e) {
            if (eventHandler != null && eventListener != null) {
                eventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onLoadError(e);
                    }
                });
            }
            throw e;
        }
    }

    @Override
    public void releaseSource() {
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }

    public interface EventListener {
        void onLoadError(IOException error);
    }
}
