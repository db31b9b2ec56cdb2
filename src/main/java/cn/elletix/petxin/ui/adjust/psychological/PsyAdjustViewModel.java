/*
 * Backs the psychological adjustment screen: it loads a course list from the server into
 * observable items, supplies banner data, and opens web pages in CommonWebViewActivity. The
 * constructor sets the title, subscribes to item-click messages and starts the first list load;
 * the two tab commands set adjustType and reload the list. A clicked item's bean becomes a
 * question-page URL, while checkmEnsure posts a payment check and chooses the course URL from the
 * returned payFlag. loadSeq lets only the newest list request fill items, and onDestroy drops the
 * messenger subscription.
 */
package cn.elletix.petxin.ui.adjust.psychological;

import android.app.Application;
import android.os.Bundle;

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
import cn.elletix.petxin.PsyBean;
import cn.elletix.petxin.R;
import cn.elletix.petxin.constant.SysCons;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.adjust.AdjustItemViewModel;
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

public class PsyAdjustViewModel extends ToolbarViewModel<BaseModel> {

    //图片轮播地址
    public static String[] urls = {
            "https://service.example/media/banner/icon_sy_wssmy.jpg"
    };

    //图片轮播标题
    public static String[] titles = {
            "http://report.example/index.php/UserV2/Report/sleepImpor.html?v=0.0.7'"};

    /**
     * Fired in each list request's onFinish, whether the request succeeded or not.
     */
    private SingleLiveEvent<Boolean> refreshFinish = new SingleLiveEvent<>();
    //最近一次列表请求的序号，较早请求的结果不再写入列表
    private int loadSeq;

    //视图列表数据
    public final ObservableList<AdjustItemViewModel> items = new ObservableArrayList<>();
    //列表项布局绑定
    public final ItemBinding<AdjustItemViewModel> dataBinding = ItemBinding.of(2, R.layout.item_adjust_record);

    //调节的种类
    public ObservableField<Integer> adjustType = new ObservableField<Integer>(9);
    //选中之后的颜色
    public ObservableField<Integer> selectedTextColor = new ObservableField<Integer>(R.color.colorAccent);
    //未被选中之后的颜色
    public ObservableField<Integer> unselectTextColor = new ObservableField<Integer>(R.color.text_normal_black);

    //全部点击操作
    public BindingCommand zzAdjust = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            adjustType.set(9);
            getTyData("9");
        }
    });

    //基本点击操作
    public BindingCommand jbAdjust = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Both tabs request course type 9; only adjustType differs, and it is passed to each
            // item built from the response.
            adjustType.set(10);
            getTyData("9");
        }
    });

    public PsyAdjustViewModel(Application application) {
        super(application);
        setTitleText("心理调节");
        // The subscription is made before the first load, and onDestroy removes it.
        registerMessage();
        getTyData("9");
    }

    /**
     * 生成轮播图数据
     *
     * @return
     */
    public List<BannerItem> getBannerList() {
        List<BannerItem> list = new ArrayList<>();
        // titles is read with the same index as urls, so it needs at least as many entries or this
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < urls.length; i++) {
            BannerItem item = new BannerItem();
                item.imgUrl = urls[i];
            item.title = titles[i];
            list.add(item);
        }
        return list;
    }

    private void registerMessage() {
        Messenger.getDefault().register(this, SysCons.MessagerToken.JiBing_ITEMCLICK, PsyBean.class, new BindingConsumer<PsyBean>() {
            @Override
            public void call(PsyBean bean) {
                // Clicks open the question page only for types 9 and 10, the two values the tab
                // commands set; any other type ignores the message.
                if (adjustType.get() == 9 || adjustType.get() == 10) {
                    // The URL joins the clicked bean's class name and the accountId stored in
                    // SPUtils.
                    String url = "https://service.example//wvideo/#/questions/" + bean.getClassName() +
                            "?accountId=" + SPUtils.getInstance().getString("accountId") + "&origin=1";
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    startActivity(CommonWebViewActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Posts a payment check for course 2 and opens the course page on success; a non-zero code
     * shows the server message, and empty data opens nothing.
     */
    public void checkmEnsure() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("accountId", SPUtils.getInstance().getString("accountId"));
        params.put("courId", "2");
        OkGo.<LzyResponse<String>>post("https://service.example:8443/wvideoServer/pay/mEnsure").tag(this).params(params).execute(new CommonCallback<LzyResponse<String>>() {
            @Override
            public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
            }

            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if ("0".equals(response.body().code)) {
                    if (Validators.isNotEmpty(response.body().data)) {
                        Map<String, String> map = FastJsonUtil.toMap(response.body().data);
                        String payFlag = map.get("payFlag");
                        // payFlag 1 gives the plain course URL; any other value, including a
                        // missing key, adds type=0.
                        String url = "1".equals(payFlag) ?
                                "https://service.example/wvideo/#/course?origin=1&courId=2&accountId=" + SPUtils.getInstance().getString("accountId") :
                                "https://service.example/wvideo/#/course?type=0&origin=1&courId=2&accountId=" + SPUtils.getInstance().getString("accountId");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        startActivity(CommonWebViewActivity.class, bundle);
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
     * Same check for the given bean's course id, choosing among three pages by payFlag and
     * adjustType.
     */
    private void checkmEnsure(PsyBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("accountId", SPUtils.getInstance().getString("accountId"));
        params.put("courId", bean.getId());
        OkGo.<LzyResponse<String>>post("https://service.example:8443/wvideoServer/pay/mEnsure").tag(this).params(params).execute(new CommonCallback<LzyResponse<String>>() {
            @Override
            public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
            }

            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                // Only code 0 with non-empty data leads to a page; other codes show the server
                // message.
                if ("0".equals(response.body().code)) {
                    if (Validators.isNotEmpty(response.body().data)) {
                        Map<String, String> map = FastJsonUtil.toMap(response.body().data);
                        String courDe = map.get("courseInfo");
                        String payFlag = map.get("payFlag");

                        // With payFlag 1, type 4 opens the H5 page from SysCons.H5_PATH.teshu()
                        // plus the class name and other types open the audio page; any other
                        // payFlag opens the order page for this course.
                        if ("1".equals(payFlag)) {
                            if (adjustType.get() == 4) {
                                String url = "https://service.example/" + SysCons.H5_PATH.teshu() + bean.getClassName();
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                startActivity(CommonWebViewActivity.class, bundle);
                            } else {
                                String url = "https://service.example/wvideo/#/adjust/audio?className=" + bean.getClassName() +
                                        "&origin=1&accountId=" + SPUtils.getInstance().getString("accountId");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                startActivity(CommonWebViewActivity.class, bundle);
                            }
                        } else {
                            String url = "https://service.example/wvideo/#/trade/order" +
                                    "?origin=1&accountId=" + SPUtils.getInstance().getString("accountId") +
                                    "&courId=" + bean.getId();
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

    public void getTyData(String courseType) {
        // Clearing before the request leaves the list empty while loading and empty if the request
        // fails.
        items.clear();
        // For example, two quick tab taps give seq 1 and 2; when the first response arrives
        // loadSeq is already 2, so it is discarded and only the second fills items.
        final int seq = ++loadSeq;
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("courseType", courseType);
        OkGo.<LzyResponse<String>>post("https://service.example:8443/wvideoServer/courseMain/listM").tag(this).params(params).execute(new CommonCallback<LzyResponse<String>>() {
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
                    // data is a JSON object whose result field holds the list of PsyBean entries.
                    Map<String, String> data = FastJsonUtil.toMap(response.body().data);
                    List<PsyBean> dataList = FastJsonUtil.toList(data.get("result"), PsyBean.class);
                    for (PsyBean b : dataList) {
                        // mtitle and stitle are copied into name and alias before each bean is
                        // wrapped in an AdjustItemViewModel.
                        b.setName(b.getMtitle());
                        b.setAlias(b.getStitle());
                        AdjustItemViewModel mItem = new AdjustItemViewModel(b, adjustType.get());
                        items.add(mItem);
                    }
                } else {
                    ToastUtils.showCenterToast(response.body().msg);
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or failure, including discarded stale responses, and
                // closes the dialog opened in onStart.
                refreshFinish.call();
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in the constructor so the messenger no longer delivers to
        // this view model.
        Messenger.getDefault().unregister(this);
    }
}
