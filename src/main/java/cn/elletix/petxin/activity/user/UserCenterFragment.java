/*
 * Builds the user's personal-center screen. It inflates the layout, shows the cached ID, avatar
 * and doctor flag from myApplication's user info, and routes taps on its rows to other screens
 * through one onClick switch. Four server calls fill in live data: the QR-code image URL, the VIP
 * level and lowest discount, whether the user is a doctor, and the unread feedback-reply count.
 * Each call posts its view changes to the UI thread of BaseActivity.userMainActivity. onCreateView
 * must run first because it assigns the view fields that the callbacks, onResume and
 * onHiddenChanged touch. Logging out goes through a confirmation dialog, a server call, clearing
 * stored user data and the chat session, then a return to the login screen.
 */
package cn.elletix.petxin.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.LoginActivity;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.activity.doctor.DoctorMainActivity;
import cn.elletix.petxin.event.HaveFeedReply;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.ActivityCollector;
import cn.elletix.petxin.util.BigQriImageDialog;
import cn.elletix.petxin.util.JsonUtil;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.WxShareDialog;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Implements View.OnClickListener itself, so every clickable view on the screen shares the single
 * onClick dispatcher below.
 */
public class UserCenterFragment extends UserBaseFragment implements View.OnClickListener {
    /**
     * Row ids wired to this fragment by bindingClick. Each must resolve to a RelativeLayout in the
     * inflated layout, since bindingClick casts to that type, and each needs a case in onClick or
     * the tap does nothing.
     */
    protected int [] bind_click_layout_ids = {
            R.id.user_my_test_result,R.id.user_my_reservation,R.id.user_my_bonus,
            R.id.user_my_symptom_survey,R.id.user_my_careful,R.id.btn_switch_doctor,
            R.id.user_feedback,R.id.about_app,R.id.user_current_version,R.id.buy_vip_container,
            R.id.ucenter_share,R.id.user_help,R.id.acount
    };
    private TextView logout_btn;//退出
    private TextView switch_text;
    protected SimpleDraweeView head_img;
    LinearLayout qr_code_container;//获取二维码布局
    private LinearLayout edit_info;//编辑个人信息

    /**
     * Latest QR image URL stored by setQRcodeImage and read when the QR dialog is built in
     * onClick.
     */
    private String qr_code_img_url;
    private TextView feed_back_tv;
    private TextView vip_lowst_scale;
    private TextView vip_name;// 进去vip详情
    /**
     * VIP level id and name from getVipInfo, sent as extras to the VIP purchase and detail
     * screens; both stay empty strings until a response has arrived.
     */
    private String vip_id = "";
    private String my_vip_name = "";
    /**
     * Application context, assigned again in onCreateView; used to build intents and the badge
     * view rather than the host activity.
     */
    public Context context = myApplication.getInstance();

    /**
     * Cached QR dialog; setQRcodeImage sets it to null whenever a new URL arrives, so the next tap
     * rebuilds it.
     */
    private BigQriImageDialog bigQriImageDialog;
    /**
     * Badge attached to the feedback row's text; HaveFeedReply only has to set a number on it.
     */
    private Badge qBadgeView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = myApplication.getInstance();
        View view = inflater.inflate(R.layout.user_center, container, false);

        UserMainActivity userMainActivity = (UserMainActivity) getActivity();

        ((TextView) view.findViewById(R.id.user_id)).setText("ID:" + myApplication.getInstance().getUserInfo("id_number"));

        qr_code_container = (LinearLayout) view.findViewById(R.id.qr_code_container);
        qr_code_container.setOnClickListener(this);
        //二维码
        setQRcodeImage();

        head_img = (SimpleDraweeView) view.findViewById(R.id.head_image);
        head_img.setOnClickListener(this);
        String str = myApplication.getInstance().getUserInfo("head_img_url");
        // The value "0" marks that no avatar is stored, so only other values are parsed as an
        // image URI; onHiddenChanged and onResume repeat the same check.
        if (!str.equals("0")) {
            Uri uri = Uri.parse(str);
            head_img.setImageURI(uri);
        }
        TextView v_name = (TextView) view.findViewById(R.id.version_name);
        v_name.setText("心药医V2.1");
        vip_lowst_scale = (TextView) view.findViewById(R.id.vip_scale);
        logout_btn = (TextView) view.findViewById(R.id.logout);
        logout_btn.setOnClickListener(this);
        switch_text = (TextView) view.findViewById(R.id.switch_text);
        // The label follows the cached user_or_doctor flag: "1" gives the doctor-side label,
        // anything else the doctor-application label. judgeDoctor later overwrites both flag and
        // label from the server.
        if(!myApplication.getInstance().getUserInfo("user_or_doctor").equals("1")){
            switch_text.setText("医生申请");
        }else{
            switch_text.setText("医生端");
        };

        feed_back_tv = (TextView) view.findViewById(R.id.feed_back_tv);

        qBadgeView = new QBadgeView(context).bindTarget(feed_back_tv);

        // bindingClick assigns vip_name, which getVipInfo's callback writes, so it has to run
        // before the requests below are sent.
        bindingClick(view);
        getVipInfo();
        judgeDoctor();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        UserMainActivity userMainActivity = (UserMainActivity) getActivity();
        // Avatar and VIP data are reloaded only when the fragment becomes visible again; hiding it
        // triggers nothing.
        if(!hidden) {
            String str = myApplication.getInstance().getUserInfo("head_img_url");
            if(!str.equals("0")) {
                Uri uri = Uri.parse(str);
                head_img.setImageURI(uri);
            }
            getVipInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //再次加载头像
        String str = myApplication.getInstance().getUserInfo("head_img_url");
        if (!str.equals("0")) {
            Uri uri = Uri.parse(str);
            head_img.setImageURI(uri);
        }
        getVipInfo();
        // Re-polls unread feedback replies on every resume, so the badge and the posted event
        // carry the count as of each return to this screen.
        HaveFeedReply();

    }
    /***
     * 绑定事件监听
     */
    protected void bindingClick(View view) {
        // Every id in bind_click_layout_ids gets this fragment as its listener; an id absent from
        // the layout makes findViewById return null and the call below fails.
        for (int i = 0; i < bind_click_layout_ids.length; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(bind_click_layout_ids[i]);
            relativeLayout.setOnClickListener(this);
        }
        // edit_info and vip_name are a LinearLayout and a TextView, so they are bound outside the
        // RelativeLayout loop.
        edit_info = (LinearLayout) view.findViewById(R.id.edit_info);
        edit_info.setOnClickListener(this);
        vip_name = (TextView) view.findViewById(R.id.vip_name);
        vip_name.setOnClickListener(this);
    }


    /**
     * V1/DoctorPersonal/QRCodeUrl
     * user_id 当前用户id
     */
    private void  setQRcodeImage() {
        // Posts the current user_id; on success stores data.url and drops the cached dialog, so
        // the next QR tap builds one with the new URL.
        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://app.vendor.example/interface.php/V1/DoctorPersonal/QRCodeUrl",
                body, new MyHttpCallback(BaseActivity.userMainActivity){
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject obj = jsonObject.getJSONObject("data");
                        String str = obj.getString("url");
                        qr_code_img_url = str;
                        bigQriImageDialog = null;
                    }
                });

    }
    /**
     * V1/UserPersonal/PersonalIndex
     * user_id 当前用户id
     */
    private void getVipInfo() {
        // Requests the personal index for user_id. The response's data.level_name object holds
        // level_name and level_id, and data.small_sale holds the lowest discount that is shown on
        // the VIP row.
        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://app.vendor.example/interface.php/V1/UserPersonal/PersonalIndex",
                body, new MyHttpCallback(BaseActivity.userMainActivity){
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject obj1 = jsonObject.getJSONObject("data");
                        JSONObject obj2 = obj1.getJSONObject("level_name");
                        final String level_name = obj2.getString("level_name");
                        //vip-Id/用于点击去到对应的信息详情页。
                        vip_id = obj2.getString("level_id");
                        // small_sale is read as an int but kept as a float, so the division by 10
                        // below keeps its fractional part.
                        final float small_scale = obj1.getIntValue("small_sale");
                        BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty level hides the VIP label; my_vip_name then
                                // keeps whatever value it had before.
                                if (level_name != null && !level_name.isEmpty()) {
                                    my_vip_name = level_name;
                                    vip_name.setVisibility(View.VISIBLE);
                                    // Shows the level name with every occurrence of 会员 removed.
                                    vip_name.setText(level_name.replace("会员",""));

                                } else {
                                    vip_name.setVisibility(View.GONE);
                                }
                                // Example: 80 passes the check and prints 80/10 as the float 8.0,
                                // giving "8.0折"; 85 fails it and goes through the one-decimal
                                // format as 8.5, giving "8.5折".
                                if(small_scale%10==0){
                                    vip_lowst_scale.setText((small_scale/10)+"折");
                                }else{
                                    DecimalFormat df = new DecimalFormat("#.0");
                                    String date = df.format(small_scale/10);
                                    vip_lowst_scale.setText((date)+"折");
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id; an id with no case falls through and nothing
        // happens.
        switch (v.getId()) {
            case R.id.user_my_test_result:
                intent = new Intent(context, MyRegulateActivity.class);
                startActivity(intent);
                break;
            case R.id.user_my_reservation:
                intent = new Intent(context, MyReservationActivity.class);
                startActivity(intent);
                break;
            case R.id.user_my_bonus:
                intent = new Intent(context, UserBonusListActivity.class);
                startActivity(intent);
                break;
            case R.id.user_my_symptom_survey:
                intent = new Intent(context, SymptomSurveyActivity.class);
                startActivity(intent);
                break;
            case R.id.user_my_careful:
                intent = new Intent(context, MyCarefulActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_switch_doctor:
                switchToDoctor();
                break;
            case R.id.user_feedback:
                intent = new Intent(context, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.about_app:
                // The about and help rows both open CommonAgreementActivity, which receives a page
                // title and a page url as extras.
                intent = new Intent(context, CommonAgreementActivity.class);
                intent.putExtra("title","关于");
                intent.putExtra("url","https://app.vendor.example/index.php/User/Pub/about_app");
                startActivity(intent);
                break;
            case R.id.ucenter_share:
                // A new share dialog is built on the host activity for every tap.
                WxShareDialog shareDialog = new WxShareDialog(getActivity());
                shareDialog.show();
                break;
            case R.id.user_current_version:
                checkVersion();
                break;
            case R.id.logout:
                logoutApp();
                break;
            case R.id.head_image:
                intent = new Intent(context,MyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.edit_info://编辑信息
                intent = new Intent(context,MyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.qr_code_container:
                // The dialog is built with the URL stored at the tap and reused until a new URL
                // arrives, which makes the next tap build it again.
                if (bigQriImageDialog == null) {
                    bigQriImageDialog = new BigQriImageDialog
                            .Builder(getActivity())
                            .setPath(qr_code_img_url)
                            .create();
                }
                bigQriImageDialog.show();
                break;
            case R.id.buy_vip_container:
                intent = new Intent(context,BuyVipActivity.class);
                // Both extras come from the last getVipInfo response, so a tap before it arrives
                // sends empty strings.
                intent.putExtra("my_vip_id",vip_id);
                intent.putExtra("my_vip_name",my_vip_name);
                startActivity(intent);
                break;
            case R.id.vip_name:
                intent = new Intent(context,UserVipDetailActivity.class);
                intent.putExtra("vip_id",vip_id);
                startActivity(intent);
                break;
            case R.id.user_help:
                //帮助
                intent = new Intent(context, CommonAgreementActivity.class);
                intent.putExtra("title","使用帮助");
                intent.putExtra("url","https://ad.vendor.example/index.php?m=default&c=index&a=app_help");
                startActivity(intent);
                break;
            case R.id.acount:
                intent = new Intent(context,AccountActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * V1/UserPersonal/IsDoctor
     * user_id 当前用户id
     */
    private void judgeDoctor() {
        // Asks the server whether user_id is a doctor and stores the answer. Status 200 sets
        // user_or_doctor to "1" and any other status sets it to "0"; the label changes only when
        // it differs. A raw OkHttp Callback is used, so the body is checked and parsed by hand.
        // Network failures are ignored, leaving the label as set from the cached flag.
        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://app.vendor.example/interface.php/V1/UserPersonal/IsDoctor",
                body, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json_Str = response.body().string();
                        // matches requires the whole body to fit, and "." does not match line
                        // breaks. Only a single-line body that starts with { and ends with } and
                        // mentions all three keys is parsed; any other body is dropped with no
                        // change.
                        boolean isMatchData = json_Str.matches("^\\{.*\"data\".*\\}$");
                        boolean isMatchMsg = json_Str.matches("^\\{.*\"msg\".*\\}$");
                        boolean isMatchStatus = json_Str.matches("^\\{.*\"status\".*\\}$");
                        if (isMatchData && isMatchMsg && isMatchStatus) {
                            JSONObject jsonObject = JsonUtil.getJsonObject(json_Str);
                            final int status = jsonObject.getInteger("status");
                            // The flag and label update is posted to the UI thread because views
                            // may only be changed there.
                            BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                            if (status == 200) {
                                myApplication.getInstance().setUserInfo("user_or_doctor","1");
                                if(!switch_text.getText().toString().equals("医生端")){
                                    switch_text.setText("医生端");
                                }
                            }else {
                                myApplication.getInstance().setUserInfo("user_or_doctor","0");
                                if(!switch_text.getText().toString().equals("医生申请")){
                                    switch_text.setText("医生申请");
                                }
                            }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Fetches data.reply_count for user_id using the same whole-body check as judgeDoctor. Sets
     * the count as the feedback badge number and posts a HaveFeedReply event carrying the same
     * count on the default EventBus, so subscribers elsewhere receive it.
     */
    public void HaveFeedReply() {
        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://app.vendor.example/interface.php/V1/PubApi/IsHaveFeedReply",
                body, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {}
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String json_Str = response.body().string();
                        Log.e("ljl","-------thread----"+Thread.currentThread().getName());
                        boolean isMatchData    = json_Str.matches("^\\{.*\"data\".*\\}$");
                        boolean isMatchMsg     = json_Str.matches("^\\{.*\"msg\".*\\}$");
                        boolean isMatchStatus  = json_Str.matches("^\\{.*\"status\".*\\}$");
                        Log.e("ljl","-----json_Str未读消息----"+json_Str);
                        if(isMatchData&&isMatchMsg&&isMatchStatus){
                            JSONObject jsonObject = JsonUtil.getJsonObject(json_Str);
                            final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            Log.e("ljl","------jsonObject----"+jsonObject);
                          final int number = jsonObject1.getInteger("reply_count");
                            BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    qBadgeView.setBadgeNumber(number);
                                    i++;
                                    EventBus.getDefault().post(new HaveFeedReply(number));
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Incremented once for each reply count applied by HaveFeedReply.
     */
    private int i;
    //切换至 - 医生端 或者 医生申请页
    private void switchToDoctor() {
        // Queries the doctor status again on tap and acts on the status. 200 opens
        // DoctorMainActivity, shows a toast and finishes the host; 201 shows msg and opens
        // CompleteDoctorInfoActivity; 202 only shows msg; 203 opens the entry-agreement page; any
        // other code does nothing.
        RequestBody body = new FormBody.Builder()
                .add("user_id",myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://app.vendor.example/interface.php/V1/UserPersonal/IsDoctor",
                body, new MyHttpCallback(BaseActivity.userMainActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        final int status = jsonObject.getIntValue("status");
                        final String msg = jsonObject.getString("msg");
                        BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (status) {
                                    case 200:
                                        // intent is declared in this case and reused by the later
                                        // cases, because a switch body is one scope.
                                        Intent intent = new Intent(context,DoctorMainActivity.class);
                                        startActivity(intent);
                                        MyToast.showToast(context,"已切换到医生端");
                                        // Finishing the host activity leaves the doctor screen in
                                        // its place, so back does not return to the user side.
                                        getActivity().finish();//结束当前activity
                                        break;
                                    case 201:
                                        MyToast.showToast(BaseActivity.userMainActivity,msg);
                                        intent = new Intent(context,CompleteDoctorInfoActivity.class);
                                        startActivity(intent);
                                        break;
                                    case 202:
                                        MyToast.showToast(BaseActivity.userMainActivity,msg);
                                        break;
                                    case 203:
                                        intent = new Intent(context,CommonAgreementActivity.class);
                                        intent.putExtra("title","入驻协议");
                                        intent.putExtra("url","https://app.vendor.example/index.php/User/Pub/secretProtocol");
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 退出app
     */
    private void  logoutApp() {
        // Nothing is cleared until the user confirms; the cancel button only dismisses the dialog.
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        builder.setMessage("确认退出APP？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //执行销毁对话操作
                destroySession();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 销毁当前对话
     */
    private void destroySession() {
        // The logout request carries no fields. On success, in-memory and stored user info are
        // wiped on the UI thread, the chat client logs out, and the app goes to LoginActivity with
        // the activities in ActivityCollector finished.
        RequestBody body = new FormBody.Builder().build();
        MyOkHttp.postStringAsync("https://app.vendor.example/interface.php/V1/PubApi/LoginOut", body,
                new MyHttpCallback(BaseActivity.userMainActivity) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myApplication.getInstance().userInfo.clear();
                        // commit writes the cleared "userInfo" preferences synchronously, so they
                        // are cleared on disk by the time it returns.
                        SharedPreferences.Editor sp_editor = myApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                        sp_editor.clear();
                        sp_editor.commit();
                        // Passing true asks the chat SDK to also unbind the device's push token;
                        // success, progress and errors are only logged.
                        EMClient.getInstance().logout(true, new EMCallBack() {
                            @Override
                            public void onSuccess() {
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
                //回到登录页
                Intent intent = new Intent(BaseActivity.userMainActivity, LoginActivity.class);
                // These run directly in onSuccess, outside the posted runnable, so they are not
                // ordered after the clearing above.
                BaseActivity.userMainActivity.startActivity(intent);
                ActivityCollector.finishAll();
            }
        });

    }
}
