/*
 * Reuses the voice screen's countdown, incoming-call handling and hang-up, changing only the
 * layout and placing a video call instead.
 */
package cn.elletix.petxin.activity;

import cn.elletix.petxin.R;

import com.hyphenate.chat.EMClient;

/**
 * 视频通话界面：显示对方和剩余通话时长，可挂断
 */
public class VideoCallActivity extends VoiceCallActivity {
    @Override
    protected int layoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    protected void call(String username) {
        EMClient.getInstance().callManager().makeVideoCall(username);
    }
}
