/*
 * View model for the login screen, with two ways in: phone number plus SMS code, and WeChat
 * authorisation. The phone path runs a 60-second countdown on the send-code button, then sendSms,
 * then doLogin. The WeChat path sends an authorisation request through App.getApi, and wxLogin
 * runs when a code arrives through Messenger. A successful login ends in saveData and
 * MainActivity, unless the server asks for a phone number; then only accountId is stored and
 * BindActivity opens. A privacy checkbox gates both paths, and appUpdate separately checks the
 * server for a newer version.
 */
package cn.elletix.petxin.ui.login;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.binding.command.BindingConsumer;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.com.draralor.jrdlibrary.manager.AppManager;
import cn.com.draralor.jrdlibrary.utils.AppSysMgr;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.App;
import cn.elletix.petxin.bean.UpgradeBean;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.base.ToolbarViewModel;
import cn.elletix.petxin.ui.main.MainActivity;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;
import cn.elletix.petxin.utis.UpgradeUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import listener.OnBtnClickListener;

import update.UpdateAppUtils;
import cn.elletix.petxin.constant.SysCons;

public class LoginViewModel extends ToolbarViewModel<BaseModel> {

    // 手机号
    public ObservableField<String> phone = new ObservableField<>();
    // 验证码
    public ObservableField<String> code = new ObservableField<>();
    // 是否能点击
    public ObservableBoolean clickAble = new ObservableBoolean(true);
    // 获取验证码按钮文字
    public ObservableField<String> codeText = new ObservableField<>("获取验证码");
    // 隐私情况
    private boolean privacyIsCheck = false;
    // 定时任务
    private Disposable disposable;
    // 获取验证码时常
    private int maxSecond = 60;


    /**
     * The WeChat code listener is registered in the constructor, so a code sent under the SEND_WX
     * token reaches this model from the moment it is created.
     */
    public LoginViewModel(Application application) {
        super(application);
        registerMessage();
        setTitleText("登录");
        setLeftIconVisible(View.GONE);
    }

    // 接收微信授权返回的 code
    private void registerMessage(){
        // Every String sent with the SEND_WX token is taken as a WeChat authorisation code and
        // passed straight to wxLogin.
        Messenger.getDefault().register(this, SysCons.MessagerToken.SEND_WX, String.class, new BindingConsumer<String>() {
            @Override
            public void call(String code) {
                wxLogin(code);
            }
        });
    }

    /**
     * 检测是否有新版本
     */
    public void appUpdate() {
        // Sends the platform, appId and OS version; the server replies with an UpgradeBean whose
        // version code is compared against the installed app's.
        Map<String, String> map = new HashMap<>();
        map.put("plat", "android");
        map.put("appId", "YOUR_APP_ID");
        map.put("mobileOs", "android");
        map.put("osVersion", AppSysMgr.getOSVersion());


        OkGo.<LzyResponse<UpgradeBean>>post("https://server.example:8443/wvideoServer/mobile/getNewVersion")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<UpgradeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UpgradeBean>> response) {
                        if ("0".equals(response.body().code)) {
                            // show_logout is set true only when the server's version code is lower
                            // than the installed one and extAttr is "1"; every other case writes
                            // false. Integer.valueOf throws NumberFormatException if the version
                            // code is not numeric.
                            if (Integer.valueOf(response.body().data.getVersionCode()) < AppSysMgr.getVersionCode(App.getInstance())
                                    && "1".equals(response.body().data.getExtAttr()))
                                SPUtils.getInstance().put("show_logout", true);
                            else
                                SPUtils.getInstance().put("show_logout", false);

                            // Example: server version 12 against installed 10 gives 12 > 10, so an
                            // update dialog is built for the current activity and shown; equal
                            // versions show nothing.
                            if (Integer.valueOf(response.body().data.getVersionCode()) > AppSysMgr.getVersionCode(App.getInstance())) {
                                UpdateAppUtils updateAppUtils = UpgradeUtil.getUpdateAppUtils(response.body().data, AppManager.getAppManager().currentActivity());
                                // Only a coerceFlag of exactly "0" attaches the cancel-button
                                // listener; any other value leaves the dialog as UpgradeUtil built
                                // it.
                                if (response.body().data.getCoerceFlag().equals("0")) {
                                    updateAppUtils.setCancelBtnClickListener(new OnBtnClickListener() {
                                        @Override
                                        public boolean onClick() {
                                            return false;
                                        }
                                    });
                                }
                                updateAppUtils.update();
                            }
                        } else {
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onStart(Request<LzyResponse<UpgradeBean>, ? extends Request> request) {
                        super.onStart(request);
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    // 获取验证码定时（一分钟）后可以再次点击
    private void setClickAble(){
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Ticks every 1000 ms off the main thread and moves to the main thread before touching the
        // bound fields. Any earlier countdown is disposed first, so two timers never run together.
        disposable = Observable.interval(1000,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        setCodeText();
                    }
                });

        addSubscribe(disposable);
    }

    private void setCodeText(){
        // Worked count: maxSecond starts at 60, so the first tick shows "59S" and disables the
        // button. The sixtieth tick reaches 0, stops the timer, restores the label and
        // clickability, and sets maxSecond back to 60.
        --maxSecond;
        if (maxSecond == 0) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            clickAble.set(true);
            this.codeText.set("获取验证码");
            this.maxSecond = 60;
        }else {
            clickAble.set(false);
            this.codeText.set(maxSecond+"S");
        }
    }

    // 提交输入内容
    public BindingCommand loginCmd = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // check already toasts whichever input is missing, so nothing more is needed here
            // before doLogin.
            if (check()) doLogin();
        }
    });


    //点击登录界面上的使用协议
    public BindingCommand useProtocol = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("title", "使用协议");
            // The terms page address is built from SysCons.HTTP_TERMS_ROOT_URL; the title and url
            // keys are what CommonWebViewActivity receives in its bundle.
            String url = SysCons.HTTP_TERMS_ROOT_URL + "/User/Pub/termsService";
            bundle.putString("url", url);
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    //点击隐私策略
    public BindingCommand showPrivacy = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私策略");
            String url = "http://server.example/explain/privacy.html";
            bundle.putString("url", url);
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    //微信登录
    public BindingCommand wechatLogin = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // privacyIsCheck changes only through checkChange, so until the checkbox reports true
            // the WeChat request is never sent.
            if (!privacyIsCheck) {
                ToastUtils.showCenterToast("请阅读与同意《心药医使用协议》");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
                req.state = "none"; //用于保持请求和回调的状态
                // sendReq returns before any login happens; wxLogin runs only when a code arrives
                // through the Messenger registration in registerMessage.
                App.getApi().sendReq(req);
            }
        }
    });

    // 获取验证码
    public BindingCommand getCode = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // As on the bind screen, only a non-empty phone number is required, and the countdown
            // starts before the SMS request; the privacy box is not checked here.
            if(Validators.isNotEmpty(phone.get())){
                setClickAble();
                sendSms();
            }else{
                ToastUtils.showCenterToast("请输入手机号！");
            }
        }
    });

    public BindingCommand checkChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean chick) {
            // Stores the checkbox state reported by the bound view; both check and wechatLogin
            // read it.
            privacyIsCheck = chick;
        }
    });

    // 检查输入内容
    private boolean check() {
        // Checks run in the order phone, code, privacy, and only the first failure is toasted.
        if (Validators.isEmpty(phone.get())) {
            ToastUtils.showCenterToast("请输入手机号！");
            return false;
        }
        if (Validators.isEmpty(code.get())) {
            ToastUtils.showCenterToast("请输入验证码！");
            return false;
        }
        if (!privacyIsCheck) {
            ToastUtils.showCenterToast("请阅读与同意《心药医使用协议》");
            return false;
        }
        return true;
    }

    //发送验证码
    public void sendSms() {
        Map<String, String> map = new HashMap<>();
        map.put("usrTel", phone.get());
        map.put("appId", "YOUR_APP_ID");

        // The progress dialog is shown in onStart and dismissed in onFinish, which OkGo calls
        // after success or error alike; a body code other than "0" shows the server's msg.
        OkGo.<LzyResponse<String>>post("https://server.example:8443/wvideoServer/sysTelCode/mobile/sendSms")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            ToastUtils.showCenterToast("发送成功");
                        } else {
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                });
    }

    //手机号直接登录
    public void doLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("usrTel", phone.get());
        map.put("verifyCode", code.get());
        map.put("appId", "YOUR_APP_ID");

        OkGo.<LzyResponse<String>>post("https://server.example:8443/wvideoServer/mobile/telLogin")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            // The data field is a JSON string; saveData parses it and stores the
                            // account details before MainActivity opens and this screen finishes.
                            Map<String, String> bodyMap = FastJsonUtil.toMap(response.body().data);
                            saveData(bodyMap);
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    //微信登录
    public void wxLogin(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("appId", "YOUR_APP_ID");

        OkGo.<LzyResponse<String>>post("https://server.example:8443/wvideoServer/mobile/wxLoginByCode")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            Map<String, String> map = FastJsonUtil.toMap(response.body().data);
                            // When usrTelNeed is "1", only accountId is saved, because
                            // BindViewModel.bindPhone reads it back from SPUtils, and BindActivity
                            // opens. Any other value takes the full saveData path to MainActivity.
                            if ("1".equals(map.get("usrTelNeed"))) {
                                Map<String, String> map2 = FastJsonUtil.toMap(map.get("accountInfo"));
                                SPUtils.getInstance().put("accountId", map2.get("accountId"));
                                startActivity(BindActivity.class);
                            } else {
                                saveData(map);
                                startActivity(MainActivity.class);
                            }
                            // finish runs on both branches, so after a successful WeChat login
                            // this screen is gone whichever activity follows.
                            finish();
                        } else {
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        super.onStart(request);
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    private void saveData(Map<String, String> map) {
        String accountInfo = map.get("accountInfo");
        String serverUrl = map.get("serverUrl");
        // accountInfo is a JSON string nested in the response data, so it is parsed again.
        // accountId, inviteDialog, realName, inviteCode, pinviteCode and photo come from that
        // inner map, while serverUrl and the raw accountInfo come from the outer one.
        Map<String, String> bodyMap = FastJsonUtil.toMap(accountInfo);
        SPUtils.getInstance().put("accountId", bodyMap.get("accountId"));
        SPUtils.getInstance().put("inviteDialog", bodyMap.get("inviteDialog"));
        SPUtils.getInstance().put("userName", bodyMap.get("realName"));
        SPUtils.getInstance().put("invite_code", bodyMap.get("inviteCode"));
        SPUtils.getInstance().put("p_invite_code", bodyMap.get("pinviteCode"));
        SPUtils.getInstance().put("user_herder_url", bodyMap.get("photo"));
        SPUtils.getInstance().put("userInfo", accountInfo);
        SPUtils.getInstance().put("serverUrl", serverUrl);
    }

}
