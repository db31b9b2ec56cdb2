/*
 * Shows the signed-in user's membership card for one level. onCreate fills in the user ID and
 * avatar from the application object, then getVipInfo posts the user and level ids. The reply's
 * callback styles the card from the returned fields. The reply is parsed on the callback's thread,
 * and every view change is handed to runOnUiThread. The level id must be read from the intent
 * before getVipInfo runs, because the request body uses vip_id_text.
 */
package cn.elletix.petxin.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class UserVipDetailActivity extends UserBaseActivity {

    private SimpleDraweeView head_img;
    private TextView over_time, vip_content;
    private TextView user_id_tv,vip_name ;
    private LinearLayout vip_card;

    /**
     * Level id taken from the vip_id intent extra and sent to the server as level_id.
     */
    private String vip_id_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before getVipInfo is called at the end of onCreate, since the request body needs
        // it.
        vip_id_text = getIntent().getStringExtra("vip_id");
        setContentView(R.layout.user_vip_detail);


        // 初始化View
        vip_card = findViewById(R.id.vip_card);

        user_id_tv = findViewById(R.id.user_id);
        String id = myApplication.getInstance().getUserInfo("id_number");
        user_id_tv.setText("ID:" + id);
        head_img = findViewById(R.id.head_image);
        Uri headImgUri = Uri.parse(myApplication.getInstance().getHeadImgUrl());
        head_img.setImageURI(headImgUri);
        vip_name = findViewById(R.id.vip_name);
        over_time = findViewById(R.id.over_time);
        vip_content = findViewById(R.id.vip_content);

        // Called last so that every view field is assigned before the reply callback can touch
        // them.
        getVipInfo();

    }

    // 获取会员信息
    private void getVipInfo() {
        // The request pairs the user's own user_id with the level being viewed.
        String user_id = myApplication.getInstance().getUserInfo("user_id");
        RequestBody body = new FormBody.Builder()
                .add("user_id", user_id)
                .add("level_id", vip_id_text)
                .build();

        MyOkHttp.postStringAsync("https://api.vendor.example/interface.php/V1/UserPersonal/UserLevelGood", body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                //  拿出会员到期时间、会员内容、会员等级、会员名称
                final String over_time_text = data.getString("over_time");
                String levelContentText = data.getString("level_content");
                // getIntValue yields 0 when level_sort is absent, which matches no case below and
                // leaves the card with its layout background.
                final int level_sort = data.getIntValue("level_sort");

                // The server text uses the two characters backslash and n as line separators, so
                // a\nb in the reply becomes a and b on two lines. A missing level_content shows as
                // empty text.
                final String content = levelContentText != null ? levelContentText.replace("\\n", "\n") : "";

                final String vip_name_text = data.getString("level_name");
                UserVipDetailActivity.this.runOnUiThread(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        // Tier 1 gets dark grey text to suit the silver card. Tiers 2 and 3 only
                        // swap the background and keep the layout's text colors, and any other
                        // value changes nothing here.
                        switch (level_sort) {
                            case 1: {
                                user_id_tv.setTextColor(Color.parseColor("#333333"));
                                vip_name.setTextColor(Color.parseColor("#333333"));
                                over_time.setTextColor(Color.parseColor("#333333"));
                                vip_card.setBackgroundResource(R.drawable.vip_detail_silver_img);
                                break;
                            }
                            case 2:
                                vip_card.setBackgroundResource(R.drawable.vip_detail_gold_img);
                                break;
                            case 3:
                                vip_card.setBackgroundResource(R.drawable.vip_detail_diamond_img);
                                break;
                        }

                        over_time.setText("您的会员将于" + over_time_text + "过期");
                        vip_content.setText(content);
                        // A null level_name keeps whatever text the layout already has.
                        if (vip_name_text != null) {
                            vip_name.setText(vip_name_text);
                        }
                    }

                });

            }
        });

    }
}
