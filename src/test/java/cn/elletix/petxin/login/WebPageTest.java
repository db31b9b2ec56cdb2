/*
 * Opens the login screen with consent given and taps each agreement link. It follows the started
 * activity to a CommonWebViewActivity and checks that page's title and the url it was given. The
 * first test renders with native graphics so that the page can be saved as a PNG under
 * target/screens, and it also checks that the WebView loaded the intent's url.
 */
package cn.elletix.petxin.login;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: the login screen's privacy and usage agreement links open CommonWebViewActivity with their urls and titles. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AccountTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void privacyLinkOpensPage() throws Exception {
        Activity login = openLoginAgreed();
        login.findViewById(R.id.tv_login_privacy).performClick();
        Activity page = Screens.follow(login);
        assertTrue(page instanceof CommonWebViewActivity);
        assertEquals("隐私策略", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The WebView is the first child of the webview container, not the container itself.
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
        assertEquals(page.getIntent().getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/explain/privacy.html"));
        Screens.settle(500);
        // Settling first lets the page lay out before the screenshot is taken.
        Screens.png(page.getWindow().getDecorView(), new File("target/screens/web-page.png"));
    }

    @Test
    public void usageAgreementLinkOpensTerms() throws Exception {
        Activity login = openLoginAgreed();
        // This link is found by its shown text through Screens.tap on the whole window, not by an
        // id.
        Screens.tap(login.getWindow().getDecorView(), "《使用协议》");
        Activity page = Screens.follow(login);
        assertEquals("使用协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/User/Pub/termsService"));
    }
}
