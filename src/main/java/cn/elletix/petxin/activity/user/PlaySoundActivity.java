/*
 * Plays the audio files passed in the intent as one regulation session, and resumes from a saved
 * position when the session was left unfinished. Two SharedPreferences files, keyed by rd_oid,
 * hold the last seek bar position and how many times playback has started. onCreate reads both and
 * checks the network; if the user goes on, judgeTimes either asks whether to resume or restart, or
 * plays straight away. The Player callbacks drive the rest: each start raises the count, spins the
 * disc and creates a server log whose id is kept, and completion clears both entries, reports the
 * session done with that id and closes the screen. onDestroy stores the current position only if
 * playback began and did not finish.
 */
package cn.elletix.petxin.activity.user;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.Player;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import okhttp3.FormBody;

public class PlaySoundActivity extends UserBaseActivity implements View.OnClickListener{

    private ImageView play_img;//唱片旋转动画
    /**
     * Read from the "total_time" extra and used as the seek bar maximum, so saved positions are on
     * the same scale as the bar; it is 0 when the extra is absent.
     */
    private int total_time = 0;  //所有音乐文件时长

    private Player player;

    //播放音乐当前进度值
    private int progress = 0;

    //播放进度条
    private SeekBar skbProgress;

    //播放圆圈旋转相关
    private ObjectAnimator mCircleAnimator;
    /**
     * Starts true, so the first tap on the disc pauses playback.
     */
    private boolean playing = true;   //是否正在播放
    /**
     * Together with play_started, this gates onDestroy: a screen closed before playback never
     * overwrites the stored position, and a finished session never rewrites the entry that
     * completion just removed.
     */
    private boolean play_complete = false;  //是否播放完成
    private boolean play_started = false;  //是否已调用startPlay

    private ImageView start_play_img;  //播放或者暂停按钮

    private EditText feedback_content;  //反馈内容
    private TextView submit_feed_back_btn;  //提交反馈按钮
    private ImageView close_feed_back_icon;  //关闭提交框按钮
    private Dialog feedback_dialog;
    
    private LinearLayout feed_back;
    private ImageView back_index;

    /**
     * Key under which both preference files store this item's progress and start count.
     */
    private String rd_oid;  //推荐音乐的rd_oid，存入SharedPreferences，以防中途退出，再次听的时候直接跳过已听过的段落
    private String rd_id;


    /**
     * Counts playback starts for this item. Example: on the first visit times is 0, so playback
     * starts at once and OnPlayStart stores 1. If the user leaves midway, the next visit reads 1
     * and shows the resume dialog, and that start stores 2. From the third visit on, times is 2 or
     * more, so playback resumes silently.
     */
    private int times;  //已收听次数
    /**
     * This string is the name of a preference file, not an entry key; entries inside it are keyed
     * by rd_oid.
     */
    private final String SH_KEY_PROGRESS = "recommendRegulateProgress";  //已收听进度
    private final String SH_KEY_TIMES = "recommendRegulateTimes";  //收听总次数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_play_sound);

        total_time = this.getIntent().getIntExtra("total_time", 0);
        play_img = findViewById(R.id.play_circle_img);

        rd_id = this.getIntent().getStringExtra("rd_id");
        rd_oid = this.getIntent().getStringExtra("rd_oid");

        feed_back = findViewById(R.id.feed_back);
        back_index = findViewById(R.id.back_index);
        feed_back.setOnClickListener(this);
        back_index.setOnClickListener(this);

        // Missing entries default to 0, so a new item starts from the beginning with no resume
        // prompt.
        times = getSharedPreferences(SH_KEY_TIMES, Context.MODE_PRIVATE).getInt(rd_oid, 0);
        progress = getSharedPreferences(SH_KEY_PROGRESS, Context.MODE_PRIVATE).getInt(rd_oid, 0);

        skbProgress = findViewById(R.id.skbProgress);
        // Disabled so the user cannot seek. The bar is handed to Player, and onDestroy saves
        // whatever position it shows.
        skbProgress.setEnabled(false);
        skbProgress.setMax(total_time);
        start_play_img = findViewById(R.id.start_play);
        play_img = findViewById(R.id.play_circle_img);
        play_img.setOnClickListener(this);

        player = new Player(skbProgress);
        player.setOnPlayerStatusChangeListener(new Player.OnPlayerStatusChangeListener() {

            @Override
            public void OnPlayComplete() {
                // Removing both entries makes the next visit behave like a first one, with
                // progress 0 and times 0. commit writes synchronously, so the entries are gone
                // before finish.
                SharedPreferences.Editor editor = getSharedPreferences(SH_KEY_PROGRESS,
                            Context.MODE_PRIVATE).edit();
                editor.remove(rd_oid);
                editor.commit();

                editor = getSharedPreferences(SH_KEY_TIMES, Context.MODE_PRIVATE).edit();
                editor.remove(rd_oid);
                editor.commit();

                play_complete = true;
                //将反馈接口置为已完成
                setRegulateStatus();
                stopRotate();
                MyToast.showToast(myApplication.getInstance(), "本次调节已完成");
                finish();
            }

            @Override
            public void OnPlayStart() {
                startRotate();

                SharedPreferences.Editor editor = getSharedPreferences(SH_KEY_TIMES,
                        Context.MODE_PRIVATE).edit();
                // The pre-increment stores the new count, for example 0 becomes 1. The server log
                // is then created, and its id is needed later by setRegulateStatus.
                editor.putInt(rd_oid, ++times);
                editor.commit();
                recordRegulateLog();
            }
        });

        // With no active network the screen toasts and closes, and the return skips all later
        // setup. On a non-WiFi network the user must confirm before judgeTimes runs, and declining
        // closes the screen.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            MyToast.showToast(this, "请检查您的网络连接");
            finish();
            return;
        }
        if (info.getType() != ConnectivityManager.TYPE_WIFI) {
            MyDialog.Builder builder = new MyDialog.Builder(this);
            builder.setMessage("您正在使用移动网络数据，由于音频文件较大，建议在WiFi环境下进行调节，请您自行选择");
            builder.setPositiveButton("开始调节", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    judgeTimes();
                }
            });
            builder.setNegativeButton("暂不开始", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.create().show();
        } else {
            judgeTimes();
        }

    }

    /**
     * 开始播放音乐
     */
    private void startPlay(int startProgress){
        // The list is read again from the intent on each call. play_started is set first so that
        // onDestroy will save progress, and the bar is moved to the start point so it is correct
        // before Player updates it.
        ArrayList<String> soundList = this.getIntent().getStringArrayListExtra("soundList");
        play_started = true;
        skbProgress.setProgress(startProgress);
        player.playList(soundList, startProgress);
    }

    /**
     * 判断收听次数
     */
    private void judgeTimes() {
        // Only a count of exactly 1 asks the user. A count of 0, 2 or more plays from the saved
        // progress directly.
        if (times == 1) {
            showContinueDialog();
        } else {
            startPlay(progress);
        }
    }

    /**
     * 显示继续播放弹窗
     */
    private void showContinueDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setMessage("上次的语音未收听完，您可以选择继续收听（从上次断开的地方继续）或全部重听，以上2种情况仅有一次机会，如果第二次重新进入则只能断点续听！为了达到最佳的收听效果，建议您一次收听完哦。");
        builder.setPositiveButton("继续收听", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startPlay(progress);
            }
        });
        builder.setNegativeButton("全部重听", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Restart resets the field and persists 0 at once, so the old position is gone
                // even if the screen is closed before onDestroy saves again.
                progress = 0;
                SharedPreferences.Editor editor = getSharedPreferences(SH_KEY_PROGRESS,
                        Context.MODE_PRIVATE).edit();
                editor.putInt(rd_oid, progress);
                editor.commit();

                startPlay(progress);
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the activity's own views and from the feedback dialog buttons, whose
        // listeners are set in showFeedBackDialog.
        switch (v.getId()){
            case R.id.feed_back: {
                showFeedBackDialog();
                break;
            }
            case R.id.submit_feedback_btn: {
                submitFeedback();
                break;
            }
            case R.id.close_feedback_btn: {
                if (feedback_dialog != null) {
                    feedback_dialog.dismiss();
                }
                break;
            }
            case R.id.back_index: {
                UserMainActivity.switch_index = 1;
                startActivity(new Intent(this, UserMainActivity.class));
                finish();
                break;
            }
            case R.id.play_circle_img: {

                // Toggles pause and resume, and keeps the disc animation and the button icon in
                // step with playback. The params copy the current ones; the 30 px left margin
                // shifts the play icon while it is shown and resets to 0 for the pause icon.
                if (playing) {
                    playing = false;
                    player.pause_play();
                    stopRotate();//暂停唱片旋转动画
                    start_play_img.setImageResource(R.drawable.play_icon);  //修改按键背景

                    //设置按键位置
                    FrameLayout.LayoutParams fl_play = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());

                    fl_play.setMargins(30, 0, 0, 0);
                    fl_play.gravity = Gravity.CENTER;
                    start_play_img.setLayoutParams(fl_play);
                } else {
                    playing = true;
                    player.goon_play();
                    startRotate();  //开始唱片旋转动画
                    start_play_img.setImageResource(R.drawable.pause_icon);  //修改按键背景
                    //设置按键位置
                    FrameLayout.LayoutParams fl_play = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                    fl_play.setMargins(0, 0, 0, 0);
                    fl_play.gravity = Gravity.CENTER;
                    start_play_img.setLayoutParams(fl_play);
                }
                break;
            }

        }
    }

    /**
     * 显示反馈提交框
     */
    private void showFeedBackDialog(){

        // The dialog and its views are built once and reused, so typed text survives reopening. A
        // transparent background is set, and because the dialog cannot be cancelled it closes only
        // through its close button or a successful submit.
        if (feedback_dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialog_view = null;

            dialog_view = LayoutInflater.from(this).inflate(R.layout.regulate_feed_back_dialog, null);

            feedback_content = dialog_view.findViewById(R.id.feed_back_content);
            submit_feed_back_btn = dialog_view.findViewById(R.id.submit_feedback_btn);
            submit_feed_back_btn.setOnClickListener(this);
            close_feed_back_icon = dialog_view.findViewById(R.id.close_feedback_btn);
            close_feed_back_icon.setOnClickListener(this);
            builder.setView(dialog_view);

            feedback_dialog = builder.create();
            feedback_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            feedback_dialog.setCancelable(false);
            feedback_dialog.show();
        } else {
            //避免重复创建窗口
            feedback_dialog.show();
        }

    }

    private void submitFeedback() {
        // Text that is empty after trimming only shows a toast and sends no request.
        String content = feedback_content.getText().toString().trim();
        if (content.isEmpty()) {
            MyToast.showToast(this, "请填写反馈内容");
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("user_write", content)
                .build();
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserPersonal/RegulateFeedBack", body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject response) {
                PlaySoundActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed on the UI thread and then dropped, so the next
                        // open builds a new dialog with an empty text box.
                        if (feedback_dialog != null) {
                            feedback_dialog.dismiss();
                        }
                        feedback_dialog = null;
                        MyToast.showToast(PlaySoundActivity.this, "反馈成功");
                    }
                });
            }
        });
    }

    /**
     * Stays null until the log request made on playback start succeeds.
     */
    private String regulate_log_id;  //调节反馈id，创建完日志后得到

    private void recordRegulateLog() {
        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("rd_id", rd_id)
                .build();
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserDoctorRegulate/UserRecommendRegulateLog", body, new MyHttpCallback(this) {

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jdata = response.getJSONObject("data");
                regulate_log_id = jdata.getString("regulate_log_id");
            }
        });
    }

    /**
     * 将调节进度反馈给服务器
     */
    private void setRegulateStatus() {
        // A missing log id is sent as an empty string rather than leaving the field out.
        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id") )
                .add("rd_id", rd_id)
                .add("regulate_log_id", regulate_log_id == null ? "" : regulate_log_id)
                .build();
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserDoctorRegulate/DecUserRegulateNum", body, new MyHttpCallback(this) {

            @Override
            public void onSuccess(JSONObject response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //保存播放进度
        if (!play_complete && play_started) {
            // Saves the seek bar's position, since Player reports playback position through that
            // bar.
            savePlayProgress(skbProgress.getProgress());
        }

        // Stops audio and the animator so neither outlives the screen.
        player.stop();
        if (mCircleAnimator != null) {
            mCircleAnimator.cancel();
        }
    }

    /**
     * 保存播放进度
     */
    public void savePlayProgress(int progress){
        //将当前播放进度存入SharedPreferences

        SharedPreferences.Editor editor = getSharedPreferences(SH_KEY_PROGRESS,
                Context.MODE_PRIVATE).edit();
        editor.putInt(rd_oid, progress);
        editor.commit();

    }

    /**
     * 开始旋转动画
     */
    public void startRotate() {
        // The first call creates a linear rotation lasting 15000 ms per full turn that repeats
        // forever. Later calls resume the paused animator, but only on KITKAT or newer, where
        // Animator.resume exists.
        if (mCircleAnimator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mCircleAnimator.resume();
            }

        } else {
            mCircleAnimator = ObjectAnimator.ofFloat(play_img, "rotation", 0, 360);
            mCircleAnimator.setDuration(15000);
            mCircleAnimator.setInterpolator(new LinearInterpolator());
            mCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mCircleAnimator.setRepeatMode(ValueAnimator.RESTART);
            mCircleAnimator.start();
        }
    }

    /**
     * 停止旋转动画
     */
    public void stopRotate() {
        // Pausing keeps the current angle, so a later resume continues from where the disc
        // stopped.
        if (mCircleAnimator != null) {
            mCircleAnimator.pause();
        }
    }


}
