package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.OrderMessageInfo;
import cn.elletix.petxin.bean.RedPacketInfo;

import java.util.List;

/**
 * 调节订单详情（View）
 */
public interface IRegulateOrderDetailView extends IUserView{
    /**
     * 成功
     * @param redPacketList
     * @param orderInfo
     */
    void onRegulateOrderDetailSuccess(List<RedPacketInfo> redPacketList, OrderMessageInfo orderInfo);

    /**
     * 失败
     * @param msg
     */
    void onRegulateOrderDetailError(String msg);
}
