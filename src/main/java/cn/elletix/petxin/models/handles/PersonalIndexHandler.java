package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.VipInfo;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface PersonalIndexHandler {
    void onPersonalIndexSuccess(VipInfo VipLevelList);

    void onPersonalIndexError(String message);

    void onLinkError(String message);
}
