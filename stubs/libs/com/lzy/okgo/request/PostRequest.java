// Stand-in for OkGo 3's com.lzy.okgo.request.PostRequest: a form (or multipart) POST.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }
}
