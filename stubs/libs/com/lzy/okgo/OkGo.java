// Stand-in for OkGo 3 (com.lzy.okgo), the HTTP library the androidx app's view models call.
// Only what the code calls: OkGo.post(url). The request is sent by request.base.Request through
// OkHttp 3 with the app's server setting interceptor.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private OkGo() {
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
