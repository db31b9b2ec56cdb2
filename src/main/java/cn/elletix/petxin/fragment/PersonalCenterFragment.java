/*
 * Drives the signed-in user's personal-centre screen: it inflates the layout, binds views with
 * ButterKnife, and sends each tapped entry to its own activity or action. During setup a
 * UserPresenter asks for membership info and the unread-feedback count, and reports back through
 * the IPersonalIndexView and IIsHaveFeedReplyView callbacks, which post to
 * BaseActivity.userMainActivity's UI thread before touching views. The vipInfo field set by the
 * membership callback gates the two VIP buttons. A local broadcast receiver, registered in init
 * and removed in onDestroyView, asks for membership info again after a payment. Logout, the
 * version check and the share-link fetch each post a form with MyOkHttp and act on the JSON reply.
 */
package cn.elletix.petxin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.LoginActivity;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.activity.common.HelpActivity;
import cn.elletix.petxin.activity.user.CommonAccountActivity;
import cn.elletix.petxin.activity.user.FeedbackActivity;
import cn.elletix.petxin.activity.user.MyAdjustActivity;
import cn.elletix.petxin.activity.user.MyMeasureActivity;
import cn.elletix.petxin.activity.user.MyOrderActivity;
import cn.elletix.petxin.activity.user.QRCodeActivity;
import cn.elletix.petxin.activity.user.UserBaseFragment;
import cn.elletix.petxin.activity.user.UserBaseInfoActivity;
import cn.elletix.petxin.activity.user.UserHBActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.activity.user.VipBuyActivity;
import cn.elletix.petxin.activity.user.VipDetailsActivity;
import cn.elletix.petxin.bean.VipInfo;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.ActivityCollector;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.WxShareDialog;
import cn.elletix.petxin.views.IIsHaveFeedReplyView;
import cn.elletix.petxin.views.IPersonalIndexView;
import cn.elletix.petxin.wight.GuidePage;
import cn.elletix.petxin.wight.OrtationScrollView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import okhttp3.FormBody;

public class PersonalCenterFragment extends UserBaseFragment implements IPersonalIndexView, IIsHaveFeedReplyView {

    @BindView(R.id.sv_main)
    OrtationScrollView svMain;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.head_image)
    SimpleDraweeView headImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    private UserMainActivity userMainActivity;


    @BindView(R.id.tv_reback_num)
    TextView tvRebackNum;
    private UserPresenter userPresenter;
    private BroadcastReceiver receiver;


    /**
     * Latest membership info from onPersonalIndexSuccess. It stays null until the first reply
     * arrives, and while it is null onBuyVip and onVipDetails return without doing anything.
     */
    private VipInfo vipInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_person_center, container, false);
        // The ln_new_entries block is hidden each time the view is created, whatever the layout
        // declares.
        rootView.findViewById(R.id.ln_new_entries).setVisibility(View.GONE);

        // Paired with onPageEnd in onDestroy. Both calls must use the same page name so the
        // analytics session opens and closes as one page.
        JAnalyticsInterface.onPageStart(getActivity(), "NSKPersonCenterViewFragment");

        // init needs the inflated root so that binding and header setup can find their views
        // before the view is returned.
        init(rootView);
        return rootView;
    }

    @OnClick(R.id.ln_share)
    void onShare() {
        WxShareDialog builder = new WxShareDialog(getActivity());
        builder.show();
    }

    @OnClick(R.id.iv_edit_date)
    void onEditDate() {
        startActivity(new Intent(getActivity(), UserBaseInfoActivity.class));
    }

    /**
     * The avatar, the name and the edit icon all open the same profile-editing screen.
     */
    @OnClick(R.id.head_image)
    void onEditDate1() {
        startActivity(new Intent(getActivity(), UserBaseInfoActivity.class));
    }

    @OnClick(R.id.tv_name)
    void onEditDate2() {
        startActivity(new Intent(getActivity(), UserBaseInfoActivity.class));
    }

    @OnClick(R.id.iv_qr)
    void onQr() {
        startActivity(new Intent(getActivity(), QRCodeActivity.class));
    }

    @OnClick(R.id.rl_buy_vip)
    void onBuyVip() {
        // A tap that arrives before membership info has loaded is ignored, because the purchase
        // screen needs the level extras.
        if (vipInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), VipBuyActivity.class);
        // VipBuyActivity receives the current level id and name under the keys "level_id" and
        // "level_name".
        intent.putExtra("level_id", vipInfo.getLevel_id());
        intent.putExtra("level_name", vipInfo.getLevel_name());
        startActivity(intent);
    }

    @OnClick(R.id.tv_vip)
    void onVipDetails() {
        if (vipInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), VipDetailsActivity.class);
        // The details screen receives only the level id.
        intent.putExtra("level_id", vipInfo.getLevel_id());
        startActivity(intent);
    }

    @OnClick(R.id.ln_my_measure)
    void onMyMeasure() {
        startActivity(new Intent(getActivity(), MyMeasureActivity.class));
    }

    @OnClick(R.id.ln_my_adjust)
    void onMyAdjust() {
        startActivity(new Intent(getActivity(), MyAdjustActivity.class));
    }

    @OnClick(R.id.iv_help)
    void onHelp() {
        startActivity(new Intent(getActivity(), HelpActivity.class));
    }

    @OnClick(R.id.ln_user_oder)
    void onUserOrder() {
        startActivity(new Intent(getActivity(), MyOrderActivity.class));
    }

    @OnClick(R.id.ln_user_date)
    void onUserDate() {
        startActivity(new Intent(getActivity(), CommonAccountActivity.class));
    }

    @OnClick(R.id.ln_feedBack)
    void onFeedBack() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @OnClick(R.id.ln_user_about)
    void onUserAbout() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CommonAgreementActivity.class);
        // CommonAgreementActivity gets its page title and the page address through the "title" and
        // "url" extras.
        intent.putExtra("title", "关于");
        intent.putExtra("url", "https://app.service.example/index.php/UserV2/Pub/about_app");
        startActivity(intent);
    }

    @OnClick(R.id.ln_my_hb)
    void onhb() {
        startActivity(new Intent(getActivity(), UserHBActivity.class));
    }

    @OnClick(R.id.ln_version)
    void onVersion() {
        checkVersion();
    }

    @OnClick(R.id.tv_return)
    void onReturn() {
        // Logout is not immediate: a confirmation dialog comes first, and only its positive button
        // ends the session.
        logoutApp();
    }


    private void init(View rootView) {
        // Binding must happen first. setHeadMsg writes headImg and tvName, so without it those
        // fields would be null and would throw.
        ButterKnife.bind(this, rootView);
        // The cast assumes the host is a UserMainActivity. Any other host throws
        // ClassCastException here.
        this.userMainActivity = (UserMainActivity) getActivity();

        // The presenter gets this fragment as its view, so both request results come back through
        // the callbacks below.
        userPresenter = new UserPresenter(this);

        // The membership request ends in onPersonalIndexSuccess or onPersonalIndexError, and the
        // feedback-count request ends in onIsHaveFeedReplySuccess or onIsHaveFeedReplyError.
        userPresenter.getPersonalIndex();
        userPresenter.isHaveFeedReply();
        setShareUrl();
        setHeadMsg();//为头部赋值用户头像和昵称
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter filter = new IntentFilter();
        // The receiver wakes only for this exact action string, so the sender must broadcast the
        // same string through LocalBroadcastManager.
        filter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 支付类型 4：刷新会员信息
                if (myApplication.getInstance().getPayType() == 4) {
                    // Payment broadcasts with any other pay type are ignored. The new request ends
                    // in onPersonalIndexSuccess, which replaces vipInfo and updates the VIP label.
                    userPresenter.getPersonalIndex();
                }
            }
        };
        // init runs from each onCreateView, and onDestroyView unregisters the receiver, so at most
        // one receiver per view instance stays registered.
        localBroadcastManager.registerReceiver(receiver, filter);
        isFirstOpen();
    }

    /**
     * Stores the user's QRCodeUrl link under "share_qr_url", the link WxShareDialog shares, as the doctor side does.
     */
    private void setShareUrl() {
        // Sends only the stored user_id; the reply handler reads the link from the nested "data"
        // object.
        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V2/UserPersonal/QRCodeUrl", body, new MyHttpCallback(BaseActivity.userMainActivity) {
            @Override
            public void onSuccess(JSONObject data) {
                myApplication.getInstance().setUserInfo("share_qr_url", data.getJSONObject("data").getString("url"));
            }
        });
    }

    private void setHeadMsg() {
        String headImgUrl = myApplication.getInstance().getUserInfo("head_img_url");
        String nickName = myApplication.getInstance().getUserInfo("nick_name");
        // The avatar is loaded only when the stored value is not the string "0". Otherwise the
        // image view keeps what the layout gives it.
        if (!headImgUrl.equals("0")) {
            Uri uri = Uri.parse(headImgUrl);
            headImg.setImageURI(uri);
        }
        // The nickname is always written, even when no avatar is loaded.
        tvName.setText(nickName);
    }

    private void logoutApp() {
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        builder.setMessage("确认退出APP？");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first, so it is already gone when the logout
                        // request starts.
                        dialog.dismiss();
                        destroySession();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    private void destroySession() {

        String url = "https://app.service.example/interface.php/V1/PubApi/LoginOut";
        // The logout request carries no form fields.
        FormBody body = new FormBody.Builder()
                .build();
        MyHttpCallback callback = new MyHttpCallback(BaseActivity.userMainActivity) {
            @Override
            public void onSuccess(JSONObject data) {
                // Clearing state and calling EMClient's logout are posted to the UI thread of
                // BaseActivity.userMainActivity.
                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears both the in-memory user info and the persisted "userInfo"
                        // preferences, so a later read from either finds nothing.
                        myApplication.getInstance().userInfo.clear();//清空用户信息
                        SharedPreferences preferences = myApplication.getInstance().getSharedPreferences("userInfo",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        // commit writes synchronously and returns only after the clear is stored,
                        // unlike the apply used in isFirstOpen.
                        editor.commit();

                        //调环信的登出
                        //如果是true 则在登出时候会解绑推送的token,这样其他设备就不会推送到此设备
                        EMClient.getInstance().logout(true, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // The result of the chat-server logout is only logged. The app
                                // goes on to the login screen whether it succeeds or fails.
                                Log.d("aaaaaaaaaa", "退出成功");
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                                Log.d("aaaaaaaaaa", "logout: " + status);
                            }

                            @Override
                            public void onError(int code, String message) {
                                Log.d("aaaaaaaaaa", "logout_onError: " + code);
                                Log.d("aaaaaaaaaa", "logout: " + message);
                                Log.d("aaaaaaaaa", "退出聊天服务器失败！");
                            }
                        });
                    }
                });
                // The login screen is started before ActivityCollector.finishAll closes the
                // tracked activities, so the app still has a screen to show once they are gone.
                Intent intent = new Intent(BaseActivity.userMainActivity, LoginActivity.class);//跳转到登录页
                BaseActivity.userMainActivity.startActivity(intent);
                ActivityCollector.finishAll();
            }
        };
        // Everything above runs only in onSuccess. If the request fails, the local user data is
        // kept and the user stays on this screen.
        MyOkHttp.postStringAsync(url, body, callback);
    }

    /**
     * 获取用户个人中心首页信息数据成功回调
     *
     * @param vipInfo
     */
    @Override
    public void onPersonalIndexSuccess(VipInfo vipInfo) {
        // The field is set before the UI update is posted, so the VIP buttons can act on the new
        // info even before the label changes.
        this.vipInfo = vipInfo;
        BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The label shows only for a non-null info with a non-empty level name. For
                // example, a level name of "" hides the label, while "Gold" shows "Gold".
                if (vipInfo != null && !"".equals(vipInfo.getLevel_name())) {
                    tvVip.setVisibility(View.VISIBLE);
                    tvVip.setText(vipInfo.getLevel_name());
                } else {
                    tvVip.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 获取是否有未读反馈信息回调
     *
     * @param reply_count
     */
    @Override
    public void onIsHaveFeedReplySuccess(final int reply_count) {
        BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Views may be changed only on the UI thread, so the count is applied inside this
                // posted Runnable.
                reFreshFeedBackMsg(reply_count);
            }
        });
    }

    /**
     * Errors are swallowed, and the badge keeps whatever state it last had.
     */
    @Override
    public void onIsHaveFeedReplyError(String msg) {
    }

    /**
     * Errors are swallowed, and vipInfo and the VIP label keep their last values.
     */
    @Override
    public void onPersonalIndexError(String msg) {
    }

    /**
     * Zero hides the badge. Any other value shows it as text; for example 3 shows "3".
     */
    public void reFreshFeedBackMsg(int i) {
        if (i == 0) {
            tvRebackNum.setVisibility(View.GONE);
        } else {
            tvRebackNum.setVisibility(View.VISIBLE);
            tvRebackNum.setText(String.valueOf(i));
        }
    }

    /**
     * Public entry point for asking for the unread count again. The result comes back through
     * onIsHaveFeedReplySuccess.
     */
    public void refreshRebackMsg() {
        userPresenter.isHaveFeedReply();
    }

    @Override
    protected void checkVersion() {
        String url = "https://app.service.example/interface.php/V1/PubApi/CheckAppVersion";
        // Sends the user id, the platform and a fixed app version string, and the server compares
        // them to decide whether an update exists.
        FormBody formBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("mobile_type", "android")
                .add("app_version", "2.1")
                .build();

        MyHttpCallback callback = new MyHttpCallback(BaseActivity.userMainActivity) {
            @Override
            public void onSuccess(JSONObject data) {
                final String msg = data.getString("msg");
                int status = data.getIntValue("status");
                // 201：无需更新
                if (status == 201) {
                    BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast(BaseActivity.userMainActivity, msg);
                        }
                    });
                } else {
                    JSONObject dataJson = data.getJSONObject("data");
                    final String appUrl = dataJson.getString("app_url");
                    BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyDialog.Builder builder = new MyDialog.Builder(BaseActivity.userMainActivity);
                            builder.setMessage(msg);
                            builder.setPositiveButton("是",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Passes the server-supplied link to downloadApk,
                                            // which is inherited from UserBaseFragment.
                                            downloadApk(appUrl);
                                        }
                                    });

                            builder.setNegativeButton("否",
                                    new DialogInterface.OnClickListener() {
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
        };

        MyOkHttp.postStringAsync(url, formBody, callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered in init. Without this, a payment broadcast arriving
        // after the view is gone would still run getPersonalIndex.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the analytics page that onCreateView started, using the same page name.
        JAnalyticsInterface.onPageEnd(getActivity(), "NSKPersonCenterViewFragment");
    }


    /***
     * 判断当前页面是不是第一次打开
     */
    private void isFirstOpen() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "function_guide_persion_center", Context.MODE_PRIVATE);
        // A missing key defaults to true, so the guide shows on the first visit after install or
        // after the preferences are cleared.
        boolean is_first = sharedPreferences.getBoolean("is_first",
                true);

        LogUtil.e("DEV", "function_guide_main-is_multi_use-" + is_first);

        if (is_first) {


            // Guides are chained: layout page5 shows first, and tapping it opens page4. Both are
            // tagged with UserMainActivity's simple name.
            GuidePage.Builder guideBuilder = new GuidePage.Builder(getActivity());
            guideBuilder.setLayoutId(R.layout.view_home_guide_page5)
                    .setKnowViewId(R.id.ln_guide_main)
                    .setPageTag(UserMainActivity.class.getSimpleName())
                    .setOnclickBack(new GuidePage.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            LogUtil.e("DEV", "点击了");
                            GuidePage.Builder nextGuideBuilder = new GuidePage.Builder(getActivity());
                            nextGuideBuilder.setLayoutId(R.layout.view_home_guide_page4)
                                    .setKnowViewId(R.id.ln_guide_main)
                                    .setPageTag(UserMainActivity.class.getSimpleName())
                                    .builder()
                                    .apply();

                        }
                    })
                    .builder()
                    .apply();

            //第一次进来后标记为非首次
            SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences(
                    "function_guide_persion_center",
                    Context.MODE_PRIVATE);
            // The flag is written right after the first guide is shown, not when it is dismissed,
            // so leaving mid-guide still stops the guide from showing on later visits.
            SharedPreferences.Editor editor = sharedPreferences1.edit();
            editor.putBoolean("is_first", false);

            // 提交当前数据
            editor.apply();
        }
    }


}
