package cn.elletix.petxin;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one place that reads the setting {@code petxin.server} (a Java system property such as
 * {@code http://127.0.0.1:8080}). When it is set, every HTTP client the app builds sends its
 * requests to that server, keeping the path and query the code gives; unset, requests go where
 * the code says.
 */
public final class ServerSetting {
    public static final String PROPERTY = "petxin.server";

    private ServerSetting() {
    }

    /** The server requests are sent to, or null when the setting is not given. */
    public static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /** The url with its scheme, host and port replaced by the setting's, when it is given. */
    public static HttpUrl apply(HttpUrl url) {
        HttpUrl server = server();
        if (server == null) {
            return url;
        }
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /** The interceptor each OkHttp client of the app adds. */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().url(apply(request.url())).build());
            }
        };
    }
}
