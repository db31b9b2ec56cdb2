/*
 * Lets the user browse membership levels in a swipeable pager and start buying the one on screen.
 * onCreate reads the current level id and name from the intent, wires the views, and registers a
 * local receiver for the payment-success broadcast. It then requests the level list, which feeds
 * the pager adapter and vip_infos. The pay button and the page-change listener both read vip_infos
 * by the current page index, so its order must match the pager's. A purchase first asks the server
 * for a pay id and then opens UserCashierActivity. The success broadcast closes this screen only
 * when the app's pay type is 4, the same goods_type passed to the cashier.
 */
package cn.elletix.petxin.activity.user;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.adapter.BuyVipPagerAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class BuyVipActivity extends UserBaseActivity {
    private TextView pay_btn;
    private ViewPager pager;
    private RadioGroup radioGroup;
    private View left_line;
    private View right_line;
    private ImageView vip_icon;
    private TextView vip_discount_tv;
    private ImageView vip_discount_icon;
    private TextView vip_scale_tv;
    /**
     * May be null when the intent has no such extra; goToPay then skips the level comparison.
     */
    private String my_vip_id;
    private String my_vip_name;
    /**
     * Null until the level list arrives; element i describes pager page i.
     */
    private JSONArray vip_infos;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_buy_vip);
        my_vip_id = getIntent().getStringExtra("my_vip_id");
        my_vip_name = getIntent().getStringExtra("my_vip_name");
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        vip_icon = (ImageView) findViewById(R.id.vip_icon);
        left_line = findViewById(R.id.vip_discount_left_line);
        right_line = findViewById(R.id.vip_discount_right_line);
        vip_discount_tv = (TextView) findViewById(R.id.vip_discount);
        vip_discount_icon = (ImageView) findViewById(R.id.vip_discount_icon);
        vip_scale_tv = (TextView) findViewById(R.id.vip_scale_text);
        pay_btn = (TextView) findViewById(R.id.pay_btn);
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the list has loaded there is nothing to buy, so a tap does nothing.
                if (vip_infos == null) {
                    return;
                }
                // The pager adapter is built from the same array, so the page index is also the
                // array index.
                int current = pager.getCurrentItem();
                String selected_id = vip_infos.getJSONObject(current).getString("level_id");
                goToPay(selected_id);
            }
        });

        /*viewpager初始化*/
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setPageMargin(65);
        ZoomPageTransformer transformer = new ZoomPageTransformer();
        pager.setPageTransformer(true, transformer);
        // Keeps up to three pages on each side alive, so neighbouring pages stay laid out while
        // the transformer scales them.
        pager.setOffscreenPageLimit(3);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onPageSelected(int position) {
                // Before the list loads, the page still gets styled, but its description text is
                // left as it was.
                if (vip_infos != null){
                    vip_scale_tv.setText(vip_infos.getJSONObject(position).getString("level_content"));
                }
                // Only positions 0 to 2 have a style; any later page keeps whatever style was
                // applied last.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.radio0);
                        vip_icon.setImageResource(R.drawable.buy_vip_diamond_icon);
                        left_line.setBackgroundColor(getResources().getColor(R.color.vip_diamond));
                        vip_discount_tv.setTextColor(getResources().getColor(R.color.vip_diamond));
                        vip_discount_tv.setText("钻石会员权益");
                        right_line.setBackgroundColor(getResources().getColor(R.color.vip_diamond));
                        vip_discount_icon.setImageResource(R.drawable.buy_vip_diamond_discount_icon);
                        // getDrawable with a Theme argument exists only from API 21, which the
                        // TargetApi annotation on this method covers.
                        pay_btn.setBackground(getResources().getDrawable(R.drawable.buy_vip_diamond_button_bg, null));
                        pay_btn.setTextColor(getResources().getColor(R.color.text_normal_white));
                        break;
                    case 1:
                        radioGroup.check(R.id.radio1);
                        vip_icon.setImageResource(R.drawable.buy_vip_gold_icon);
                        left_line.setBackgroundColor(getResources().getColor(R.color.vip_gold));
                        vip_discount_tv.setTextColor(getResources().getColor(R.color.vip_gold));
                        vip_discount_tv.setText("金牌会员权益");
                        right_line.setBackgroundColor(getResources().getColor(R.color.vip_gold));
                        vip_discount_icon.setImageResource(R.drawable.buy_vip_gold_discount_icon);
                        pay_btn.setBackground(getResources().getDrawable(R.drawable.buy_vip_gold_button_bg, null));
                        pay_btn.setTextColor(getResources().getColor(R.color.text_normal_white));
                        break;
                    case 2:
                        radioGroup.check(R.id.radio2);
                        vip_icon.setImageResource(R.drawable.buy_vip_silver_icon);
                        left_line.setBackgroundColor(getResources().getColor(R.color.vip_silver));
                        vip_discount_tv.setTextColor(getResources().getColor(R.color.vip_silver));
                        vip_discount_tv.setText("银牌会员权益");
                        right_line.setBackgroundColor(getResources().getColor(R.color.vip_silver));
                        vip_discount_icon.setImageResource(R.drawable.buy_vip_silver_discount_icon);
                        // The third style uses a plain white background with black text instead of
                        // a drawable.
                        pay_btn.setBackgroundColor(Color.WHITE);
                        pay_btn.setTextColor(getResources().getColor(R.color.text_normal_black));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        //支付结果广播接收器
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The pay type is shared app-wide, so success broadcasts for other pay types leave
                // this screen open.
                if (myApplication.getInstance().getPayType() == 4) {
                    finish();
                }
            }
        };
        broadcastManager.registerReceiver(receiver, intentFilter);
        getVipList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private void getVipList() {
        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://app.backend.example/interface.php/V1/UserPersonal/UserLevelList", body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // vip_infos is set before the UI post, so the pay button can work as soon as the
                // response is handled.
                JSONArray data = jsonObject.getJSONArray("data");
                vip_infos = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BuyVipPagerAdapter adapter = new BuyVipPagerAdapter(BuyVipActivity.this, data);
                        pager.setAdapter(adapter);
                        // ViewPager does not call onPageSelected for the initial page when an
                        // adapter is set, so page 0's text is filled in here.
                        vip_scale_tv.setText(vip_infos.getJSONObject(0).getString("level_content"));
                    }
                });
            }
        });

    }
    /**
     * Scales pages vertically by their distance from the centre, from 1.0 at the centre down to
     * 0.85 one page away. MIN_ALPHA and TAG are not read in this class.
     */
    class ZoomPageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.0f;
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.3f;
        private static final String TAG = "PageTransformer";

        @Override
        public void transformPage(View page, float position) {
            // A page more than one width off-screen gets the minimum scale.
            if (position < -1) {
                page.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                // The scale falls linearly with distance: at position 0.5 it is 0.85 + 0.5 × 0.15
                // = 0.925, and at ±1 it is 0.85.
                float scaleFactor = MIN_SCALE
                        + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                // Side pages shift by scaleFactor pixels toward the centre; a page at exactly 0
                // gets no new translation.
                if (position > 0) {
                    page.setTranslationX(-scaleFactor);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor);
                }
                page.setScaleY(scaleFactor);
            } else {
                page.setScaleY(MIN_SCALE);
            }
        }
    }

    /**
     * 去支付
     */
    private void goToPay(final String level_id) {
        // Level ids are compared as integers, so my_vip_id "3" blocks buying level_id "2". A
        // non-numeric id makes parseInt throw NumberFormatException.
        if (my_vip_id != null) {
            if (Integer.parseInt(my_vip_id) > Integer.parseInt(level_id)) {
                MyToast.showToast(this, "您已经是" + my_vip_name + "了,不能购买低等级会员");
                return;
            }
        }
        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("level_id", level_id)
                .build();
        // The callback is built with BaseActivity.userMainActivity as its context instead of this
        // activity.
        MyOkHttp.postStringAsync("https://app.backend.example/interface.php/V1/UserPersonal/BuyUserLevel", body, new MyHttpCallback(BaseActivity.userMainActivity) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String pay_id = jsonObject.getJSONObject("data").getString("pay_id");
                Intent intent = new Intent(myApplication.getInstance(), UserCashierActivity.class);
                intent.putExtra("pay_id", pay_id);
                // goods_type 4 matches the pay type that the success receiver checks before
                // closing this screen.
                intent.putExtra("goods_type", 4);
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK; this screen stays open until the success broadcast
                // arrives.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myApplication.getInstance().startActivity(intent);
            }
        });
    }
}
