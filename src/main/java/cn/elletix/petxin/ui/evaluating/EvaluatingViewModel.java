/*
 * Drives the evaluation screen, which has a row of category titles above a list of courses for the
 * selected category. Construction loads the categories over HTTP, selects the first one and fills
 * the course list from that category's details. Title and course rows report clicks through
 * Messenger on the shared ITEMCLICK token. A title click rebuilds the course list. A course click
 * asks the server for the course's pay state and opens a web page chosen from that state.
 */
package cn.elletix.petxin.ui.evaluating;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingConsumer;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.EvaluatingBean;
import cn.elletix.petxin.constant.SysCons;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.base.ToolbarViewModel;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class EvaluatingViewModel extends ToolbarViewModel<BaseModel> {

    /**
     * Banner image addresses; getBannerList pairs each entry with the entry at the same index in
     * titles.
     */
    public static String[] urls = new String[]{
            "http://app.example/media/banner/cp_banner.png"
    };

    public static String[] titles = new String[]{
            "http://report.example/index.php/UserV2/Report/measurePurpose.html?v=0.0.7"
    };

    /**
     * Course rows for the currently selected title; cleared and refilled by showEvaluatingDetail.
     */
    public final ObservableList<EvaluationItemViewModel> items = new ObservableArrayList<>();
    public final ItemBinding<EvaluationItemViewModel> dataBinding = ItemBinding.of(2, R.layout.item_evaluating);

    /**
     * One row per category returned by getData, in server order.
     */
    public final ObservableList<EvaluationTitleItemViewModel> titleItems = new ObservableArrayList<>();
    public final ItemBinding<EvaluationTitleItemViewModel> titleDataBinding = ItemBinding.of(2,
            R.layout.item_evaluating_title);

    /**
     * The title currently marked as checked, or null before the first load succeeds.
     */
    private EvaluationTitleItemViewModel selectTitleItem;


    public EvaluatingViewModel(Application application) {
        super(application);
        setLeftIconVisible(View.GONE);
        setTitleText("精准测评");
        // The request starts as soon as the view model exists, so the loading dialog can appear
        // during construction.
        getData();
        registerMessage();
    }

    /**
     * Builds one BannerItem per url, using titles[i] as its title; titles must be at least as long
     * as urls or the loop throws ArrayIndexOutOfBoundsException.
     */
    public List<BannerItem> getBannerList(){
        List<BannerItem> datas = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.imgUrl =  urls[i];
            bannerItem.title = titles[i];
            datas.add(bannerItem);
        }
        return datas;
    }

    /**
     * Posts the app id to the course list endpoint and fills titleItems from the reply; the
     * loading dialog is shown on start and dismissed on finish, whatever the outcome.
     */
    public void getData(){
        items.clear();
        Map<String,String> map = new HashMap<>();
        map.put("appId","YOUR_APP_ID");
        // Tagged with this view model so OkGo can find and cancel the request by tag.
        PostRequest postRequest = OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/courseMain/getPsyList")
                .tag(this)
                .params(map);

        CommonCallback<LzyResponse<String>> callBack = new CommonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                // A body code of "0" counts as success; any other code shows the server's msg as a
                // toast.
                if("0".equals(response.body().code)){
                    if(Validators.isNotEmpty(response.body().data)) {
                        // The data string is a JSON object whose "result" field is itself a JSON
                        // string, so it is parsed twice: first to a map, then to a list of
                        // EvaluatingBean.
                        Map<String, Object> loginMap = FastJsonUtil.toMap(response.body().data);
                        List<EvaluatingBean> beans = FastJsonUtil.toList((String) loginMap.get("result"), EvaluatingBean.class);

                        for(EvaluatingBean bean:beans){
                            EvaluationTitleItemViewModel vm = new EvaluationTitleItemViewModel(bean);
                            titleItems.add(vm);
                        }
                        // Selecting the first title right away means the course list is never
                        // empty while categories exist.
                        if(titleItems.size()>0){
                            showEvaluatingDetail(titleItems.get(0));
                        }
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
        };
        postRequest.execute(callBack);
    }

    /**
     * Unchecks the previously selected title only when a different one is passed, then checks the
     * new title and rebuilds items from its details. Passing the current title again still clears
     * and refills the list.
     */
    private void showEvaluatingDetail(EvaluationTitleItemViewModel itemViewModel){
        if(Validators.isNotNull(selectTitleItem)&&!selectTitleItem.equals(itemViewModel)){
            if(selectTitleItem.equals(itemViewModel)){
                return;
            }
            selectTitleItem.setIsCheck(false);
        }
        // Cleared before the new details are added so rows from the old category do not remain.
        items.clear();
        selectTitleItem = itemViewModel;
        selectTitleItem.setIsCheck(true);
        List<EvaluatingBean.Detail> details = selectTitleItem.getEvaluatingBean().getDetail();
        for(EvaluatingBean.Detail detail:details){
            EvaluationItemViewModel vm = new EvaluationItemViewModel(detail);
            items.add(vm);
        }
    }

    /**
     * Both handlers listen on the same ITEMCLICK token and are told apart by the payload class
     * given at registration. A title row sends itself, and a course row sends its Detail bean.
     */
    private void registerMessage(){
        Messenger.getDefault().register(this, SysCons.MessagerToken.ITEMCLICK, EvaluationTitleItemViewModel.class, new BindingConsumer<EvaluationTitleItemViewModel>() {
            @Override
            public void call(EvaluationTitleItemViewModel vm) {
                showEvaluatingDetail(vm);
            }
        });

        Messenger.getDefault().register(this, SysCons.MessagerToken.ITEMCLICK, EvaluatingBean.Detail.class, new BindingConsumer<EvaluatingBean.Detail>() {
            @Override
            public void call(EvaluatingBean.Detail bean) {
                checkmEnsure(bean);
            }
        });

    }

    /**
     * Posts the app id, the stored accountId and the course id to the pay check endpoint, then
     * opens CommonWebViewActivity with a url chosen from the reply. No loading dialog is shown for
     * this request.
     */
    private void checkmEnsure(EvaluatingBean.Detail detail){
        Map<String,String> map = new HashMap<>();
        map.put("appId","YOUR_APP_ID");
        String accountid = SPUtils.getInstance().getString("accountId");
        map.put("accountId",accountid);
        // Appending the empty string turns the id into text for the form parameters.
        map.put("courId",detail.getId()+"");
        PostRequest postRequest = OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/pay/mEnsure")
                .tag(this)
                .params(map);
        CommonCallback<LzyResponse<String>> callBack = new CommonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if("0".equals(response.body().code)){
                    if(Validators.isNotEmpty(response.body().data)) {
                        Map<String, String> loginMap = FastJsonUtil.toMap(response.body().data);
                        String courseInfo = loginMap.get("courseInfo");
                        String payFlag = loginMap.get("payFlag");
                        String url;
                        // payFlag "1" reads courseInfo, a nested JSON string. payCallback "1" or
                        // "2" picks the matching H5 path followed by the course id; for example,
                        // payCallback "2" with id 7 gives the payCallback2 path ending in 7. Any
                        // other payCallback opens the questions page for className. Any payFlag
                        // other than "1" opens the course page instead.
                        if("1".equals(payFlag)){
                            Map<String, String> courseInfoData = FastJsonUtil.toMap(courseInfo);
                            String payCallback = courseInfoData.get("payCallback");
                            String className = courseInfoData.get("className");
                            if("1".equals(payCallback)){
                                url ="https://app.example/"+ SysCons.H5_PATH.payCallback1()+detail.getId();
                            }else if("2".equals(payCallback)){
                                url ="https://app.example/"+ SysCons.H5_PATH.payCallback2()+detail.getId();
                            }else{
                                String accountid = SPUtils.getInstance().getString("accountId");
                                url = "https://app.example/wvideo/#/questions/"+className+"?accountId="+accountid+"&origin=1";
                            }
                        }else{
                            String accountid = SPUtils.getInstance().getString("accountId");
                            url = "https://app.example/wvideo/#/course?type=0&origin=1&courId="+detail.getId()+"&accountId="+accountid;
                        }
                        // The chosen address is passed to the web view activity under the "url"
                        // key.
                        Bundle bundle = new Bundle();
                        bundle.putString("url",url);
                        startActivity(CommonWebViewActivity.class,bundle);
                    }
                } else {
                    ToastUtils.showCenterToast(response.body().msg);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
            }
        };
        postRequest.execute(callBack);
    }
}
