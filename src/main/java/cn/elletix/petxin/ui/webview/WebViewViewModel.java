package cn.elletix.petxin.ui.webview;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.lifecycle.BaseViewModel;

/**
 * View model of the web page screen. The page itself lives in the activity's WebView, so it holds
 * no state of its own.
 */
public class WebViewViewModel extends BaseViewModel<BaseModel> {

    public WebViewViewModel(@NonNull Application application) {
        super(application);
    }
}
