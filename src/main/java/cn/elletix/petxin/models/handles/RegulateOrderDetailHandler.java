package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.OrderMessageInfo;
import cn.elletix.petxin.bean.RedPacketInfo;

import java.util.List;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface RegulateOrderDetailHandler {
    void onRegulateOrderDetailSuccess(List<RedPacketInfo> HpColumnList, OrderMessageInfo orderinfo);

    void onRegulateOrderDetailError(String message);

    void onLinkError(String message);
}
