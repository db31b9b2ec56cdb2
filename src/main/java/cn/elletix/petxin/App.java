package cn.elletix.petxin;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Application of the androidx screens. It is the same object as myApplication, so both
 * getInstance() calls return it. It holds the WeChat API that login, share and the mini program
 * use. Glide fetches pictures through OkHttp with the server setting.
 */
public class App extends myApplication {

    // 微信 AppID
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static App instance;
    private static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build()));
        regToWx();
    }

    /**
     * 注册到微信，WXEntryActivity 也用这个对象接收微信的回复
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public static App getInstance() {
        return instance;
    }

    public static IWXAPI getApi() {
        return api;
    }
}
