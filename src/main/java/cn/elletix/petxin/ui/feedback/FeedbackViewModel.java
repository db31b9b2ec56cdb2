/*
 * Keeps the feedback form state and sends it in two stages: first each chosen local image is
 * uploaded, then the feedback itself is posted with the returned image URLs. The three takePhoto
 * commands only emit a slot number, and the activity writes the picked path back into image1 to
 * image3. commit uploads the lowest-numbered filled slot. Each successful upload stores its URL in
 * imageUrl1 to imageUrl3 and calls uploadFile for the next filled slot above it, and the last one
 * calls doFeedback. Uploads therefore run strictly one after another, in slot order.
 */
package cn.elletix.petxin.ui.feedback;

import android.app.Application;

import androidx.databinding.ObservableField;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.SingleLiveEvent;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.base.ToolbarViewModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述:意见反馈
 */
public class FeedbackViewModel extends ToolbarViewModel<BaseModel> {

    //反馈内容
    public ObservableField<String> feedbackContent = new ObservableField<>();
    //反馈联系方式
    public ObservableField<String> feedbackContack = new ObservableField<>();

    //照片地址
    public ObservableField<String> image1 = new ObservableField<>();
    public ObservableField<String> image2 = new ObservableField<>();
    public ObservableField<String> image3 = new ObservableField<>();

    //线上图片地址
    String imageUrl1 = "";
    String imageUrl2 = "";
    String imageUrl3 = "";

    /**
     * 用于通知页面选择照片
     */
    public SingleLiveEvent<String> takePhoto = new SingleLiveEvent<>();

    public FeedbackViewModel(Application application) {
        super(application);
        //设置标题栏
        setTitleText("意见反馈");
    }


    // 提交反馈
    public BindingCommand commit = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Empty feedback text stops here with a toast, before any upload or request is made.
            if (Validators.isEmpty(feedbackContent.get())) {
                ToastUtils.showCenterToast("请输入反馈内容！");
                return;
            }
            // Only the first filled slot is uploaded here; the rest follow from onSuccess. For
            // example, with only image2 and image3 set, slot "2" is uploaded, its success uploads
            // "3", and that success calls doFeedback.
            if (Validators.isNotEmpty(image1.get())) {
                uploadFile(new File(image1.get()), "1");
            } else if (Validators.isNotEmpty(image2.get())) {
                uploadFile(new File(image2.get()), "2");
            } else if (Validators.isNotEmpty(image3.get())) {
                uploadFile(new File(image3.get()), "3");
            } else {
                doFeedback();
            }

        }
    });

    public BindingCommand takePhoto1 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            takePhoto.setValue("1");
        }
    });

    public BindingCommand takePhoto2 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            takePhoto.setValue("2");
        }
    });

    public BindingCommand takePhoto3 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            takePhoto.setValue("3");
        }
    });

    /**
     * Sends the file as a multipart POST with the appId parameter. num tells which slot the file
     * came from, and so where the returned URL is stored and which slot comes next.
     */
    public void uploadFile(final File file, final String num) {
        Map<String, String> param = new HashMap<>();
        param.put("appId", "YOUR_APP_ID");
        // tag(this) marks the request with this view model, which lets OkGo cancel it by that tag.
        PostRequest<LzyResponse<String>> postRequest = OkGo.<LzyResponse<String>>post("https://api.example:8443/wvideoServer/bsi/file/addFile")
                .tag(this)
                .params(param);
        postRequest.params("file", file).isMultipart(true).execute(new CommonCallback<LzyResponse<String>>() {
            @Override
            public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                // Each request in the chain opens the dialog and closes it in onFinish, so with
                // several images it is shown and hidden once per request.
                showDialog();
            }

            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                // The local compressed file is kept until the feedback is accepted, so a retry can
                // upload it again.
                if (!"0".equals(response.body().code)) {
                    ToastUtils.showCenterToast(response.body().msg);
                    return;
                }
                // data holds a JSON object as a string. Its fullPath entry is the URL that
                // doFeedback later sends.
                String url = (String) FastJsonUtil.toMap(response.body().data).get("fullPath");
                if ("1".equals(num)) {
                    imageUrl1 = url;
                    if (Validators.isNotEmpty(image2.get())) {
                        uploadFile(new File(image2.get()), "2");
                    } else if (Validators.isNotEmpty(image3.get())) {
                        uploadFile(new File(image3.get()), "3");
                    } else {
                        doFeedback();
                    }
                } else if ("2".equals(num)) {
                    imageUrl2 = url;
                    if (Validators.isNotEmpty(image3.get())) {
                        uploadFile(new File(image3.get()), "3");
                    } else {
                        doFeedback();
                    }
                } else if ("3".equals(num)) {
                    imageUrl3 = url;
                    doFeedback();
                }

            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }


    /**
     * Posts the form fields, the stored account id and the three image URLs as one request. It is
     * reached either from commit when no image was chosen or from the last successful upload.
     */
    public void doFeedback() {
        Map<String, String> param = new HashMap<>();
        param.put("adviceTel", feedbackContack.get());
        param.put("adviceContent", feedbackContent.get());
        param.put("adviceCreater", SPUtils.getInstance().getString("accountId"));
        param.put("adviceImg1", imageUrl1);
        param.put("adviceImg2", imageUrl2);
        param.put("adviceImg3", imageUrl3);
        param.put("appId", "YOUR_APP_ID");
        PostRequest<LzyResponse<String>> postRequest = OkGo.<LzyResponse<String>>post("https://api.example:8443/wvideoServer/bsi/sysAdvice/addAdvice")
                .tag(this)
                .params(param);
        postRequest.execute(new CommonCallback<LzyResponse<String>>() {
            @Override
            public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                showDialog();
            }

            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                // Only code "0" counts as accepted. Any other code keeps the page open and the
                // local files in place, so the user can commit again.
                if ("0".equals(response.body().code)) {
                    ToastUtils.showCenterToast("反馈成功。");
                    // The local compressed files are removed once the feedback is accepted.
                    for (String path : new String[]{image1.get(), image2.get(), image3.get()}) {
                        if (Validators.isNotEmpty(path)) {
                            new File(path).delete();
                        }
                    }
                    finish();//销毁当前的页面
                } else {
                    ToastUtils.showCenterToast(response.body().msg);
                }
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }
}
