package cn.elletix.petxin.models.handles;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface SaveMyInformationHandler {
    void onSaveMyInformationSuccess();

    void onSaveMyInformationError(String message);

    void onLinkError(String message);
}
