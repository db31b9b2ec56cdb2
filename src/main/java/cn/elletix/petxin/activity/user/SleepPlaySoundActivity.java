/*
 * Runs one audio regulation session for the record passed in the intent. It restores the voice
 * choice (sex), a times flag and the seek-bar progress from three SharedPreferences files keyed by
 * record_id. After a network check, judgeSex decides whether to ask for a voice, offer the
 * continue dialog or fetch the audio list at once. getSoundList posts the session state and stores
 * the returned audio list, with a local path added to each item. Player2 callbacks drive the
 * rotating disc and the play/pause icon. On completion the status is posted and the saved state is
 * cleared; otherwise onDestroy saves the progress for the next launch.
 */
package cn.elletix.petxin.activity.user;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.os.Bundle;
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
import android.widget.SeekBar;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.PlayListDownloadUtil;
import cn.elletix.petxin.util.Player2;
import cn.elletix.petxin.util.RegulateContinueDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import okhttp3.FormBody;

public class SleepPlaySoundActivity extends UserBaseActivity implements View.OnClickListener {

    private Button man_sound, woman_sound;
    private ImageView back_index;
    /**
     * Voice selector: 1 highlights man_sound and 0 highlights woman_sound. onCreate overwrites the
     * initial 1 with the stored value, or with -1 when this record has none, which makes judgeSex
     * show the selection dialog.
     */
    private int sex = 1;
    private LinearLayout feed_back;
    /**
     * Both come from intent extras. record_id is the key in all three preference files; plan_id is
     * replaced by the id in each getSoundList response.
     */
    private String plan_id, record_id;
    private Player2 player;
    private ImageView play_img, start_play_img;
    private SeekBar skbProgress;
    /**
     * Restored from SH_KEY_PROGRESS and sent as current_time in every getSoundList request; it is
     * never updated while the activity runs.
     */
    private int progress = 0;
    /**
     * Set by clearPlayDataCache so that onDestroy does not write progress back after the stored
     * state has been removed.
     */
    private boolean play_complete = false;
    /**
     * Last audio_list from the server, with a local_path added to each item.
     */
    private JSONArray audioList;
    private ObjectAnimator mCircleAnimator;
    private Dialog feedback_dialog;
    private ImageView close_feed_back_icon;
    private EditText feedback_content;
    private TextView submit_feed_back_btn;
    /**
     * Sent as select_num: "0" from the continue button, "2" from the all button or a fresh voice
     * choice, and "1" when switching voice mid-session.
     */
    private String continue_type = "0";
    /**
     * Becomes 1 once a voice is confirmed in the sex dialog; when it reads 1 on a later launch,
     * judgeSex offers the continue dialog.
     */
    private int times;
    private Dialog sex_dialog;
    private TextView sex_confirm_btn;
    private PlayListDownloadUtil.FileDownCompleteListener completeListener;
    /**
     * Set to 1 by man_sound and 0 by woman_sound before showSaveDialog, and read by that dialog's
     * negative button.
     */
    private int lg=1;
    private String symptom_name = "";
    /**
     * Becomes true only when the plan's days equals count_plan and both are nonzero; nothing
     * resets it to false.
     */
    private boolean show_evaluate =false;
    private int days;
    private LinearLayout sex_man_box, sex_woman_box;
    private RadioButton sex_man, sex_woman;

    /**
     * Each name is a separate SharedPreferences file, and each stores one int per record_id.
     */
    private final String SH_KEY_PROGRESS = "regulateProgress";
    private final String SH_KEY_SEX = "regulateSex";
    private final String SH_KEY_TIMES = "regulateTimes";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_sleep_play_sound);
        man_sound = (Button) findViewById(R.id.man_sound);
        woman_sound = (Button) findViewById(R.id.woman_sound);
        man_sound.setOnClickListener(this);
        woman_sound.setOnClickListener(this);

        this.plan_id = getIntent().getStringExtra("plan_id");
        this.record_id = getIntent().getStringExtra("record_id");
        start_play_img = (ImageView) findViewById(R.id.start_play);
        feed_back = (LinearLayout) findViewById(R.id.feed_back);
        back_index = (ImageView) findViewById(R.id.back_index);
        feed_back.setOnClickListener(this);
        back_index.setOnClickListener(this);
        skbProgress = (SeekBar) findViewById(R.id.skbProgress);
        skbProgress.setEnabled(false);


        play_img = (ImageView) findViewById(R.id.play_circle_img);
        play_img.setOnClickListener(this);

        // The player gets skbProgress, and onDestroy saves that bar's progress value, so both must
        // track the same playback.
        this.player = new Player2(skbProgress);
        this.player.setContext(this);
        player.setOnPlayerStatusChangeListener(new Player2.OnPlayerStatusChangeListener() {
            @Override
            public void OnPlayComplete() {
                Log.e("dbg", "------OnPlayComplete------");
                stopRotate();
                setRegulateStatus();
                if(show_evaluate){
                    MyDialog.Builder dialogBuilder = new MyDialog.Builder(SleepPlaySoundActivity.this );
                    dialogBuilder.setMessage("　　您已完成"+symptom_name+"的调节，请对调节效果和使用体验给予评价和反馈，以便我们改进服务，谢谢！");
                    dialogBuilder.setPositiveButton("返回",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    });
                    dialogBuilder.setNegativeButton("去评价",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent1 = new Intent(SleepPlaySoundActivity.this, UserEvaluateActivity.class);
                            intent1.putExtra("recordId",SleepPlaySoundActivity.this.record_id);
                            intent1.putExtra("daysTj",String.valueOf(days));
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                            finish();
                        }
                    });
                    MyDialog myDialog = dialogBuilder.create();myDialog.setCancelable(false);myDialog.show();
                }
            }

            @Override
            public void OnPlayStart() {
                startRotate();
                playing = true;
                start_play_img.setImageResource(R.drawable.pause_icon);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                frameParams.setMargins(0, 0, 0, 0);
                frameParams.gravity = Gravity.CENTER;
                start_play_img.setLayoutParams(frameParams);
            }
        });

        // When a download batch completes, this hands control to player.active_play(); the list of
        // local paths is iterated without effect.
        completeListener = new PlayListDownloadUtil.FileDownCompleteListener() {
            @Override
            public void onFileDownComplete(List<String> local_path) {
                for (String path : local_path) {
                }
                player.active_play();

            }
        };

        // setAudioChecked runs only for a stored choice, and it rewrites the same value back to
        // SH_KEY_SEX.
        sex = getSharedPreferences(SH_KEY_SEX, MODE_PRIVATE).getInt(record_id, -1);
        if (sex != -1) {
            setAudioChecked(sex);
        }
        // Both default to 0 for a record with no saved state, so a first launch sends current_time
        // 0.
        times = getSharedPreferences(SH_KEY_TIMES, MODE_PRIVATE).getInt(record_id, 0);
        progress = getSharedPreferences(SH_KEY_PROGRESS, MODE_PRIVATE).getInt(record_id, 0);

        //判断当前网络状态
        ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network shows a toast and calls finish(), which does not leave onCreate, but
        // nothing follows in that branch. A non-WiFi network needs confirmation in a
        // non-cancelable dialog before judgeSex; WiFi goes straight to judgeSex.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if(networkInfo==null){
            MyToast.showToast(SleepPlaySoundActivity.this,"请检查您的网络连接");
            finish();
        }else if (networkInfo.getType()!=ConnectivityManager.TYPE_WIFI){
            MyDialog.Builder dialogBuilder = new MyDialog.Builder(SleepPlaySoundActivity.this);
            dialogBuilder.setMessage("您正在使用移动网络数据，由于音频文件较大，建议在WiFi环境下进行调节，请您自行选择");
            dialogBuilder.setPositiveButton("开始调节",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    judgeSex();
                }
            });
            dialogBuilder.setNegativeButton("暂不开始",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            MyDialog myDialog = dialogBuilder.create();
            myDialog.setCancelable(false);
            myDialog.show();
        }else{
            judgeSex();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.man_sound:
                Log.e("dbg","------man_sound----"+sex);
                // lg records the requested voice. The switch dialog opens only when it differs
                // from the current sex; tapping the already active voice does nothing.
                lg=1;
                if(sex!=1){
                    showSaveDialog(lg);
                }
                break;
            case R.id.woman_sound:
                lg=0;
                Log.e("dbg","------woman_sound----"+sex);
                if(sex!=0){
                    showSaveDialog(lg);
                }
                break;
            // A voice is taken as 0 whenever the man radio is not checked. Storing times = 1 makes
            // a later launch of this record offer the continue dialog; continue_type "2" is then
            // sent with an empty current_id.
            case R.id.confirm_btn:
                if (sex_dialog != null) {
                    if(sex_man.isChecked()){
                        sex = 1;
                    }else{
                        sex = 0;
                    }
                    sex_dialog.dismiss();
                    setAudioChecked(sex);
                    SharedPreferences.Editor editor0 = getSharedPreferences(SH_KEY_SEX, MODE_PRIVATE).edit();
                    editor0.putInt(record_id, sex);
                    editor0.commit();
                    SharedPreferences.Editor editor1 = getSharedPreferences(SH_KEY_TIMES, MODE_PRIVATE).edit();
                    editor1.putInt(record_id, 1);
                    editor1.commit();
                    continue_type = "2";
                    getSoundList("");
                }
                break;
            // The two boxes set both radios by hand, so exactly one stays checked after either
            // tap.
            case R.id.sex_man_box:
                sex_man.setChecked(true);
                sex_woman.setChecked(false);
                break;
            case R.id.sex_woman_box:
                sex_man.setChecked(false);
                sex_woman.setChecked(true);
                break;
            case R.id.feed_back:
                showFeedBackDialog();
                break;
            case R.id.close_feedback_btn:
                if (feedback_dialog != null) {
                    feedback_dialog.dismiss();
                }
                break;
            case R.id.back_index:
                // The static switch_index is set before UserMainActivity starts.
                UserMainActivity.switch_index = 1;
                startActivity(new Intent(SleepPlaySoundActivity.this, UserMainActivity.class));
                finish();
                break;
            case R.id.submit_feedback_btn:
                submitFeedback();
                break;
            case R.id.play_circle_img:
                // playing mirrors the player: pausing calls pause_play and stops the disc,
                // resuming calls goon_play and restarts it. Each branch swaps the icon and its
                // left margin (30 versus 0).
                if (playing) {
                    playing = false;
                    player.pause_play();
                    stopRotate();
                    start_play_img.setImageResource(R.drawable.play_icon);
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                    frameParams.setMargins(30, 0, 0, 0);
                    frameParams.gravity = Gravity.CENTER;
                    start_play_img.setLayoutParams(frameParams);
                } else {
                    playing = true;
                    player.goon_play();
                    startRotate();
                    start_play_img.setImageResource(R.drawable.pause_icon);
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                    frameParams.setMargins(0, 0, 0, 0);
                    frameParams.gravity = Gravity.CENTER;
                    start_play_img.setLayoutParams(frameParams);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the chosen voice button and also persists the value, so every call writes
     * SH_KEY_SEX. For example, sex = 0 gives woman_sound the right-rounded white background with
     * blue text, and man_sound turns transparent with white text.
     */
    private void setAudioChecked(int sex) {
        if (sex == 1) {
            man_sound.setBackgroundResource(R.drawable.shape_left_corners5_ffffff);
            man_sound.setTextColor(getResources().getColor(R.color.text_blue));
            woman_sound.setBackgroundColor(Color.TRANSPARENT);
            woman_sound.setTextColor(getResources().getColor(R.color.text_normal_white));
        } else {
            woman_sound.setBackgroundResource(R.drawable.shape_right_corners5_ffffff);
            woman_sound.setTextColor(getResources().getColor(R.color.text_blue));
            man_sound.setBackgroundColor(Color.TRANSPARENT);
            man_sound.setTextColor(getResources().getColor(R.color.text_normal_white));
        }
        SharedPreferences.Editor editor0 = getSharedPreferences(SH_KEY_SEX, MODE_PRIVATE).edit();
        editor0.putInt(record_id, sex);
        editor0.commit();
    }


    /**
     * Removes this record's three keys, so the next launch reads sex -1, times 0 and progress 0
     * and starts again from the voice dialog.
     */
    private void clearPlayDataCache() {
        play_complete = true;
        SharedPreferences.Editor editor0 = getSharedPreferences(SH_KEY_SEX, MODE_PRIVATE).edit();
        editor0.remove(record_id);
        editor0.commit();
        SharedPreferences.Editor editor1 = getSharedPreferences(SH_KEY_TIMES, MODE_PRIVATE).edit();
        editor1.remove(record_id);
        editor1.commit();
        SharedPreferences.Editor editor2 = getSharedPreferences(SH_KEY_PROGRESS, MODE_PRIVATE).edit();
        editor2.remove(record_id);
        editor2.commit();
    }

    /**
     * Three cases: no stored voice asks for one; times == 1 offers continue or restart; any other
     * value fetches the list with the current continue_type, initially "0".
     */
    private void judgeSex() {
        if (sex == -1) {
            showSexDialog();
        } else {
            if(times==1){
                showContinueDialog();
            }else{
                getSoundList("");
            }
        }
    }

    /**
     * Posts status "2" for this record and plan; plan_id here is the one returned by the latest
     * getSoundList. On success it clears the cached state, and it finishes only when no evaluation
     * dialog is pending, since that dialog's buttons finish instead.
     */
    private void setRegulateStatus() {
        FormBody formBody1 = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("record_id", record_id)
                .add("plan_id", plan_id)
                .add("status", "2")
                .build();
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/UserSelfRegulate/ChangeRegulateStatus", formBody1, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject serverData) {
                clearPlayDataCache();
                if(!show_evaluate){
                    finish();
                }
            }
        });
    }

    private void submitFeedback() {
        // Whitespace-only input counts as empty and only shows a toast; no request is sent.
        String content = feedback_content.getText().toString().trim();
        if (content.isEmpty()) {
            MyToast.showToast(this, "请填写反馈内容");
        } else {
            FormBody formBody = new FormBody.Builder()
                    .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                    .add("user_write", content)
                    .build();
            MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/UserPersonal/RegulateFeedBack", formBody, new MyHttpCallback(this) {
                @Override
                public void onSuccess(JSONObject serverData) {
                    // The dialog is dismissed on the UI thread. Setting feedback_dialog to null
                    // makes the next showFeedBackDialog inflate a fresh, empty dialog.
                    SleepPlaySoundActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (feedback_dialog != null) {
                                feedback_dialog.dismiss();
                            }
                            feedback_dialog=null;
                            MyToast.showToast(SleepPlaySoundActivity.this, "反馈成功");
                        }
                    });
                }
            });
        }
    }

    //  弹出性别选择对话框
    private void showSexDialog() {
        // A new dialog is inflated on each call, and the fields sex_man, sex_woman and sex_dialog
        // are pointed at it for onClick to read. It is not cancelable, so the user can leave it
        // only through confirm_btn.
        AlertDialog.Builder dialogBuilder;
        dialogBuilder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.regulate_select_sex_dialog, null);
        sex_confirm_btn = (TextView) v.findViewById(R.id.confirm_btn);
        sex_confirm_btn.setOnClickListener((View.OnClickListener) this);
        sex_man_box = (LinearLayout) v.findViewById(R.id.sex_man_box);
        sex_man_box.setOnClickListener(this);
        sex_woman_box = (LinearLayout) v.findViewById(R.id.sex_woman_box);
        sex_woman_box.setOnClickListener(this);

        sex_man = (RadioButton) v.findViewById(R.id.sex_man);
        sex_woman = (RadioButton) v.findViewById(R.id.sex_woman);

        dialogBuilder.setView(v);
        sex_dialog = dialogBuilder.create();
        sex_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sex_dialog.setCancelable(false);
        sex_dialog.show();
    }

    //  反馈对话框
    private void showFeedBackDialog() {
        // An existing dialog is shown again with its typed text kept; only a successful submit
        // discards it.
        if(feedback_dialog==null){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View v = LayoutInflater.from(this).inflate(R.layout.regulate_feed_back_dialog, null);
            feedback_content = (EditText) v.findViewById(R.id.feed_back_content);
            submit_feed_back_btn = (TextView) v.findViewById(R.id.submit_feedback_btn);
            submit_feed_back_btn.setOnClickListener(this);
            close_feed_back_icon = (ImageView) v.findViewById(R.id.close_feedback_btn);
            close_feed_back_icon.setOnClickListener(this);
            dialogBuilder.setView(v);
            feedback_dialog = dialogBuilder.create();
            feedback_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            feedback_dialog.setCancelable(false);
            feedback_dialog.show();
        }else{
            feedback_dialog.show();
        }
    }
    private void showContinueDialog() {
        // continue_btn sends "0" and all_btn sends "2". Any other view id leaves continue_type
        // unchanged, and getSoundList still runs for every click.
        RegulateContinueDialog dialog = new RegulateContinueDialog(this, new RegulateContinueDialog.MyDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.continue_btn:
                        continue_type = "0";
                        break;
                    case R.id.all_btn:
                        continue_type = "2";
                        break;
                }
                getSoundList("");
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void getSoundList(String audio_id) {
        // current_id is empty except after a voice switch, where it carries the player's current
        // id so the request refers to that section.
        FormBody formBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("record_id", record_id)
                .add("select_num", continue_type)
                .add("plan_id", plan_id)
                .add("current_time", String.valueOf(progress))
                .add("sex", String.valueOf(sex))
                .add("current_id", audio_id)
                .build();
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V2/UserSelfRegulate/SelfRegulations", formBody, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject serverData) {
                JSONObject dataJson = serverData.getJSONObject("data");
                dataJson.getIntValue("current_time");
                dataJson.getIntValue("first_currentTime");
                dataJson.getIntValue("total_time");
                dataJson.getIntValue("unset_time");
                // Example: days 7 and count_plan 7 set show_evaluate; days 7 with count_plan 6, or
                // days 0, leave it as it was.
                int count_user_plan = dataJson.getIntValue("count_plan");
                JSONObject userTreatmentPlan = dataJson.getJSONObject("userTreatmentPlan");
                days = userTreatmentPlan.getIntValue("days");
                if(days!=0&&count_user_plan!=0){
                    if(days==count_user_plan){
                        show_evaluate = true;
                    }
                }
                symptom_name = userTreatmentPlan.getString("symptom_name");
                // Replacing plan_id here changes the plan sent by later requests, including
                // setRegulateStatus.
                plan_id = userTreatmentPlan.getString("id");
                JSONArray audioArray = dataJson.getJSONArray("audio_list");
                for (int i = 0; i < audioArray.size(); i++) {
                    // Each item's local path is derived from its audio_name and the current sex,
                    // so the same name gives different paths for the two voices.
                    String local_path = PlayListDownloadUtil.getLocalPath(audioArray.getJSONObject(i).getString("audio_name"), sex);
                    audioArray.getJSONObject(i).put("local_path", local_path);
                }
                audioList = audioArray;
                SleepPlaySoundActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Starts true, so the first tap on the play circle pauses, matching the pause icon that
     * OnPlayStart sets.
     */
    private boolean playing = true;
    /**
     * commit() writes synchronously, so the value is stored before the caller continues.
     */
    public void savePlayProgress(int progress) {
        SharedPreferences.Editor editor = getSharedPreferences(SH_KEY_PROGRESS, MODE_PRIVATE).edit();
        editor.putInt(record_id, progress);
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!play_complete) {
            savePlayProgress(skbProgress.getProgress());
        }
        player.stop();
        if (mCircleAnimator != null) {
            mCircleAnimator.cancel();
        }
    }

    @TargetApi(19)
    public void startRotate() {
        if(mCircleAnimator!=null){
            mCircleAnimator.resume();
        }else {
            mCircleAnimator = ObjectAnimator.ofFloat(play_img, "rotation", 0.0F, 360.0F);
            //还有旋转一周的时间
            mCircleAnimator.setDuration(15000);
            mCircleAnimator.setInterpolator(new LinearInterpolator());
            mCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置循环
            mCircleAnimator.setRepeatMode(ValueAnimator.RESTART);
            mCircleAnimator.start();
        }
    }

    /**
     * 停止旋转动画，在UI线程中调用
     */
    public void stopRotate() {
        // Pausing keeps the current angle, so startRotate resumes from the same position. Before
        // the first start it does nothing.
        if (mCircleAnimator != null) {
            mCircleAnimator.pause();
        }
    }

    //切换音频对话框
    private void showSaveDialog(int se) {
        // Confirming sets sex to se, pauses the player, shows the paused icon and refetches with
        // continue_type "1" and the player's current id. Declining sets sex to the opposite of lg;
        // since the dialog opens only when sex differs from lg, that is the voice that was active,
        // or 0 or 1 if none was chosen yet. Declining leaves the highlight unchanged.
        MyDialog.Builder dialogBuilder = new MyDialog.Builder(this);
        dialogBuilder.setMessage("该段语音由多个小节组成，切换男女声时需从当前小节重新开始，是否切换?");
        dialogBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(se==1){
                    sex = 1;
                }
                if(se==0){
                    sex = 0;
                }
                setAudioChecked(sex);
                player.pause_play();
                continue_type = "1";
                String audio_id = player.getCurrentId();
                playing = false;
                stopRotate();
                start_play_img.setImageResource(R.drawable.play_icon);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                frameParams.setMargins(30, 0, 0, 0);
                frameParams.gravity = Gravity.CENTER;
                start_play_img.setLayoutParams(frameParams);
                getSoundList(audio_id);


            }
        });
        dialogBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if(lg==1){
                    sex = 0;
                }
                if(lg==0){
                    sex = 1;
                }
            }
        });
        MyDialog myDialog = dialogBuilder.create();

        myDialog.show();
    }
}
