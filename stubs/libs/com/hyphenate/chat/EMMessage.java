// Stand-in for the Hyphenate IM SDK's message (com.hyphenate.chat.EMMessage): a text message
// between two IM accounts.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMMessage {
    private String msgId;
    private String from;
    private final String to;
    private final EMMessageBody body;
    private EMCallBack statusCallback;

    EMMessage(String msgId, String from, String to, EMMessageBody body) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /**
     * The message id stays empty until the server answers a send, whereas the SDK gives a new
     * message a local id when it is created.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage("", EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    void sent(String from, String msgId) {
        this.from = from;
        this.msgId = msgId;
        if (statusCallback != null) {
            statusCallback.onSuccess();
        }
    }

    void fail(int code, String error) {
        if (statusCallback != null) {
            statusCallback.onError(code, error);
        }
    }
}
