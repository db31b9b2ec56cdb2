/*
 * Shows the user's reservations in three tabs, each a MyReservationListFragment built for index 0,
 * 1 or 2 and held by a ViewPager. The radio group and the pager are kept in step both ways: a page
 * change checks the matching button, and a checked button selects the matching page. Back, from
 * the title bar or the system key, starts UserMainActivity with switch_index set to 5. getData
 * fetches one page of reservations and merges it into myReservations, where page 1 replaces the
 * contents and later pages append.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.UserMyReservationAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class MyReservationActivity extends UserBaseActivity {
    UserMyReservationAdapter adapter;
    protected RefreshLayout refreshLayout;
    protected JSONArray myReservations = new JSONArray();
    public int current_page_num = 0;
    public int total_page_num = 0;
    private RadioGroup radioGroup;
    private RadioButton radio0;
    private RadioButton radio1;
    private RadioButton radio2;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_my_reservation);
        radioGroup=findViewById(R.id.radio_group);
        viewPager=findViewById(R.id.viewpager);
        // The list order fixes the page index: positions 0, 1 and 2 hold the fragments created
        // with 0, 1 and 2.
        List<Fragment> fragmentList=new ArrayList<>();
        fragmentList.add(MyReservationListFragment.newInstance(0));
        fragmentList.add(MyReservationListFragment.newInstance(1));
        fragmentList.add(MyReservationListFragment.newInstance(2));
        // This local FragAdapter, not the adapter field, is what the pager uses.
        FragAdapter adapter=new FragAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any position other than 0 or 1 checks radio2, which with three pages means
                // position 2.
                switch (i){
                    case 0:
                        radioGroup.check(R.id.radio0);
                        break;
                    case 1:
                        radioGroup.check(R.id.radio1);
                        break;
                        default:
                            radioGroup.check(R.id.radio2);
                            break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Checking a button calls setCurrentItem, which fires onPageSelected and checks
                // the same button again. RadioGroup.check returns early for an already checked id,
                // so the loop stops there.
                switch (i){
                    case R.id.radio0:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.radio1:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.radio2:
                        viewPager.setCurrentItem(2);
                        break;
                    // Ids other than the three buttons leave the page unchanged.
                    default:
                        break;
                }
            }
        });
    }

    protected void getData(final int page_num) {
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserPersonal/MyOrderDoctor",
                new FormBody.Builder()
                        .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .add("page_num", String.valueOf(page_num))
                        .build(), new MyHttpCallback(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONObject data = result.getJSONObject("data");
                        // The page counters are written on the callback thread, before the list
                        // update is posted to the UI thread.
                        total_page_num = data.getIntValue("totalPage");
                        current_page_num = page_num;
                        final JSONArray myReservationArray = data.getJSONArray("orderDoctorList");

                        // With zero pages nothing is posted, so myReservations keeps whatever it
                        // already held.
                        if (total_page_num == 0) {
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: after pages 1 and 2 are loaded, a fresh page 1 clears
                                // the list and leaves only page 1's items.
                                if (page_num == 1) {
                                    myReservations.clear();
                                    myReservations.addAll(myReservationArray);
                                } else {
                                    myReservations.addAll(myReservationArray);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    @Override
    public void backStep(View view) {
        // switch_index is set before startActivity, so UserMainActivity is started with the value
        // 5 already in place.
        UserMainActivity.switch_index=5;
        MyReservationActivity.this.startActivity(new Intent(MyReservationActivity.this,UserMainActivity.class));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then UserMainActivity is started the same way as in
        // backStep.
        super.onBackPressed();
        UserMainActivity.switch_index=5;
        MyReservationActivity.this.startActivity(new Intent(MyReservationActivity.this,UserMainActivity.class));
    }

    /**
     * Serves a fixed list of fragments: each position maps directly to a list index, and the page
     * count is the list size.
     */
    class FragAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        public FragAdapter(FragmentManager fm, List<Fragment> mFragments) {
            super(fm);
            this.mFragments=mFragments;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
}
