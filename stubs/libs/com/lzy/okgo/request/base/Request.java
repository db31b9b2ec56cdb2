// Stand-in for OkGo 3's com.lzy.okgo.request.base.Request: collects tag, form params and files,
// then execute(callback) sends the POST through OkHttp 3 (OkGo's client) and reports back.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.elletix.petxin.ServerSetting;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    /** The one client every request is sent with; it adds the app's server setting. */
    private static OkHttpClient client;
    /** Callbacks are delivered on the Android main thread. */
    private static Handler delivery;

    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    private boolean isMultipart;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Entries with a null key or value are left out; other values are sent as their text. */
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    this.params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
        return self();
    }

    public R params(String key, File file) {
        fileKeys.add(key);
        files.add(file);
        return self();
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return self();
    }

    private RequestBody body() {
        if (!isMultipart && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            multipart.addFormDataPart(fileKeys.get(i), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return multipart.build();
    }

    public void execute(final AbsCallback<T> callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            request = new okhttp3.Request.Builder().url(url).tag(tag).post(body()).build();
        } catch (RuntimeException e) {
            deliver(callback, new Response<T>(null, -1, e), false);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure goes straight to onError with code -1; OkGo by default retries
                // a timed-out call up to three times before reporting it.
                deliver(callback, new Response<T>(null, -1, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(callback, new Response<T>(null, code,
                            new IOException("HTTP " + code + " " + response.message())), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(callback, new Response<T>(body, code, null), true);
                } catch (Throwable t) {
                    response.close();
                    deliver(callback, new Response<T>(null, code, t), false);
                }
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
        }
        return client;
    }

    private static synchronized Handler delivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            delivery().post(r);
        }
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response, final boolean success) {
        delivery().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
