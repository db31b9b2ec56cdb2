/*
 * Backs the red-envelope pages. It fetches the account's coupons, splits them by their couponUse
 * flag into unused and used row lists, and transfers an unused coupon to a phone number. Each
 * fragment gets its own instance through ViewModelProviders scoped to itself, so the unused page's
 * instance fills unuseItems and the used page's instance fills usedItems. On the unused page, a
 * row click reaches the registerMessage listener through the Messenger and sets showShareDialog;
 * the fragment's dialog then calls transfer, and a successful transfer removes the row.
 */
package cn.elletix.petxin.ui.red_envelope;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingConsumer;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.com.draralor.jrdlibrary.bus.SingleLiveEvent;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.RedEnvelope;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.base.ToolbarViewModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import cn.elletix.petxin.constant.SysCons;

public class MyRedEnvelopeViewModel extends ToolbarViewModel<BaseModel> {

        public MyRedEnvelopeViewModel(Application application) {
            super(application);
            setTitleText("我的红包");
        }

        /**
         * Both lists bind their rows to item_red_envelope_record, so one row layout serves both
         * pages; RedEnvelopeItemViewModel.isUsedRedEnvelope tells the two kinds of row apart.
         */
        public final ObservableList<RedEnvelopeItemViewModel> unuseItems = new ObservableArrayList<>();
        public final ItemBinding<RedEnvelopeItemViewModel> unseDataBinding = ItemBinding.of(2, R.layout.item_red_envelope_record);

        public final ObservableList<RedEnvelopeItemViewModel> usedItems = new ObservableArrayList<>();
        public final ItemBinding<RedEnvelopeItemViewModel> usedDataBinding = ItemBinding.of(2, R.layout.item_red_envelope_record);

    /**
     * Carries the clicked coupon to the observing fragment, which opens the share dialog for it.
     */
    public SingleLiveEvent<RedEnvelope> showShareDialog = new SingleLiveEvent<>();

    /**
     * Sends the stored accountId, the recipient phone and the coupon id converted to a string. A
     * dialog is shown from onStart until onFinish.
     */
    public void transfer(int id,String phone){
        Map map =new HashMap();
        map.put("accountId",SPUtils.getInstance().getString("accountId"));
        map.put("usrTel",phone);
        map.put("id",""+id);
        map.put("appId","YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://service.example:8443/wvideoServer/bsi/sysAccountCoupon/transfer")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                             @Override
                             public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                                 showDialog();
                             }

                             @Override
                             public void onFinish() {
                                 dismissDialog();
                             }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // On success, the loop scans every unused row and keeps the last one whose
                        // bean id equals the transferred id, then removes it so the bound list
                        // updates. If no row matches, only the toast appears. Any other code shows
                        // the server's msg and leaves the list as it is.
                        if("0".equals(response.body().code)){
                            RedEnvelopeItemViewModel model =null;
                            for (RedEnvelopeItemViewModel temp:unuseItems) {
                                if(temp.bean.get().getId() ==id){
                                    model = temp;
                                }
                            }
                            if(Validators.isNotNull(model)){
                                unuseItems.remove(model);
                            }
                            ToastUtils.showCenterToast("分享成功");
                        }else{
                            ToastUtils.showCenterToast(response.body().msg);
                        }
                    }
                        });
    }
    /**
     * Must run before a row click can open the dialog. Only UnuseRedEnvelopeFragment calls it, so
     * the used page's instance does not listen.
     */
    public void registerMessage() {
        Messenger.getDefault().register(this, SysCons.MessagerToken.ITEMCLICK, RedEnvelope.class, new BindingConsumer<RedEnvelope>() {
            @Override
            public void call(RedEnvelope redEnvelope) {
                showShareDialog.setValue(redEnvelope);
            }
        });
    }
    /**
     * Fetches all of the stored account's coupons in one request and keeps one kind. Coupons with
     * couponUse 1 go to usedItems when isUsedRedEnvelope is true; coupons with 0 go to unuseItems
     * otherwise; any other value is dropped. For example, coupons with couponUse 0, 1, 0 give the
     * unused page two rows and the used page one. Rows are appended without clearing, so a second
     * call adds the same coupons again.
     */
    public void getRedEnvelope(boolean isUsedRedEnvelope){
        Map map =new HashMap();
        map.put("accountId",SPUtils.getInstance().getString("accountId"));
        map.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://service.example:8443/wvideoServer/bsi/sysAccountCoupon/mlist ")
                .tag(this)
                .params(map)
                .execute(new CommonCallback<LzyResponse<String>>() {
                             @Override
                             public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                                 showDialog();
                             }

                             @Override
                             public void onFinish() {
                                 dismissDialog();
                             }

                             @Override
                             public void onSuccess(Response<LzyResponse<String>> response) {
                                 if ("0".equals(response.body().code)) {
                                     Map<String, String> map1 = FastJsonUtil.toMap(response.body().data);
                                     String list = map1.get("list");
                                     // An empty list entry ends the callback with no change to
                                     // either list.
                                     if (Validators.isEmpty(list)) return;
                                     List<RedEnvelope> redEnvelopes = FastJsonUtil.toList(list, RedEnvelope.class);
                                     if (isUsedRedEnvelope) {
                                         for (RedEnvelope redEnvelope : redEnvelopes) {
                                             if (1 == redEnvelope.getCouponUse()) {
                                                 RedEnvelopeItemViewModel model = new RedEnvelopeItemViewModel(redEnvelope, true);
                                                 usedItems.add(model);
                                             }
                                         }

                                     } else {
                                         for (RedEnvelope redEnvelope : redEnvelopes) {
                                             if (redEnvelope.getCouponUse() == 0) {
                                                 RedEnvelopeItemViewModel model = new RedEnvelopeItemViewModel(redEnvelope, false);
                                                 unuseItems.add(model);
                                             }
                                         }
                                     }
                                 }else{
                                     ToastUtils.showCenterToast(response.body().msg);
                                 }
                             }
                         });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the Messenger registration made by registerMessage, so this instance stops setting
        // showShareDialog once it is destroyed.
        Messenger.getDefault().unregister(this);
    }
}
