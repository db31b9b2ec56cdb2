/*
 * Backs the home screen: each tile command either posts a page key through gotoPage for observers,
 * opens a web page in CommonWebViewActivity with the stored accountId in its query, opens a native
 * activity, shows a toast or launches a WeChat mini program. The four request methods each post
 * the appId to the server, act only when the response code is "0", parse the data string into a
 * map and otherwise toast the server message. getBanner fills mBannerBeans in the same order as
 * the items it emits, and bannerClick resolves positions against that list, so clicks do nothing
 * until a banner load succeeds. The constructor reads the "show_logout" preference and registers
 * for the FRESHEN_DATA message, which onDestroy unregisters.
 */
package cn.elletix.petxin.ui.home;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.com.draralor.jrdlibrary.bus.SingleLiveEvent;
import cn.com.draralor.jrdlibrary.lifecycle.BaseViewModel;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.App;
import cn.elletix.petxin.bean.BannerBean;
import cn.elletix.petxin.bean.NoticeBean;
import cn.elletix.petxin.constant.SysCons;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.adjust.psychological.PsyAdjustActivity;
import cn.elletix.petxin.ui.notice.NoticeActivity;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeViewModel extends BaseViewModel<BaseModel> {

    /**
     * Holds only the beans that became banner items, in banner order, so a banner position indexes
     * it directly; it is replaced whole by each successful getBanner and stays empty before that.
     */
    private List<BannerBean> mBannerBeans = new ArrayList<>();
    /**
     * Mirrors the "show_logout" preference, defaulting to false; it is set at construction and set
     * again whenever the FRESHEN_DATA message arrives.
     */
    public ObservableBoolean showFunction = new ObservableBoolean(false);
    /**
     * Bullet-joined notice titles built by getNotice; stays empty until a load returns a non-empty
     * list.
     */
    public ObservableField<String> notice = new ObservableField<>("");
    public ObservableBoolean showUser = new ObservableBoolean(false);

    /**
     * Read once when the ViewModel is built; playVideo and tuanjian use this cached value, while
     * the other commands read the preference again on every call, so a later change to the stored
     * accountId reaches only those others.
     */
    private String accountId = SPUtils.getInstance().getString("accountId");

    /**
     * Carries one of the keys "pince", "tiaojie" or "kecheng" to whatever observes it, instead of
     * starting an activity from here.
     */
    public SingleLiveEvent<String> gotoPage = new SingleLiveEvent<>();
    /**
     * Emits the banner items built by getBanner, in the same order as mBannerBeans.
     */
    public SingleLiveEvent<List<BannerItem>> bannerItemEvent = new SingleLiveEvent<>();

    public HomeViewModel(Application application) {
        super(application);

        // Falls back to false when the preference has never been written.
        showFunction.set(SPUtils.getInstance().getBoolean("show_logout",false));
        // Subscribes this instance to FRESHEN_DATA; onDestroy must unregister it.
        registerMessage();
    }

    //精准评测
    public BindingCommand jingZhunPince = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            gotoPage.setValue("pince");
        }
    });

    //视频
    public BindingCommand playVideo = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Uses the accountId cached at construction, not a fresh preference read.
            bundle.putString("url", "https://app.example/wvideo/#/media/video?accountId=" + accountId);
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    //我的调节
    public BindingCommand tiaojie = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            gotoPage.setValue("tiaojie");
        }
    });

    //课程
    public BindingCommand kecheng = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            gotoPage.setValue("kecheng");
        }
    });

    //群组
    public BindingCommand tuanjian = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/wvideo/#/group?origin=1&accountId="+accountId);
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    //个人调节
    public BindingCommand hangyepeixun = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens a native activity with no extras, unlike the web tiles.
            startActivity(PsyAdjustActivity.class);
        }
    });

    //商业合作
    public BindingCommand shangyehezuo = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Shows a toast only; no page is opened.
            ToastUtils.showCenterToast("暂未开放");
        }
    });

    //在线问诊
    public BindingCommand wenzhen = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showCenterToast("暂未开放");
        }
    });

    //直播（微信小程序）
    public BindingCommand live = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            IWXAPI api = App.getApi();
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; //小程序原始ID，形如gh_xxxxxxxx
            // Reads accountId from preferences at click time and passes it as a query parameter of
            // the mini program page.
            req.path = "pages/index/index?accountId="+ SPUtils.getInstance().getString("accountId");
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
            api.sendReq(req);
        }
    });

    //成为医生
    public BindingCommand doctor = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Navigation here depends on the server's audit status, so it goes through the
            // gotoDoctor request rather than opening a page directly.
            gotoDoctor();
        }
    });

    //科普
    public BindingCommand zjkp = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Same pattern as the other news tiles: a fresh accountId read plus origin=1 in the
            // fragment query.
            bundle.putString("url", "https://app.example/wvideo/#/news/popularization?accountId="+SPUtils.getInstance().getString("accountId")+"&origin=1");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    //案例
    public BindingCommand alfx = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/wvideo/#/news/case?accountId="+SPUtils.getInstance().getString("accountId")+"&origin=1");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    //客户反馈
    public BindingCommand khfk = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/wvideo/#/news/feedback?accountId="+SPUtils.getInstance().getString("accountId")+"&origin=1");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    //行业资讯
    public BindingCommand hyzx = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/wvideo/#/news/information?accountId="+SPUtils.getInstance().getString("accountId")+"&origin=1");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    //公告
    public BindingCommand gotoNotic = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(NoticeActivity.class);
        }
    });

    /**
     * Asks the server about course 2 for the current account and opens the course page in either
     * of two forms depending on payFlag.
     */
    public void checkmEnsure(){
        String url = "https://app.example:8443/wvideoServer/pay/mEnsure";
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");

        params.put("accountId", SPUtils.getInstance().getString("accountId"));
        params.put("courId", "2");

        // Tagging with this ViewModel lets OkGo cancel the request by tag.
        OkGo.<LzyResponse<String>>post(url).tag(this).params(params).execute(new CommonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                // The code is compared as a string; any other code, success or not, ends in a
                // toast of the server message.
                if ("0".equals(response.body().code)) {
                    // With an empty data string nothing happens and no page opens.
                    if (Validators.isNotEmpty(response.body().data)) {
                        String jsonStr = response.body().data;
                        Map<String, String> map = FastJsonUtil.toMap(jsonStr);

                        // A payFlag of "1" opens the course URL without a type parameter; any
                        // other value, including a missing key, opens the same URL with type=0.
                        if ("1".equals(map.get("payFlag"))) {
                            String url1 = "https://app.example/wvideo/#/course?origin=1&courId=2" + "&accountId=" + SPUtils.getInstance().getString("accountId");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url1);
                            startActivity(CommonWebViewActivity.class, bundle);
                        }else {
                            String url1 = "https://app.example/wvideo/#/course?type=0&origin=1&courId=2" + "&accountId=" + SPUtils.getInstance().getString("accountId");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url1);
                            startActivity(CommonWebViewActivity.class, bundle);
                        }
                    }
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
     * Loads the banner list, keeps the entries whose delFlag is 0, and publishes their image URLs
     * as banner items.
     */
    public void getBanner() {

        String url = "https://app.example:8443/wvideoServer/sys/sysBanner/listM";
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");

        OkGo.<LzyResponse<String>>post(url).tag(this).params(params).execute(new CommonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if ("0".equals(response.body().code)) {
                    if (Validators.isNotEmpty(response.body().data)) {
                        String jsonStr = response.body().data;
                        // The data string holds a JSON object whose "list" entry is itself parsed
                        // below into beans.
                        Map<String, String> map = FastJsonUtil.toMap(jsonStr);

                        // Reads every bean in the response, including those whose delFlag is not
                        // 0, which the loop below leaves out of the banner.
                        List<BannerBean> beans = FastJsonUtil.toList(map.get("list"), BannerBean.class);

                        List<BannerItem> bannerItemList = new ArrayList<>();
                        List<BannerBean> shownBeans = new ArrayList<>();

                        for (BannerBean bean : beans) {
                            // Only beans with delFlag 0 become banner items, and only those are
                            // kept in mBannerBeans, so both lists line up by position.
                            if (bean.getDelFlag() == 0) {
                                BannerItem item = new BannerItem();
                                // Only the image path is copied into the item; link type and path
                                // stay on the bean, which bannerClick reads later.
                                item.imgUrl = bean.getImgPath();
                                bannerItemList.add(item);
                                shownBeans.add(bean);
                            }
                        }

                        // Assigned after the loop so the stored beans and the emitted items always
                        // come from the same filtered pass.
                        mBannerBeans = shownBeans;

                        // setValue publishes the items to observers of bannerItemEvent.
                        bannerItemEvent.setValue(bannerItemList);
                    }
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
     * Loads the notice list and joins its titles into one line for the notice field.
     */
    public void getNotice() {

        String url = "https://app.example:8443/wvideoServer/sys/sysNotice/indexList";
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");

        OkGo.<LzyResponse<String>>post(url).tag(this).params(params).execute(new CommonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if ("0".equals(response.body().code)) {
                    if (Validators.isNotEmpty(response.body().data)) {
                        String jsonStr = response.body().data;
                        Map<String, String> map = FastJsonUtil.toMap(jsonStr);

                        // When the list is empty or missing, notice keeps whatever value it had.
                        if (Validators.isNotEmpty(map.get("list"))) {
                            List<NoticeBean> beans = FastJsonUtil.toList(map.get("list"), NoticeBean.class);
                            String str = "";
                            for (NoticeBean bean : beans) {
                                // Each title gets a bullet prefix and three trailing spaces;
                                // titles "A" and "B" build "● A   ● B   ", which the trim below
                                // turns into "● A   ● B".
                                str += "● " + bean.getTitle()+ "   ";
                            }

                            // Removes only the trailing spaces left after the last title.
                            str = str.trim();
                            notice.set(str);
                        }
                    }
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
     * Fetches the account's doctor audit status and chooses between opening the doctor
     * registration page and a toast.
     */
    public void gotoDoctor(){
            String url = "https://app.example:8443/wvideoServer/sys/sysDoctUser/getUsrDoctStatusM ";
            Map<String, String> params = new HashMap<>();
            params.put("appId", "YOUR_APP_ID");

            params.put("accountId", SPUtils.getInstance().getString("accountId"));

            OkGo.<LzyResponse<String>>post(url).tag(this).params(params).execute(new CommonCallback<LzyResponse<String>>() {
                @Override
                public void onSuccess(Response<LzyResponse<String>> response) {
                    if ("0".equals(response.body().code)) {
                        if (Validators.isNotEmpty(response.body().data)) {
                            String jsonStr = response.body().data;
                            Map<String, String> map = FastJsonUtil.toMap(jsonStr);

                            // A missing or empty status leaves the click with no visible effect.
                            String auditStatus = map.get("auditStatus");

                            if (Validators.isNotEmpty(auditStatus)) {
                                // Status "0" or "3" opens the page, "1" and "2" each show a toast,
                                // and any other value does nothing.
                                if ("0".equals(auditStatus) || "3".equals(auditStatus)) {
                                    // The page path comes from the SysCons constant; unlike the
                                    // other web pages, no accountId is appended here.
                                    String url = "https://app.example/" + SysCons.H5_PATH.doctor();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    startActivity(CommonWebViewActivity.class, bundle);
                                }else if ("1".equals(auditStatus)){
                                    ToastUtils.showCenterToast("医生注册正在审核中，请稍后尝试！");
                                }else if ("2".equals(auditStatus)){
                                    ToastUtils.showCenterToast("暂未开放！");
                                }
                            }
                        }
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

    private void registerMessage() {
        // The same instance is the registration key, which is what lets onDestroy remove it with a
        // single call.
        Messenger.getDefault().register(this, SysCons.MessagerToken.FRESHEN_DATA, new BindingAction() {
            @Override
            public void call() {
                // Re-reads the preference rather than taking a value from the message, so whoever
                // sends FRESHEN_DATA must write "show_logout" first.
                showFunction.set(SPUtils.getInstance().getBoolean("show_logout", false));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops every Messenger registration held by this instance so the message callback no
        // longer reaches it.
        Messenger.getDefault().unregister(this);
    }

    /**
     * Handles a tap on the banner at the given position, which must be below the size of
     * mBannerBeans because items and beans share indexes.
     */
    public void bannerClick(int position) {

        // Before any banner has loaded the list is empty and the tap is ignored.
        if (Validators.isNotEmpty(mBannerBeans)) {
            BannerBean bean = mBannerBeans.get(position);

            // Only beans with link type "h5" open a page; taps on other link types do nothing.
            if ("h5".equals(bean.getLinkType())) {

                String h5Url;
                if (bean.getLinkPath().contains("?")) {
                    h5Url = bean.getLinkPath() + "&accountId=" + SPUtils.getInstance().getString("accountId")+ "&origin=1";
                } else {
                    h5Url = bean.getLinkPath() + "?accountId=" + SPUtils.getInstance().getString("accountId")+ "&origin=1";
                }

                Bundle bundle = new Bundle();
                bundle.putString("url", h5Url);
                startActivity(CommonWebViewActivity.class, bundle);

            }
        }
    }
}
