// Stand-in for ExoPlayer 2's upstream.DefaultDataSourceFactory: its DataSources read a local file
// (path or file://), a content:// or android.resource:// uri, an asset:///, or an http(s) address
// (through OkHttp 3 with the app's server setting interceptor, sending the given user agent).
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.elletix.petxin.ServerSetting;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private static OkHttpClient client;

    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new StreamDataSource();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // Each load gets a stream from one shared OkHttp client with the app's interceptor,
            // whereas ExoPlayer's own default factory fetches http(s) through its
            // HttpURLConnection-based DefaultHttpDataSource.
            client = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
        }
        return client;
    }

    private final class StreamDataSource implements DataSource {
        private Uri uri;
        private InputStream in;
        private Response response;

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                File file = new File(uri.getPath());
                in = new FileInputStream(file);
                return file.length();
            }
            if ("content".equals(scheme) || "android.resource".equals(scheme)) {
                in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                return C.LENGTH_UNSET;
            }
            if ("asset".equals(scheme)) {
                String path = uri.getPath();
                in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
                return C.LENGTH_UNSET;
            }
            if ("http".equals(scheme) || "https".equals(scheme)) {
                Request.Builder request = new Request.Builder().url(uri.toString());
                if (userAgent != null) {
                    request.header("User-Agent", userAgent);
                }
                response = client().newCall(request.build()).execute();
                if (!response.isSuccessful()) {
                    int code = response.code();
                    response.close();
                    response = null;
                    // A refused response is a plain IOException here; ExoPlayer's HTTP source
                    // throws its InvalidResponseCodeException, a subclass of IOException.
                    throw new IOException("HTTP " + code + " for " + uri);
                }
                in = response.body().byteStream();
                long length = response.body().contentLength();
                return length >= 0 ? length : C.LENGTH_UNSET;
            }
            throw new IOException("unsupported uri " + uri);
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (readLength == 0) {
                return 0;
            }
            int n = in.read(buffer, offset, readLength);
            return n < 0 ? C.RESULT_END_OF_INPUT : n;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                in = null;
                if (response != null) {
                    response.close();
                    response = null;
                }
            }
        }
    }
}
