/*
 * Shows a recommended audio plan for the intent's rd_id, with its price, play counts and paid
 * state, and starts either payment or playback. Each onResume posts rd_id and the user_id to the
 * detail endpoint. The success callback stores audio_path, rd_oid, total_time, the remaining count
 * and the pay status in fields, then fills the views on the UI thread. The two click listeners
 * read those fields, so what they do follows the most recent response.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.FormBody;

public class RecommendPlanDetailActivity extends UserBaseActivity {
    private SimpleDraweeView head_img;
    private TextView user_name, price, description, professional_title, consult_num, already_play_times, play_times;
    private TextView pay_btn, total_price, pay_time;
    private ImageView play_img, lock_img;
    private String rd_id, rd_oid;
    /**
     * Before the first response pay_result is 0, so play taps do nothing until the server reports
     * the plan as paid.
     */
    private int total_time = 0, surplus_times = -1, pay_result = 0;
    private LinearLayout already_pay;
    private String audio_path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rd_id = getIntent().getStringExtra("rd_id");
        setContentView(R.layout.user_recommend_plan_detail);
        lock_img = findViewById(R.id.lock_img);
        play_img = findViewById(R.id.play_img);
        already_pay = findViewById(R.id.already_pay);
        pay_time = findViewById(R.id.pay_time);
        user_name = findViewById(R.id.user_name);
        consult_num = findViewById(R.id.consult_num);
        professional_title = findViewById(R.id.professional_title);
        head_img = findViewById(R.id.head_image);
        description = findViewById(R.id.description);
        play_times = findViewById(R.id.play_times);
        price = findViewById(R.id.price);
        total_price = findViewById(R.id.total_price);
        already_play_times = findViewById(R.id.already_play_times);
        pay_btn = findViewById(R.id.pay_btn);
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), UserCashierActivity.class);
                intent.putExtra("pay_id", rd_oid);
                // Unlike the inventory detail screen, this passes pay_id and goods_type to the
                // cashier as separate extras, with goods_type as an int.
                intent.putExtra("goods_type", 2);
                v.getContext().startActivity(intent);
            }
        });
        play_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback needs a non-zero pay status and a remaining count above 0, where the
                // count is taken from now_use. At 0 or below, a toast is shown instead.
                if (pay_result != 0) {
                    if (surplus_times > 0) {
                        Intent intent = new Intent(RecommendPlanDetailActivity.this, PlaySoundActivity.class);
                        intent.putExtra("total_time", total_time);
                        intent.putExtra("rd_oid", rd_oid);
                        // PlaySoundActivity receives a one-item list holding the single audio_path
                        // from the response.
                        ArrayList<String> soundList = new ArrayList<>();
                        soundList.add(audio_path);
                        intent.putStringArrayListExtra("soundList", soundList);
                        intent.putExtra("rd_id", rd_id);
                        startActivity(intent);
                    } else if (surplus_times <= 0) {
                        MyToast.showToast(RecommendPlanDetailActivity.this, "调节已完成");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPlanDetail();
    }

    private void getPlanDetail() {
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserIndex/GetRecommendDetail", new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("rd_id", rd_id)
                .build(), new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                // These fields are written here and read later by the click listeners, and they
                // are all set before the UI update is posted.
                audio_path = dataObj.getString("audio_path");
                final String talk_count = dataObj.getString("talk_count");
                final String user_name_text = dataObj.getString("real_name");
                final String professional_title_text = dataObj.getString("professional_title");
                final String head_img_url = dataObj.getString("head_img");
                final String description_text = dataObj.getString("description");
                final int use_num = dataObj.getIntValue("use_num");
                surplus_times = dataObj.getIntValue("now_use");
                final float total_price_num = dataObj.getFloat("price");
                rd_oid = dataObj.getString("rd_oid");
                total_time = dataObj.getIntValue("audio_timeLength");
                final int pay_status = dataObj.getIntValue("pay_status");
                pay_result = pay_status;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "0.00" always gives two decimals and keeps a zero integer part: 30
                        // becomes "30.00" and 0.5 becomes "0.50".
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        user_name.setText(user_name_text);
                        professional_title.setText(professional_title_text);
                        head_img.setImageURI(Uri.parse(head_img_url));
                        description.setText("  " + description_text);
                        consult_num.setText(Html.fromHtml("<font color='#FF0000'>" + talk_count + "</font>人咨询过"));
                        // play_times shows the purchased use_num, while already_play_times shows
                        // have_num.
                        play_times.setText(Html.fromHtml("可播放次数：<font color='#FF0000'>" + use_num + "</font>次"));
                        total_price.setText(Html.fromHtml("共计:<font color='#FF0000'>" + decimalFormat.format(total_price_num) + "</font>元"));
                        // The per-play price is the total divided by use_num using float division:
                        // a total of 30 over 3 plays formats as 10.00. A use_num of 0 gives an
                        // infinite quotient rather than an exception.
                        String price_num = decimalFormat.format(total_price_num / use_num);
                        price.setText("￥" + price_num);
                        // A paid plan hides the pay button, shows the pay time and the listened
                        // count, and swaps the lock icon for the play icon; an unpaid one keeps
                        // the layout's defaults.
                        if (pay_status != 0) {
                            pay_btn.setVisibility(View.GONE);
                            already_pay.setVisibility(View.VISIBLE);
                            // pay_time and have_num are read from the response only when the plan
                            // is paid.
                            pay_time.setText(dataObj.getString("pay_time"));
                            lock_img.setImageResource(R.drawable.sound_play_icon);
                            already_play_times.setVisibility(View.VISIBLE);
                            already_play_times.setText("已收听" + dataObj.getString("have_num") + "次");
                        }
                        // The button text is set whether or not the button is hidden, using the
                        // two-decimal total, so 30 becomes 30.00.
                        pay_btn.setText("立即支付，￥" + decimalFormat.format(total_price_num));
                    }
                });
            }
        });
    }
}
