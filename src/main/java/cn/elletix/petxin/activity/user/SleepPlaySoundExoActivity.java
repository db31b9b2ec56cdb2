/*
 * Plays a server-supplied sequence of audio sections for one regulation record. Files are
 * downloaded in parallel, and playback starts as soon as any one of them is ready. On open, two
 * stored values for the record decide the first step: ask for a voice gender, ask whether to
 * continue or restart, or load straight away. Every path ends in getSoundList, which posts the
 * choice and uses the reply to set up the seek bar, downloader and player. While the screen is
 * open, a repeating handler task uploads the seek bar position. When Play3 reports completion, the
 * status is posted, the per-record preferences are cleared, and the screen either opens a result
 * page or closes.
 */
package cn.elletix.petxin.activity.user;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elletix.petxin.Constant;
import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.MeasureFinishActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyTimeUtils;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.Play3;
import cn.elletix.petxin.util.PlayListDownloadUtil;
import cn.elletix.petxin.util.RegulateContinueDialog;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

import okhttp3.FormBody;

public class SleepPlaySoundExoActivity extends ReturnTitleBarActivity implements View.OnClickListener {
    private Play3 play3;
    private AppCompatSeekBar appCompatSeekBar;
    private Runnable runnable;
    private Handler handler;
    private Button man_sound;
    private Button woman_sound;
    private Dialog feedback_dialog;
    private Dialog sex_dialog;
    private LinearLayout feed_back;
    private ImageView close_feed_back_icon;
    private TextView submit_feed_back_btn;
    private ImageView start_play_img;
    private ImageView play_img;
    private TextView tvOverTime;
    private EditText feedback_content;
    private String plan_id;//计划id
    private String record_id;//语音id
    private boolean playing = true;
    /**
     * Holds 1 or 0, the value sent in the "sex" form field. onCreate replaces it with the stored
     * value for the record, or with -1 when none has been chosen yet.
     */
    private int sex = 1;
    private boolean play_complete = false;

    /**
     * Sent as select_num. It is set to "2" after a gender is first chosen or the all button is
     * pressed, and to "0" for the continue button or after a voice switch.
     */
    private String continue_type = "0";
    private String record_id1 = "BENDI";
    /**
     * Set to 1 by the man_sound tap and to 0 by the woman_sound tap, before showSaveDialog runs.
     */
    private int lg = 1;
    private TextView sex_confirm_btn;
    private LinearLayout sex_man_box;
    private LinearLayout sex_woman_box;
    private RadioButton sex_man;
    private RadioButton sex_woman;
    private ObjectAnimator mCircleAnimator;
    /**
     * Comes from the list reply and becomes the seek bar's max, so progress and remaining time are
     * in the same units.
     */
    private int total_time;
    private String symptom_name = "";
    private int days;
    /**
     * Becomes true once the plan's days equal count_plan. Nothing in this class sets it back to
     * false, and it decides what happens when playback completes.
     */
    private boolean show_evaluate = false;

    private final String SH_KEY_PROGRESS1 = "regulateProgress1";
    /**
     * Each of these preference files stores one int per record, keyed by record_id, so records do
     * not share a gender or a dialog stage.
     */
    private final String SH_KEY_SEX = "regulateSex";
    private final String SH_KEY_TIMES = "regulateTimes";
    /**
     * Holds 0 when nothing is stored, 1 right after a gender is confirmed, and 3 once the continue
     * dialog is answered. Only the value 1 makes judgeSex show that dialog.
     */
    private int times;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_play_sound_exo);
        JAnalyticsInterface.onPageStart(this, "NSKAudioAdjustViewActivity");
        ButterKnife.bind(this);
        setTitle("智能调节音频");
        if (Build.VERSION.SDK_INT >= 23) {// android6.0以后可以对状态栏文字颜色和图标进行修改
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000"));
        }
        appCompatSeekBar = findViewById(R.id.skbProgress);
        // The bar only displays progress; it is disabled so the user cannot drag it. The max of
        // 1000 lasts only until getSoundList sets it to total_time.
        appCompatSeekBar.setEnabled(false);
        appCompatSeekBar.setProgress(0);
        appCompatSeekBar.setMax(1000);
        // The player gets the seek bar. The rest of this class reads the bar's progress as the
        // current listening position.
        play3 = new Play3(this, appCompatSeekBar);
        man_sound = findViewById(R.id.man_sound);
        woman_sound = findViewById(R.id.woman_sound);
        man_sound.setOnClickListener(this);
        woman_sound.setOnClickListener(this);
        // Both ids come from the launching Intent. record_id also keys every preference entry
        // written here.
        plan_id = getIntent().getStringExtra("plan_id");
        record_id = getIntent().getStringExtra("record_id");
        start_play_img = findViewById(R.id.start_play);
        feed_back = findViewById(R.id.feed_back);
        feed_back.setOnClickListener(this);
        play_img = findViewById(R.id.play_circle_img);
        tvOverTime = findViewById(R.id.tv_over_time);
        play_img.setOnClickListener(this);
        play3.setListener(new Play3.OnPlayerStatusChangeListener() {
            @Override
            public void onPlaying() {
                // 显示剩余时长
                LogUtil.e("TAG", "over--" + (total_time - appCompatSeekBar.getProgress()));
                // Remaining time is total minus current progress. For example, a total of 600 with
                // progress 150 passes 450 to the formatter.
                tvOverTime.setText(MyTimeUtils.getTime(total_time - appCompatSeekBar.getProgress()));
            }

            @Override
            public void OnPlayComplete() {
                Log.e("SleepPlay", "------OnPlayComplete------");
                // The rotation stops first, then the completion status is posted.
                stopRotate();
                setRegulateStatus();
                // With evaluation due, the result page opens and the activity finishes here.
                // Otherwise setRegulateStatus finishes it once the status post succeeds.
                if (show_evaluate) {
                    Intent intent = new Intent(SleepPlaySoundExoActivity.this, MeasureFinishActivity.class);
                    // The page address carries record_id and the stored user id.
                    intent.putExtra("url", "https://app.service.example/index.php/UserV2/Report/testResult_none/recordId/" + record_id + "/user_id/" + myApplication.getInstance().getUserInfo("user_id"));
                    LogUtil.e("UserModel", "url--" + "https://app.service.example/index.php/UserV2/Report/testResult_none/recordId/" + record_id + "/user_id/" + myApplication.getInstance().getUserInfo("user_id"));
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void OnPlayStart() {
                Log.e("SleepPlay", "-------OnPlayStart-------" + "play3.IsPlay()-----" + play3.IsPlay());
                // The player's state, not the tap, decides the icon and rotation, so the UI
                // follows whatever actually started or stopped.
                if (play3.IsPlay()) {
                    startRotate();
                    SleepPlaySoundExoActivity.this.playing = true;
                    start_play_img.setImageResource(R.mipmap.icon_video_play_start);
                    // Both branches copy the current layout params, clear the margins and centre
                    // the icon, so only the image resource differs between them.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                    lp.setMargins(0, 0, 0, 0);
                    lp.gravity = Gravity.CENTER;
                    start_play_img.setLayoutParams(lp);
                } else {
                    stopRotate();
                    start_play_img.setImageResource(R.mipmap.icon_video_play_pause);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                    lp.setMargins(0, 0, 0, 0);
                    lp.gravity = Gravity.CENTER;
                    start_play_img.setLayoutParams(lp);
                }
            }
        });
        // A stored value of -1 means no gender was chosen for this record yet, which makes
        // judgeSex ask for one.
        sex = getSharedPreferences(SH_KEY_SEX, MODE_PRIVATE).getInt(record_id, -1);
        if (sex != -1) {
            // This restores the highlighted button. setAudioChecked also writes the same value
            // back.
            setAudioChecked(sex);
        }
        // Defaults to 0 when this record has no stored stage.
        times = getSharedPreferences(SH_KEY_TIMES, MODE_PRIVATE).getInt(record_id, 0);
        ConnectivityManager manager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the screen shows a toast and finishes. finish() does not return,
        // so the handler below is still posted; onDestroy removes it.
        if (info == null) {
            MyToast.showToast(this, "请检查您的网络连接");
            finish();
        } else {
            judgeSex();
        }
        handler = new Handler();
        // The task reposts itself after each upload, sending the position once per interval until
        // onDestroy removes the callback.
        runnable = new Runnable() {
            public void run() {
                updateCurrentTime();
                handler.postDelayed(this, Constant.PLAY_SOUND_UPDATE_TIME);
            }
        };
        // The first upload happens one interval after creation, not immediately.
        handler.postDelayed(runnable, Constant.PLAY_SOUND_UPDATE_TIME);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back:
                showFeedBackDialog();
                break;
            // Closing only dismisses the dialog. The dialog object and its typed text are kept for
            // the next open.
            case R.id.close_feedback_btn:
                if (feedback_dialog != null) {
                    feedback_dialog.dismiss();
                }
                break;
            case R.id.submit_feedback_btn:
                submitFeedback();
                break;
            case R.id.man_sound:// 改变男女生音频
                Log.e("SleepPlay", "------man_sound----" + sex);
                lg = 1;
                // Tapping the voice that is already selected does nothing; only a real change asks
                // for confirmation.
                if (sex != 1) {
                    showSaveDialog(lg);
                }
                break;
            case R.id.woman_sound:
                lg = 0;
                Log.e("SleepPlay", "------woman_sound----" + sex);
                if (sex != 0) {
                    showSaveDialog(lg);
                }
                break;
            case R.id.play_circle_img:
                Log.e("SleepPlay", "------play3.IsPlay()-----" + play3.IsPlay() + "--------play3.isready()------" + play3.isready());
                if (play3.IsPlay()) {
                    playing = false;
                    play3.pausePlay();
                } else {
                    // When the player is neither playing nor ready, the tap is ignored.
                    if (play3.isready()) {
                        play3.continuePlay();
                    }
                }
                break;
            case R.id.confirm_btn:
                if (sex_dialog != null) {
                    // If neither radio button is checked, the else branch picks 0.
                    if (sex_man.isChecked()) {
                        sex = 1;
                    } else {
                        sex = 0;
                    }
                    sex_dialog.dismiss();
                    setAudioChecked(sex);
                    // Storing 1 means the next opening of this record shows the continue dialog
                    // instead of loading directly.
                    SharedPreferences.Editor editor = getSharedPreferences(SH_KEY_TIMES, MODE_PRIVATE).edit();
                    editor.putInt(record_id, 1);
                    editor.commit();
                    // The first load after choosing a gender sends select_num "2" and no current
                    // section id.
                    continue_type = "2";
                    getSoundList("");
                    LogUtil.e("TAG", "3333333");
                }
                break;
            // The two radio buttons sit in separate boxes, so mutual exclusion is done by hand in
            // these two cases.
            case R.id.sex_man_box:
                sex_man.setChecked(true);
                sex_woman.setChecked(false);
                break;
            case R.id.sex_woman_box:
                sex_man.setChecked(false);
                sex_woman.setChecked(true);
                break;
        }
    }

    /**
     * Any value other than 1 highlights the second button. The value is saved under record_id, so
     * the next open restores the same choice.
     */
    private void setAudioChecked(int sex) {
        if (sex == 1) {// 切换成男生
            man_sound.setBackgroundResource(R.mipmap.icon_video_play_check_left);
            woman_sound.setBackgroundResource(R.mipmap.icon_video_play_uncheck_right);
        } else {// 切换成女生
            man_sound.setBackgroundResource(R.mipmap.icon_video_play_uncheck_left);
            woman_sound.setBackgroundResource(R.mipmap.icon_video_play_check_right);
        }
        SharedPreferences.Editor editor = getSharedPreferences(SH_KEY_SEX, MODE_PRIVATE).edit();
        editor.putInt(record_id, sex);
        editor.commit();
    }

    private void submitFeedback() {// 反馈
        String text = feedback_content.getText().toString().trim();
        // Text made only of whitespace trims to empty and is rejected with a toast.
        if (text.isEmpty()) {
            MyToast.showToast(this, "请填写反馈内容");
        } else {
            String url = "https://app.service.example/interface.php/V2/UserPersonal/RegulateFeedBack";
            FormBody body = new FormBody.Builder()
                    .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                    .add("user_write", text)
                    .build();
            MyOkHttp.postStringAsync(url, body, new MyHttpCallback(this) {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // The dialog and toast work is posted with runOnUiThread because it touches
                    // views from inside the HTTP callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (feedback_dialog != null) {
                                feedback_dialog.dismiss();
                            }
                            // Clearing the field makes showFeedBackDialog build a new dialog next
                            // time, so the text box starts empty.
                            feedback_dialog = null;
                            MyToast.showToast(SleepPlaySoundExoActivity.this, "反馈成功");
                        }
                    });
                }
            });
        }
    }

    /**
     * As a worked case: on a first visit, sex is -1, so the gender dialog shows and its confirm
     * stores times 1. On the second visit the continue dialog shows, and answering it stores 3.
     * Later visits load the list directly, until completion clears both entries.
     */
    private void judgeSex() {
        if (sex == -1) {
            showSexDialog();
        } else {
            if (times == 1) {
                showContinueDialog();
            } else {
                getSoundList("");
            }
        }
    }

    /**
     * The views are kept in fields so onClick can read the radio buttons. The dialog is rebuilt on
     * every call and cannot be cancelled, so a choice must be confirmed.
     */
    private void showSexDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.regulate_select_sex_dialog, null);
        sex_confirm_btn = view.findViewById(R.id.confirm_btn);
        sex_confirm_btn.setOnClickListener(this);
        sex_man_box = view.findViewById(R.id.sex_man_box);
        sex_man_box.setOnClickListener(this);
        sex_woman_box = view.findViewById(R.id.sex_woman_box);
        sex_woman_box.setOnClickListener(this);
        sex_man = view.findViewById(R.id.sex_man);
        sex_woman = view.findViewById(R.id.sex_woman);
        builder1.setView(view);
        sex_dialog = builder1.create();
        sex_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        sex_dialog.setCancelable(false);
        sex_dialog.show();
    }

    private void showFeedBackDialog() {
        // The dialog is built lazily once and reused until a successful submit clears it.
        if (feedback_dialog == null) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.regulate_feed_back_dialog, null);
            feedback_content = view.findViewById(R.id.feed_back_content);
            submit_feed_back_btn = view.findViewById(R.id.submit_feedback_btn);
            submit_feed_back_btn.setOnClickListener(this);
            close_feed_back_icon = view.findViewById(R.id.close_feedback_btn);
            close_feed_back_icon.setOnClickListener(this);
            builder1.setView(view);
            feedback_dialog = builder1.create();
            feedback_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            feedback_dialog.setCancelable(false);
            feedback_dialog.show();
        } else {
            feedback_dialog.show();
        }
    }

    private void showContinueDialog() {
        RegulateContinueDialog myDialog = new RegulateContinueDialog(this, new RegulateContinueDialog.MyDialogListener() {
            @Override
            public void onClick(View v) {
                // Any other button id leaves continue_type unchanged, but still stores times 3 and
                // loads the list.
                switch (v.getId()) {
                    case R.id.all_btn:
                        continue_type = "2";
                        Log.e("SleepPlay", "----all_btn----");
                        break;
                    case R.id.continue_btn:
                        continue_type = "0";
                        Log.e("SleepPlay", "----continue_btn----");
                        break;

                }
                SharedPreferences.Editor editor = getSharedPreferences(SH_KEY_TIMES, MODE_PRIVATE).edit();
                editor.putInt(record_id, 3);
                editor.commit();
                getSoundList("");
            }
        });
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * currentIds is empty for a fresh load. After a voice switch it holds the id of the section
     * that was playing.
     */
    protected void getSoundList(final String currentIds) {
        String url = "https://app.service.example/interface.php/V2/UserSelfRegulate/SelfRegulations";
        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("record_id", record_id)
                .add("select_num", continue_type)
                .add("plan_id", plan_id)
                .add("sex", String.valueOf(sex))//1是男生，0是女生
                .add("mobile_type", "android")
                .add("version", "2.1")
                .add("current_id", currentIds)
                .build();
        // These log lines print fixed strings for some fields instead of the values in the body.
        Log.e("SleepPlay", "------user_id------" + String.valueOf("46"));
        Log.e("SleepPlay", "------record_id-----" + record_id);
        Log.e("SleepPlay", "------select_num-----" + continue_type);
        Log.e("SleepPlay", "------plan_id-----" + plan_id);
        Log.e("SleepPlay", "------sex-----" + String.valueOf(sex));
        Log.e("SleepPlay", "------mobile_type-----" + String.valueOf("current_id"));
        Log.e("SleepPlay", "------version-----" + String.valueOf("2.1"));
        Log.e("SleepPlay", "------current_id-----" + currentIds);
        MyOkHttp.postStringAsync(url, body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                LogUtil.e("UserModel", "jsonObject+++" + jsonObject.toString());
                final JSONObject data = jsonObject.getJSONObject("data");
                // The reply supplies the position values. first_currentTime and current_time are
                // only logged; unset_time becomes the start position.
                final int current_time = data.getIntValue("current_time");
                final int cut_time = data.getIntValue("first_currentTime");

                total_time = data.getIntValue("total_time");
                final int unset_time = data.getIntValue("unset_time");
                int count_plan = data.getIntValue("count_plan");
                //treatmentPlan
                JSONObject userTreatmentPlan = data.getJSONObject("userTreatmentPlan");
                days = userTreatmentPlan.getIntValue("days");
                // For example, days 7 with count_plan 7 sets the flag, while days 0 never does.
                if (days != 0 && count_plan != 0 && days == count_plan) {
                    show_evaluate = true;
                }
                symptom_name = userTreatmentPlan.getString("symptom_name");
                // The server's plan id replaces the one from the Intent, so later position and
                // status posts use it.
                plan_id = userTreatmentPlan.getString("id");
                final JSONArray audio_list = data.getJSONArray("audio_list");
                Log.e("SleepPlay", "------audio_list-----" + audio_list);
                // Each item gets a local_path, derived from its audio_name and the current sex,
                // before the list goes to the downloader and the player.
                for (int i = 0; i < audio_list.size(); i++) {
                    String listPlayLocalPath = PlayListDownloadUtil.getLocalPath(audio_list.getJSONObject(i).getString("audio_name"), sex);
                    audio_list.getJSONObject(i).put("local_path", listPlayLocalPath);
                }
                // Everything below touches views or the player, so it runs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("SleepPlay", "-------run-------" + "times----=" + times);
                        PlayListDownloadUtil fileDownloadUtil = new PlayListDownloadUtil(SleepPlaySoundExoActivity
                                .this, new PlayListDownloadUtil.FileDownCompleteListener() {
                            @Override
                            public void onFileDownComplete(List<String> paths) {
                            }
                        }, appCompatSeekBar);

                        fileDownloadUtil.setFileOneDownCompleteListener(new PlayListDownloadUtil.FileOneDownCompleteListener() {
                            @Override
                            public void onFileOneDownComplete(String fileName, Object position) {
                                Log.e("SleepPlay", "------onFileOneDownComplete-----" + fileName + "-----" + "position-----" + position
                                        + "-----" + "play3.IsPlay()----" + play3.IsPlay() + "------" + "Thread----" + Thread.currentThread().getName());
                                // Each finished file starts playback only if nothing is playing,
                                // so listening can begin before every download ends.
                                if (!play3.IsPlay()) {
                                    play3.active_play();
                                }
                            }
                        });
                        // The start position is applied first, then the max is made equal to the
                        // audio's total time.
                        appCompatSeekBar.setProgress(unset_time);//进度条开始位置
                        appCompatSeekBar.setMax(total_time);//跟音频总时长总时长一致
                        int listPlay = fileDownloadUtil.onClickMultiParallel(audio_list, sex);
                        LogUtil.e("Download", "result" + listPlay);
                        LogUtil.e("TAG", "cut_time--" + cut_time + "unset_time--" + unset_time + "current_time--" + current_time + "cut_time + unset_time--" + (cut_time + unset_time));
                        // The player receives the full list and the same start offset shown on the
                        // bar.
                        play3.playFirst(audio_list, unset_time);

                        // The secondary bar is the downloader's result subtracted from the list
                        // size, times the average time per item. For example, 5 items, a result of
                        // 2 and a total of 600 give 3 times 120, so 360. With integer division, a
                        // total of 605 gives 121 per item.
                        int finsh = audio_list.size() - listPlay;

                        int cont = total_time / audio_list.size();
                        Log.e("SleepPlay", "-------result-----" + listPlay + "-----" + "finsh----" + finsh + "-----" + "cont----" + cont);

                        appCompatSeekBar.setSecondaryProgress(finsh * cont);
                    }
                });
            }
        });
    }

    private void showSaveDialog(final int lg) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setMessage("该段语音由多个小节组成，切换男女声时需从当前小节重新开始，是否切换?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The positive branch takes the voice from the parameter, not the field.
                if (lg == 1) {
                    sex = 1;
                }
                if (lg == 0) {
                    sex = 0;
                }
                setAudioChecked(sex);
                // Playback is paused before reloading, so the old list does not keep sounding
                // while the new one downloads.
                if (play3.IsPlay()) {
                    play3.pausePlay();
                }
                // Sending select_num "0" together with the current id asks for the list starting
                // from that section, as the dialog message tells the user.
                continue_type = "0";
                // The id is read while the old list is still loaded in the player, before
                // getSoundList replaces it.
                String currentId = play3.getCurrentId();
                SleepPlaySoundExoActivity.this.playing = false;
                stopRotate();
                getSoundList(currentId);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (SleepPlaySoundExoActivity.this.lg == 1) {
                    sex = 0;
                }
                if (SleepPlaySoundExoActivity.this.lg == 0) {
                    sex = 1;
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (play3 != null) {
            // The player is released first. The seek bar view still holds the last progress for
            // the final upload below.
            play3.relecs();
        }
        // The final position is uploaded only when playback never completed; clearPlayDataCache
        // sets play_complete.
        if (!play_complete) {
            Log.e("SleepPlay", "-----appCompatSeekBar.getProgress()------" + appCompatSeekBar.getProgress());
            updateCurrentTime();
        }
        if (handler != null) {
            // Stops the repeating upload task, so no further posts follow a destroyed activity.
            handler.removeCallbacks(runnable);
        }
        if (mCircleAnimator != null) {
            mCircleAnimator.cancel();
        }
        // Sends a local broadcast with this action so receivers registered elsewhere in the app
        // can refresh.
        Intent intent = new Intent("cn.elletix.petxin.refreshDate.homepage");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        JAnalyticsInterface.onPageEnd(this, "NSKAudioAdjustViewActivity");
    }

    @SuppressLint("NewApi")
    public void stopRotate() {
        if (mCircleAnimator != null) {
            mCircleAnimator.pause();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void startRotate() {
        if (mCircleAnimator != null) {
            mCircleAnimator.resume();
        } else {
            mCircleAnimator = ObjectAnimator.ofFloat(play_img, "rotation", new float[]{0f, 360f});
            mCircleAnimator.setDuration(15 * 1000);
            mCircleAnimator.setInterpolator(new LinearInterpolator());
            mCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mCircleAnimator.setRepeatMode(ValueAnimator.RESTART);
            mCircleAnimator.start();
        }
    }

    //播放结束，更新调节状态
    private void setRegulateStatus() {
        String url = "https://app.service.example/interface.php/V2/UserSelfRegulate/ChangeRegulateStatus";
        // Status "2" is posted with the record and plan ids. The plan id is the one the last list
        // reply supplied.
        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("record_id", record_id)
                .add("plan_id", plan_id)
                .add("status", "2")
                .build();
        LogUtil.e("UserModel", "------url------" + String.valueOf("https://app.service.example/interface.php/V2/UserSelfRegulate/ChangeRegulateStatus"));
        LogUtil.e("UserModel", "------user_id------" + myApplication.getInstance().getUserInfo("user_id"));
        LogUtil.e("UserModel", "------record_id-----" + record_id);
        LogUtil.e("UserModel", "------plan_id-----" + plan_id);
        LogUtil.e("UserModel", "------status-----" + String.valueOf("2"));
        MyOkHttp.postStringAsync(url, body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                clearPlayDataCache();
                if (!show_evaluate) {
                    finish();
                }
            }
        });
    }

    /**
     * Sends the seek bar progress as current_time for the plan; the reply is only logged. The
     * repeating handler task calls this each interval, and onDestroy calls it once more.
     */
    private void updateCurrentTime() {
        String url = "https://app.service.example/interface.php/V2/UserSelfRegulate/UpdateCurrentTime";
        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("current_time", String.valueOf(appCompatSeekBar.getProgress()))
                .add("plan_id", plan_id)
                .build();
        LogUtil.e("UserModel", "------url------" + String.valueOf("https://app.service.example/interface.php/V2/UserSelfRegulate/UpdateCurrentTime"));
        LogUtil.e("UserModel", "------user_id------" + myApplication.getInstance().getUserInfo("user_id"));
        LogUtil.e("UserModel", "------current_time-----" + String.valueOf(appCompatSeekBar.getProgress()));
        LogUtil.e("UserModel", "------plan_id-----" + plan_id);
        MyOkHttp.postStringAsync(url, body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtil.e("TAG", "UpdateCurrentTime_jsonObject--" + jsonObject.toString());
            }

        });
    }

    private void clearPlayDataCache() {
        // Setting this flag stops onDestroy from uploading a position after completion.
        play_complete = true;
        // Removing both entries for the record makes the next opening start again with the gender
        // dialog.
        SharedPreferences.Editor editor = getSharedPreferences(SH_KEY_SEX, MODE_PRIVATE).edit();
        editor.remove(record_id);
        editor.commit();

        SharedPreferences.Editor editor2 = getSharedPreferences(SH_KEY_TIMES, MODE_PRIVATE).edit();
        editor2.remove(record_id);
        editor2.commit();

    }

}
