/*
 * Loads the notice list and opens a notice's detail page when a row is clicked. The constructor
 * starts the fetch, registers the click listener and sets the toolbar title. Fetched notices fill
 * items, an observable list that dataBinding binds to the item_notice row layout. Each row's
 * NoticeItemViewModel posts its bean on the Messenger, and the listener registered here turns that
 * bean into a web view page.
 */
package cn.elletix.petxin.ui.notice;

import android.app.Application;
import android.os.Bundle;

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
import cn.elletix.petxin.bean.NoticeBean;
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

public class NoticeViewModel extends ToolbarViewModel<BaseModel> {

    /**
     * Rows are only appended, in response order, and nothing clears the list, so each getNotice
     * call adds its results after those already present.
     */
    public final ObservableList<NoticeItemViewModel> items = new ObservableArrayList<>();
    public final ItemBinding<NoticeItemViewModel> dataBinding = ItemBinding.of(2, R.layout.item_notice);

    public NoticeViewModel(Application application) {
        super(application);
        // OkGo's execute is asynchronous, so items stays empty until onSuccess runs.
        getNotice();
        registerMessage();
        setTitleText("通知");
    }
    private void registerMessage() {
        // Listens on the ITEMCLICK token with NoticeBean as the payload type. The page URL
        // combines the accountId stored in SPUtils, a fixed origin value of 1 and the clicked
        // notice's id, and goes to CommonWebViewActivity under the bundle key url.
        Messenger.getDefault().register(this, SysCons.MessagerToken.ITEMCLICK, NoticeBean.class, new BindingConsumer<NoticeBean>() {
            @Override
            public void call(NoticeBean noticeBean) {
                Bundle bundle =new Bundle();
                bundle.putString("url", "https://service.example/wvideo/#/announcement/detail?accountId="
                        +SPUtils.getInstance().getString("accountId")+"&origin=1"+"&aid="+noticeBean.getId());
                startActivity(CommonWebViewActivity.class,bundle);
            }
        });
    }
    public void getNotice(){
        Map map =new HashMap();
        map.put("appId","YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://service.example:8443/wvideoServer/sys/sysNotice/listM")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // A code of "0" marks success; any other code shows the server's msg as a
                        // toast and adds nothing. On success, data is parsed as a map whose list
                        // entry holds the notices, and an empty data or list leaves items
                        // unchanged. For example, a list of three notices appends three rows.
                        if("0".equals(response.body().code)){
                            if(Validators.isNotEmpty(response.body().data)){
                                Map<String, String> map = FastJsonUtil.toMap(response.body().data);
                                if(Validators.isNotEmpty(map.get("list"))){
                                    List<NoticeBean> list  = FastJsonUtil.toList(map.get("list"),NoticeBean.class);
                                    for (NoticeBean bean:list) {
                                        NoticeItemViewModel itemViewModel =new NoticeItemViewModel(bean);
                                        items.add(itemViewModel);
                                    }
                                }
                            }

                        }else{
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
}
