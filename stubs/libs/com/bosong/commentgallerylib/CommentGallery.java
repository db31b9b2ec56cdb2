// Stand-in for CommentGallery's com.bosong.commentgallerylib.CommentGallery: a full-screen pager of
// the container's pictures (loaded with Glide), opened at the given position, with the caption and
// "n/total" under it.
package com.bosong.commentgallerylib;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setData call builds a new adapter over the container's urls and opens the given position. A
 * position outside the list falls back to the first picture, and an empty list leaves the counter
 * blank.
 */
public class CommentGallery extends FrameLayout {
    private final ViewPager pager;
    private final TextView caption;
    private List<String> urls = new ArrayList<>();
    private String content;

    public CommentGallery(Context context) {
        this(context, null);
    }

    public CommentGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        caption = new TextView(context);
        caption.setTextColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        caption.setPadding(pad, pad, pad, pad);
        addView(caption, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCaption(position);
            }
        });
    }

    public void setData(CommentGalleryContainer container, int position) {
        urls = container == null ? new ArrayList<String>() : container.urls();
        content = container == null ? null : container.content();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int index) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                parent.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                Glide.with(parent.getContext()).load(urls.get(index)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup parent, int index, Object object) {
                parent.removeView((View) object);
            }
        });
        int start = position >= 0 && position < urls.size() ? position : 0;
        pager.setCurrentItem(start, false);
        showCaption(start);
    }

    private void showCaption(int position) {
        String count = urls.isEmpty() ? "" : (position + 1) + "/" + urls.size();
        caption.setText(content == null || content.isEmpty() ? count : content + "\n" + count);
    }
}
