package cn.elletix.petxin.models.handles;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface IsHaveFeedReplyHandler {
    void onIsHaveFeedReplySuccess(int result);

    void onIsHaveFeedReplyError(String message);

    void onLinkError(String message);
}
