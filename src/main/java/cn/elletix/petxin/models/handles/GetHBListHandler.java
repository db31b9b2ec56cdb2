package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.RedPacketInfo;

import java.util.List;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface GetHBListHandler {
    void onGetHBListSuccess(List<RedPacketInfo> HBList);

    void onGetHBListError(String message);

    void onLinkError(String message);
}
