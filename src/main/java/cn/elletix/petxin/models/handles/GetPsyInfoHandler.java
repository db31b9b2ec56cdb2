package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.PsychologyInfo;

import java.util.List;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface GetPsyInfoHandler {
    void ongetPsyInfoSuccess(List<PsychologyInfo> mPsychologyList);

    void ongePsyInfoError(String msg);

    void onLinkError(String msg);
}
