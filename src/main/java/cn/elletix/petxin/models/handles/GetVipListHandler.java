package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.VipInfo;

import java.util.List;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface GetVipListHandler {
    void onGetVipListSuccess(List<VipInfo> VipLevelList);

    void onGetVipListError(String message);

    void onLinkError(String message);
}
