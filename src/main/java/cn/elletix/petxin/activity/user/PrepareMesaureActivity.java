/*
 * Sets up a web view with JavaScript and DOM storage, loads the given page and destroys the view
 * together with the screen.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;

import com.githang.statusbar.StatusBarCompat;

/**
 * The page shown before a measurement: the web page of the "url" extra under the "title" extra,
 * in the web view of layout activity_web_view.
 */
public class PrepareMesaureActivity extends ReturnTitleBarActivity {

    @BindView(R.id.mwb_measure)
    WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // content just set.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        if (title != null) {
            // Without a title extra the default title stays.
            setTitle(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // Without a url extra the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
