/*
 * Shows one swipeable card per membership level from a JSON array, filling each card with the
 * level's name and yearly price. The first three positions get fixed backgrounds and text colours,
 * and later positions keep the layout's defaults. goToPay posts a purchase request for a level
 * and, on success, opens the cashier screen with the returned payment id.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.user.UserCashierActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;

public class BuyVipPagerAdapter extends PagerAdapter {

    private Context context;
    private JSONArray mdatas;
    private LayoutInflater inflater;

    /**
     * The inflater is built once here from the given context and reused for every page.
     */
    public BuyVipPagerAdapter(Context context,JSONArray mdatas){
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One page per array element, with no wrapping, unlike a looping pager.
        return mdatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        JSONObject jsonObject = mdatas.getJSONObject(position);

        View view = inflater.inflate(R.layout.buy_vip_item,container,false);
        TextView vip_name = view.findViewById(R.id.vip_name);
        TextView vip_price = view.findViewById(R.id.vip_price);

        vip_name.setText(jsonObject.getString("level_name"));
        // Example: a level_price of "199" shows as 年费：199元/年.
        vip_price.setText("年费：" + jsonObject.getString("level_price") + "元/年");

        // Styling is keyed on position rather than on any field of the entry, so the array order
        // decides which card is diamond, gold or silver.
        switch (position){
            case 0:
                vip_name.setTextColor(0xFFFFFFFF);
                vip_price.setTextColor(0xFFFFFFFF);
                view.setBackgroundResource(R.drawable.buy_vip_diamond_img);
                break;
            case 1:
                vip_name.setTextColor(0xFFFFFFFF);
                vip_price.setTextColor(0xFFFFFFFF);
                view.setBackgroundResource(R.drawable.buy_vip_gold_img);
                break;
            case 2:
                // The silver card uses dark text from resources, while the first two cards use
                // opaque white (0xFFFFFFFF).
                vip_name.setTextColor(context.getResources().getColor(R.color.text_normal_black));
                vip_price.setTextColor(context.getResources().getColor(R.color.text_normal_black));
                view.setBackgroundResource(R.drawable.buy_vip_silver_img);
                break;
        }

        container.addView(view);
        return view;
    }

    /**
     * Sends the current user's id and the given level id as form fields, with the callback tied to
     * BaseActivity.userMainActivity.
     */
    private void goToPay(String vip_level){
        MyOkHttp.postStringAsync("https://api.vendor.example/interface.php/V1/UserPersonal/BuyUserLevel", new FormBody.Builder().add("user_id",
                myApplication.getInstance().getUserInfo("user_id")).add("level_id",vip_level).build(), new MyHttpCallback(BaseActivity.userMainActivity
        ) {
            @Override
            public void onSuccess(JSONObject responseInfo) {
                // Expects a "data" object holding "pay_id" in the response.
                JSONObject data = responseInfo.getJSONObject("data");
                String pay_id = data.getString("pay_id");
                Intent intent = new Intent(myApplication.getInstance(), UserCashierActivity.class);
                intent.putExtra("pay_id",pay_id);
                intent.putExtra("goods_type",4);
                // This flag is needed because the intent is started from the application object,
                // not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myApplication.getInstance().startActivity(intent);
            }
        });
    }
}
