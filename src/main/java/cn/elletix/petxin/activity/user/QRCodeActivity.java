/*
 * Shows the user's QR code for sharing, next to their head image. The QR image URL comes from a
 * server call made during init, and the image is set on the UI thread when the response arrives.
 * The head image comes from the application object, and the share button opens a share dialog.
 * Analytics page start and end are recorded in onCreate and onDestroy.
 */
package cn.elletix.petxin.activity.user;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.BigQriImageDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.WxShareDialog;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;

import okhttp3.FormBody;

/**
 * 个人私域二维码分享
 */
public class QRCodeActivity extends ReturnTitleBarActivity {

    private BigQriImageDialog bigQriImageDialog;  //大二维码图片弹窗

    @BindView(R.id.qr_code_img) SimpleDraweeView qr_code_img;
    @BindView(R.id.head_image) SimpleDraweeView head_image;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        // A white status bar is used from Android M on, and a dark translucent color on older
        // versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000"));
        }

        JAnalyticsInterface.onPageStart(this, "NSKQRCodeViewActivity");

        init();
    }

    private void init() {
        ButterKnife.bind(this);
        setTitle("二维码");

        setQRcodeImage();
        // The head image URL is taken from the application object, without a network call from
        // this screen.
        head_image.setImageURI(Uri.parse(myApplication.getInstance().getHeadImgUrl()));
    }

    @OnClick(R.id.show_share)
    void onShare() {
        new WxShareDialog(this).show();
    }

    /**
     * 生成并展示二维码图片
     */
    private void setQRcodeImage() {
        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        // The response's data.url is read and then applied to the view inside runOnUiThread; the
        // variable is final so the Runnable can capture it.
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V2/UserPersonal/QRCodeUrl", body, new MyHttpCallback(BaseActivity.userMainActivity) {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                final String img_url = data.getString("url");
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        qr_code_img.setImageURI(Uri.parse(img_url));
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the analytics page timing started in onCreate, under the same page name.
        JAnalyticsInterface.onPageEnd(this, "NSKQRCodeViewActivity");
    }
}
