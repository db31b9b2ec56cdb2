/*
 * Feeds an endless image carousel to a ViewPager from a JSON array of banner entries, each read
 * for "img_url", "web_url" and "top_title". getCount reports Integer.MAX_VALUE so the pager can
 * keep paging, and instantiateItem folds each page position back into the array with a modulo, so
 * the entries repeat in order. Tapping a page opens CommonAgreementActivity with that entry's
 * title and web address.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Banner轮播图适配器
 */
public class BannerAdapter extends PagerAdapter {
    /**
     * Used only to start the detail activity from the click handler.
     */
    private final Context context;

    public BannerAdapter(JSONArray urlArr, Context context) {
        this.urlArr = urlArr;
        this.context = context;
    }

    protected JSONArray urlArr = new JSONArray();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 entries, page 7 maps to 7 % 3 = 1, the second entry. The array must not
        // be empty, because its size is the divisor.
        int realPosition = position % urlArr.size();  //对总数取余
        if (realPosition < 0) {
            realPosition = (realPosition + urlArr.size());  //对负数处理
        }
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.lunbo_image_item, container, false);
        //初始化布局
        SimpleDraweeView imageView = view.findViewById(R.id.my_image_view);
        imageView.setImageURI(Uri.parse(urlArr.getJSONObject(realPosition).getString("img_url")));
        ViewParent vp = view.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        container.addView(view); //添加view
        // Copied into a final local so the anonymous listener captures the index resolved for this
        // page.
        final int finalPosition = realPosition;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String webUrl = urlArr.getJSONObject(finalPosition).getString("web_url");
                LogUtil.e("FJY","webUrl-" + webUrl);
                Intent intent = new Intent(context, CommonAgreementActivity.class);
                intent.putExtra("title",urlArr.getJSONObject(finalPosition).getString("top_title"));
                intent.putExtra("url",webUrl);
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // The huge count lets the user swipe for as long as they like; the real content length
        // comes from urlArr through the modulo in instantiateItem.
        return Integer.MAX_VALUE;  //设置成最大
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
