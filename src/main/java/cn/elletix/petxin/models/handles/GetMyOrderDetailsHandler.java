package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.OrderMessageInfo;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface GetMyOrderDetailsHandler {
    void onGetMyOrderDetailsSuccess(OrderMessageInfo oderinfo);

    void onGetMyOrderDetailsError(String message);

    void onLinkError(String message);
}
