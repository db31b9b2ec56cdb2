package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.PsychologyTestInfo;

import java.util.List;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface GetMyMeasureHandler {
    void onGetMyMeasureSuccess(List<PsychologyTestInfo> predictResultList);

    void onGetMyMeasureError(String message);

    void onLinkError(String message);
}
