/*
 * Holds the questionnaire chosen in AdjustDetailActivity and asks the server whether the current
 * account has bought its course. The celiang command starts the check. A success with payFlag "1"
 * posts the PsyBean to showTiaojieDialog for the activity to show its choice dialog; any other
 * flag opens the questionnaire page directly. initData must run before the command fires, because
 * the request reads mPsyBean.
 */
package cn.elletix.petxin.ui.adjust;

import android.app.Application;
import android.os.Bundle;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.SingleLiveEvent;
import cn.com.draralor.jrdlibrary.lifecycle.BaseViewModel;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.PsyBean;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

public class AdjustDetailViewModel extends BaseViewModel<BaseModel> {
    /**
     * Set only by initData and read without a null check in checkmEnsure.
     */
    private PsyBean mPsyBean;
    public SingleLiveEvent<PsyBean> showTiaojieDialog = new SingleLiveEvent<>();

    public AdjustDetailViewModel(Application application) {
        super(application);
    }

    public BindingCommand celiang = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            checkmEnsure();
        }
    });

    public void initData(PsyBean psyBean) {
        mPsyBean = psyBean;
    }

    private void checkmEnsure() {

        // Despite the map's name, these values are passed to params, so they travel as request
        // parameters, not HTTP headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("appId", "YOUR_APP_ID");
        headers.put("accountId", SPUtils.getInstance().getString("accountId"));
        headers.put("courId", mPsyBean.getCourId());

        // Tagging with this view model lets the request be found or cancelled by tag, and the
        // LzyResponse<String> type argument is what lets JsonCallback parse the body.
        OkGo.<LzyResponse<String>>post("https://sleep.app.example:8443/wvideoServer/pay/mEnsure")
                .tag(this)
                .params(headers)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {

                    }


                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {

                        // Only code "0" counts as success; any other code shows the server's msg
                        // instead.
                        if (("0").equals(response.body().code)) {
                            // When data is empty nothing further happens and the user sees no
                            // message.
                            if (Validators.isNotEmpty(response.body().data)) {
                                // data holds a JSON object as text; it is parsed into a map, and
                                // courseInfo is itself JSON text parsed again below.
                                Map<String, String> retMap = FastJsonUtil.toMap(response.body().data);//转成map
                                String courseInfo = retMap.get("courseInfo");

                                String payflag = (String) retMap.get("payFlag");
                                // Only the exact string "1" counts as bought; a missing payFlag or
                                // any other value leads to the questionnaire.
                                if ("1".equals(payflag)) {
                                    Map<String, String> courseInfoMap = FastJsonUtil.toMap(courseInfo);//转成map
                                    String payCallback = courseInfoMap.get("payCallback");
                                    String className = courseInfoMap.get("className");

                                    //已购买：弹出调节对话框
                                    showTiaojieDialog.setValue(mPsyBean);

                                }
                                else {
                                    //未购买：跳转问卷

                                    String url = "https://sleep.app.example/wvideo/#/questions/"+mPsyBean.getClassName()+"?origin=1&accountId="+SPUtils.getInstance().getString("accountId");
                                    // This questionnaire link has the same form as the one built
                                    // by the activity's positive dialog button.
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

}
