/*
 * Shows one consultation booking with a doctor, looked up by the order id passed in the launching
 * intent. onCreate binds the views and starts one POST request. Its callback stores the doctor's
 * chat id and fills the views on the UI thread. The fields it sets decide the type icon, the
 * status message and whether the chat controls appear. Both chat controls open a chat with that
 * doctor only after the request has set the chat id. Going back, by the toolbar or the system key,
 * opens the reservation list.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.ChatActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class UserReservationDetailActivity extends UserBaseActivity  {
    /**
     * Read from the "order_id" intent extra; when it is absent no request is made and the layout
     * keeps its defaults.
     */
    private String reservation_id;

    private TextView reservation_tips, doctor_name, professional_title, time, consult_num,
                     reservation_description, price, now_status, question,go_consult,
                     complete_time;
    private SimpleDraweeView head_img;
    private ImageView consult_type_icon;
    private ImageView send_message;
    /**
     * Doctor's chat id from the detail response; stays null until the request succeeds, which
     * keeps startChat inert.
     */
    private String im_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reservation_id = getIntent().getStringExtra("order_id");
        setContentView(R.layout.user_reservation_detail);
        reservation_tips = findViewById(R.id.reservation_tips);
        head_img = findViewById(R.id.head_image);
        doctor_name = findViewById(R.id.doctor_name);
        professional_title = findViewById(R.id.professional_title);
        time = findViewById(R.id.time);
        consult_num = findViewById(R.id.consult_num);
        consult_type_icon = findViewById(R.id.consult_type_icon);
        reservation_description = findViewById(R.id.reservation_description);
        price = findViewById(R.id.price);
        now_status = findViewById(R.id.now_status);
        question = findViewById(R.id.question);
        send_message = findViewById(R.id.send_message);
        // The message icon and the consult button both start the same chat.
        send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChat();
            }
        });
        go_consult = findViewById(R.id.go_consult);
        go_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChat();
            }
        });
        complete_time = findViewById(R.id.complete_time);
        getReservationDetail();
    }

    /**
     * 获取预约信息明细
     */
    private void getReservationDetail(){
        if(reservation_id==null)
            return;
        // Sends the current user's user_id together with the order id.
        RequestBody body_array = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("order_id",reservation_id)
                .build();
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserPersonal/GetDoctorOrderDetail", body_array, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject response) {
                final JSONObject dataObj = response.getJSONObject("data");
                final String head_img_url = dataObj.getString("head_img");
                final String doctor_name_text = dataObj.getString("real_name");
                final String time_text = dataObj.getString("order_time");
                final String text_talk_count = dataObj.getString("talk_count");
                final String professional_title_text = dataObj.getString("professional_title");
                // Read with getIntValue, so a missing field yields 0 and leaves the layout's
                // default icon.
                final int type = dataObj.getIntValue("type"); // 1 视频咨询
                final String reservation_description_text = dataObj.getString("goods_descript");
                final String order_price= dataObj.getString("order_price");
                final String now_status_text = dataObj.getString("now_status");
                final String question_text = dataObj.getString("question");
                final int order_status = dataObj.getIntValue("order_status");
                // Stored on the callback thread before the UI update is posted, so chat becomes
                // possible as soon as the response arrives.
                im_id =  dataObj.getString("im_id");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        head_img.setImageURI(Uri.parse(head_img_url));//头像
                        doctor_name.setText(doctor_name_text);//医生名

                        time.setText(time_text);
                        // The consult count is shown in red inside the count sentence via an HTML
                        // font tag.
                        consult_num.setText( Html.fromHtml("<font color='#FF0000'>"+text_talk_count+"</font>人咨询过"));
                        professional_title.setText(professional_title_text);
                        reservation_description.setText(reservation_description_text);
                        price.setText("￥"+order_price);
                        now_status.setText(now_status_text);
                        question.setText(question_text);
                        //咨询类型
                        if(type == 1)
                            consult_type_icon.setImageResource(R.drawable.user_reservation_doctor_shipin);
                        //订单状态
                        if(order_status==2){
                            // Status 2 means the consultation is finished: only the completion
                            // time is shown, and the chat controls keep their layout visibility.
                            reservation_tips.setText("您已完成咨询，如想继续咨询请再次预约");
                            complete_time.setText(dataObj.getString("ask_time"));
                        }else{
                            // Any status other than 2 reveals both chat controls.
                            send_message.setVisibility(View.VISIBLE);
                            go_consult.setVisibility(View.VISIBLE);
                            reservation_tips.setText("您可以点击右上角的私信与医生取得联系");
                        }
                    }
                });
            }
        });
    }

    private void startChat(){
        // Blocks chat until the doctor's id has arrived.
        if(im_id==null || im_id.isEmpty())
            return;
        //聊天前需要登录环信
        LoginIM(myApplication.getInstance().getUserInfo("im_id"),
                myApplication.md5(myApplication.getInstance().getUserInfo("im_id")));
        Intent intent = new Intent(this, ChatActivity.class);
        // Chat type 1 with the doctor's id as the peer.
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", im_id);
        startActivity(intent);
    }


    @Override
    public void backStep(View view) {
        // Opens the reservation list instead of finishing this screen.
        startActivity(new Intent(this,MyReservationActivity.class));
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity as usual, and then the reservation list is opened on top.
        super.onBackPressed();
        startActivity(new Intent(this,MyReservationActivity.class));
    }
}
