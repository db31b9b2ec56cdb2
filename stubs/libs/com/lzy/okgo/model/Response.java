// Stand-in for OkGo 3's com.lzy.okgo.model.Response: what a callback is handed, the converted body
// on success, or the HTTP code (-1 when no answer came) and the exception on failure.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
