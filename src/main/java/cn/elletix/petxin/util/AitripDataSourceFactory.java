package cn.elletix.petxin.util;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * ExoPlayer data sources for the regulation audio. A track is stored as "&lt;name&gt;.aitrip": the
 * audio file with its first {@link #CIPHER_LENGTH} bytes scrambled by
 * {@link DownloadUtilES#encrypt(byte[])} (each byte XOR 0x12, as DownloadUtilES.dense writes a
 * file, 1024000 blocks of 32 bytes), the rest as is. Reading undoes that, so the extractor sees the
 * plain audio; seeking works because the scrambling depends only on the byte's offset. Other
 * uris (a plain ".mp3" file, or http) are read unchanged; non-file uris go to ExoPlayer's own
 * DefaultDataSource.
 */
public class AitripDataSourceFactory implements DataSource.Factory {

    public static final String SUFFIX = ".aitrip";
    /** Bytes at the start of an .aitrip file that are scrambled: 1024000 blocks of 32 bytes. */
    public static final long CIPHER_LENGTH = 1024000L * 32;

    private static final long LENGTH_UNSET = -1;
    private static final int END_OF_INPUT = -1;

    private final Context context;
    private final String userAgent;

    /**
     * The bandwidth meter is what ExoPlayer's own factories report network transfers to; the
     * .aitrip tracks are local files, so nothing is reported.
     */
    public AitripDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new AitripDataSource();
    }

    /** XORs buffer[offset, offset+length) that lies at file offset filePosition, where scrambled. */
    static void unscramble(byte[] buffer, int offset, int length, long filePosition) {
        if (filePosition >= CIPHER_LENGTH) {
            return;
        }
        int count = (int) Math.min(length, CIPHER_LENGTH - filePosition);
        byte[] part = new byte[count];
        System.arraycopy(buffer, offset, part, 0, count);
        DownloadUtilES.encrypt(part);
        System.arraycopy(part, 0, buffer, offset, count);
    }

    private class AitripDataSource implements DataSource {
        private Uri uri;
        private boolean scrambled;
        private long position;
        private RandomAccessFile file;
        private long bytesRemaining;
        private DataSource upstream;

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            position = dataSpec.position;
            String path = uri.getPath();
            scrambled = path != null && path.toLowerCase().endsWith(SUFFIX);
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                file = new RandomAccessFile(new File(path), "r");
                file.seek(position);
                bytesRemaining = dataSpec.length == LENGTH_UNSET ? file.length() - position : dataSpec.length;
                if (bytesRemaining < 0) {
                    throw new EOFException();
                }
                return bytesRemaining;
            }
            upstream = new DefaultDataSourceFactory(context, userAgent).createDataSource();
            return upstream.open(dataSpec);
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (readLength == 0) {
                return 0;
            }
            int read;
            if (file != null) {
                if (bytesRemaining == 0) {
                    return END_OF_INPUT;
                }
                read = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
                if (read > 0) {
                    bytesRemaining -= read;
                }
            } else {
                read = upstream.read(buffer, offset, readLength);
            }
            if (read > 0) {
                if (scrambled) {
                    unscramble(buffer, offset, read, position);
                }
                position += read;
            }
            return read;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            uri = null;
            try {
                if (file != null) {
                    file.close();
                }
                if (upstream != null) {
                    upstream.close();
                }
            } finally {
                file = null;
                upstream = null;
            }
        }
    }
}
