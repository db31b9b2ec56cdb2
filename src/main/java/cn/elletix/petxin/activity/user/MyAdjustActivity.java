/*
 * Shows the user's adjustment plans in three swipeable tabs, set once in init in the order under
 * way, start, finish. Both tab row clicks and swipes go through choiceTabIndes, which recolors the
 * tab texts and underlines to highlight the selected page. A local broadcast receiver is
 * registered in init and removed in onDestroy. When the home refresh action is sent, the same
 * action HomePageFragment listens for, it asks all three fragments to reload their data.
 */
package cn.elletix.petxin.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.FragmentAdapter;
import cn.elletix.petxin.fragment.MyAdjustFinishFragment;
import cn.elletix.petxin.fragment.MyAdjustStartFragment;
import cn.elletix.petxin.fragment.MyAdjustUnderWayFragment;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class MyAdjustActivity extends ReturnTitleBarActivity {

    @BindView(R.id.tv_under_way)
    TextView tvUnderWay;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.line_under_way)
    TextView lineUnserWay;
    @BindView(R.id.line_start)
    TextView lineStart;
    @BindView(R.id.line_finish)
    TextView lineFinsh;
    @BindView(R.id.view_pager)
    ViewPager vp;

    private MyAdjustUnderWayFragment myAdjustUnderWayFragment;
    private MyAdjustStartFragment myAdjustStartFragment;
    private MyAdjustFinishFragment myAdjustFinishFragment;

    /**
     * These values match the tab positions: 0, 1 and 2 are the under way, start and finish pages
     * in mFragmentList.
     */
    public final static int My_ADJUST_TYPE_UNDER_WAY = 0;
    public final static int My_ADJUST_TYPE_START = 1;
    public final static int My_ADJUST_TYPE_FINISH = 2;
    /**
     * Page order for the adapter: index i here is page i of the pager and tab i in choiceTabIndes.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private BroadcastReceiver receiver;

    @OnClick(R.id.rl_under_way)
    void onUnderWay() {
        // Highlights the tab directly, then moves the pager. When the page actually changes,
        // onPageSelected calls choiceTabIndes again with the same index.
        choiceTabIndes(0);
        vp.setCurrentItem(0);
    }
    @OnClick(R.id.rl_start)
    void onUnStart() {
        choiceTabIndes(1);
        vp.setCurrentItem(1);
    }
    @OnClick(R.id.rl_finish)
    void onFinish() {
        choiceTabIndes(2);
        vp.setCurrentItem(2);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_adjust);
        // Hides the layout's toolbar and new-adjustment views before the rest is set up.
        findViewById(R.id.in_toolbar).setVisibility(View.GONE);
        findViewById(R.id.ln_new_adjust).setVisibility(View.GONE);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        JAnalyticsInterface.onPageStart(this, "NSKMyAdjustViewActivity");
        init();
    }


    private void init() {
        // Binding must come before anything below touches the tab views or the pager.
        ButterKnife.bind(this);
        setTitle("我的调节");
        myAdjustUnderWayFragment = new MyAdjustUnderWayFragment();
        myAdjustStartFragment = new MyAdjustStartFragment();
        myAdjustFinishFragment = new MyAdjustFinishFragment();
        mFragmentList.add(myAdjustUnderWayFragment);
        mFragmentList.add(myAdjustStartFragment);
        mFragmentList.add(myAdjustFinishFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit of 3 with three pages keeps each fragment alive once it is created, so swiping
        // between tabs does not rebuild them.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(fragmentAdapter);
        // Swipes and programmatic page changes both reach onPageSelected, which keeps the tab
        // highlight in step with the visible page.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                choiceTabIndes(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The receiver is set up after the three fragments exist, because refreshAllDate calls
        // each of them.
        setBroadcast();
        vp.setCurrentItem(0);
    }

    /**
     * Each case gives the chosen tab the highlight color and gives the other two the plain text
     * and gray line colors; an index other than 0, 1 or 2 changes nothing.
     */
    private void choiceTabIndes(int i) {
        switch (i) {
            case 0:
                tvUnderWay.setTextColor(getResources().getColor(R.color.common_top_bar_blue_new));
                tvStart.setTextColor(getResources().getColor(R.color.common_text_color));
                tvFinish.setTextColor(getResources().getColor(R.color.common_text_color));
                lineUnserWay.setBackgroundResource(R.color.common_top_bar_blue_new);
                lineStart.setBackgroundResource(R.color.common_line_gray);
                lineFinsh.setBackgroundResource(R.color.common_line_gray);
                break;
            case 1:
                tvUnderWay.setTextColor(getResources().getColor(R.color.common_text_color));
                tvStart.setTextColor(getResources().getColor(R.color.common_top_bar_blue_new));
                tvFinish.setTextColor(getResources().getColor(R.color.common_text_color));
                lineUnserWay.setBackgroundResource(R.color.common_line_gray);
                lineStart.setBackgroundResource(R.color.common_top_bar_blue_new);
                lineFinsh.setBackgroundResource(R.color.common_line_gray);
                break;
            case 2:
                tvUnderWay.setTextColor(getResources().getColor(R.color.common_text_color));
                tvStart.setTextColor(getResources().getColor(R.color.common_text_color));
                tvFinish.setTextColor(getResources().getColor(R.color.common_top_bar_blue_new));
                lineUnserWay.setBackgroundResource(R.color.common_line_gray);
                lineStart.setBackgroundResource(R.color.common_line_gray);
                lineFinsh.setBackgroundResource(R.color.common_top_bar_blue_new);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "NSKMyAdjustViewActivity");
        // Removes the receiver that setBroadcast registered once in init.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private void setBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.elletix.petxin.refreshDate.homepage");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshAllDate();
            }
        };
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Asks each of the three pages to reload, in tab order, whether or not it is the visible one.
     */
    private void refreshAllDate() {
        myAdjustUnderWayFragment.refreshData();
        myAdjustStartFragment.refreshData();
        myAdjustFinishFragment.refreshData();
    }
}
