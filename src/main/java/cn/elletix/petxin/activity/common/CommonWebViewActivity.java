/*
 * Shows the web page named in the intent, with an optional pay button below it. onCreate reads the
 * title, url and payment extras, decides the button's visibility, sets up the WebView and loads
 * the url, then registers with EventBus and a local broadcast receiver. The button stores pay type
 * 1 and opens PlaceOrderActivity with the class name. A later pay-success broadcast closes this
 * screen when the pay type is 5, and a HidePayBtnEvent can hide the button. A main-frame load
 * error shows a bundled error page and records the failed address, which refreshUrl loads again.
 */
package cn.elletix.petxin.activity.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.PlaceOrderActivity;
import cn.elletix.petxin.activity.user.ReturnTitleBarActivity;
import cn.elletix.petxin.event.HidePayBtnEvent;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.JsObject;
import cn.elletix.petxin.util.LoadingDialog;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.wight.MyWebView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用网页页面，可显示支付按钮
 */
public class CommonWebViewActivity extends ReturnTitleBarActivity {

    @BindView(R.id.btn_pay) Button btnPay;

    private WebView webView;

    private String salePrice;
    private LoadingDialog loadingDialog;
    private String error_url = "";
    private String class_name = "";
    /**
     * Read from the intent with a default of 0. Any non-zero value shows the pay button, but only
     * when a network is connected.
     */
    private int is_pay = 0;
    private BroadcastReceiver receiver;
    private String inventory_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview);
        ButterKnife.bind(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000"));
        }
        Intent intent = getIntent();
        String title_text = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        class_name = intent.getStringExtra("class_name");
        is_pay = intent.getIntExtra("is_pay", 0);
        inventory_id = intent.getStringExtra("inventory_id");
        salePrice = intent.getStringExtra("sale_price");
        setTitle(title_text);
        displayPayButton();
        loadingDialog = new LoadingDialog(this);
        // Shown before the first load as well. onPageStarted shows it again, and onPageFinished or
        // a main-frame error dismisses it.
        loadingDialog.show();
        webView =  findViewById(R.id.web_view);
        initWebView();
        webView.loadUrl(url);
        // Matched by the unregister in onDestroy. While registered, onHidePayEvent receives
        // HidePayBtnEvent on the main thread.
        EventBus.getDefault().register(this);
        setBroadcast();
        JAnalyticsInterface.onPageStart(this, "NSKWebViewActivity");
        // Timing starts under two page names at once, and both are ended in onDestroy.
        JAnalyticsInterface.onPageStart(this, "NSKMeasureViewActivity");
    }

    /**
     * 是否显示支付按钮
     */
    private void displayPayButton() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which hides the button
        // whatever is_pay says. For example: is_pay 1 offline gives GONE, is_pay 1 online gives
        // VISIBLE, and is_pay 0 gives GONE. This is checked once, at creation.
        if (connectivityManager.getActiveNetworkInfo() == null) {
            MyToast.showToast(this, "请检查您的网络连接");
            btnPay.setVisibility(View.GONE);
        }
        else if (is_pay == 0) {
            btnPay.setVisibility(View.GONE);
        } else {
            btnPay.setVisibility(View.VISIBLE);
        }
    }

    private void setBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the pay-success action is in the filter, and it closes this screen only
                // when the application's pay type is 5.
                if (myApplication.getInstance().getPayType() == 5) {
                    finish();
                }
            }
        };
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    @OnClick(R.id.btn_pay)
    void onPay() {
        goPay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidePayEvent(HidePayBtnEvent event) {
        // Only a true flag hides the button. A false flag leaves it as it is, so this event never
        // makes the button visible.
        if (event.getHide()) {
            btnPay.setVisibility(View.GONE);
        }
    }

    /**
     * 进入支付界面
     */
    private void goPay() {
        // Pay type 1 is stored on the application singleton before the order screen opens.
        myApplication.getInstance().setPayType(1);
        Intent intent = new Intent(this, PlaceOrderActivity.class);
        intent.putExtra("whichFrom", "3");
        intent.putExtra("className", class_name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Sets RESULT_OK for a caller that started this activity for a result. This activity stays
        // open.
        setResult(Activity.RESULT_OK);
    }

    @SuppressLint("JavascriptInterface")
    protected void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webView.setSaveEnabled(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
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
                Log.e("ljl", "------url------" + url);
            }

            //加载页面出错的时候
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures are ignored. Only a failing main document dismisses the
                // dialog and shows the error page.
                if (!request.isForMainFrame()) {
                    return;
                }
                loadingDialog.dismiss();
                // 获取失败页面的url
                error_url = request.getUrl().toString();
                view.loadUrl("file:///android_asset/error.html");

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation goes to MyWebView.openLink, and returning true stops the
                // WebView from loading it itself.
                MyWebView.openLink(CommonWebViewActivity.this, view, request.getUrl());
                return true;
            }
        });
        //设置可以运行JS脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以使用localStorage
        webSettings.setDomStorageEnabled(true);
        //应用可以有缓存
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
        //获得缓存路径
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        JsObject jsObject = new JsObject(this);
        // Page JavaScript reaches a JsObject, built with this activity, through the global name
        // Android.
        webView.addJavascriptInterface(jsObject, "Android");
    }

    //重新加载出错的页面
    public void refreshUrl() {
        // WebView calls must run on the main thread, so the load is posted there, which lets
        // refreshUrl be called from any thread.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error_url != null) {
                    webView.loadUrl(error_url);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null)
            webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every cookie in the process-wide CookieManager, then destroys the WebView and
        // nulls it so the null checks in onStop and onResume skip it.
        clearWebViewCache();
        webView.destroy();
        webView = null;
        // Balances the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        JAnalyticsInterface.onPageEnd(this, "NSKWebViewActivity");
        JAnalyticsInterface.onPageEnd(this, "NSKMeasureViewActivity");
    }

    //清空WebView缓存
    public void clearWebViewCache() {
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }

    public void setNewTitle(String title) {
        // Replaces the title bar text set in onCreate and logs the new value.
        setTitle(title);
        LogUtil.e("TAG", "修改标题" + title);
    }

    public void jumpUrl(String url) {
    }
}
