package cn.elletix.petxin.util;

import android.os.Handler;
import android.os.Looper;

import cn.elletix.petxin.ServerSetting;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The one OkHttp client of the support-library screens. Requests are sent on OkHttp's threads;
 * the body is read there too, and the callback then runs on the main thread with the body held in
 * memory, so a callback may touch views and still read response.body().string() once.
 */
public class MyOkHttp {

    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MyOkHttp() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(ServerSetting.interceptor())
                    .build();
        }
        return client;
    }

    /**
     * POSTs the body (form or multipart) to the url; the callback gets onFailure for a network
     * error and onResponse for any HTTP answer.
     */
    public static void postStringAsync(String url, RequestBody body, final Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final Response buffered;
                ResponseBody responseBody = response.body();
                try {
                    MediaType type = responseBody == null ? null : responseBody.contentType();
                    byte[] bytes = responseBody == null ? new byte[0] : responseBody.bytes();
                    buffered = response.newBuilder().body(ResponseBody.create(type, bytes)).build();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onResponse(call, buffered);
                        } catch (IOException e) {
                            callback.onFailure(call, e);
                        }
                    }
                });
            }
        });
    }
}
