/*
 * Shows a QR image at full size along with the signed-in user's avatar and nickname, and offers a
 * share dialog. The QR address comes from the launching intent under "qr_url". The avatar and
 * nickname are read from the application singleton once, when the screen is created.
 */
package cn.elletix.petxin.activity.common;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.WxShareDialog;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 放大二维码
 */
public class BigQrImageActivity extends CommonBaseActivity {
    private SimpleDraweeView qr_img;
    private TextView show_share;
    private SimpleDraweeView head_img;
    private TextView user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_big_qrimage);
        user_name = findViewById(R.id.user_name);
        head_img = findViewById(R.id.head_image);

        qr_img = findViewById(R.id.qr_code_img);
        String qr_url = getIntent().getStringExtra("qr_url");
        // Uri.parse throws on a null string, so the launching intent must supply qr_url.
        qr_img.setImageURI(Uri.parse(qr_url));
        head_img.setImageURI(Uri.parse(myApplication.getInstance().getHeadImgUrl()));
        String nick_name = myApplication.getInstance().getUserInfo("nick_name");
        user_name.setText(nick_name);
        show_share = findViewById(R.id.show_share);
        show_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new share dialog tied to this activity.
                new WxShareDialog(BigQrImageActivity.this).show();
            }
        });


    }

}
