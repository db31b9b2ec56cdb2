package cn.elletix.petxin.views;

/**
 * 我的钱包（返回）
 */
public interface IGetMyAccountView extends IUserView{
    /**
     * 成功
     * @param money
     */
    void onGetMyAccountSuccess(String money);

    /**
     * 失败
     * @param msg
     */
    void onGetMyAccountError(String msg);
}
