// Stand-in for the Hyphenate IM SDK's client (com.hyphenate.chat.EMClient). No chat server is
// reached: it keeps the logged-in account. login succeeds for any non-empty user name and password.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** Error code given when the user name or password is empty. */
    private static final int INVALID_USER = 101;
    private static final EMClient INSTANCE = new EMClient();

    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            if (callback != null) {
                callback.onError(INVALID_USER, "user name or password is empty");
            }
            return;
        }
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
