// Stand-in for the Hyphenate IM SDK's options (com.hyphenate.chat.EMOptions): the defaults, which
// EMClient.init takes.
package com.hyphenate.chat;

public class EMOptions {
}
