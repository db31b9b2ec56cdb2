/*
 * Opens the page from extra "url" in a WebView that is built in code and placed in the layout's
 * container, then removed and destroyed in onDestroy. The title bar shows extra "title"; without
 * one, it shows the page title that the chrome client receives. The on-screen back button and the
 * back key share goBack, which steps back in the page history before closing the screen.
 */
package cn.elletix.petxin.ui.webview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.ActivityCommonWebviewBinding;

/**
 * 通用网页：打开 extra "url" 的页面，标题取 extra "title"，没有时取网页自己的标题。
 */
public class CommonWebViewActivity extends BaseActivity<WebViewViewModel, ActivityCommonWebviewBinding> {

    private WebView mWebView;
    // 是否由调用方指定了标题
    private boolean hasTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected WebViewViewModel initViewModel() {
        return ViewModelProviders.of(this).get(WebViewViewModel.class);
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        // Set before the WebView exists, so onReceivedTitle never overwrites a title the caller
        // gave; a null or "" extra counts as no title.
        hasTitle = !TextUtils.isEmpty(title);
        if (hasTitle) {
            dataBinding.tvTitle.setText(title);
        }
        // The layout only holds a container; the WebView is made here so it can be destroyed with
        // the screen.
        mWebView = new WebView(this);
        dataBinding.webview.addView(mWebView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With overview mode, the page is laid out at its own viewport width and then zoomed out
        // to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links stay inside this screen instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Pages can report a title more than once; each non-empty one replaces the last
                // while no caller title is set.
                if (!hasTitle && !TextUtils.isEmpty(pageTitle)) {
                    dataBinding.tvTitle.setText(pageTitle);
                }
            }
        });
        // The title bar's back button behaves exactly like the hardware back key.
        dataBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // With a missing or empty url nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void setViewsShow() {

    }

    /**
     * 网页能后退时先后退，否则关闭页面
     */
    private void goBack() {
        // After onDestroy the field is null, so a late back press only finishes.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Consumed so super never closes the screen while the page still has history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removed from its container before destroy, so it no longer draws into this window.
        if (mWebView != null) {
            dataBinding.webview.removeView(mWebView);
            mWebView.destroy();
            // Cleared so goBack and a second onDestroy skip the destroyed view.
            mWebView = null;
        }
        super.onDestroy();
    }
}
