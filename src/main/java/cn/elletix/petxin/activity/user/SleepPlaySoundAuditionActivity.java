/*
 * Plays a time-limited audition of audio fetched from a server, with a rotating disc image while
 * sound plays and a countdown of the time left; when the countdown reaches zero or playback
 * completes, it offers to open an order screen. onCreate reads the plan and record ids from the
 * Intent, ties Play3 to the seek bar and registers the status listener, then requests the audio
 * list only if a network is active. The response hands the list to Play3 and sets the seek bar
 * maximum to total_time. Play3's callbacks drive the rotation and the play/pause icon, and both
 * exits to the order screen forward recordId, whichFrom and className before finishing.
 */
package cn.elletix.petxin.activity.user;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyTimeUtils;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.Play3;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.exoplayer2.SimpleExoPlayer;

import okhttp3.FormBody;

/**
 * A single onClick switch handles this screen's views and the views of the sex dialog, which
 * registers this activity as their listener.
 */
public class SleepPlaySoundAuditionActivity extends ReturnTitleBarActivity implements View.OnClickListener {
    /**
     * Created on the first startRotate and afterwards only paused and resumed, so the disc keeps
     * its angle across pauses.
     */
    private ObjectAnimator mCircleAnimator;
    private SimpleExoPlayer player;
    private Play3 play3;
    private AppCompatSeekBar appCompatSeekBar;
    private ImageView play_img;
    /**
     * Sent as the "sex" form field; only the sex dialog's confirm button changes it.
     */
    private int sex = 1;//1男，0女
    private Dialog sex_dialog;
    private RadioButton sex_man;
    private RadioButton sex_woman;
    private TextView sex_confirm_btn;
    private LinearLayout sex_man_box;
    private LinearLayout sex_woman_box;
    /**
     * The record id, whichFrom and className are copied from the launching Intent and forwarded
     * unchanged to PlaceOrderActivity.
     */
    private String recordId;
    private String plan_id;
    private String whichFrom;
    private String className;
    /**
     * Audition length, set to 180 on each successful response; it is also the seek bar maximum, so
     * total_time minus progress is the time left.
     */
    private int total_time;
    private ImageView start_play_img;
    private TextView tvOverTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_play_sound_audition);
        JAnalyticsInterface.onPageStart(this, "NSKAudioAdjustAuditionViewActivity");
        ButterKnife.bind(this);
        setTitle("智能调节音频");
        if (Build.VERSION.SDK_INT >= 23) {//6.0以上设置成白色
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000"));
        }
        Intent intent = getIntent();
        plan_id = intent.getStringExtra("plan_id");
        recordId = intent.getStringExtra("recordId");
        whichFrom = intent.getStringExtra("whichFrom");
        className = intent.getStringExtra("className");
        // Play3 is given this seek bar; the bar is disabled, so it only shows progress and cannot
        // be dragged.
        appCompatSeekBar = (AppCompatSeekBar) findViewById(R.id.skbProgress);
        play3 = new Play3(SleepPlaySoundAuditionActivity.this, appCompatSeekBar);
        start_play_img = (ImageView) findViewById(R.id.start_play);
        appCompatSeekBar = (AppCompatSeekBar) findViewById(R.id.skbProgress);
        appCompatSeekBar.setEnabled(false);
        play_img = (ImageView) findViewById(R.id.play_circle_img);
        play_img.setOnClickListener(this);
        findViewById(R.id.ln_buy_now).setOnClickListener(this);
        tvOverTime = (TextView) findViewById(R.id.tv_over_time);
        play3.setListener(new Play3.OnPlayerStatusChangeListener() {
            @Override
            public void onPlaying() {
                // Time left is total_time minus progress, for example 180 - 170 gives getTime(10);
                // the equality check stops playback and shows the buy dialog only when progress
                // lands exactly on total_time.
                tvOverTime.setText(MyTimeUtils.getTime(total_time - appCompatSeekBar.getProgress()));
                if (total_time - appCompatSeekBar.getProgress() == 0) {
                    stopRotate();
                    play3.pausePlay();
                    showBuyDialog();
                }
            }

            @Override
            public void OnPlayStart() {
                Log.e("ljl", "-------OnPlayStart-------play3.IsPlay()-----" + play3.IsPlay());
                // Both branches reset the icon to zero margins and centered gravity; only the
                // image and the rotation state differ.
                if (play3.IsPlay()) {
                    startRotate();
                    start_play_img.setImageResource(R.mipmap.icon_video_play_start);
                    // Copying the current params into FrameLayout params relies on the icon's
                    // parent being a FrameLayout.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                    layoutParams.setMargins(0, 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER;
                    start_play_img.setLayoutParams(layoutParams);
                } else {
                    stopRotate();
                    start_play_img.setImageResource(R.mipmap.icon_video_play_pause);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                    layoutParams.setMargins(0, 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER;
                    start_play_img.setLayoutParams(layoutParams);
                }


            }

            @Override
            public void OnPlayComplete() {
                Log.e("ljl", "------OnPlayComplete------");
                // Natural completion also pauses the disc and ends in the buy dialog, without the
                // countdown check.
                stopRotate();
                showBuyDialog();
            }
        });
        ConnectivityManager conn = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity shows a toast and closes without requesting audio.
        if (conn.getActiveNetworkInfo() == null) {
            MyToast.showToast(this, "请检查您的网络连接");
            finish();
        } else {
            getSoundList("");
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two rows toggle their radio buttons by hand, so exactly one of them is checked
            // after any tap.
            case R.id.sex_woman_box:
                sex_woman.setChecked(true);
                sex_man.setChecked(false);
                break;
            case R.id.sex_man_box:
                sex_woman.setChecked(false);
                sex_man.setChecked(true);
                break;
            case R.id.confirm_btn:
                // The dialog fields exist only after showSexDialog has run; confirming stores the
                // choice and reloads the audio list for that sex.
                if (sex_dialog != null) {
                    if (sex_man.isChecked()) {
                        sex = 1;
                    } else {
                        sex = 0;
                    }
                    sex_dialog.dismiss();
                    getSoundList("");
                }
                break;
            case R.id.play_circle_img:
                Log.e("ljl", "------play3.IsPlay()-----" + play3.IsPlay() + "--------play3.isready()------" + play3.isready());
                // Resuming happens only when Play3 reports it is ready, so a tap before the audio
                // has loaded does nothing.
                if (play3.IsPlay()) {
                    play3.pausePlay();
                } else {
                    if (play3.isready()) {
                        play3.continuePlay();
                    }
                }
                break;
            case R.id.ln_buy_now:
                // Playback is paused before leaving; the new activity gets NEW_TASK and this one
                // finishes.
                play3.pausePlay();
                Intent intent = new Intent();
                intent.setClass(SleepPlaySoundAuditionActivity.this, PlaceOrderActivity.class);
                intent.putExtra("recordId", recordId);
                intent.putExtra("whichFrom", whichFrom);
                intent.putExtra("className", className);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
        }

    }

    /**
     * Posts sex and plan_id, then reads data.audio_list from the reply; a non-empty list starts
     * the audition and resets the seek bar to 0 with maximum total_time, while an empty or missing
     * list leaves the player as it was.
     */
    protected void getSoundList(String id) {
        FormBody.Builder builder = new FormBody
                .Builder()
                .add("sex", String.valueOf(sex))
                .add("plan_id", String.valueOf(plan_id));
        String url = "https://api.example/interface.php/V2/UserSelfRegulate/TryListen";

        MyOkHttp.postStringAsync(url, builder.build(), new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtil.e("UserModel", "jsonObject--" + jsonObject.toString());
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("audio_list");
                total_time = 180;
                if (jsonArray != null && jsonArray.size() != 0) {
                    play3.playAuditionVideo(jsonArray);
                    appCompatSeekBar.setProgress(0);
                    appCompatSeekBar.setMax(total_time);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases Play3 and cancels the animator, then broadcasts the homepage refresh action;
        // the page name passed to onPageEnd matches the one passed to onPageStart.
        super.onDestroy();
        if (play3 != null) {
            play3.relecs();
        }
        if (mCircleAnimator != null) {
            mCircleAnimator.cancel();
        }
        Intent refreshIntent = new Intent("cn.elletix.petxin.refreshDate.homepage");
        LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
        JAnalyticsInterface.onPageEnd(this, "NSKAudioAdjustAuditionViewActivity");

    }

    /**
     * ObjectAnimator.pause needs API 19, hence the lint suppression; pausing keeps the current
     * angle for a later resume.
     */
    @SuppressLint("NewApi")
    public void stopRotate() {
        if (mCircleAnimator != null) {
            mCircleAnimator.pause();
        }
    }

    @TargetApi(19)
    public void startRotate() {
        if (mCircleAnimator != null) {
            mCircleAnimator.resume();
        } else {
            mCircleAnimator = ObjectAnimator.ofFloat(play_img, "rotation",
                    0f, 360f);
            mCircleAnimator.setDuration(15000);
            mCircleAnimator.setInterpolator(new LinearInterpolator());
            mCircleAnimator.setRepeatCount(-1);
            mCircleAnimator.setRepeatMode(ObjectAnimator.RESTART);
            mCircleAnimator.start();
        }
    }

    /**
     * 选性别的dialog
     * */
    private void showSexDialog() {
        // Builds the dialog from its own layout and keeps its radio buttons in fields that onClick
        // reads.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.regulate_select_sex_dialog, null);
        sex_confirm_btn = view.findViewById(R.id.confirm_btn);
        sex_confirm_btn.setOnClickListener(this);
        sex_man_box = view.findViewById(R.id.sex_man_box);
        sex_man_box.setOnClickListener(this);
        sex_woman_box = view.findViewById(R.id.sex_woman_box);
        sex_woman_box.setOnClickListener(this);
        sex_man = view.findViewById(R.id.sex_man);
        sex_woman = view.findViewById(R.id.sex_woman);
        builder.setView(view);
        sex_dialog = builder.create();
        //设置背景透明
        sex_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Not cancelable, so the dialog closes only through the confirm button.
        sex_dialog.setCancelable(false);
        sex_dialog.show();
    }


    /**
     * 调到购买界面的dialog
     * */
    private void showBuyDialog() {
        // Offers two exits, and both finish this activity.
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setMessage("试听已结束,是否收听完整版？");
        // The positive button opens PlaceOrderActivity with the same extras and flag as the
        // buy-now button.
        builder.setPositiveButton("现在去", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(SleepPlaySoundAuditionActivity.this, PlaceOrderActivity.class);
                intent.putExtra("recordId", recordId);
                intent.putExtra("whichFrom", whichFrom);
                intent.putExtra("className", className);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("稍后去", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The negative button broadcasts the PAY_SUCCESS action before closing.
                Intent refreshIntent = new Intent("cn.elletix.petxin.PAY_SUCCESS");
                LocalBroadcastManager.getInstance(SleepPlaySoundAuditionActivity.this).sendBroadcast(refreshIntent);
                finish();
            }
        });
        Dialog mSmsDialog = builder.create();
        mSmsDialog.show();


    }
}
