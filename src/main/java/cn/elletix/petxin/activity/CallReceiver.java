/*
 * Turns an incoming-call broadcast into the matching call screen, marked as incoming.
 */
package cn.elletix.petxin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 来电：环信收到语音或视频通话时，打开对应的通话界面，在那里接听或挂断
 */
public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only type "video" picks the video screen; any other or missing type opens the voice
        // screen.
        Class<?> screen = "video".equals(intent.getStringExtra("type")) ? VideoCallActivity.class : VoiceCallActivity.class;
        context.startActivity(new Intent(context, screen).putExtra("username", intent.getStringExtra("from"))
                .putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
