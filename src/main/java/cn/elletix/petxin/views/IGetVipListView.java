package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.VipInfo;

import java.util.List;

/**
 * 获取VIP列表（View）
 */
public interface IGetVipListView extends IUserView{
    /**
     * 成功
     * @param VipList
     */
    void onGetVipListSuccess(List<VipInfo> VipList);

    /**
     * 失败
     * @param msg
     */
    void onGetVipListError(String msg);
}
