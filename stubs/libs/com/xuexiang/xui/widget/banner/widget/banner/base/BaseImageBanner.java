// Stand-in for XUI's com.xuexiang.xui.widget.banner.widget.banner.base.BaseImageBanner: a
// FrameLayout hosting a ViewPager with one page per BannerItem, its picture loaded with Glide into
// the image view of the item layout (getItemLayoutId/getImageViewId, or a plain ImageView), as wide
// as getItemWidth(). A click on a page goes to the OnItemClickListener; startScroll() turns the
// pages every few seconds while the banner is on screen.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImageBanner<T extends BaseImageBanner<T>> extends FrameLayout {
    private static final long SCROLL_PERIOD_MS = 5000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<BannerItem> items = new ArrayList<>();
    private OnItemClickListener<BannerItem> onItemClickListener;
    private boolean isOnePageLoop = true;
    private boolean scrolling;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = items.size();
            if (scrolling && count > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, SCROLL_PERIOD_MS);
            }
        }
    };

    public BaseImageBanner(Context context) {
        this(context, null);
    }

    public BaseImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The width of one page's picture: the banner's own width (the screen's before layout). */
    protected int getItemWidth() {
        int width = getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    /** The layout of one page, or 0 for a plain image view. */
    protected int getItemLayoutId() {
        return 0;
    }

    /** The id of the image view in getItemLayoutId(). */
    protected int getImageViewId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setSource(List<BannerItem> list) {
        items = list == null ? new ArrayList<BannerItem>() : new ArrayList<>(list);
        pager.setAdapter(new Adapter());
        return self();
    }

    public T setOnItemClickListener(OnItemClickListener<BannerItem> listener) {
        onItemClickListener = listener;
        return self();
    }

    /** Whether a single page is turned too (false: a lone page stands still). */
    public T setIsOnePageLoop(boolean isOnePageLoop) {
        this.isOnePageLoop = isOnePageLoop;
        return self();
    }

    public void startScroll() {
        handler.removeCallbacks(turn);
        scrolling = items.size() > 1 || (isOnePageLoop && items.size() == 1);
        if (scrolling) {
            handler.postDelayed(turn, SCROLL_PERIOD_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, SCROLL_PERIOD_MS);
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final BannerItem item = items.get(position);
            FrameLayout page = new FrameLayout(container.getContext());
            View itemView;
            ImageView image;
            if (getItemLayoutId() != 0) {
                itemView = LayoutInflater.from(container.getContext()).inflate(getItemLayoutId(), page, false);
                image = (ImageView) itemView.findViewById(getImageViewId());
            } else {
                image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                itemView = image;
            }
            // Each page is only its picture, getItemWidth() wide and centred; the XUI banner can
            // also show a title bar and indicator dots, and this stub draws neither.
            page.addView(itemView, new LayoutParams(getItemWidth(), LayoutParams.MATCH_PARENT, Gravity.CENTER));
            if (image != null && item.imgUrl != null) {
                Glide.with(container.getContext()).load(item.imgUrl).into(image);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, item, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener<E> {
        void onItemClick(View view, E item, int position);
    }
}
