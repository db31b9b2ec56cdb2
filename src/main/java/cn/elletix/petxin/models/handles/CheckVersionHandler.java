package cn.elletix.petxin.models.handles;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface CheckVersionHandler {
    void onCheckVersionSuccess(int VersionCode, String VersionName, int ControlVersion, String DownloadPath);

    void onCheckVersionError(String msg);

    void onLinkError(String msg);
}
