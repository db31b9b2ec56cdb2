/*
 * Shows the detail of one recommended regulation plan for a named user: description, play count,
 * total and per-play price, time and, once paid, the payment time and listen count. onCreate takes
 * the user name and plan id from the intent and binds the views. onResume posts the plan id to the
 * server each time the screen comes back, and the callback stores the audio path and fills the
 * views on the UI thread. Tapping the play image opens PlaySoundActivity with the stored path.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.UserBaseActivity;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class UserRegulatePlanDetailActivity extends UserBaseActivity {

   private TextView title_text,rd_time ,pay_time ,pay_user_name,description,play_times,price,total_price,already_play_times;
   private ImageView play_img;
   private LinearLayout already_pay;
    private String user_name_text;
    private int pay_result=0;
    private String rd_id;
    /**
     * Empty until the detail response arrives, so a tap on the play image before that passes an
     * empty path.
     */
    private String audio_path="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent =getIntent();
        user_name_text=intent.getStringExtra("user_name");
        rd_id=intent.getStringExtra("rd_id");
        setContentView(R.layout.doctor_user_regulate_plan_detail);
        title_text=(TextView)findViewById(R.id.title_text);
        title_text.setText(user_name_text+"的调节");
        rd_time=(TextView)findViewById(R.id.rd_time);

        play_img=(ImageView)findViewById(R.id.play_img);


        already_pay=(LinearLayout)findViewById(R.id.already_pay);
        pay_time=(TextView)findViewById(R.id.pay_time);
        pay_user_name=(TextView)findViewById(R.id.pay_user_name);
        description=(TextView)findViewById(R.id.description);
        play_times=(TextView)findViewById(R.id.play_times);
        price=(TextView)findViewById(R.id.price);
        total_price=(TextView)findViewById(R.id.total_price);
        already_play_times=(TextView)findViewById(R.id.already_play_times);

        play_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(UserRegulatePlanDetailActivity.this,PlaySoundActivity.class);
                intent.putExtra("audio_path",audio_path);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate refreshes pay status and counts whenever the user
        // returns, for example from the player.
        getPlanDetail();
    }


    private void getPlanDetail(){
        String url="https://api.clinic.example/interface.php/V1/DoctorRegulate/RecommendRegulateDetail";

        RequestBody requestBody=new FormBody.Builder()
                .add("rd_id",rd_id)
                .build();
        MyOkHttp.postStringAsync(url, requestBody, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                // Values are copied into final locals so the anonymous Runnable below can capture
                // them.
                final JSONObject data_obj=jsonObject.getJSONObject("data");
                audio_path=data_obj.getString("audio_path");

                final String description_text=data_obj.getString("description");
                final int use_num=data_obj.getIntValue("use_num");

                final float total_price_num=data_obj.getFloat("sale_price");

                final int pay_status=data_obj.getIntValue("pay_status");

               final String rd_time_text=data_obj.getString("rd_time");

                pay_result=pay_status;


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // "0.00" always gives two decimals and keeps a zero integer part: 12.5
                        // gives "12.50", 0.5 gives "0.50".
                        DecimalFormat d=new DecimalFormat("0.00");

                        description.setText("  "+description_text);

                        // Html.fromHtml renders the number inside a red font tag, so only the
                        // count stands out in red.
                        play_times.setText(Html.fromHtml("可播放次数："+"<font color='#FF0000'>"+use_num+ "</font>次"));

                        total_price.setText(Html.fromHtml("共计:"+"<font color='#FF0000'>"+d.format(total_price_num)+ "</font>元"));

                        // The per-play price is the sale price divided by the play count:
                        // sale_price 30 with use_num 4 gives 7.5, shown as "￥7.50".
                        String real_price=d.format(total_price_num/use_num);
                        price.setText("￥"+real_price);
                        rd_time.setText(rd_time_text);

                        // Any nonzero pay_status counts as paid and reveals the payment block and
                        // the listen count. With 0, those views are left as the layout sets them.
                        if(pay_status!=0){
                            already_pay.setVisibility(View.VISIBLE);
                            pay_time.setText(data_obj.getString("pay_time"));
                            pay_user_name.setText(user_name_text+"已支付");

                            already_play_times.setVisibility(View.VISIBLE);
                            already_play_times.setText("已收听"+data_obj.getString("have_num")+"次");

                        }

                    }
                });
            }
        });

    }



}
