/*
 * Holds the in-progress and finished plan rows for the "my adjustments" screens. getUsrAudioPlan
 * posts the account id, splits the reply into its planIng and planEd lists, and publishes them
 * through adjustings and adjustEnds for the activity to observe. setAdjustingData and
 * setAdjustFinishData then turn beans into rows of adjustingItems and finishItems. registerMessage
 * subscribes to row clicks and opens the report page, and onDestroy removes that subscription.
 */
package cn.elletix.petxin.ui.adjust;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingConsumer;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.com.draralor.jrdlibrary.bus.SingleLiveEvent;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.AdjustBean;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.base.ToolbarViewModel;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import cn.elletix.petxin.constant.SysCons;

/**
 * 我的调节
 */
public class MyAdjustViewModel  extends ToolbarViewModel<BaseModel> {
    //进行中的数据
    public final ObservableList<MyAdjustItemViewModel> adjustingItems = new ObservableArrayList<MyAdjustItemViewModel>();
    //条目的绑定变量与布局
    public final ItemBinding<MyAdjustItemViewModel> adjustingBinding = ItemBinding.of(2, R.layout.item_my_adjust_ing);
    //完成的数据
    public final ObservableList<MyAdjustItemViewModel> finishItems = new ObservableArrayList<MyAdjustItemViewModel>();
    public final ItemBinding<MyAdjustItemViewModel> finishDataBinding = ItemBinding.of(2, R.layout.item_my_adjust_finish);
    /**
     * The activity observes these two events and passes each list on to its fragment.
     */
    public SingleLiveEvent<List<AdjustBean>> adjustings = new SingleLiveEvent<>();//正在调节数据
    public SingleLiveEvent<List<AdjustBean>> adjustEnds = new SingleLiveEvent<>();//已完成调节的数据


    public MyAdjustViewModel(Application application) {
        super(application);
        setTitleText("我的调节");
    }

    /**
     * 获取进行中和已完成的调节计划
     */
    public void getUsrAudioPlan(){
        Map<String, String> params = new HashMap();
        // The account id is read from SPUtils and sent with every plan request.
        params.put("accountId", SPUtils.getInstance().getString("accountId"));
        params.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/bsi/audio/getUsrAudioPlan")
                .tag(this)
                .params(params)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if ("0".equals(response.body().code)) {
                            Map<String, String> strMap = FastJsonUtil.toMap(response.body().data);
                            // The local names are crossed: endList holds planEd, the finished
                            // plans, and endingList holds planIng, the plans in progress.
                            String endList = strMap.get("planEd");
                            String endingList = strMap.get("planIng");
                            List<AdjustBean> adjustings = FastJsonUtil.toList(endingList, AdjustBean.class);
                            List<AdjustBean> adjustEnds = FastJsonUtil.toList(endList, AdjustBean.class);
                            // MyAdjustViewModel.this is needed because the local lists shadow the
                            // fields of the same name.
                            MyAdjustViewModel.this.adjustings.setValue(adjustings);
                            MyAdjustViewModel.this.adjustEnds.setValue(adjustEnds);
                        }else{
                            // On a non-"0" code neither event is set, so the observers get nothing
                            // and the pages stay as they were.
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                     dismissDialog();
                    }
                });
    }

    /**
     * 注册的管道
     */
    public void registerMessage(){
        // The listener is registered for AdjustBean payloads on ITEMCLICK, the token
        // MyAdjustItemViewModel sends on.
        Messenger.getDefault().register(this, SysCons.MessagerToken.ITEMCLICK, AdjustBean.class, new BindingConsumer<AdjustBean>() {
            @Override
            public void call(AdjustBean bean) {
                //去h5的报告页
                String url = "https://app.example/wvideo/#/adjust/report?className="+bean.getPlanClassName()+"&origin=1"+
                        "&accountId=" + SPUtils.getInstance().getString("accountId")+"&feedId="+bean.getFeedId();
                // The report URL carries the plan's planClassName, the stored account id and the
                // plan's feedId.
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                startActivity(CommonWebViewActivity.class,bundle);
            }
        });
    }

    /**
     * 设置进行中数据集
     * @param adjustingList
     */
    public void setAdjustingData(List<AdjustBean> adjustingList){
        // Appends one row per bean without clearing, so a second delivery adds its rows after the
        // first. A null list throws.
        for (AdjustBean bean : adjustingList){
            MyAdjustItemViewModel aivm = new MyAdjustItemViewModel(bean);
            adjustingItems.add(aivm);
        }
    }

    /**
     * 设置完成的数据集
     * @param endList
     */
    public void setAdjustFinishData(List<AdjustBean> endList){
        // Works like setAdjustingData, but fills finishItems.
        for (AdjustBean bean : endList){
            MyAdjustItemViewModel aivm = new MyAdjustItemViewModel(bean);
            finishItems.add(aivm);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering removes this instance's listener, so clicks no longer open report pages
        // through a destroyed ViewModel.
        super.onDestroy();
        //注销
        Messenger.getDefault().unregister(this);
    }
}
