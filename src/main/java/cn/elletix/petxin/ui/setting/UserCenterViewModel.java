/*
 * Backs the user-center settings screen with observable fields for data binding and binding
 * commands that either open an activity or web page or fire a single-shot event for the view to
 * handle. Starting values come from SPUtils: the stored head URL, the name and the show_logout
 * flag in field initializers, and the stored invite code in the constructor. Each network method
 * posts to the server through OkGo with this view model as the tag. Each one treats a body code of
 * "0" as success and otherwise shows the server's msg in a toast. On success the methods update
 * observable fields and keep SPUtils in step. A photo change runs as a chain: uploadImg sends the
 * file, then calls updateUser with the returned fullPath, which stores it and refreshes userHead.
 */
package cn.elletix.petxin.ui.setting;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.SingleLiveEvent;
import cn.com.draralor.jrdlibrary.lifecycle.BaseViewModel;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.App;
import cn.elletix.petxin.constant.SysCons;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.adjust.MyAdjustActivity;
import cn.elletix.petxin.ui.feedback.FeedbackActivity;
import cn.elletix.petxin.ui.notice.NoticeActivity;
import cn.elletix.petxin.ui.red_envelope.MyRedEnvelopeActivity;
import cn.elletix.petxin.ui.share.ShareActivity;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserCenterViewModel extends BaseViewModel<BaseModel> {

    /**
     * Label for the invite-code row; the constructor sets it from the stored p_invite_code, and
     * saveInvitationCode changes it only after the server accepts a new code.
     */
    public ObservableField<String> invitationCodeText = new ObservableField<>();
    /**
     * 填写邀请码
     */
    public SingleLiveEvent<Void> inputInvitationCode = new SingleLiveEvent<>();

    /**
     * 退出登录
     */
    public SingleLiveEvent<Void> logoutEvent = new SingleLiveEvent<>();

    /**
     * Fired only by changePhoto; this class does nothing more with it, so the observer decides
     * what happens next.
     */
    public SingleLiveEvent<Void> changePhotoEvent = new SingleLiveEvent<>();

    /**
     * Fired only by accountOut and sends no request itself; deleteUser is the method here that
     * performs the deletion request.
     */
    public SingleLiveEvent<Void> accountLogoutEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> showContact = new SingleLiveEvent<>();

    /**
     * Written only by getMAccountBalance from the balanceVal key, so it stays null until that
     * request succeeds.
     */
    public ObservableField<String> accountBalance = new ObservableField<>();

    /**
     * Read from storage once when the view model is built; afterwards updateUser writes both the
     * stored user_herder_url and this field, so they stay equal.
     */
    public ObservableField<String> userHead = new ObservableField<>(SPUtils.getInstance().getString("user_herder_url", ""));

    /**
     * Shows the default text when no userName is stored; getName rereads the same key with the
     * same default.
     */
    public ObservableField<String> username = new ObservableField<>(SPUtils.getInstance().getString("userName", "你还没有昵称"));

    //是否有邀请码
    public ObservableBoolean hasInvitationCode = new ObservableBoolean(false);
    //底部功能显示还是隐藏
    public ObservableBoolean showFunction = new ObservableBoolean(SPUtils.getInstance().getBoolean("show_logout", false));

    /**
     * Starts false and is set only by getUser: false when accountType is "1", true for any other
     * value.
     */
    public ObservableBoolean shotTuiguang = new ObservableBoolean(false);

    /**
     * Opens CommonWebViewActivity with the page address under the "url" key. The accountId is read
     * from SPUtils at click time, not at construction.
     */
    public BindingCommand gotoTuanjian = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://web.example/wvideo/#/group-report?origin=1&accountId=" + SPUtils.getInstance().getString("accountId"));
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    /**
     * The address is the base host plus the path from SysCons.H5_PATH.zhanghuyue(); no account id
     * is appended here.
     */
    public BindingCommand zhanghuyue = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://web.example/" + SysCons.H5_PATH.zhanghuyue());
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    /**
     * Only forwards to showContact, so the view, not the view model, decides how the contact is
     * shown.
     */
    public BindingCommand showContactCmd = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showContact.call();
        }
    });

    public BindingCommand changePhoto = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            changePhotoEvent.call();
        }
    });

    public BindingCommand invitationCode = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            inputInvitationCode.call();
        }
    });

    /**
     * Any view bound to this command only gets a centered toast saying the feature is still in
     * progress.
     */
    public BindingCommand zanweikaitong = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showCenterToast("功能正在完善中");
        }
    });

    public BindingCommand userhome = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(UserHomeActivity.class);
        }
    });
    /**
     * 退出登录
     */
    public BindingCommand logout = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            logoutEvent.call();
        }
    });
    /**
     * 下载分享
     */
    public BindingCommand downloadShare = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(ShareActivity.class);
        }
    });

    /**
     * Same web-view pattern as gotoTuanjian, but here accountId comes before origin in the query.
     */
    public BindingCommand shareInfo = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://web.example/wvideo/#/promotion/record?accountId=" + SPUtils.getInstance().getString("accountId") + "&origin=1");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    public BindingCommand feedback = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(FeedbackActivity.class);
        }
    });

    /**
     * Builds a mini-program launch request through the api from App.getApi(). It passes the stored
     * accountId in the page path and asks for the release build, then sends the request.
     */
    public BindingCommand live = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            IWXAPI api = App.getApi();
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";
            req.path = "pages/mine/my/my?accountId=" + SPUtils.getInstance().getString("accountId");
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        }
    });

    /**
     * Does not call deleteUser; it only signals the view through accountLogoutEvent.
     */
    public BindingCommand accountOut = new BindingCommand(new BindingAction() {

        @Override
        public void call() {
            accountLogoutEvent.call();
        }
    });
    public BindingCommand myAdjust = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(MyAdjustActivity.class);
        }
    });

    public BindingCommand report = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://web.example/wvideo/#/myReport?origin=1&accountId=" + SPUtils.getInstance().getString("accountId"));
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    public BindingCommand wodehongbao = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(MyRedEnvelopeActivity.class);
        }
    });
    public BindingCommand gotoNotice = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(NoticeActivity.class);
        }
    });

    /**
     * Picks the invite-code state from storage. A stored code such as "ABC" gives the label
     * "邀请码：ABC" with hasInvitationCode true; a missing or empty code gives the input prompt with
     * the flag false.
     */
    public UserCenterViewModel(@NonNull Application application) {
        super(application);
        String saveInvitationCode = SPUtils.getInstance().getString("p_invite_code");
        if (Validators.isNotEmpty(saveInvitationCode)) {
            invitationCodeText.set("邀请码：" + saveInvitationCode);
            hasInvitationCode.set(true);
        } else {
            invitationCodeText.set("请填写邀请码...");
            hasInvitationCode.set(false);
        }

    }


    /**
     * Posts the code together with the stored accountId. showDialog in onStart and dismissDialog
     * in onFinish bracket the request whether it succeeds or not.
     */
    public void saveInvitationCode(String inviteCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pinviteCode", inviteCode);
        map.put("accountId", SPUtils.getInstance().getString("accountId"));
        map.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://web.example:8443/wvideoServer/mobile/updatePinviteCode")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // Only "0" counts as success. On success the label, flag and stored
                        // p_invite_code change together, so a later constructor run shows the same
                        // state.
                        if ("0".equals(response.body().code)) {
                            invitationCodeText.set("邀请码：" + inviteCode);
                            hasInvitationCode.set(true);
                            SPUtils.getInstance().put("p_invite_code", inviteCode);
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
     * Runs without a loading dialog, because its onStart and onFinish are empty.
     */
    public void getMAccountBalance() {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", SPUtils.getInstance().getString("accountId"));
        map.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://web.example:8443/wvideoServer/bsi/sysAccountBalance/getMAccountBalance")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            // The data field is a JSON string turned into a map, and balanceVal is
                            // shown exactly as the server sent it.
                            Map<String, String> result = FastJsonUtil.toMap(response.body().data);
                            accountBalance.set(result.get("balanceVal"));
                        } else {
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Sends the image as a multipart part named "file", with appId as a plain parameter, from the
     * local path it is given.
     */
    public void uploadImg(String imgFile) {
        final File file = new File(imgFile);
        Map<String, String> map = new HashMap<>();
        map.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://web.example:8443/wvideoServer/bsi/file/addFile")
                .tag(this)
                .params(map)
                .params("file", file)
                .isMultipart(true)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            // The local file is deleted only after the server accepts it; on a
                            // failure code it is kept.
                            file.delete();
                            Map<String, String> result = FastJsonUtil.toMap(response.body().data);
                            String fullPath = result.get("fullPath");
                            // Starts a second request with the server path, so userHead changes
                            // only when both the upload and the profile update succeed; each
                            // request shows and dismisses its own dialog.
                            updateUser(fullPath);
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
     * Asks the server to delete the stored account. Only a "0" reply clears local data and ends
     * the app; any other reply just shows msg.
     */
    public void deleteUser() {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", SPUtils.getInstance().getString("accountId"));
        map.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://web.example:8443/wvideoServer/mobile/delUsr")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            ToastUtils.showCenterToast("注销成功。");
                            // Wipes every SPUtils entry, including accountId, p_invite_code and
                            // the head URL, before the process ends.
                            SPUtils.getInstance().clear();
                            // The 300 ms delay gives the toast time to appear. killProcess and
                            // System.exit then end the app.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                            }, 300);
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
     * Saves the photo URL on the server and, only on success, stores it under user_herder_url and
     * updates the bound head image.
     */
    public void updateUser(final String imgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("photo", imgUrl);
        map.put("accountId", SPUtils.getInstance().getString("accountId"));
        map.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://web.example:8443/wvideoServer/psy/psyAccount/updateUsr")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            SPUtils.getInstance().put("user_herder_url", imgUrl);
                            userHead.set(imgUrl);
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
     * Refreshes username from storage and falls back to the same default text as the field
     * initializer.
     */
    public void getName(){
        username.set(SPUtils.getInstance().getString("userName", "你还没有昵称"));
    }

    /**
     * Fetches the account record; the only value used from it is accountType, which drives
     * shotTuiguang.
     */
    public void getUser() {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", SPUtils.getInstance().getString("accountId"));
        map.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://web.example:8443/wvideoServer/psy/psyAccount/getUsr")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            Map<String, String> result = FastJsonUtil.toMap(response.body().data);
                            // An empty parsed map returns early and leaves shotTuiguang at its
                            // previous value.
                            if (Validators.isEmpty(result)) {
                                return;
                            }
                            if ("1".equals(result.get("accountType"))) {
                                shotTuiguang.set(false);
                            } else {
                                shotTuiguang.set(true);
                            }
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
