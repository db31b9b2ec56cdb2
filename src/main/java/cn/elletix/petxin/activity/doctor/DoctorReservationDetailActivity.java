/*
 * Shows one reservation's details to a doctor and offers call, chat, plan-push and mark-complete
 * actions. onCreate keeps the reservation id from the Intent and binds views. Every onResume
 * re-fetches the detail and logs into IM with the stored im_id. The detail callback fills fields
 * that the click handler reads: patient_id, order_id, im_id, time_length, patient_name and
 * order_status. Until the first response arrives, those fields are null or 0. Marking complete
 * goes through a confirmation dialog and a POST. On success it sets order_status to 2 and greys
 * the button, and that value then blocks further presses.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.ChatActivity;
import cn.elletix.petxin.activity.VideoCallActivity;
import cn.elletix.petxin.activity.VoiceCallActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class DoctorReservationDetailActivity extends DoctorBaseActivity implements View.OnClickListener {

    private TextView order_time;
    private TextView user_name;
    private TextView user_age;
    private TextView sex;
    private TextView phone;
    private TextView reservation_type;
    private TextView now_status;
    private TextView question_description;
    // 在线发送语音通话
    private RelativeLayout send_audio;
    // 在线发送视频通话
    private RelativeLayout send_video;
    // 在线发送消息咨询
    private ImageView send_message;
    // 推送计划
    private RelativeLayout push_btn;
    private TextView set_complete_btn; // 设置此预约已完成

    private String reservation_id;      // 预约id
    /**
     * The value 2 means completed here. Both the click handler and the detail display test for it.
     * It stays 0 until the detail loads.
     */
    private int order_status = 0;       // 当前预约单的状态
    private String patient_id;          // 用户的id
    private String order_id;            // 订单id
    private String im_id;               // IM聊天用户id
    /**
     * Passed to the call screens as "surplus_times". It stays 0 until the detail response sets it.
     */
    private int time_length = 0;        // 该订单的计费时长
    private String patient_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // reservation_id is sent as "order_id" when fetching the detail and as "yy_id" when
        // marking complete. It is separate from the order_id field, which comes from the response.
        reservation_id = intent.getStringExtra("reservation_id");

        setContentView(R.layout.doctor_reservation_detail);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume means that returning from a call, chat or push screen shows
        // the current status and data.
        getReservationDetail();

        // 登录IM后进行聊天
        String username = myApplication.getInstance().getUserInfo("im_id");
        // LoginIM is inherited. It receives the IM id and the digest of that id computed by
        // myApplication.md5.
        LoginIM(username, myApplication.md5(username));
    }

    /**
     * Five views are wired to this activity's onClick, which routes each one by view id.
     */
    private void initView() {
        order_time = findViewById(R.id.order_time);
        user_name = findViewById(R.id.user_name);
        user_age = findViewById(R.id.user_age);
        sex = findViewById(R.id.sex);
        phone = findViewById(R.id.phone);
        reservation_type = findViewById(R.id.reservation_type);
        now_status = findViewById(R.id.now_status);
        question_description = findViewById(R.id.question_description);
        send_audio = findViewById(R.id.send_audio);
        send_video = findViewById(R.id.send_video);
        send_audio.setOnClickListener(this);
        send_video.setOnClickListener(this);
        send_message = findViewById(R.id.send_message);
        send_message.setOnClickListener(this);
        push_btn = findViewById(R.id.push_btn);
        push_btn.setOnClickListener(this);
        set_complete_btn = findViewById(R.id.set_complete);
        set_complete_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both call cases pass the same extras: the IM target, order_id as "yy_id",
            // time_length as "surplus_times", and isComingCall set to false. They differ only in
            // the target activity.
            case R.id.send_audio:
                // 在线发送语音通话
                startActivity(new Intent(this, VoiceCallActivity.class).putExtra("username", im_id).putExtra("yy_id", order_id).putExtra("surplus_times", time_length).putExtra("isComingCall",false));
                break;
            case R.id.send_video:
                // 在线发送视频通话
                startActivity(new Intent(this, VideoCallActivity.class).putExtra("username", im_id).putExtra("yy_id", order_id).putExtra("surplus_times", time_length).putExtra("isComingCall",false));
                break;
            case R.id.send_message:
                // 在线发送消息咨询
                startChat();
                break;
            // Patient id, name and order id come from the last detail response, so they are null
            // if it has not arrived yet.
            case R.id.push_btn:
                // 推送计划
                Intent intent = new Intent(this, DoctorPushPlanToUserActivity.class);
                intent.putExtra("patient_id", patient_id);
                intent.putExtra("user_name", patient_name);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
            // The early return stops a completed reservation from opening the dialog again.
            // order_status reaches 2 either from the server or after setComplete succeeds.
            case R.id.set_complete:
                // 设置此预约已完成
                if (order_status == 2) return;
                final MyDialog.Builder builder=new MyDialog.Builder(this);
                builder.setMessage("确定将此用户预约状态设置为已完成？");
                // Only the positive button leads to the network request. The dialog is dismissed
                // before the request starts.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setComplete();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * The callback is given BaseActivity.doctorMainActivity rather than this activity.
     */
    private void getReservationDetail() {
        RequestBody body = new FormBody.Builder()
                .add("order_id", reservation_id)
                .build();
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/DoctorRegulate/GetDoctorOrderDetail", body, new MyHttpCallback(BaseActivity.doctorMainActivity) {
            @Override
            public void onSuccess(JSONObject response) {
                final JSONObject data = response.getJSONObject("data");

                // These fields are assigned on the callback's thread before the Runnable is
                // posted. fastjson's getIntValue yields 0 for a missing key, so time_length and
                // order_status fall back to 0.
                time_length = data.getIntValue("time_length");
                patient_id = data.getString("user_id");
                order_id = data.getString("order_id");
                im_id = data.getString("im_id");

                final String time_text = data.getString("order_time");
                final String user_name_text = data.getString("user_name");
                patient_name = user_name_text;
                order_status = data.getIntValue("order_status");

                final String user_age_text = data.getString("user_age");
                final int sex_text = data.getIntValue("user_gender");
                final String phone_text = data.getString("phone");
                final String reservation_type_text = data.getString("order_name");
                final String now_status_text = data.getString("now_status");
                final String question_text = data.getString("question");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        order_time.setText(time_text);
                        user_name.setText(user_name_text);
                        user_age.setText(user_age_text);
                        // A gender value of 1 shows 男. Any other value, including 0 from a missing
                        // key, shows 女.
                        if (sex_text == 1) {
                            sex.setText("男");
                        } else {
                            sex.setText("女");
                        }
                        phone.setText(phone_text);
                        reservation_type.setText(reservation_type_text);
                        now_status.setText(now_status_text);
                        question_description.setText(question_text);

                        // 判断当前预约状态, 预约已完成不能再设置为已完成状态
                        if (order_status == 2) {
                            // Uses the same greyed styling as the success path of setComplete.
                            // Other statuses keep the layout's default look.
                            set_complete_btn.setBackgroundResource(R.drawable.shape_corners5_gray);
                            set_complete_btn.setTextColor(Color.parseColor("#CCCCCC"));
                        }

                    }
                });

            }
        });
    }

    // 设置此预约已完成
    protected void setComplete() {
        // Sends the doctor's user_id together with reservation_id under the key "yy_id".
        final String user_id = myApplication.getInstance().getUserInfo("user_id");
        RequestBody body = new FormBody.Builder()
                .add("user_id", user_id)
                .add("yy_id", reservation_id)
                .build();
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/DoctorRegulate/DoctorYesAskOver", body, new MyHttpCallback(this){
            @Override
            public void onSuccess(JSONObject response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the status locally makes the check in onClick block repeat
                        // presses right away, without waiting for the next onResume fetch.
                        order_status = 2;
                        set_complete_btn.setBackgroundResource(R.drawable.shape_corners5_gray);
                        set_complete_btn.setTextColor(Color.parseColor("#CCCCCC"));
                        MyToast.showToast(DoctorReservationDetailActivity.this, "咨询已完成");
                    }
                });
            }
        });
    }

    /**
     * Opens a one-to-one chat with im_id, which is null until the detail has loaded.
     */
    private void startChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatType", 1);     // 单聊
        intent.putExtra("userId", im_id);
        startActivity(intent);
    }

}
