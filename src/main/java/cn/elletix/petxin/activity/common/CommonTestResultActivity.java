/*
 * Shows a test report page in a WebView and can share a PDF link for it through the Wechat
 * platform. onCreate reads title, url, class_name and record_id from the intent, sets up the
 * WebView, loads url and registers a local broadcast receiver that reloads that same url. The
 * loading dialog follows page start and finish. A main-frame error swaps in a bundled error page.
 * getPdfUrl fills pdf_url from the server, and the share button sends whatever pdf_url holds when
 * it is tapped. JavaScript is switched off in onStop and back on in onResume.
 */
package cn.elletix.petxin.activity.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.ReturnTitleBarActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.JsObject;
import cn.elletix.petxin.util.LoadingDialog;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.wight.MyWebView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 测评正文页面
 */
public class CommonTestResultActivity extends ReturnTitleBarActivity implements View.OnClickListener {
    private WebView webView;

    private BroadcastReceiver receiver;
    private String url;
    private String title_text;
    private Dialog loadingDialog;
    /**
     * Written only by getPdfUrl's success callback and read as the share link in onClick.
     */
    private String pdf_url = "";
    /**
     * Set to the WebView's current address just before the error page replaces it.
     */
    private String error_url = "";
    private String class_name = "";
    private ImageView send_share_btn;
    private Dialog share_dialog;
    /**
     * Stays false until the first onResume, which then reloads the page once and sets it true.
     */
    private Boolean isfirst = false;
    private String record_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_testresult);
        ButterKnife.bind(this);
        // The status bar color depends on the API level: white from Android 6.0 (API 23) on, and a
        // different fixed color below that.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000"));
        }
        // Page timing is reported to JAnalytics under a fixed page name, and onDestroy ends it
        // under the same name.
        JAnalyticsInterface.onPageStart(this, "NSKReportViewActivity");
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        title_text = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        class_name = intent.getStringExtra("class_name");
        record_id = intent.getStringExtra("record_id");
        setTitle(title_text);
        webView =  findViewById(R.id.web_view);
        // initWebView must run before loadUrl so the client, settings and JavaScript bridge are in
        // place for the first load.
        initWebView();
        webView.loadUrl(url);
        setBroadcast();
    }

    private void showShareDialog() {
        // The dialog is built on the first call and reused afterwards, so the send button is wired
        // to onClick only once.
        if (share_dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View runnableView = inflater.inflate(R.layout.share_pdf_tip_dialog, null);
            send_share_btn = runnableView.findViewById(R.id.send_share_btn);
            send_share_btn.setOnClickListener(this);
            builder.setView(runnableView);
            share_dialog = builder.create();
            Window window = share_dialog.getWindow();
            //去除边框
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Subtracts 50dp, converted to pixels by dip2px, from the window's vertical offset
            // before the dialog is shown.
            attributes.y = attributes.y - myApplication.dip2px(50.0F);
            window.setAttributes(attributes);
            share_dialog.show();
        } else {
            share_dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the send button inside the tip dialog is handled here. The dialog is dismissed
        // before the share sheet opens.
        if (v.getId() == R.id.send_share_btn) {
            if (share_dialog != null) {
                share_dialog.dismiss();
            }
            OnekeyShare oks = new OnekeyShare();
            // title标题
            oks.setTitle("心药医");
            // text是分享文本
            oks.setText(title_text + "PDF");
            //启动微信分享
            oks.setPlatform(Wechat.NAME);
            // 微信分享时附带图标
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // The launcher icon is attached as image data only when the chosen platform's
                    // name is Wechat.
                    if ("Wechat".equals(platform.getName())) {
                        Bitmap bitmap = BitmapFactory.decodeResource(myApplication.getInstance().getResources(), R.mipmap.ic_launcher);
                        paramsToShare.setImageData(bitmap);
                        paramsToShare.setShareType(4);
                    }
                }
            });
            // Uses pdf_url as it stands at tap time, so the link is filled only if getPdfUrl's
            // response has already arrived.
            oks.setUrl(pdf_url);
            // The share UI is started with the application instance rather than this activity.
            oks.show(myApplication.getInstance());
        }
    }

    //获取服务器PDF
    protected void getPdfUrl() {
        // record_id and class_name come from the launching intent, and user_id comes from the
        // application's stored user info.
        RequestBody formBody = new FormBody.Builder()
                .add("record_id", record_id)
                .add("class_name", class_name)
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        // This call is asynchronous. pdf_url changes only in onSuccess, which expects a "data"
        // object holding "pdf_url" in the response.
        MyOkHttp.postStringAsync("https://app.clinic.example/index.php/User/Report/getReportPdf", formBody, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject data) {
                data.getString("msg");
                JSONObject obj = data.getJSONObject("data");
                pdf_url = obj.getString("pdf_url");
            }

        });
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
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page load, including reloads and the bundled error page, shows the loading
                // dialog until onPageFinished dismisses it.
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();
            }

            //加载页面出错的时候
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored. Only a failing
                // main document leads to the error page.
                if (!request.isForMainFrame()) {
                    return;
                }
                loadingDialog.dismiss();
                // 获取失败页面的url
                error_url = view.getUrl();
                view.loadUrl("file:///android_asset/error.html");

            }

            // This overload exists only from API 21, hence the TargetApi annotation. Every
            // navigation goes to MyWebView.openLink, and returning true stops the WebView from
            // loading it itself.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                MyWebView.openLink(CommonTestResultActivity.this, view, request.getUrl());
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

    //刷新url
    public void refreshUrl() {
        // WebView calls must run on the main thread, so the reload is posted there, which lets
        // refreshUrl be called from any thread. It reloads the address the activity was opened
        // with, not error_url.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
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
        // JavaScript stays off while the activity is stopped and is re-enabled in onResume.
        if (webView != null)
            webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            // After the onCreate load, the first resume reloads the page once. Later resumes only
            // re-enable JavaScript.
            if (!isfirst) {
                webView.reload();
                isfirst = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cookies are cleared before the WebView is destroyed. Nulling webView afterwards makes
        // the null checks in onStop and onResume skip it.
        clearWebViewCache();
        webView.destroy();
        webView = null;
        EventBus.getDefault().unregister(this);
        // Removes the receiver that setBroadcast registered in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        JAnalyticsInterface.onPageEnd(this, "NSKReportViewActivity");
    }

    //清空WebView缓存
    public void clearWebViewCache() {
        CookieSyncManager.createInstance(this);
        // removeAllCookie clears every cookie held by the process-wide CookieManager, not just
        // this page's cookies.
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 显示Toast
     *
     * @param text 显示内容
     */
    private void showToast(String text) {
        MyToast.showToast(this, text);
    }

    private void setBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        filter.addAction("cn.elletix.petxin.refreshDate.homepage");
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The homepage-refresh action always reloads. A pay-success broadcast reloads only
                // when the application's pay type is 5.
                if (myApplication.getInstance().getPayType() == 5 || "cn.elletix.petxin.refreshDate.homepage".equals(intent.getAction())) {
                    refreshUrl();
                    LogUtil.e("FJY", "刷新测量结果");
                }
            }
        };
        localBroadcastManager.registerReceiver(receiver, filter);
    }
}
