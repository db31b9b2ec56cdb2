/*
 * Shows an array of image URI strings in an AdapterView with one SimpleDraweeView per entry,
 * reusing rows through a holder kept on each row's tag.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elletix.petxin.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PicImageAdapter extends BaseAdapter {

    /**
     * This is a String array of image URIs held as passed in. Its length is the item count, so it
     * must not be null.
     */
    private String[] jsonArray;
    private Context mContext;

    public PicImageAdapter(String[] jsonArray, Context context) {
        this.jsonArray = jsonArray;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return jsonArray.length;
    }

    @Override
    public Object getItem(int position) {
        return jsonArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View picView;
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Only a fresh row is inflated and searched for pic_p. A reused row supplies its holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            picView = inflater.inflate(R.layout.feedback_item_pic, null);
            holder.Pic_ = (SimpleDraweeView) picView.findViewById(R.id.pic_p);
            picView.setTag(holder);
        } else {
            picView = convertView;
            holder = (ViewHolder) picView.getTag();
        }
        // Fresco parses the string into a Uri and loads it. The image is set on every bind, so a
        // reused row switches to the current entry's image.
        holder.Pic_.setImageURI(jsonArray[position]);
        return picView;
    }

    private static class ViewHolder {
        public SimpleDraweeView Pic_;
    }
}
