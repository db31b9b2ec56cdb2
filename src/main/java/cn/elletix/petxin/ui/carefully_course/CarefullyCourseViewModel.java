/*
 * Drives the course screens: it holds the row list, the banner data and the selected course tab,
 * and sends requests to the course server through OkGo. Each tab command sets selectType and calls
 * one of three loaders. A loader empties items and posts its request; if it is still the newest
 * request when the reply arrives, it turns the reply into row view models. A row click arrives
 * from CarefullyCourseItemViewModel and goes to checkmEnsure, which asks the server whether the
 * course is paid and then opens a web page. onDestroy drops the messenger registration.
 */
package cn.elletix.petxin.ui.carefully_course;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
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
import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.BremarkBean;
import cn.elletix.petxin.bean.CarefullyCoureBean;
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
import cn.elletix.petxin.constant.SysCons;

/**
 * 精选课程
 */
public class CarefullyCourseViewModel extends ToolbarViewModel<BaseModel> {
    //banner图片地址
    public static String[] urls = new String[]{
            "http://course.example/media/banner/kc_banner.png",
    };

    /**
     * This array is paired by index with urls: getBannerList reads titles[i] for each i in urls,
     * so it must be at least as long. Each entry is the page that a banner click opens in the
     * activity.
     */
    public  static String[] titles = { "http://report.example/index.php/UserV2/Report/measurePurpose.html?v=0.0.7"};



    //当前选中的课程类型：1 家庭教育，2 精选课程，3 训练营
    public ObservableField<Integer> selectType = new ObservableField<>(3);
    //请求结束后，触发此事件
    private SingleLiveEvent<Boolean> refreshFinish = new SingleLiveEvent<>();
    //最近一次列表请求的序号，较早请求的结果不再写入列表
    private int loadSeq;

    /**
     * The constructor registers for row clicks and then loads the training list. selectType starts
     * at 3, so the first list matches the training tab without any command being run.
     */
    public CarefullyCourseViewModel(Application application) {
        super(application);
        setTitleText("精选课程");
        setLeftIconVisible(View.GONE);
        registerMessage();
        getXunlianyingData();
    }

    //下拉刷新控制
    public SingleLiveEvent<Boolean> getRefreshFinish() {
        // The event fires once per finished list request, including requests that failed or whose
        // reply was dropped as stale.
        return refreshFinish;
    }

    //给RecyclerView添加ObservableList
    public final ObservableList<CarefullyCourseItemViewModel> items = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public final ItemBinding<CarefullyCourseItemViewModel> dataBinding = ItemBinding.of(2, R.layout.item_course_record);

    /**
     * Builds a new list on each call, with one item per urls entry. With one url and one title,
     * the result is a single item: its imgUrl is the image and its title is the page address.
     */
    public List<BannerItem> getBannerList() {
        List<BannerItem> bannerList = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            BannerItem item = new BannerItem();
            item.imgUrl = urls[i];
            item.title = titles[i];
            bannerList.add(item);
        }

        return bannerList;
    }

    /**
     * 点击返回按钮
     */
    public BindingCommand back = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * 家庭教育
     */
    public BindingCommand getJiatingJiaoyuDataCmd = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The tab is set before the load, so the tab changes even if the request then fails.
            selectType.set(1);
            getJiatingJiaoyuData();
        }
    });

    /**
     * 精选课程
     */
    public BindingCommand getZYXLKZDataCmd = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            selectType.set(2);
            getZyxlData();
        }
    });


    /**
     * 训练营
     */
    public BindingCommand getXunlianyingDataCmd = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            selectType.set(3);
            getXunlianyingData();
        }
    });


    /**
     * 获取家庭教育课程
     */
    public void getJiatingJiaoyuData() {
        // The list is emptied only when a request starts. If a request fails or returns no data,
        // the list stays empty. An earlier request that is still running is ignored when it
        // returns.
        items.clear();
        // Example: training (seq 1) and then family (seq 2) tapped in quick order. The training
        // reply sees loadSeq 2, returns early, and only family rows are added.
        final int seq = ++loadSeq;
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://course.example:8443/wvideoServer/courseMain/getFamily")
                .tag(this)//
                .params(params)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (seq != loadSeq) {
                            return;
                        }
                        // Only code "0" counts as success. Any other code shows the server's msg
                        // as a toast and adds no rows.
                        if ("0".equals(response.body().code)) {
                            // If the code is "0" but data is empty, the list stays empty and no
                            // message is shown.
                            if (Validators.isNotEmpty(response.body().data)) {
                                Map<String, Object> responseMap = FastJsonUtil.toMap(response.body().data);
                                // data is a JSON object whose result field is itself a JSON string
                                // holding the course array, so it is parsed twice.
                                List<BremarkBean> listData = FastJsonUtil.toList((String) responseMap.get("result"), BremarkBean.class);
                                for (BremarkBean bean1 : listData) {
                                    CarefullyCoureBean coureData = new CarefullyCoureBean();
                                    coureData.setTitle(bean1.getMtitle());
                                    // Prices get a currency prefix; for example, a price of 99
                                    // becomes "￥ 99".
                                    coureData.setOriginalPrice("￥ " + bean1.getOriginalPrice());
                                    coureData.setPrice("￥ " + bean1.getPrice());
                                    // The image name is appended to the media path on the course
                                    // host.
                                    coureData.setImageUrl("http://course.example/media/" + bean1.getSimg());
                                    // Every course in the list gets the same fixed comment text.
                                    coureData.setComment("100人购买过");
                                    coureData.setCourseId(bean1.getId());
                                    // This family link has no type=0 parameter, unlike the links
                                    // the other two loaders build. The account id is read from
                                    // SPUtils when the row is built, so each row keeps the id that
                                    // was saved at that time.
                                    String h5Utl = "https://course.example/wvideo/#/course?origin=1&courId=" + bean1.getId() + "&accountId=" + SPUtils.getInstance().getString("accountId");
                                    coureData.setH5Url(h5Utl);
                                    CarefullyCourseItemViewModel itemViewModel = new CarefullyCourseItemViewModel(coureData);
                                    //双向绑定动态添加Item
                                    items.add(itemViewModel);
                                }
                            }
                        } else {
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success or failure, and also for stale replies. So
                        // the event fires and the dialog closes once for every request, not only
                        // for the newest one.
                        refreshFinish.call();
                        dismissDialog();
                    }
                });
    }

    /**
     * 获取训练营课程列表
     */
    public void getXunlianyingData() {
        items.clear();
        // This uses the same sequence guard as the family loader: the reply is used only if no
        // loader has run since this one.
        final int seq = ++loadSeq;
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://course.example:8443/wvideoServer/courseMain/getTraining")
                .tag(this)//
                .params(params)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (seq != loadSeq) {
                            return;
                        }
                        if ("0".equals(response.body().code)) {
                            if (Validators.isNotEmpty(response.body().data)) {
                                Map<String, Object> responseMap = FastJsonUtil.toMap(response.body().data);
                                List<BremarkBean> listData = FastJsonUtil.toList((String) responseMap.get("result"), BremarkBean.class);
                                for (BremarkBean bean1 : listData) {
                                    CarefullyCoureBean coureData = new CarefullyCoureBean();
                                    coureData.setTitle(bean1.getMtitle());
                                    coureData.setOriginalPrice("￥ " + bean1.getOriginalPrice());
                                    coureData.setPrice("￥ " + bean1.getPrice());
                                    coureData.setImageUrl("http://course.example/media/" + bean1.getSimg());
                                    coureData.setComment("100人购买过");
                                    coureData.setCourseId(bean1.getId());
                                    // Training rows link with type=0. checkmEnsure opens this
                                    // stored link only when the course is not marked as paid.
                                    String h5Utl = "https://course.example/wvideo/#/course?type=0&origin=1&courId=" + bean1.getId() + "&accountId=" + SPUtils.getInstance().getString("accountId");
                                    coureData.setH5Url(h5Utl);
                                    CarefullyCourseItemViewModel itemViewModel = new CarefullyCourseItemViewModel(coureData);
                                    //双向绑定动态添加Item
                                    items.add(itemViewModel);
                                }
                            }
                        } else {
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
     * 精选课程
     */
    public void getZyxlData() {
        items.clear();
        final int seq = ++loadSeq;
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        // Unlike the other two loaders, this one posts to a shared list endpoint with a fixed
        // courseType parameter.
        params.put("courseType", "6");
        OkGo.<LzyResponse<String>>post("https://course.example:8443/wvideoServer/courseMain/listM")
                .tag(this)//
                .params(params)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The reply is dropped if any loader, not only this one, has run since the
                        // request was sent.
                        if (seq != loadSeq) {
                            return;
                        }
                        if ("0".equals(response.body().code)) {
                            if (Validators.isNotEmpty(response.body().data)) {
                                Map<String, Object> responseMap = FastJsonUtil.toMap(response.body().data);
                                List<BremarkBean> listData = FastJsonUtil.toList((String) responseMap.get("result"), BremarkBean.class);
                                // An empty result array adds no rows.
                                for (BremarkBean bean1 : listData) {
                                    CarefullyCoureBean coureData = new CarefullyCoureBean();
                                    coureData.setTitle(bean1.getMtitle());
                                    coureData.setOriginalPrice("￥ " + bean1.getOriginalPrice());
                                    coureData.setPrice("￥ " + bean1.getPrice());
                                    coureData.setImageUrl("http://course.example/media/" + bean1.getSimg());
                                    coureData.setComment("100人购买过");
                                    coureData.setCourseId(bean1.getId());
                                    String h5Utl = "https://course.example/wvideo/#/course?type=0&origin=1&courId=" + bean1.getId() + "&accountId=" + SPUtils.getInstance().getString("accountId");
                                    coureData.setH5Url(h5Utl);
                                    CarefullyCourseItemViewModel itemViewModel = new CarefullyCourseItemViewModel(coureData);
                                    //双向绑定动态添加Item
                                    items.add(itemViewModel);
                                }
                            }
                        } else {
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
     * Called once from the constructor. The messenger then delivers each CarefullyCoureBean sent
     * under ITEMCLICK to this instance until onDestroy unregisters it.
     */
    private void registerMessage() {
        /**
         * item点击
         */
        Messenger.getDefault().register(this, SysCons.MessagerToken.ITEMCLICK, CarefullyCoureBean.class, new BindingConsumer<CarefullyCoureBean>() {
            @Override
            public void call(CarefullyCoureBean psyBean) {

                checkmEnsure(psyBean);
            }
        });
    }

    /**
     * Asks the pay endpoint whether the saved account has bought the course, then opens
     * CommonWebViewActivity with the chosen link. A code other than "0" shows the server message.
     * Code "0" with empty data opens nothing. No dialog is shown and refreshFinish does not fire
     * for this request.
     */
    private void checkmEnsure(CarefullyCoureBean psyBean) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("accountId", SPUtils.getInstance().getString("accountId"));
        params.put("courId", String.valueOf(psyBean.getCourseId()));
        OkGo.<LzyResponse<String>>post("https://course.example:8443/wvideoServer/pay/mEnsure")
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
                                Map map = FastJsonUtil.toMap(response.body().data);
                                // payFlag is read as a string, and only an exact "1" counts as
                                // bought.
                                String payFlag = (String) map.get("payFlag");
                                // payFlag 为 1 表示已经购买了课程
                                if ("1".equals(payFlag)) {
                                    // 已购买直接跳转
                                    String h5Utl = "https://course.example/wvideo/#/course?origin=1&courId=" + psyBean.getCourseId() + "&accountId=" + SPUtils.getInstance().getString("accountId");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", h5Utl);
                                    startActivity(CommonWebViewActivity.class, bundle);

                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", psyBean.getH5Url());
                                    // Any other flag, including a missing one, opens the link
                                    // stored when the row was built. Family rows therefore open
                                    // without type=0 in both cases.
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

    @Override
    public void onDestroy() {
        // Removes this instance's messenger registrations, which ends the ITEMCLICK delivery set
        // up in registerMessage.
        Messenger.getDefault().unregister(this);
    }

}
