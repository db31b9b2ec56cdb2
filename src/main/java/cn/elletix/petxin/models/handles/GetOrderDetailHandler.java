package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.OrderMessageInfo;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface GetOrderDetailHandler {
    void onGetOrderDetailSuccess(OrderMessageInfo orderinfo);

    void onGetOrderDetailError(String message);

    void onLinkError(String message);
}
