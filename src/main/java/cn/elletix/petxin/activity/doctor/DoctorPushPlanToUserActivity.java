/*
 * Lets a doctor send a paid regulation plan with an audio file to one patient for one order.
 * onCreate reads the patient id, user name and order id from the launching intent, binds the views
 * and fetches the per-use price. The add and subtract buttons change the use count and recompute
 * the total as count times price. Audio comes from DoctorAudioRecordActivity (request 1) or the
 * content picker (request 2); onActivityResult stores the file and measures its length.
 * pushRegulatePlan checks the description and the audio, uploads everything as one multipart
 * request and closes on success.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.GetPathFromUri;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DoctorPushPlanToUserActivity extends DoctorBaseActivity implements View.OnClickListener {

    private TextView push_name, description, use_num, single_price, total_price, upload_audio, record_time, add_num, subtract_num;
    private ImageView record_audio, delete_icon, play_sound;
    private Button push_btn;
    private RelativeLayout voice_container;

    private String user_name_text, patient_id, order_id;    //跟进人名称，患者id，订单单号
    /**
     * Starts at 1, and the subtract branch never takes it below 1.
     */
    private int use_num_text = 1;                           //订单使用次数
    /**
     * Stays 0 until getRegulatePrice succeeds, so any total computed before then is 0.
     */
    private int price = 0;                                  //单次价格
    private int total_price_text = 0;                       //订单总价格
    private File sound_file = null;                         //方案音频
    /**
     * Seconds, as returned by getAudioTimelength. A value of -1 means the length could not be
     * read, and pushRegulatePlan refuses to send in that case.
     */
    private int audio_length;                               //方案音频的长度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read before initView runs, because initView builds the heading text from
        // user_name_text.
        Intent intent = getIntent();
        patient_id = intent.getStringExtra("patient_id");
        user_name_text = intent.getStringExtra("user_name");
        order_id = intent.getStringExtra("order_id");

        setContentView(R.layout.doctor_push_treatment_plan);
        initView(); //绑定控件
        getRegulatePrice(); //获取单次订单价格
    }

    /**
     * 获取指定医生的订单单价
     */
    protected void getRegulatePrice() {
        String url = "https://app.example/interface.php/V1/DoctorRegulate/RegulatePrice";
        FormBody params = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync(url, params, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jResult) {
                JSONObject jData = jResult.getJSONObject("data");
                // With fastjson, getIntValue gives 0 when the key is missing.
                price = jData.getIntValue("regulate_price");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        single_price.setText(price + "元/次");
                        // The total is recomputed with the count chosen so far, since the user may
                        // have changed it before the price arrived; a count of 3 at price 30 shows
                        // "共计：90元".
                        total_price_text = use_num_text * price;
                        total_price.setText("共计：" + total_price_text + "元");
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subtract_num:
                // The guard keeps the count at 1 or more.
                if (use_num_text > 1) {
                    use_num_text--;
                    use_num.setText(String.valueOf(use_num_text));
                    total_price_text = use_num_text * price;
                    total_price.setText("共计：" + total_price_text + "元");
                }
                break;
            case R.id.add_num:
                use_num_text++;
                use_num.setText(String.valueOf(use_num_text));
                total_price_text = use_num_text * price;
                total_price.setText("共计：" + total_price_text + "元");
                break;
            case R.id.play_sound:
                Intent playSoundIntent2 = new Intent(DoctorPushPlanToUserActivity.this, PlaySoundActivity.class);
                playSoundIntent2.putExtra("audio_path", sound_file.getAbsolutePath());
                startActivity(playSoundIntent2);
                break;
            case R.id.upload_audio:
                // Asks any app that can supply an openable audio item; the result comes back under
                // request code 2.
                Intent intent_option = new Intent(Intent.ACTION_GET_CONTENT);
                intent_option.setType("audio/*");
                intent_option.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent_option, 2);
                break;
            case R.id.record_audio:
                Intent audioRecordIntent = new Intent(DoctorPushPlanToUserActivity.this, DoctorAudioRecordActivity.class);
                // The recorder's result is read in onActivityResult from the absolute_file_name
                // extra.
                startActivityForResult(audioRecordIntent, 1);
                break;
            case R.id.delete_icon:
                if (sound_file != null && sound_file.exists()) {
                    sound_file = null;
                }
                // Hiding the container removes the play and delete controls from view.
                voice_container.setVisibility(View.GONE);
                break;
            case R.id.push_btn:
                pushRegulatePlan();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 match the startActivityForResult calls in onClick.
        switch (requestCode) {
            case 1: //录音
                if (resultCode == Activity.RESULT_OK) {
                    String audioFileAbsoluteName = data.getStringExtra("absolute_file_name");
                    this.sound_file = new File(audioFileAbsoluteName);
                    if (this.sound_file.exists()) {
                        voice_container.setVisibility(View.VISIBLE);

                        // The time shown is when the file was accepted, not a time read from the
                        // file.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        record_time.setText(formatter.format(new Date()));
                        // The length is measured right away so pushRegulatePlan can send it; a
                        // result of -1 blocks sending.
                        this.audio_length = getAudioTimelength(audioFileAbsoluteName);
                    } else {
                        voice_container.setVisibility(View.GONE);
                        MyToast.showToast(this, "录音文件找不到了");
                    }
                } else {
                    voice_container.setVisibility(View.GONE);
                    MyToast.showToast(this, "录音已取消");
                }
                break;
            case 2: //选择文件
                if (resultCode == Activity.RESULT_OK) {
                    //用户选择了文件
                    Uri uri = data.getData();
                    String audioFileAbsoluteName;
                    // API 19 and above resolves the URI with getPath, older versions with
                    // getPathByUri. In both cases a null path ends handling with a toast, before
                    // any File is created.
                    if (Build.VERSION.SDK_INT >= 19) {
                        audioFileAbsoluteName = GetPathFromUri.getPath(this, uri);
                        if (audioFileAbsoluteName == null) {
                            MyToast.showToast(this, "录音文件找不到了");
                            break;
                        }
                        // Shows only the file name, the text after the last slash:
                        // "/sdcard/Music/a.mp3" gives "a.mp3". With no slash, lastIndexOf returns
                        // -1 and the whole string is shown.
                        Toast.makeText(this, audioFileAbsoluteName.substring(audioFileAbsoluteName.lastIndexOf("/") + 1, audioFileAbsoluteName.length()), Toast.LENGTH_SHORT).show();
                    } else {
                        audioFileAbsoluteName = GetPathFromUri.getPathByUri(this, uri);
                        if (audioFileAbsoluteName == null) {
                            MyToast.showToast(this, "录音文件找不到了");
                            break;
                        }
                        Toast.makeText(this, audioFileAbsoluteName.substring(audioFileAbsoluteName.lastIndexOf("/") + 1, audioFileAbsoluteName.length()), Toast.LENGTH_SHORT).show();
                    }
                    this.sound_file = new File(audioFileAbsoluteName);
                    if (this.sound_file.exists()) {
                        voice_container.setVisibility(View.VISIBLE);

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        record_time.setText(formatter.format(new Date()));
                        this.audio_length = getAudioTimelength(audioFileAbsoluteName);
                    } else {
                        voice_container.setVisibility(View.GONE);
                        MyToast.showToast(this, "录音文件找不到了");
                    }
                } else {
                    voice_container.setVisibility(View.GONE);
                    MyToast.showToast(this, "未选择文件");
                }
                break;
        }
    }

    private void pushRegulatePlan() {
        // Trimming makes a description made only of spaces count as empty.
        final String descriptionText = description.getText().toString().trim();
        if (descriptionText.isEmpty()) {
            MyToast.showToast(this, "方案详情不能为空");
        } else {
            // Sending needs a non-empty description and an existing audio file whose length could be read.
            if (sound_file != null && sound_file.exists() && this.audio_length >= 0) {
                // The audio part is declared as audio/mpeg, whatever the type of the chosen file.
                MediaType mp3 = MediaType.parse("audio/mpeg");
                MultipartBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .addFormDataPart("description", descriptionText)
                        .addFormDataPart("patient_id", patient_id)
                        .addFormDataPart("order_id", order_id)
                        .addFormDataPart("total_price", String.valueOf(total_price_text))
                        .addFormDataPart("num", String.valueOf(use_num_text))
                        .addFormDataPart("audio_timeLength", String.valueOf(this.audio_length))
                        .addFormDataPart("audio", sound_file.getName(), RequestBody.create(mp3, sound_file))
                        .build();
                String url = "https://app.example/interface.php/V1/DoctorRegulate/RecommendRegulate";
                MyOkHttp.postStringAsync(url, requestBody, new MyHttpCallback(this) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The success toast is posted through runOnUiThread, and then the activity
                        // finishes, returning the user to the previous screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.showToast(DoctorPushPlanToUserActivity.this, "推送成功");
                            }
                        });
                        DoctorPushPlanToUserActivity.this.finish();
                    }
                });
            } else {
                MyToast.showToast(this, "音频文件不存在，请先录制音频文件");
            }
        }
    }

    /**
     * 获取音频文件的长度
     */
    private int getAudioTimelength(String path) {
        // Exceptions from setDataSource or prepare are logged, the player is released and -1 is
        // returned.
        MediaPlayer mr = new MediaPlayer();
        try {
            mr.setDataSource(path);
            mr.prepare();//准备mr的数据
        } catch (IOException e) {
            e.printStackTrace();
            mr.release();
            return -1;
        } catch (Exception e) {
            e.printStackTrace();//总之尽量捕获异常..
            mr.release();
            return -1;
        }
        // Integer division drops the fraction: 65,432 ms gives 65, and any clip under 1,000 ms
        // gives 0, which still passes the length check in pushRegulatePlan.
        int totalTime = mr.getDuration() / 1000;//获取到的音频文件的时间以毫秒为单位
        mr.release();//释放播放器
        return totalTime;
    }

    private void initView() {
        push_name = (TextView) findViewById(R.id.push_name);
        // The user name is put inside a colored font tag and rendered through Html.fromHtml.
        push_name.setText(Html.fromHtml("您当前正在向<font color='#4A7BEF'>" + user_name_text + "</font>推送调节方案"));
        description = (TextView) findViewById(R.id.description);
        subtract_num = (TextView) findViewById(R.id.subtract_num);
        subtract_num.setOnClickListener(this);
        use_num = (TextView) findViewById(R.id.use_num);
        // Shows the starting count of 1 before any click.
        use_num.setText(String.valueOf(use_num_text));
        add_num = (TextView) findViewById(R.id.add_num);
        add_num.setOnClickListener(this);
        single_price = (TextView) findViewById(R.id.price);
        total_price = (TextView) findViewById(R.id.total_price);
        upload_audio = (TextView) findViewById(R.id.upload_audio);
        upload_audio.setOnClickListener(this);
        record_audio = (ImageView) findViewById(R.id.record_audio);
        record_audio.setOnClickListener(this);
        voice_container = (RelativeLayout) findViewById(R.id.voice_container);
        delete_icon = (ImageView) findViewById(R.id.delete_icon);
        delete_icon.setOnClickListener(this);
        record_time = (TextView) findViewById(R.id.record_time);
        push_btn = (Button) findViewById(R.id.push_btn);
        push_btn.setOnClickListener(this);
        play_sound = (ImageView) findViewById(R.id.play_sound);
        play_sound.setOnClickListener(this);
    }
}
