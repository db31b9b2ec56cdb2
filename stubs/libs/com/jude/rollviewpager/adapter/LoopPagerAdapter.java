// Stand-in for RollViewPager's com.jude.rollviewpager.adapter.LoopPagerAdapter: pages the
// subclass's getView(container, position) for positions 0..getRealCount()-1 round and round, in the
// RollPagerView it was made for.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    /** How many rounds the pager can be swiped through. */
    private static final int ROUNDS = 1000;

    public LoopPagerAdapter(final RollPagerView viewPager) {
        // The subclass's fields are set only after this constructor returns, so the pages are
        // handed to the view afterwards.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(LoopPagerAdapter.this);
            }
        });
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real > 1 ? real * ROUNDS : real;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = getView(container, position % getRealCount());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
