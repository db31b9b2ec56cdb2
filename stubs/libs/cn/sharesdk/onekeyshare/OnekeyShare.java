// Stand-in for ShareSDK's one-click share, cn.sharesdk.onekeyshare.OnekeyShare. Nothing is sent
// anywhere: show() hands the chosen platform (WeChat when none was set) and its ShareParams to the
// app's ShareContentCustomizeCallback and completes at once; each completed share is recorded in
// SHARED as "platform|title|text|url".
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnekeyShare {
    /** The shares completed so far, in order. */
    public static final List<String> SHARED = Collections.synchronizedList(new ArrayList<String>());

    private String title;
    private String text;
    private String url;
    private String platform;
    private ShareContentCustomizeCallback callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform != null ? platform : Wechat.NAME);
        if (target == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        if (callback != null) {
            callback.onShare(target, params);
        }
        SHARED.add(target.getName() + "|" + title + "|" + text + "|" + url);
    }
}
