package cn.elletix.petxin.wight;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A first-run hint laid over the whole window (the given layout); tapping its "got it" view
 * removes it and calls the callback, which may show the next page. Built with GuidePage.Builder:
 * {@code new GuidePage.Builder(activity).setLayoutId(..).setKnowViewId(..).setPageTag(..)
 * .setOnclickBack(..).builder().apply()}.
 */
public class GuidePage {

    private Activity activity;
    private int layoutId;
    private int knowViewId;
    private String pageTag;
    private OnClickCallback callback;

    private GuidePage(Builder builder) {
        this.activity = builder.activity;
        this.layoutId = builder.layoutId;
        this.knowViewId = builder.knowViewId;
        this.pageTag = builder.pageTag;
        this.callback = builder.callback;
    }

    /**
     * Shows the page, unless a page with the same tag is already showing.
     */
    public void apply() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (pageTag != null && decor.findViewWithTag(pageTag) != null) {
            return;
        }
        final View page = LayoutInflater.from(activity).inflate(layoutId, decor, false);
        page.setTag(pageTag);
        // The page swallows touches, so the screen below cannot be used while it shows.
        page.setClickable(true);
        View know = page.findViewById(knowViewId);
        if (know == null) {
            know = page;
        }
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(page);
                if (callback != null) {
                    callback.onClickedGuideView();
                }
            }
        });
        decor.addView(page, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    public static class Builder {
        private Activity activity;
        private int layoutId;
        private int knowViewId;
        private String pageTag;
        private OnClickCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setKnowViewId(int knowViewId) {
            this.knowViewId = knowViewId;
            return this;
        }

        public Builder setPageTag(String pageTag) {
            this.pageTag = pageTag;
            return this;
        }

        public Builder setOnclickBack(OnClickCallback callback) {
            this.callback = callback;
            return this;
        }

        public GuidePage builder() {
            return new GuidePage(this);
        }
    }
}
