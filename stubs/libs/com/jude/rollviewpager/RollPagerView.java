// Stand-in for RollViewPager's com.jude.rollviewpager.RollPagerView: a FrameLayout hosting a
// ViewPager that shows the pages of the LoopPagerAdapter made for it.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {
    private final ViewPager pager;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The LoopPagerAdapter made for this view hands itself over here. */
    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        // A looping adapter starts in its middle round, so it can be swiped both ways.
        if (adapter instanceof com.jude.rollviewpager.adapter.LoopPagerAdapter) {
            int real = ((com.jude.rollviewpager.adapter.LoopPagerAdapter) adapter).getRealCount();
            if (real > 0) {
                pager.setCurrentItem(adapter.getCount() / 2 / real * real, false);
            }
        }
    }
}
