package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.RedPacketInfo;

import java.util.List;

/**
 * 可以使用的红包（View）
 */
public interface IGetHbListView extends IUserView{
    /**
     * 成功
     * @param redPacketList
     */
    void onGetHbListSuccess(List<RedPacketInfo> redPacketList);

    /**
     * 失败
     * @param msg
     */
    void onGetHbListError(String msg);
}
