package cn.elletix.petxin.views;

/**
 * 立即下单
 */
public interface IImmediatelyOrderView extends IUserView {
    /**
     * 成功
     * @param orderId
     */
    void onImmediatelyOrderSuccess(String orderId);

    /**
     * 失败
     * @param msg
     */
    void onImmediatelyOrderError(String msg);
}
