// Stand-in for the Hyphenate IM SDK's call manager (com.hyphenate.chat.EMCallManager). Camera and
// microphone are devices: no media is captured or sent; it keeps the peer of the call in progress.
package com.hyphenate.chat;

public class EMCallManager {
    private volatile String peer;

    EMCallManager() {
    }

    public void makeVoiceCall(String username) {
        peer = username;
    }

    public void makeVideoCall(String username) {
        peer = username;
    }

    public void endCall() {
        peer = null;
    }
}
