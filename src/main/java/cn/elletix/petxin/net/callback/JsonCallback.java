/*
 * Converts an OkGo HTTP response into an LzyResponse and turns request failures into short user
 * messages. It finds the target type by reflection on the generic type argument of the concrete
 * subclass. Each failure is mapped to one message and passed to onErrorHandled, which subclasses
 * can override in place of the toast.
 */
package cn.elletix.petxin.net.callback;

import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.elletix.petxin.net.model.LzyResponse;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Response;

/**
 * 将返回的数据解析成 LzyResponse
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Exception {

        //以下代码是通过泛型解析实际参数,泛型必须传
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The subclass must be declared with a parameterized type argument: for new
        // CommonCallback<LzyResponse<String>>() the argument is LzyResponse<String>, which passes
        // here and gives rawType LzyResponse, while a plain argument such as String throws.
        if (!(type instanceof ParameterizedType))
            throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();

        // The body is read in full as text before the type check, because a response body can only
        // be consumed once.
        String data = response.body().string();

        // Only LzyResponse is accepted as the envelope, and FastJsonUtil is given the full generic
        // type so that data is parsed as the declared type argument.
        if (rawType == LzyResponse.class) {
            LzyResponse<T> result1 = FastJsonUtil.fromJson(data,type);
            // The response is closed on both branches, before the return here and before the throw
            // below.
            response.close();
            return (T) result1;
        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        // The parent handler runs first; the mapping below only decides which message is shown.
        super.onError(response);

        if (response != null) {
            int errorCode = response.code();

            // A timeout is reported as 408 whatever code the response carried, so a timed-out
            // request with code -1 gets the timeout message and not the connection message.
            if (response.getException()  instanceof SocketTimeoutException) {
                errorCode = 408;
            }

            switch (errorCode) {

                case 404: {
                    String unfoundMsg = "操作失败！";
                    onErrorHandled(unfoundMsg);

                    break;
                }
                case 500: {
                    String unfoundMsg = "操作失败！";
                    onErrorHandled(unfoundMsg);
                    break;
                }
                case 408: {
                    String unfoundMsg = "网络请求超时，请稍后再试！";
                    onErrorHandled(unfoundMsg);
                    break;
                }
                // -1 is treated as a failure to connect, the same message used when there is no
                // response object at all.
                case -1: {
                    String unfoundMsg = "网络连接失败，请检查网络设置！";
                    onErrorHandled(unfoundMsg);
                    break;
                }
                // Any unlisted code gets the same generic failure text as 404 and 500.
                default: {
                    String unfoundMsg = "操作失败！";
                    onErrorHandled(unfoundMsg);
                    break;
                }
            }
        } else {

            String unfoundMsg = "网络连接失败，请检查网络设置！";
            onErrorHandled(unfoundMsg);
        }


    }

    /**
     * Default handling shows the message as a centered toast; override it to report errors another
     * way.
     */
    protected void onErrorHandled(String msg) {

        ToastUtils.showCenterToast(msg);


    }
}
