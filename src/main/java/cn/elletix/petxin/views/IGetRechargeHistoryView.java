package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.PayHisInfo;

import java.util.List;

/**
 * 充值记录（返回）
 */
public interface IGetRechargeHistoryView extends IUserView{
    /**
     * 成功
     * @param historyList
     */
    void onGetRechargeHistorySuccess(List<PayHisInfo> historyList);

    /**
     * 失败
     * @param msg
     */
    void onGetRechargeHistoryError(String msg);
}
