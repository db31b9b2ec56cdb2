package cn.elletix.petxin.views;

/**
 * 获取个人资料返回
 */
public interface IGetMyInformaiontListView extends IUserView{
    /**
     * 成功
     * @param nickName
     * @param headerUrl
     * @param phone
     */
    void onGetMyInformaiontListSuccess(String nickName, String headerUrl, String phone);

    /**
     * 失败
     * @param msg
     */
    void onGetMyInformaiontListError(String msg);
}
