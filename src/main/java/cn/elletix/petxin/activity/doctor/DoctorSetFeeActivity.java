/*
 * Lets a doctor view and change the audio and video consultation prices. onCreate binds the two
 * input fields and the save button, then fetches the current prices into the fields. Saving trims
 * both inputs and requires each to be non-empty. It then posts them with the user_id, shows the
 * server's message and closes the screen.
 */
package cn.elletix.petxin.activity.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class DoctorSetFeeActivity extends DoctorBaseActivity implements View.OnClickListener {

    /**
     * Prefilled from the "audioPrice" response value; video_fee is prefilled from "videoPrice".
     */
    private EditText voice_fee;
    private EditText video_fee;
    private TextView save_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_set_fee);

        voice_fee = (EditText) findViewById(R.id.voice_fee);
        video_fee = (EditText) findViewById(R.id.video_fee);
        save_btn = (TextView) findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);

        getFee();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                submitForm();
                break;
        }
    }

    /**
     * Sends only the user_id. The callback is given BaseActivity.doctorMainActivity, and the
     * prices are copied into final locals so the UI Runnable can read them.
     */
    private void getFee() {
        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/DoctorPersonal/FeeGet", body, new MyHttpCallback(BaseActivity.doctorMainActivity) {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");

                final String audioPrice = data.getString("audioPrice");
                final String videoPrice = data.getString("videoPrice");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        voice_fee.setText(audioPrice);
                        video_fee.setText(videoPrice);
                    }
                });
            }
        });
    }

    /**
     * Only emptiness is checked, with no numeric check. For example, " 30 " is sent as "30", while
     * "abc" is sent as typed.
     */
    private void submitForm() {
        final String audioPrice = voice_fee.getText().toString().trim();
        final String videoPrice = video_fee.getText().toString().trim();

        // Audio is checked first, so when both fields are empty only the audio prompt appears.
        if (audioPrice.isEmpty()) {
            MyToast.showToast(DoctorSetFeeActivity.this, "请输入音频价格");
            return;
        }
        if (videoPrice.isEmpty()) {
            MyToast.showToast(DoctorSetFeeActivity.this, "请输入视频价格");
            return;
        }

        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("audio_price", audioPrice)
                .add("video_price", videoPrice)
                .build();
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/DoctorPersonal/FeeSet", body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(final JSONObject response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast text is the server's "msg" field, whatever it reports.
                        MyToast.showToast(DoctorSetFeeActivity.this, response.getString("msg"));
                    }
                });
                // finish() runs right after the toast is posted and does not wait for it.
                finish();
            }
        });
    }

}
