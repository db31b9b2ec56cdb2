package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.OrderMessageInfo;

import java.util.List;

/**
 * 获取我的订单
 */
public interface IGetMyOrderView extends IUserView{
    /**
     * 成功
     * @param orderList
     * @param pageIndex
     * @param count
     */
    void onGetMyOrderSuccess(List<OrderMessageInfo> orderList,int pageIndex,int count);

    /**
     * 失败
     * @param msg
     * @param pageIndex
     * @param count
     */
    void onGetMyOrderError(String msg,int pageIndex,int count);
}
