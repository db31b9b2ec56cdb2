/*
 * Builds an auto-scrolling image carousel: a RelativeLayout whose inflated layout must contain a
 * ViewPager and a LinearLayout of dot indicators, which onFinishInflate looks up by ID before
 * show() can be called. show() rebuilds the dots and installs a BannerAdapter positioned at page
 * 200000, so the user can swipe in either direction. It then starts a Handler loop that advances
 * one page per interval. The page-change listener keeps the dots in step, pauses the loop while
 * the user drags and restarts it once the pager is idle. Detaching from the window removes every
 * pending message, which ends the loop.
 */
package cn.elletix.petxin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.BannerAdapter;

import com.alibaba.fastjson.JSONArray;

//引用到布局里面

public class BannerView extends RelativeLayout {

    private final static String TAG = "BannerView";

    private ViewPager mViewPager;

    private LinearLayout mBannerIndicator;

    private BannerAdapter mBannerAdapter;
    //轮播图切换时间
    private long VIEWPAGER_SWITCH_DURING = 2000;
    /**
     * The only message code the handler acts on; startAutoScroll, stopScroll and the idle restart
     * all remove or queue this code.
     */
    private int MSG_START_SCROLL = 100;
    private Drawable mNormalColor;
    private Drawable mSelectedColor;
    /**
     * Each dot is a square of 2 * mPointRadius, 20 px here, with a left margin of 3 *
     * mPointRadius, 30 px, and mPointMarginTop above it.
     */
    private int mPointRadius = 10;
    private int mPointMarginTop = 20;
    //点总数
    private int mPointTotalCount;

    public BannerView(Context context) {
        super(context);
        initBanner();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBanner();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner();
    }

    /**
     * Every constructor runs this, so both dot drawables are loaded once and shared by all dots
     * that changeIndicatorStatus repaints.
     */
    private void initBanner() {
        //setClipChildren是否在子控件上绘制
        setClipChildren(false);
        mNormalColor = getResources().getDrawable(R.drawable.banner_small_dot_normal);//普通颜色
        mSelectedColor = getResources().getDrawable(R.drawable.banner_small_dot_selected);//选中颜色


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // show() dereferences both views, so it only works after inflation has found children with
        // these IDs.
        mBannerIndicator = (LinearLayout) findViewById(R.id.banner_indicator);
        mViewPager = (ViewPager) findViewById(R.id.banner_viewPager);
    }


    /**
     * Records the count that changeIndicatorStatus uses as its modulus, then appends one normal
     * dot per item; it does not clear old dots, so show() empties the indicator first.
     */
    private void addDots(int count) {
        mPointTotalCount = count;
        for (int i = 0; i < count; i++) {
            ImageView mImageView = new ImageView(getContext());
            mImageView.setImageDrawable(getResources().getDrawable(R.drawable.banner_small_dot_normal));
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(mPointRadius*2, mPointRadius*2);
            layoutParam.leftMargin = mPointRadius*3;
            layoutParam.topMargin = mPointMarginTop;
            mImageView.setLayoutParams(layoutParam);
            mBannerIndicator.addView(mImageView);
        }
    }

    //设置数据
    public void show(final JSONArray data) {

        // Null or empty data returns early and leaves any banner already shown untouched,
        // including a running scroll loop.
        if (data == null || data.size() == 0) {
            return;
        }
        if (mViewPager.getChildCount() > 0) {
            //删除view pager 里所有的子view
            mViewPager.removeAllViews();
        }
        if (mBannerIndicator.getChildCount() > 0) {
            mBannerIndicator.removeAllViews();
        }
        // The dots are rebuilt before changeIndicatorStatus(200000) runs below, because that call
        // indexes dots 0 to count - 1 and divides by the count.
        addDots(data.size());
        //setClipChildren是否在子控件上绘制
        mViewPager.setClipChildren(false);

        //OffscreenPageLimit方法设置要预加载的区域
        mViewPager.setOffscreenPageLimit(3);
        // A new adapter is created on every call, so calling show() again replaces the previous
        // pages completely.
        mBannerAdapter = new BannerAdapter(data, getContext());
        mViewPager.setAdapter(mBannerAdapter);
        //设置右右两侧填充边界
        mViewPager.setPageMargin(40);
        //设置加载第几个页面
        mViewPager.setCurrentItem(200000);
        //改变标志的状态
        changeIndicatorStatus(200000);
        //ZoomPageTransformer是缩放的
        mViewPager.setPageTransformer(true, new ZoomPageTransformer());
        // Touches that reach this layout itself are forwarded to the pager so they can drive
        // paging too; the result says whether the pager consumed them.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //分发触摸事件到子view,是否消费
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        // A single item never starts the timer, and the idle branch below checks the same size, so
        // one-image banners stay still.
        if (data.size() > 1) {
            startAutoScroll();
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each settled page, whether a user swipe or a timer step, repaints the dots from
                // the absolute pager position.
                changeIndicatorStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // 0 and 1 match ViewPager's idle and dragging scroll states.
                    case 0:
                        if (mHandler != null && data.size() > 1) {//用户不再拖动ViewPager(看到的是一张完整的页面) 同时重新开始广告计时
                            mHandler.removeMessages(MSG_START_SCROLL);
                            // After a drag ends, the first automatic step waits 3000 ms, longer
                            // than the usual 2000 ms interval; later steps go back to
                            // VIEWPAGER_SWITCH_DURING.
                            mHandler.sendEmptyMessageDelayed(MSG_START_SCROLL, 3000);
                        }
                        break;

                    case 1:// 用户正在拖动ViewPager
                        // Only the pending message is removed, so the loop stays stopped until the
                        // idle state queues a new one.
                        stopScroll();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Pending messages are removed before queuing, so repeated calls reset the timer instead of
     * stacking several loops.
     */
    public void startAutoScroll() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_START_SCROLL);
            mHandler.sendEmptyMessageDelayed(MSG_START_SCROLL, VIEWPAGER_SWITCH_DURING);
        }
    }

    public void stopScroll() {
        mHandler.removeMessages(MSG_START_SCROLL);
    }

    //处理滚动
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message moves the pager forward one page and queues the next message, so the
            // loop keeps itself alive until stopScroll or clear removes it.
            if (msg.what == MSG_START_SCROLL && mHandler != null) {
                mHandler.removeMessages(MSG_START_SCROLL);
                //设置自动滚动
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.sendEmptyMessageDelayed(MSG_START_SCROLL, VIEWPAGER_SWITCH_DURING);
            }
        }
    };



    /**
     * Scales each page vertically from 0.85 at one page away up to 1.0 when centred, and gives
     * pages a small horizontal shift whose sign depends on the side they are on.
     */
    class ZoomPageTransformer implements ViewPager.PageTransformer {
        private float MIN_SCALE = 0.85f;//DownScale
        private float MAX_SCALE = 1.00f;//UpScale
        private String TAG = "PageTransformer";
        private float MIN_ALPHA = 0.3f;

        public void transformPage(View view, float position) {

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleY(MIN_SCALE);

            } else if (position <= 1) { // [-1,1]

                // Example: position 0.5 gives 0.85 + 0.5 * 0.15 = 0.925, and position 0 gives the
                // full 1.0.
                float factor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);

                if (position > 0) {
                    view.setTranslationX(-factor);
                } else if (position < 0) {
                    view.setTranslationX(factor);
                }

                view.setScaleY(factor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    /**
     * Maps the large pager position onto a dot by modulo. For example, with 3 items, show's start
     * position 200000 gives 200000 % 3 = 2, so the third dot is selected. mPointTotalCount must be
     * nonzero, which only holds after show() has added dots.
     */
    public void changeIndicatorStatus(int position) {
        if (position == 0) {
            //不需要改变外边圆点
            return;
        }
        int regionPos = position % mPointTotalCount;
        for (int i = 0; i < mPointTotalCount; i++) {
            if (i == regionPos) {
                ((ImageView) mBannerIndicator.getChildAt(i)).setImageDrawable(mSelectedColor);
            } else {
                ((ImageView) mBannerIndicator.getChildAt(i)).setImageDrawable(mNormalColor);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }

    /**
     * Removes every queued message and callback, which halts auto-scroll; a later startAutoScroll
     * or show() can start it again.
     */
    public void clear() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
