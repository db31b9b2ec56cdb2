// Stand-in for the Hyphenate IM SDK's call manager (com.hyphenate.chat.EMCallManager). Camera and
// microphone are devices: no media is captured or sent. A call is placed with the stand-in IM server,
// which holds it for the callee; the callee's client, logged in, asks it for calls made to it and
// broadcasts each new one to the app as the SDK does (getIncomingCallBroadcastAction(), extras "from"
// and "type": "voice" or "video"). It keeps the peer of the call in progress.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;

public class EMCallManager {
    private static final String INCOMING_CALL_ACTION = "com.hyphenate.action.INCOMING_CALL";

    private final EMClient client;
    private volatile String peer;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }

    public void makeVoiceCall(String username) {
        call(username, "voice");
    }

    public void makeVideoCall(String username) {
        call(username, "video");
    }

    /** Takes the incoming call; its peer is the caller the broadcast named. */
    public void answerCall() {
    }

    public void endCall() {
        peer = null;
        send("/im/call/end", new FormBody.Builder().add("token", String.valueOf(client.token())).build());
    }

    private void call(String username, String type) {
        peer = username;
        send("/im/call", new FormBody.Builder().add("token", String.valueOf(client.token()))
            .add("to", username).add("type", type).build());
    }

    private void send(final String path, final FormBody form) {
        client.run(new Runnable() {
            @Override
            public void run() {
                try {
                    client.post(path, form);
                } catch (IOException e) {
                    // the server can't be reached: the call goes nowhere
                }
            }
        });
    }

    /** Asks the IM server for a call made to the logged-in account and broadcasts it; runs on the client's thread. */
    void poll() {
        Context context = client.context();
        if (client.token() == null || context == null) {
            return;
        }
        JSONObject answer;
        try {
            answer = client.post("/im/call/incoming", new FormBody.Builder().add("token", client.token()).build());
        } catch (IOException e) {
            return;
        }
        JSONObject call = answer.getIntValue("status") == 200 ? answer.getJSONObject("data") : null;
        if (call != null && call.getString("from") != null) {
            peer = call.getString("from");
            context.sendBroadcast(new Intent(INCOMING_CALL_ACTION).setPackage(context.getPackageName())
                .putExtra("from", call.getString("from")).putExtra("type", call.getString("type"))
                .putExtra("to", client.getCurrentUser()));
        }
    }
}
