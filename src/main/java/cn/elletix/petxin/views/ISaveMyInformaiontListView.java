package cn.elletix.petxin.views;

/**
 * 保存个人中心信息
 */
public interface ISaveMyInformaiontListView extends IUserView{
    /**
     * 成功
     */
    void onSaveMyInformaiontListSuccess();

    /**
     * 失败
     * @param msg
     */
    void onSaveMyInformaiontListError(String msg);
}
