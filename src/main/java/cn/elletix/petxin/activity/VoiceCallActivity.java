/*
 * Runs one call screen: an outgoing call counts down the remaining billed time once a second and
 * hangs up at zero, while an incoming call only offers answer and hang-up. The layout and the call
 * placed come from layoutId and call, which VideoCallActivity overrides. The ended flag makes
 * endCall run once, whether the user hangs up, time runs out or the screen is destroyed.
 */
package cn.elletix.petxin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.elletix.petxin.R;

import com.hyphenate.chat.EMClient;

/**
 * 语音通话界面：显示对方和剩余通话时长，可挂断
 */
public class VoiceCallActivity extends BaseActivity {
    private final Handler handler = new Handler();
    private TextView call_name;
    private TextView call_state;
    private TextView surplus_time;
    private int seconds;            // 剩余通话秒数
    private boolean ended;

    /**
     * Example: surplus_times 2 gives 120 seconds; the first tick shows 01:59, and the tick that
     * reaches 0 hangs up instead of scheduling itself again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds--;
            showSurplus();
            if (seconds <= 0) {
                hangUp();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        String username = getIntent().getStringExtra("username");
        // 该订单剩余的计费时长（分钟）
        seconds = getIntent().getIntExtra("surplus_times", 0) * 60;
        call_name = findViewById(R.id.call_name);
        call_state = findViewById(R.id.call_state);
        surplus_time = findViewById(R.id.surplus_time);
        findViewById(R.id.hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        call_name.setText(username);
        // Incoming calls return here, so no tick is posted and the countdown stays hidden.
        if (getIntent().getBooleanExtra("isComingCall", false)) {
            // 来电：接听或挂断，通话时长由呼叫方计
            surplus_time.setVisibility(View.GONE);
            call_state.setText("来电");
            final View answer = findViewById(R.id.answer_call);
            answer.setVisibility(View.VISIBLE);
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EMClient.getInstance().callManager().answerCall();
                    answer.setVisibility(View.GONE);
                    call_state.setText("通话中");
                }
            });
            return;
        }
        showSurplus();
        // A missing or zero extra gives 0 seconds, so no call is placed.
        if (seconds <= 0) {
            call_state.setText("通话时长已用完");
            return;
        }
        call(username);
        call_state.setText("通话中");
        // The first tick comes one second after the full time has been shown.
        handler.postDelayed(tick, 1000);
    }

    /** The screen's layout. */
    protected int layoutId() {
        return R.layout.activity_voice_call;
    }

    /** Places the outgoing call. */
    protected void call(String username) {
        EMClient.getInstance().callManager().makeVoiceCall(username);
    }

    private void showSurplus() {
        surplus_time.setText(String.format("剩余时长 %02d:%02d", seconds / 60, seconds % 60));
    }

    private void hangUp() {
        if (!ended) {
            ended = true;
            // Removing the tick stops a pending countdown from reaching hangUp again.
            handler.removeCallbacks(tick);
            EMClient.getInstance().callManager().endCall();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers leaving the screen without hangUp: pending ticks are dropped and the call is
        // ended if it has not been already.
        handler.removeCallbacks(tick);
        if (!ended) {
            ended = true;
            EMClient.getInstance().callManager().endCall();
        }
        super.onDestroy();
    }
}
