/*
 * Runs the main screen's server requests with OkGo: the version check and the two calls that
 * record how the invitation-code dialog ended. Each request shows the base view-model's loading
 * dialog in onStart and dismisses it in onFinish. Results reach MainActivity through the
 * showExpDialog and startOtherApp events, through SharedPreferences keys, and through a
 * FRESHEN_DATA message on the Messenger bus.
 */
package cn.elletix.petxin.ui.main;

import android.app.Application;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.com.draralor.jrdlibrary.bus.SingleLiveEvent;
import cn.com.draralor.jrdlibrary.lifecycle.BaseViewModel;
import cn.com.draralor.jrdlibrary.manager.AppManager;
import cn.com.draralor.jrdlibrary.utils.AppSysMgr;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.elletix.petxin.App;
import cn.elletix.petxin.bean.UpgradeBean;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.utis.UpgradeUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

import listener.OnBtnClickListener;

import update.UpdateAppUtils;
import cn.elletix.petxin.constant.SysCons;

/**
 * desc   : 主页
 */
public class MainViewModel extends BaseViewModel<BaseModel> {

    /**
     * Fired when the version check answers with msg "S01". MainActivity observes it and shows the
     * re-login dialog.
     */
    public SingleLiveEvent showExpDialog = new SingleLiveEvent<>();
    /**
     * Carries a "package#activityClass#message" string, which MainActivity splits on '#' to offer
     * launching another app.
     */
    public SingleLiveEvent<String> startOtherApp = new SingleLiveEvent<>();

    public MainViewModel(Application application) {
        super(application);
    }


    /**
     * Sends the platform, app id, stored account id and OS version to the version endpoint. The
     * response decides both the show_logout flag and whether an update dialog opens.
     */
    public void appUpdate() {
        Map params = new HashMap();
        params.put("plat", "android");
        params.put("appId", "YOUR_APP_ID");
        params.put("mobileOs", "android");
        params.put("accountId", SPUtils.getInstance().getString("accountId"));
        params.put("osVersion", AppSysMgr.getOSVersion());
        OkGo.<LzyResponse<UpgradeBean>>post("https://app.example:8443/wvideoServer/mobile/getNewVersion")
                .tag(this)
                .params(params)
                .execute(new CommonCallback<LzyResponse<UpgradeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UpgradeBean>> response) {
                        // Only code "0" is processed. Any other code is ignored unless msg is
                        // "S01".
                        if ("0".equals(response.body().code)) {
                            int localCode = AppSysMgr.getVersionCode(App.getInstance());
                            // show_logout is true only when the server version is lower than the
                            // installed one and extAttr is "1". Example: with 12 installed, server
                            // 10 with extAttr "1" gives true, while server 12 or 13 gives false.
                            // versionCode must be numeric text, or Integer.valueOf throws.
                            if(Integer.valueOf(response.body().data.getVersionCode()) < localCode && "1".equals(response.body().data.getExtAttr())){
                                SPUtils.getInstance().put("show_logout",true);
                            }else{
                                SPUtils.getInstance().put("show_logout",false);
                            }
                            // Sent after show_logout is written, so receivers of FRESHEN_DATA read
                            // the new value.
                            Messenger.getDefault().send(SysCons.MessagerToken.FRESHEN_DATA);
                            // An update dialog is built on the current foreground activity only
                            // for a strictly newer server version. The cancel-button listener is
                            // attached only when coerceFlag is "0".
                            if (Integer.valueOf(response.body().data.getVersionCode()) > localCode) {
                                UpdateAppUtils updateAppUtils = UpgradeUtil.getUpdateAppUtils(response.body().data, AppManager.getAppManager().currentActivity());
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
                            if ("S01".equals(response.body().msg)) {
                                //账号信息失效，提示再次登录
                                showExpDialog.call();
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<LzyResponse<UpgradeBean>, ? extends Request> request) {
                        super.onStart(request);
                        // Pairs with dismissDialog in onFinish, which OkGo calls after either
                        // success or error.
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                    }
                });
    }



    /**
     * Sends the code together with inviteDialog "1". On success it stores the code under
     * p_invite_code and "1" under inviteDialog. Otherwise it toasts the server's message and
     * stores nothing.
     */
    public void saveInvitationCode(String code) {
        Map map = new HashMap<String, String>();
        map.put("pinviteCode", code);
        map.put("inviteDialog", "1");
        map.put("accountId", SPUtils.getInstance().getString("accountId"));
        map.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/mobile/updatePinviteCode")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            SPUtils.getInstance().put("p_invite_code",code);
                            SPUtils.getInstance().put("inviteDialog","1");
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

    /**
     * Works like saveInvitationCode but without a code. On success, both the server and local
     * storage record that the invitation dialog was dealt with.
     */
    public void saveinviteDialog() {
        Map map = new HashMap<String, String>();
        map.put("inviteDialog", "1");
        map.put("accountId", SPUtils.getInstance().getString("accountId"));
        map.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/mobile/updateInviteDialog")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            SPUtils.getInstance().put("inviteDialog","1");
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
}
