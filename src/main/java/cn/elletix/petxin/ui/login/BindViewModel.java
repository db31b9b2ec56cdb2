/*
 * View model for the bind-phone screen. It holds the phone number, SMS code and send-button state
 * as observable fields bound to the layout, and drives two POST requests. getCode starts a
 * 60-second countdown on the send button and sends the SMS request. loginCmd validates both fields
 * and calls bindPhone, which sends the accountId kept in SPUtils together with the phone and code.
 * On a "0" result the returned data is saved by saveData, MainActivity opens and this screen
 * finishes.
 */
package cn.elletix.petxin.ui.login;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.base.ToolbarViewModel;
import cn.elletix.petxin.ui.main.MainActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * desc   : 绑定手机
 */
public class BindViewModel extends ToolbarViewModel<BaseModel> {

    // 手机号
    public ObservableField<String> phone = new ObservableField<>();
    // 验证码
    public ObservableField<String> code = new ObservableField<>();
    // 是否能点击
    public ObservableBoolean clickAble = new ObservableBoolean(true);
    // 获取验证码按钮文字
    public ObservableField<String> codeText = new ObservableField<>("获取验证码");
    // 定时任务
    private Disposable disposable;
    // 获取验证码时常
    private int maxSecond = 60;


    /**
     * The left toolbar icon is hidden, leaving the back key handled by BindActivity as the way
     * out.
     */
    public BindViewModel(Application application) {
        super(application);
        setTitleText("绑定手机号码");
        setLeftIconVisible(View.GONE);
    }

    // 获取验证码定时（一分钟）后可以再次点击
    private void setClickAble(){
        // Disposes any running countdown first, so a repeated tap never leaves two interval
        // streams decrementing maxSecond together.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // interval emits once per second off the main thread, and observeOn hops back to it
        // because setCodeText writes fields bound to the UI.
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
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
        // Worked count: the first tick, one second after the tap, takes maxSecond to 59 and shows
        // "59S". The sixtieth tick reaches 0, stops the timer, re-enables the button, restores the
        // label and resets the counter to 60 for the next request.
        maxSecond -= 1;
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
            // bindPhone runs only when check passes; check shows its own toast on failure.
            if (check()) bindPhone();
        }
    });

    // 获取验证码
    public BindingCommand getCode = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The countdown starts before the SMS request is sent, so it runs for 60 seconds
            // whatever the server answers.
            if(Validators.isNotEmpty(phone.get())){
                setClickAble();
                sendSms();
            }else{
                ToastUtils.showCenterToast("请输入手机号！");
            }
        }
    });

    // 检查输入内容
    private boolean check() {
        // Phone is checked before code, so with both empty only the phone-number toast appears.
        if (Validators.isEmpty(phone.get())) {
            ToastUtils.showCenterToast("请输入手机号！");
            return false;
        }
        if (Validators.isEmpty(code.get())) {
            ToastUtils.showCenterToast("请输入验证码！");
            return false;
        }
        return true;
    }

    //发送验证码
    public void sendSms() {
        Map<String, String> map = new HashMap<>();
        map.put("usrTel", phone.get());
        map.put("appId", "YOUR_APP_ID");

        OkGo.<LzyResponse<String>>post("https://server.example:8443/wvideoServer/sysTelCode/mobile/sendSms")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // A body code of "0" means success; any other code shows the server's msg
                        // text.
                        if ("0".equals(response.body().code)) {
                            ToastUtils.showCenterToast("发送成功");
                        } else {
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        // The dialog shown here is dismissed in onFinish, which OkGo calls after
                        // success or error alike.
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    // 绑定手机
    public void bindPhone() {
        Map<String, String> map = new HashMap<>();
        // accountId is read from SPUtils rather than from the screen; LoginViewModel.wxLogin
        // stores it there before opening BindActivity.
        map.put("accountId", SPUtils.getInstance().getString("accountId"));
        map.put("usrTel", phone.get());
        map.put("verifyCode", code.get());
        map.put("appId", "YOUR_APP_ID");

        OkGo.<LzyResponse<String>>post("https://server.example:8443/wvideoServer/mobile/wxBindTel")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            // data is a JSON string; it is turned into a map and saved before
                            // MainActivity starts, and finish then removes this screen.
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

    private void saveData(Map<String, String> map) {
        // accountInfo is itself a JSON string inside the response data, so it is parsed a second
        // time to read accountId, realName and photo. The raw string is kept whole under userInfo.
        String accountInfo = map.get("accountInfo");
        String serverUrl = map.get("serverUrl");
        Map<String, String> bodyMap = FastJsonUtil.toMap(accountInfo);
        // inviteDialog and serverUrl come from the top level of the response data, not from
        // accountInfo.
        String inviteDialog = map.get("inviteDialog");
        SPUtils.getInstance().put("inviteDialog", inviteDialog);
        SPUtils.getInstance().put("accountId", bodyMap.get("accountId"));
        SPUtils.getInstance().put("userName", bodyMap.get("realName"));
        SPUtils.getInstance().put("userInfo", accountInfo);
        SPUtils.getInstance().put("serverUrl", serverUrl);
        SPUtils.getInstance().put("user_herder_url", bodyMap.get("photo"));
    }
}
