/*
 * Backs a four-tab screen of adjustment content that fills the observable items list from one of
 * two list endpoints. Each tab command sets adjustType and reloads items, and pull-to-refresh
 * repeats the request for the current tab. The shared counter listRequestId lets only the newest
 * list request write rows. Item clicks arrive through the Messenger on the ITEMCLICK token and,
 * depending on adjustType, open a web page, ask the mEnsure endpoint whether the course is bought
 * before opening a page, or open AdjustDetailActivity. The constructor registers that listener
 * before it loads tab 1. The banner list is built from the paired static urls and titles arrays.
 */
package cn.elletix.petxin.ui.adjust;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.binding.command.BindingConsumer;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.com.draralor.jrdlibrary.bus.SingleLiveEvent;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.PsyBean;
import cn.elletix.petxin.R;
import cn.elletix.petxin.constant.SysCons;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.base.ToolbarViewModel;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 深度调节的ViewModel
 */
public class AdjustViewModel extends ToolbarViewModel<BaseModel> {
    //图片地址
    public static String[] urls = new String[]{"https://app.example/media/banner/icon_sy_wssmy.jpg"};
    //标题对应的地址
    public static String[] titles = new String[]{"http://report.example/index.php/UserV2/Report/sleepImpor.html?v=0.0.7'"};
    /**
     * Fired from onFinish of each list request, so the view can end its pull-to-refresh state
     * after success or failure.
     */
    private SingleLiveEvent<Boolean> refreshFinish = new SingleLiveEvent<>();

    //最近一次列表请求的序号，只有最新请求的结果才会写入列表
    private int listRequestId;

    /**
     * Registers the click listener first, then loads tab 1's courses (courseType "7"), which
     * matches adjustType's starting value of 1.
     */
    public AdjustViewModel(Application application) {
        super(application);
        setTitleText("深度调节");
        setLeftIconVisible(View.GONE);
        registerMessage();
        getTyData("7");
    }


    public SingleLiveEvent<Boolean> getRefreshFinish() {
        return refreshFinish;
    }

    //轮播图数据
    public List<BannerItem> getBannerList() {
        // Pairs urls[i] with titles[i], so titles needs at least as many entries as urls. With one
        // entry each, the result holds one banner. A new list is built on every call.
        List<BannerItem> list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            BannerItem item = new BannerItem();
            item.imgUrl = urls[i];
            item.title = titles[i];
            list.add(item);
        }
        return list;
    }


    //调节条目的数据，里边涉及到点击事件
    public final ObservableList<AdjustItemViewModel> items = new ObservableArrayList<AdjustItemViewModel>();
    //条目的绑定变量与布局
    public final ItemBinding<AdjustItemViewModel> dataBinding = ItemBinding.of(2, R.layout.item_adjust_record);

    /**
     * The current tab, 1 to 4. Tabs 1 and 4 load courses through getTyData with courseType "7" and
     * "8". Tabs 2 and 3 load audio lists through getData with "audio" and "audio_pro". Refresh and
     * click handling branch on this same value.
     */
    public ObservableField<Integer> adjustType = new ObservableField<>(1);
    /**
     * These hold color resource ids, not color values, and nothing in this class changes them.
     */
    public ObservableField<Integer> selectedTextColor = new ObservableField<>(R.color.colorAccent);
    public ObservableField<Integer> unselectTextColor = new ObservableField<>(R.color.text_normal_black);

    //是否显示功能入口
    public ObservableBoolean showFunction = new ObservableBoolean(SPUtils.getInstance().getBoolean("show_logout",false));

    /**
     * 切换到调节类型2的点击事件
     */
    public BindingCommand ybAdjust = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The tab is set before the request, so rows built when the reply lands and any later
            // clicks see type 2.
            adjustType.set(2);
            getData("audio");
        }
    });

    /**
     * 切换到调节类型3的点击事件
     */
    public BindingCommand zyAdjust = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            adjustType.set(3);
            getData("audio_pro");
        }
    });

    /**
     * 切换到调节类型1的点击事件
     */
    public BindingCommand tyAdjust = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            adjustType.set(1);
            items.clear();
            getTyData("7");
        }
    });

    /**
     * 切换到调节类型4的点击事件
     */
    public BindingCommand tsAdjust = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            adjustType.set(4);
            items.clear();
            getTyData("8");
        }
    });


    /**
     * 下拉刷新
     */
    public BindingCommand onRefresh = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Every tab reloads its own list, and the request's onFinish fires refreshFinish.
            if (adjustType.get() == 3) {
                getData("audio_pro");
            } else if (adjustType.get() == 2) {
                getData("audio");
            } else if (adjustType.get() == 4) {
                getTyData("8");
            } else {
                // This branch covers tab 1 and any value outside 2 to 4.
                getTyData("7");
            }
        }
    });

    //=============接口请求=================


    /**
     * 智能音频的接口
     */
    public void getData(String psyType) {
        // Clears the old tab's rows at once, so they are not shown while the new list loads.
        items.clear();
        // Each request takes a new id. For example, tapping tab 2 and then tab 3 gives ids 1 and
        // 2. If the tab 2 reply lands last, 1 != 2 and it is dropped, so tab 3's rows stay.
        final int requestId = ++listRequestId;
        Map<String, String> params = new HashMap();
        params.put("psyType", psyType);
        params.put("appId", "YOUR_APP_ID");

        OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/courseMain/getAudioList")
                .tag(this)
                .params(params)
                .execute(new CommonCallback<LzyResponse<String>>() {

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The id check is only in onSuccess. onFinish still runs for an outdated
                        // reply, so refreshFinish and dismissDialog fire once per request.
                        if (requestId != listRequestId) {
                            return;
                        }
                        if ("0".equals(response.body().code)) {
                            // The data string is parsed into a map. Its psyList entry is cast to
                            // String and parsed a second time into PsyBean objects.
                            String data = (String) FastJsonUtil.toMap(response.body().data).get("psyList");
                            List<PsyBean> list = FastJsonUtil.toList(data, PsyBean.class);

                            for (PsyBean bean : list
                            ) {
                                // Each row gets the tab type current when the reply is handled.
                                AdjustItemViewModel aivm = new AdjustItemViewModel(bean, adjustType.get());
                                items.add(aivm);
                            }


                        } else {
                            // On a non-"0" code the server message is shown, and the list stays
                            // empty from the earlier clear.
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        refreshFinish.call();
                        dismissDialog();
                    }
                });
    }


    /**
     * 注册管道
     */
    private void registerMessage() {
        //注册条目点击事件
        Messenger.getDefault().register(this, SysCons.MessagerToken.ITEMCLICK, PsyBean.class, new BindingConsumer<PsyBean>() {
            @Override
            public void call(PsyBean bean) {
                // Tab 3 opens the same professional course page for any clicked item. Tabs 1 and 4
                // first check the purchase through checkmEnsure. Tab 2 opens the native detail
                // screen with the bean and the tab type.
                if (adjustType.get() == 3) {
                    String audioUrl = "https://app.example/" + SysCons.H5_PATH.zhuanYeCourse();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", audioUrl);
                    startActivity(CommonWebViewActivity.class, bundle);
                } else if (adjustType.get() == 1 || adjustType.get() == 4) {
                    //先去获取订单，再跳转详情
                    checkmEnsure(bean);
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("psybean", bean);
                    bundle.putInt("adjustType", adjustType.get());
                    startActivity(AdjustDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 先去 获取订单
     */
    public void checkmEnsure() {

        // Performs the same purchase check as the item version, but for the fixed course id "2".
        Map<String, String> params = new HashMap();
        params.put("appId", "YOUR_APP_ID");
        params.put("accountId", SPUtils.getInstance().getString("accountId"));
        params.put("courId", "2");


        OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/pay/mEnsure")
                .tag(this)
                .params(params)
                .execute(new CommonCallback<LzyResponse<String>>() {

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            if (Validators.isNotEmpty(response.body().data)) {
                                Map<String, String> map = FastJsonUtil.toMap(response.body().data);
                                String url;

                                // When payFlag is "1" the course URL is opened without type=0; any
                                // other value adds type=0.
                                if ("1".equals(map.get("payFlag"))) {
                                    url = "https://app.example/wvideo/#/course?origin=1&courId=2&accountId="+SPUtils.getInstance().getString("accountId");
                                } else {
                                    url = "https://app.example/wvideo/#/course?type=0&origin=1&courId=2&accountId="+SPUtils.getInstance().getString("accountId");
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                startActivity(CommonWebViewActivity.class, bundle);

                            }

                        } else {
                            // A non-"0" code shows the server message. A "0" code with empty data
                            // opens nothing.
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 先去 获取订单
     */
    private void checkmEnsure(PsyBean psyBean) {

        Map<String, String> params = new HashMap();
        params.put("appId", "YOUR_APP_ID");
        params.put("accountId", SPUtils.getInstance().getString("accountId"));
        // The course id comes from the clicked bean.
        params.put("courId", psyBean.getId());


        OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/pay/mEnsure")
                .tag(this)
                .params(params)
                .execute(new CommonCallback<LzyResponse<String>>() {

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            // With empty data nothing opens and no message is shown.
                            if (Validators.isNotEmpty(response.body().data)) {
                                Map<String, String> map = FastJsonUtil.toMap(response.body().data);
                                String price = map.get("courseInfo");
                                String url;

                                // A payFlag of "1" means the course is bought. Tab 4 opens the
                                // special path with className appended. The other tab that reaches
                                // here, tab 1, opens the audio page with className and the account
                                // id.
                                if ("1".equals(map.get("payFlag"))) {
                                    //已经购买
                                    if (adjustType.get() == 4) {
                                        url = "https://app.example/" + SysCons.H5_PATH.teshu() + psyBean.getClassName();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        startActivity(CommonWebViewActivity.class, bundle);
                                    } else {
                                        url = "https://app.example/wvideo/#/adjust/audio?className="+psyBean.getClassName()+"&origin=1&accountId="+SPUtils.getInstance().getString("accountId");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        startActivity(CommonWebViewActivity.class, bundle);
                                    }

                                } else {
                                    //未购买,去购买
                                    url = "https://app.example/wvideo/#/trade/order?origin=1&accountId="+SPUtils.getInstance().getString("accountId")+"&courId="+psyBean.getId();
                                    // A course not yet bought goes to the order page, which
                                    // carries its course id.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    startActivity(CommonWebViewActivity.class, bundle);
                                }
                            }

                        } else {
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Maps five known className values, matched case-insensitively, to their capitalised form; for
     * example "hypnosisdaytime" gives "HypnosisDaytime". Any other value gives "". The bean's
     * className must be non-null.
     */
    private String getClassName(PsyBean bean) {
        if (bean.getClassName().equalsIgnoreCase("hypnosisDaytime")) {
            return "HypnosisDaytime";
        } else if (bean.getClassName().equalsIgnoreCase("hypnosisDreamRemove")) {
            return "HypnosisDreamRemove";
        } else if (bean.getClassName().equalsIgnoreCase("hypnosisDifficultySleep")) {
            return "HypnosisDifficultySleep";
        } else if (bean.getClassName().equalsIgnoreCase("shallowSleepingDayTime")) {
            return "ShallowSleepingDayTime";
        } else if (bean.getClassName().equalsIgnoreCase("shallowSleepingNight")) {
            return "ShallowSleepingNight";
        }
        return "";
    }

    /**
     * 按课程类型获取课程列表
     */
    public void getTyData(String courseType) {
        // Unlike getData, the id is taken before the clear. Both happen synchronously before the
        // request is sent, so the order does not change the result.
        final int requestId = ++listRequestId;
        items.clear();


        Map<String, String> params = new HashMap();
        params.put("appId", "YOUR_APP_ID");
        params.put("courseType", courseType);


        OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/courseMain/listM")
                .tag(this)
                .params(params)
                .execute(new CommonCallback<LzyResponse<String>>() {

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (requestId != listRequestId) {
                            return;
                        }
                        if ("0".equals(response.body().code)) {
                            Map<String, String> map = FastJsonUtil.toMap(response.body().data);
                            // The course list sits under "result" in the data object, and that
                            // string is parsed into PsyBean objects.
                            List<PsyBean> list = FastJsonUtil.toList(map.get("result"), PsyBean.class);

                            for (PsyBean bean : list
                            ) {

                                // Copies the course titles mtitle and stitle into name and alias
                                // before the bean is wrapped, so anything reading name and alias
                                // sees the course titles.
                                bean.setName(bean.getMtitle());
                                bean.setAlias(bean.getStitle());

                                AdjustItemViewModel aivm = new AdjustItemViewModel(bean, adjustType.get());
                                items.add(aivm);
                            }

                        } else {
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // As in getData, this runs for outdated replies too.
                        refreshFinish.call();
                        dismissDialog();
                    }
                });
    }
}
