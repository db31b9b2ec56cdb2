package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.PayHisInfo;

import java.util.List;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface GetRechargeHistoryHandler {
    void onGetRechargeHistorySuccess(List<PayHisInfo> paihislist);

    void onGetRechargeHistoryError(String message);

    void onLinkError(String message);
}
