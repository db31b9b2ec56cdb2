// Stand-in for the Hyphenate IM SDK's client (com.hyphenate.chat.EMClient). No chat service is
// reached: it talks to the stand-in IM server (the backend's /im/ paths, on a placeholder host that
// cn.elletix.petxin.ServerSetting redirects). login checks the user name and password there; the
// chat manager sends and lists the logged-in account's messages there; the call manager places calls
// there and, once init has given the app's context, asks each second for calls made to the logged-in
// account. Requests run one after another on one background thread, in the order they were made.
package com.hyphenate.chat;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import cn.elletix.petxin.ServerSetting;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EMClient {
    /** Error code given when the user name or password is empty. */
    private static final int INVALID_USER = 101;
    /** Error code given when the server refuses the request (wrong password, not logged in). */
    static final int AUTHENTICATION_FAILED = 202;
    /** Error code given when the server can't be reached. */
    static final int SERVER_NOT_REACHABLE = 300;
    private static final String SERVER = "https://im.service.example";
    private static final EMClient INSTANCE = new EMClient();

    private final OkHttpClient http = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "im");
            t.setDaemon(true);
            return t;
        }
    });
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMCallManager callManager = new EMCallManager(this);

    private volatile Context context;
    private volatile String currentUser;
    private volatile String token;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Takes the app's context, to which incoming calls are broadcast, and starts asking for them. */
    public void init(Context context, EMOptions options) {
        boolean first = this.context == null;
        this.context = context.getApplicationContext();
        if (first) {
            worker.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        callManager.poll();
                    } catch (RuntimeException e) {
                        // an answer it can't read: it asks again a second later
                    }
                }
            }, 1, 1, TimeUnit.SECONDS);
        }
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            if (callback != null) {
                callback.onError(INVALID_USER, "user name or password is empty");
            }
            return;
        }
        run(new Runnable() {
            @Override
            public void run() {
                JSONObject answer;
                try {
                    answer = post("/im/login", new FormBody.Builder().add("username", username).add("password", password).build());
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onError(SERVER_NOT_REACHABLE, String.valueOf(e));
                    }
                    return;
                }
                if (answer.getIntValue("status") != 200) {
                    if (callback != null) {
                        callback.onError(AUTHENTICATION_FAILED, answer.getString("msg"));
                    }
                    return;
                }
                currentUser = username;
                token = answer.getJSONObject("data").getString("token");
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void logout(boolean unbindToken) {
        logout(unbindToken, null);
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        run(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                token = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    String token() {
        return token;
    }

    Context context() {
        return context;
    }

    void run(Runnable task) {
        worker.execute(task);
    }

    /** Posts the form to the IM server's path; the answer {"status":..,"msg":..,"data":..}. */
    JSONObject post(String path, FormBody form) throws IOException {
        Request request = new Request.Builder().url(SERVER + path).post(form).build();
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return JSON.parseObject(response.body().string());
        }
    }
}
