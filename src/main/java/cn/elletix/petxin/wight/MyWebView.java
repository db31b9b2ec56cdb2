package cn.elletix.petxin.wight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elletix.petxin.util.JsObject;

/**
 * The web view of the plain web-page screens: JavaScript and DOM storage on, links to the same
 * host open in the view itself, other web links open in the browser, and the page can call the
 * app through the "Android" bridge (JsObject).
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initWebView(final Activity activity) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openLink(activity, view, Uri.parse(url));
                return true;
            }
        });
        addJavascriptInterface(new JsObject(activity), "Android");
    }

    /**
     * Follows a link of a page: one to the page's own host opens in the view, another web link in
     * the browser, away from the "Android" bridge.
     */
    public static void openLink(Activity activity, WebView view, Uri target) {
        if (view.getUrl() != null && TextUtils.equals(Uri.parse(view.getUrl()).getHost(), target.getHost())) {
            view.loadUrl(target.toString());
        } else if ("http".equalsIgnoreCase(target.getScheme()) || "https".equalsIgnoreCase(target.getScheme())) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, target));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * Stops the page and frees the view; call from the screen's onDestroy.
     */
    public void destroyWebView() {
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
