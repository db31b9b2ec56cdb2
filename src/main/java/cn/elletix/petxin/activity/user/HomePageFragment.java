/*
 * Builds the user home screen from one home-data request: a banner, an article list, six column
 * shortcuts and the current plan card. UserPresenter.getHpDate runs when the view is created, on
 * pull-to-refresh and whenever the local home refresh broadcast arrives. Results come back through
 * the IGetHpDateView callbacks, which store the lists and plan in fields and then update the views
 * on the main activity's UI thread. Click handlers read those stored fields to open web pages or
 * the sound player. A version check also runs at creation and shows either a toast or a download
 * prompt.
 */
package cn.elletix.petxin.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.adapter.HpPsychologyInfoAdapter;
import cn.elletix.petxin.bean.HpColumnInfo;
import cn.elletix.petxin.bean.PsychologyInfo;
import cn.elletix.petxin.bean.RegulateInfo;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.BannerView;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.views.IGetHpDateView;
import cn.elletix.petxin.wight.MyHorizontalProgressBar;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.FormBody;

public class HomePageFragment extends UserBaseFragment implements IGetHpDateView {

    @BindView(R.id.my_ho_probar)
    MyHorizontalProgressBar horizontalProgressBar;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.banner_view)
    BannerView bannerView;
    private HpPsychologyInfoAdapter hpPsychologyInfoAdapter;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_regulate_name)
    TextView tvRegulateName;
    @BindView(R.id.tv_play_progress)
    TextView tvPlayProgress;
    @BindView(R.id.ln_plan)
    LinearLayout lnPlay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private UserPresenter userPresenter;

    /**
     * Latest article list from onGetHpDateSuccess; item clicks index into it by adapter position.
     * It stays null until the first successful load, and until then list taps do nothing.
     */
    private List<PsychologyInfo> psychologyInfoList;
    private BroadcastReceiver receiver;
    /**
     * Column entries from the last successful load, indexed 0 to 5 by the six column tap handlers
     * through onColumn.
     */
    private List<HpColumnInfo> hpColumnInfoList = null;
    /**
     * Plan from the last successful load, which may be null when the response carries none;
     * onStartAdjust reads its ids.
     */
    private RegulateInfo regulateInfo;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // initView runs before init because init configures refreshLayout, and the presenter's
        // reply uses the adapter; both exist only after binding.
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Paired with onPageEnd in onDestroy under the same page name.
        JAnalyticsInterface.onPageStart(getActivity(), "NSKHomeViewFragment");
        initView(view);
        init(view);
        return view;
    }

    @OnClick(R.id.ln_column_1)
    void onColumn1() {
        onColumn(0);
    }

    @OnClick(R.id.ln_column_2)
    void onColumn2() {
        onColumn(1);
    }

    @OnClick(R.id.ln_column_3)
    void onColumn3() {
        onColumn(2);
    }

    @OnClick(R.id.ln_column_4)
    void onColumn4() {
        onColumn(3);
    }

    @OnClick(R.id.ln_column_5)
    void onColumn5() {
        onColumn(4);
    }

    @OnClick(R.id.ln_column_6)
    void onColumn6() {
        onColumn(5);
    }

    @OnClick(R.id.tv_start_adjust)
    void onStartAdjust() {
        // Passes the record id, plan id and plan status of the plan last stored by
        // onGetHpDateSuccess to the sound player screen.
        Intent intent = new Intent(getActivity(), SleepPlaySoundExoActivity.class);
        intent.putExtra("record_id", regulateInfo.getRecordId());
        intent.putExtra("plan_id", regulateInfo.getId());
        intent.putExtra("plan_status", regulateInfo.getStatus());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.tv_check_more)
    void onCheckMore() {
        startActivity(new Intent(getActivity(), PsychologyInforActivity.class));
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        horizontalProgressBar.setBgColor(getResources().getColor(R.color.common_line_gray));
        horizontalProgressBar.setProgressColor(Color.parseColor("#50D2C2"));
        rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling and focus turned off, the list scrolls as part of the surrounding
        // page rather than on its own.
        rvMessage.setNestedScrollingEnabled(false);
        rvMessage.setFocusable(false);
        hpPsychologyInfoAdapter = new HpPsychologyInfoAdapter(getActivity());
        rvMessage.setAdapter(hpPsychologyInfoAdapter);
        // Short and long clicks do the same thing. The adapter position picks the entry from
        // psychologyInfoList, which is the same list handed to the adapter in onGetHpDateSuccess,
        // and opens it in the web view.
        hpPsychologyInfoAdapter.setOnItemClickListener(new HpPsychologyInfoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (null != psychologyInfoList) {
                    onIntentWebView(psychologyInfoList.get(position));
                }
            }

            @Override
            public void onLongClick(int position) {
                if (null != psychologyInfoList) {
                    onIntentWebView(psychologyInfoList.get(position));
                }
            }
        });
    }


    private void init(View view) {
        // The presenter reports back through the IGetHpDateView callbacks below; this first
        // request fills the page when it is created.
        userPresenter = new UserPresenter(this);
        userPresenter.getHpDate();
        // The version check runs once per view creation, separately from the home data request.
        checkVersion();
        LocalBroadcastManager broadcastRequest = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.elletix.petxin.refreshDate.homepage");
        if (receiver != null) {
            broadcastRequest.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                userPresenter.getHpDate();
            }
        };
        // This receiver is registered on each view creation, replacing the previous one, and is
        // unregistered in onDestroy.
        broadcastRequest.registerReceiver(receiver, intentFilter);
        // Pull-to-refresh repeats the same request; both the success and the error callback call
        // finishRefresh to stop the indicator.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                userPresenter.getHpDate();
            }
        });
    }


    @Override
    public void onGetHpDateSuccess(final JSONArray carouselArr, final List<PsychologyInfo> psychologyInfos, final List<HpColumnInfo> hpColumnInfoList, final RegulateInfo regulate) {
        // Fields are stored on the calling thread so that later taps see the new lists, while the
        // view updates are posted to the main activity's UI thread.
        this.psychologyInfoList = psychologyInfos;
        this.hpColumnInfoList = hpColumnInfoList;
        regulateInfo = regulate;
        BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.show(carouselArr);
                hpPsychologyInfoAdapter.updatOderPsychologyInfo(psychologyInfos);
                setRegulateInfo(regulate);
            }
        });
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGetHpDateError(String errorMsg) {
        refreshLayout.finishRefresh();
    }

    @Override
    protected void checkVersion() {
        // Sends the user id, the platform and a fixed client version string to the version
        // endpoint.
        FormBody params = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("mobile_type", "android")
                .add("app_version", "2.1")
                .build();
        MyOkHttp.postStringAsync("https://app.example/interface.php/V1/PubApi/CheckAppVersion", params,
                new MyHttpCallback(BaseActivity.userMainActivity) {
                    @Override
                    public void onSuccess(JSONObject resultObj) {
                        final String msg = resultObj.getString("msg");
                        int status = resultObj.getIntValue("status");
                        // Status 201 only shows the server message. Any other status reads
                        // data.app_url and shows a yes/no dialog asking whether to download it.
                        if (status == 201) {
                            BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.showToast(BaseActivity.userMainActivity, msg);
                                }
                            });
                        } else {
                            JSONObject dataJson = resultObj.getJSONObject("data");
                            final String url = dataJson.getString("app_url");
                            BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyDialog.Builder builder = new MyDialog.Builder(BaseActivity.userMainActivity);
                                    builder.setMessage(msg);
                                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Closes the dialog first, then hands the update
                                            // address to downloadApk.
                                            dialog.dismiss();
                                            downloadApk(url);
                                        }
                                    });
                                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 设置计划
     */
    public void setRegulateInfo(RegulateInfo regulateInfo) {
        // Example: days 3 and countPlan 21 show 第3天/共21天 and set the progress bar to 3 of 21. A
        // null plan hides the whole plan card instead.
        if (regulateInfo != null) {
            lnPlay.setVisibility(View.VISIBLE);
            tvDay.setText("第" + regulateInfo.getDays() + "天/共" + regulateInfo.getCountPlan() + "天");
            horizontalProgressBar.setProgress(Integer.valueOf(regulateInfo.getDays()));
            horizontalProgressBar.setMax(Integer.valueOf(regulateInfo.getCountPlan()));
            tvRegulateName.setText(regulateInfo.getRegulate_name());
            tvPlayProgress.setText(regulateInfo.getProgress());
        } else {
            lnPlay.setVisibility(View.GONE);
        }
    }


    /**
     * index runs from 0 to 5, one value per column tap handler. With four entries loaded, a tap on
     * index 4 fails the size check and returns.
     */
    protected void onColumn(int index) {
        // With no data loaded yet for this column, a column tap is ignored.
        if (hpColumnInfoList == null || hpColumnInfoList.size() <= index) {
            return;
        }
        // Sets the application's pay type, then opens the column's introduction page with its url,
        // name and pay flag.
        myApplication.getInstance().setPayType(5);
        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("title", "评估介绍");
        intent.putExtra("url", hpColumnInfoList.get(index).getInventoryUrl());
        intent.putExtra("class_name", hpColumnInfoList.get(index).getGoods_iname());
        intent.putExtra("is_pay", hpColumnInfoList.get(index).getIspay());
        startActivity(intent);

    }

    /**
     * Opens an article in the shared web view screen with its title and url; both click kinds of
     * the list call this.
     */
    public void onIntentWebView(PsychologyInfo psychologyInfo) {
        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("title", psychologyInfo.getTitle());
        intent.putExtra("url", psychologyInfo.getInventorUrl());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver most recently set in init and closes the analytics page opened
        // in onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        JAnalyticsInterface.onPageEnd(getActivity(), "NSKHomeViewFragment");
    }
}
