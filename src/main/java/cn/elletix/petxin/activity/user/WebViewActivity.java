/*
 * Shows a web page in a MyWebView: the "title" and "url" extras set the bar title and the page to
 * load. ButterKnife binds the view inside init, after setContentView. Page start and end are
 * reported to JAnalytics under one page name in init and onDestroy.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.wight.MyWebView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

public class WebViewActivity extends ReturnTitleBarActivity{

	private String title = "";
	private String url = "";
	@BindView(R.id.mwb_measure)
	MyWebView wbMeasure;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
		init();
	}

	private void init() {
		// Binding must come before wbMeasure is used on the next line, or the field is still null.
		ButterKnife.bind(this);
		wbMeasure.initWebView(this);

		JAnalyticsInterface.onPageStart(this, "NSKWebViewActivity");

		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");

		if(!"".equals(title)){
			setTitle(title);
		}

		if(!"".equals(url)){
			wbMeasure.loadUrl(url);
		}

	}

	@Override
	protected void onDestroy() {
		// The view is destroyed and the field cleared before super.onDestroy, so later code that
		// checks the field for null skips it.
		if(wbMeasure != null){
			wbMeasure.destroyWebView();
			wbMeasure = null;
		}
		super.onDestroy();

		// This uses the same page name as onPageStart in init so the analytics start and end pair
		// up.
		JAnalyticsInterface.onPageEnd(this, "NSKWebViewActivity");
	}
}
