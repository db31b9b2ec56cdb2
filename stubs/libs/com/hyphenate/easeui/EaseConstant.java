// Stand-in for the Hyphenate EaseUI constants class (com.hyphenate.easeui.EaseConstant); the app's
// Constant class extends it and uses none of its members.
package com.hyphenate.easeui;

public class EaseConstant {
}
