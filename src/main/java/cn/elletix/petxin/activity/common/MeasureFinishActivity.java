/*
 * Shows a measurement result page in a WebView whose address comes from the launching intent's
 * "url" extra. onCreate builds the loading dialog and configures the WebView through initWebView
 * before loading the page. It also registers a local broadcast receiver that closes the screen
 * when the measureOver action arrives. The WebView client shows the dialog while a page loads,
 * swaps in a bundled error page when the main frame fails, and hands every link to
 * MyWebView.openLink. onStop turns JavaScript off and onResume turns it back on, while onDestroy
 * clears cookies and releases the WebView and the receiver.
 */
package cn.elletix.petxin.activity.common;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.ReturnTitleBarActivity;
import cn.elletix.petxin.util.JsObject2;
import cn.elletix.petxin.util.LoadingDialog;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.wight.MyWebView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

public class MeasureFinishActivity extends ReturnTitleBarActivity {


    private WebView webView;//h5容器
    private String url;

    private Dialog loadingDialog;//加载动画Dialog
    private Boolean isfirst = false;

    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_testresult);
        ButterKnife.bind(this);
        // From API 23 the bar is plain white; older versions get a mostly transparent ARGB tint
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000"));
        }

        JAnalyticsInterface.onPageStart(this, "NSKReportFinishViewActivity");

        // The dialog must exist before initWebView runs, because the client callbacks show and
        // dismiss it.
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");

        setTitle("测量结果");

        webView = (WebView) findViewById(R.id.web_view);
        initWebView();
        // initWebView runs first so the client, the settings and the Android bridge are in place
        // for this first load.
        webView.loadUrl(url);
        setBroadcast();
    }

    //WebView初始化
    protected void initWebView() {
        webView.setSaveEnabled(false);

        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();
            }

            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document switch to the error page; failed subresources
                // such as images leave the page as it is.
                if (request.isForMainFrame()) {
                    loadingDialog.dismiss();
                    view.loadUrl("file:///android_asset/error.html");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                MyWebView.openLink(MeasureFinishActivity.this, view, request.getUrl());
                // Returning true means the WebView never navigates by itself; openLink decides
                // what happens to the address.
                return true;
            }

        });

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);

        // The cache limit is 8 MB (1024 * 1024 * 8 bytes), stored in the app's cache directory.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        JsObject2 jsObject2 = new JsObject2(this);

        // Page scripts reach jsObject2 under the global name Android, which needs JavaScript to be
        // enabled above.
        webView.addJavascriptInterface(jsObject2, "Android");


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // JavaScript stays off while the screen is stopped and is switched back on in onResume.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            // isfirst starts false, so only the first onResume after creation reloads the page;
            // later resumes keep the current content.
            if (!isfirst) {
                webView.reload();
                isfirst = true;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearWebViewCache();
        // The WebView is destroyed and the field set to null, so the activity no longer holds it.
        webView.destroy();
        webView = null;
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        JAnalyticsInterface.onPageEnd(this, "NSKReportFinishViewActivity");
    }

    public void clearWebViewCache() {

        //清理WebView的Cookie
        CookieSyncManager.createInstance(this);
        // Removes every cookie from the app-wide cookie store, not only the cookies set by this
        // page.
        CookieManager.getInstance().removeAllCookie();
    }

    private void showToast(String content) {

        MyToast.showToast(this, content);
    }

    private void setBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Any local broadcast with this action closes the screen, so other parts of the app can
        // end the measurement flow.
        intentFilter.addAction("cn.elletix.petxin.measureOver");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }
}
