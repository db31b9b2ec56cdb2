package cn.elletix.petxin.views;

/**
 * 购买VIP返回参数
 */
public interface IBuyUserLevelView extends IUserView{
    /**
     * 成功
     * @param orderId
     */
    void onBuyUserLevelSuccess(String orderId);

    /**
     * 失败
     * @param msg
     */
    void onBuyUserLevelError(String msg);

}
