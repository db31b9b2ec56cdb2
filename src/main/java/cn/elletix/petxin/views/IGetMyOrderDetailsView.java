package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.OrderMessageInfo;

/**
 * 获取我的订单详情返回
 */
public interface IGetMyOrderDetailsView extends IUserView{
    /**
     * 成功
     * @param orderInfo
     */
    void onGetMyOrderDetailsSuccess(OrderMessageInfo orderInfo);

    /**
     * 失败
     * @param msg
     */
    void onGetMyOrderDetailsError(String msg);
}
