// Stand-in for the Hyphenate IM SDK's conversation (com.hyphenate.chat.EMConversation): only its
// type, which the chat manager's history fetch takes. The stand-in IM server holds single chats.
package com.hyphenate.chat;

public class EMConversation {
    public enum EMConversationType {
        Chat
    }
}
