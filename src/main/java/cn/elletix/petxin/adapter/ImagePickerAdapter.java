/*
 * Shows picked images in a RecyclerView. While fewer than maxImgCount are picked, it appends an
 * empty ImageItem as an "add" tile at the end. setImages copies the input, decides whether to
 * append that tile and records the choice in isAdded; getImages strips the tile again. Each click
 * reports the image's position to the listener, or -1 for the add tile.
 */
package cn.elletix.petxin.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.util.LogUtil;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private LayoutInflater mInflater;
    private List<ImageItem> mData;
    private int maxImgCount;               //允许选择图片最大数
    private Context mContext;
    /**
     * True only when the last item in mData is the placeholder add tile.
     */
    private boolean isAdded;               //是否额外添加了最后一个图片
    private OnRecyclerViewItemClickListener listener;       //点击监听

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据集
     */
    public void setImages(List<ImageItem> data) {
        // The copy means later changes to the caller's list show only after setImages runs again;
        // data must not be null.
        mData = new ArrayList<>(data);
        // Here getItemCount is the size before any placeholder. With maxImgCount 9 and 3 images,
        // this gives 4 items; with 9 images, no tile is added.
        if (getItemCount() < maxImgCount) {
            //如果ataList不满，添加最后一个图片
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
        LogUtil.e("TAG", "mData--" + mData.toString());
    }

    /**
     * 获取数据集
     */
    public List<ImageItem> getImages() {
        // Returns a copy without the placeholder when one was added; otherwise it returns the
        // internal list itself.
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        // maxImgCount is assigned before this call because setImages compares against it.
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(
                R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem imageItem = mData.get(position);
            // With 3 images plus the tile, position 3 is the tile and reports -1.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.selector_image_add);
                clickPosition = -1;
            } else {
                // The cast requires mContext to be an Activity.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, imageItem.path, iv_img, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a click does nothing.
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
