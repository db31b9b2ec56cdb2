package cn.elletix.petxin.activity.common;

import cn.elletix.petxin.activity.user.WebViewActivity;

/**
 * A terms / about / help page: the web page of the "url" extra under the "title" extra. The same
 * screen as WebViewActivity (layout activity_web_view with its MyWebView); ButterKnife binds it
 * through WebViewActivity_ViewBinding.
 */
public class CommonAgreementActivity extends WebViewActivity {
}
