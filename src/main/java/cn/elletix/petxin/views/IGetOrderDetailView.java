package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.OrderMessageInfo;

/**
 * 订单详情(View)
 */
public interface IGetOrderDetailView extends IUserView{
    /**
     * 成功
     * @param orderInfo
     */
    void onGetOrderDetailSuccess(OrderMessageInfo orderInfo);

    /**
     * 失败
     * @param msg
     */
    void onGetOrderDetailError(String msg);
}
