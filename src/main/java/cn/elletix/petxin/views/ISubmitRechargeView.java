package cn.elletix.petxin.views;

/**
 * 钱包充值返回参数接口
 */
public interface ISubmitRechargeView extends IUserView{
    /**
     * 钱包充值成功
     * @param orderType 交易号
     */
    void onSubmitRechargeSuccess(String orderType);

    /**
     * 钱包充值失败
     * @param msg
     */
    void onSubmitRechargeError(String msg);
}
