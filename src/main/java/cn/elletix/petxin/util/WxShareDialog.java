/*
 * Shows a dialog at the bottom of the screen with two WeChat share targets: a friend chat or
 * Moments. Tapping either button builds a OnekeyShare request for that one platform and sets its
 * text and the URL from MyUtil. A customize callback adds the launcher icon as image data, the
 * share UI is shown, and the dialog then dismisses itself. show() changes the window's layout only
 * after super.show() has run.
 */
package cn.elletix.petxin.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 集成分享功能的Dialog
 */
public class WxShareDialog extends Dialog implements  View.OnClickListener{
    /**
     * Kept for inflating the layout, decoding the friend-share icon and hosting both share UIs.
     */
    private Context context;

    public WxShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A transparent window background lets only the inflated layout draw, without the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.wx_share_dialog, null);
        view.findViewById(R.id.share_friend).setOnClickListener(this);
        view.findViewById(R.id.share_comments).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_friend:
                shareFriend();
                break;
            case R.id.share_comments:
                shareComments();
                break;
        }
        // Runs after either share call, so the share UI is opened with this dialog's context
        // before the dialog closes.
        dismiss();
    }

    /**
     * 分享给好友
     */
    public void shareFriend() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("心药医");

        oks.setText("睡不好，找心药医！智能在线调节，解烦恼！");
        oks.setPlatform(Wechat.NAME);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // The platform name check limits the image data to the WeChat friend share.
                if ("Wechat".equals(platform.getName())) {
                    // 定义分享的图片（分享微信的，缩略图对应shareParams.setImageData）
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    shareParams.setImageData(bitmap);
                    shareParams.setShareType(4);
                }
            }
        });
        oks.setUrl(MyUtil.getShareUrl());
        oks.show(context);
    }

    /**
     * 分享到朋友圈
     */
    public void shareComments( ) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("睡不好，找心药医！智能在线调节，解烦恼！");

        oks.setPlatform(WechatMoments.NAME);

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                if ("WechatMoments".equals(platform.getName())) {
                    // 定义分享的图片（分享微信的，缩略图对应shareParams.setImageData）
                    Bitmap bitmap = BitmapFactory.decodeResource(myApplication.getInstance().getResources(), R.mipmap.ic_launcher);
                    shareParams.setImageData(bitmap);
                    shareParams.setShareType(4);
                }
            }
        });
        oks.setUrl(MyUtil.getShareUrl());
        oks.show(context);
    }

    @Override
    public void show() {
        super.show();
        //自定义属性(位置）
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Bottom gravity, full width and zero decor padding together make the dialog fill the
        // width along the screen's bottom edge.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // The edited parameters take effect only once they are written back with setAttributes.
        getWindow().setAttributes(attributes);
    }
}
