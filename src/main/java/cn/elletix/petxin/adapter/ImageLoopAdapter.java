/*
 * Feeds a looping RollPagerView banner. Each page inflates an image view and loads the "img_url"
 * of the array object at that position. getRealCount tells the loop adapter how many distinct
 * pages exist.
 */
package cn.elletix.petxin.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elletix.petxin.R;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class ImageLoopAdapter extends LoopPagerAdapter {
    //定义图片链接
    protected JSONArray urlArr = new JSONArray();


    public ImageLoopAdapter(RollPagerView view, JSONArray urlArr) {
        super(view);
        this.urlArr = urlArr;
    }

    @Override
    public View getView(ViewGroup container, int position) {

        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.lunbo_image_item,container,false);
        SimpleDraweeView view = (SimpleDraweeView) v.findViewById(R.id.my_image_view);
        view.setImageURI(Uri.parse(urlArr.getJSONObject(position).getString("img_url")));
        return v;
    }

    @Override
    public int getRealCount() {
        // The number of distinct pages; an empty array gives none.
        return urlArr.size();
    }
}
