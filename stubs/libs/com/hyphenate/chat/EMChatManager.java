// Stand-in for the Hyphenate IM SDK's chat manager (com.hyphenate.chat.EMChatManager): sends a
// text message to, and fetches the messages of one chat from, the stand-in IM server, as the
// logged-in account.
package com.hyphenate.chat;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMValueCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class EMChatManager {
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void sendMessage(final EMMessage message) {
        client.run(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = client.post("/im/send", new FormBody.Builder()
                        .add("token", String.valueOf(client.token()))
                        .add("to", message.getTo())
                        .add("text", ((EMTextMessageBody) message.getBody()).getMessage())
                        .build());
                    if (answer.getIntValue("status") != 200) {
                        // Every refusal from the server is reported as AUTHENTICATION_FAILED,
                        // whatever the server's reason.
                        message.fail(EMClient.AUTHENTICATION_FAILED, answer.getString("msg"));
                        return;
                    }
                    message.sent(client.getCurrentUser(), answer.getJSONObject("data").getString("msg_id"));
                } catch (IOException e) {
                    message.fail(EMClient.SERVER_NOT_REACHABLE, String.valueOf(e));
                }
            }
        });
    }

    /** The chat's last pageSize messages before startMsgId (the newest when it is empty), oldest first. */
    public void asyncFetchHistoryMessage(final String conversationId, EMConversation.EMConversationType type,
                                         final int pageSize, final String startMsgId,
                                         final EMValueCallBack<EMCursorResult<EMMessage>> callback) {
        client.run(new Runnable() {
            @Override
            public void run() {
                JSONObject answer;
                try {
                    // The conversation type is not sent; only the peer named by conversationId
                    // picks the chat.
                    answer = client.post("/im/messages", new FormBody.Builder()
                        .add("token", String.valueOf(client.token()))
                        .add("with", String.valueOf(conversationId))
                        .add("page_size", String.valueOf(pageSize))
                        .add("start_msg_id", startMsgId == null ? "" : startMsgId)
                        .build());
                } catch (IOException e) {
                    callback.onError(EMClient.SERVER_NOT_REACHABLE, String.valueOf(e));
                    return;
                }
                if (answer.getIntValue("status") != 200) {
                    callback.onError(EMClient.AUTHENTICATION_FAILED, answer.getString("msg"));
                    return;
                }
                List<EMMessage> messages = new ArrayList<>();
                for (Object o : answer.getJSONArray("data")) {
                    JSONObject m = (JSONObject) o;
                    messages.add(new EMMessage(m.getString("msg_id"), m.getString("from"), m.getString("to"),
                        new EMTextMessageBody(m.getString("text"))));
                }
                // The fetched messages are only handed to the callback and not saved into a local
                // conversation as the SDK does, and the result has no cursor for the next page.
                callback.onSuccess(new EMCursorResult<>(messages));
            }
        });
    }
}
