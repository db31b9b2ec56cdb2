package cn.elletix.petxin.views;

/**
 * 网络连接视图
 */
public interface INetworkView  {
    /**
     * 网络连接错误
     * @param msg
     * @param httpCode
     */
    void onNetworkError(String msg, int httpCode);
}
