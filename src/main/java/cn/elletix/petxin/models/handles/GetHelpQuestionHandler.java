package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.CommonQuestionInfo;

import java.util.List;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface GetHelpQuestionHandler {
    void onGetHelpQuestionSuccess(List<CommonQuestionInfo> questionlist);

    void onGetHelpQuestionError(String message);

    void onLinkError(String message);
}
