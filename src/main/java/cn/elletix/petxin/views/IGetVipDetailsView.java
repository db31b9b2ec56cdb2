package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.VipInfo;

/**
 * 返回VIP详情
 */
public interface IGetVipDetailsView extends IUserView{
    /**
     * 成功
     * @param vipInfo
     */
    void onGetVipDetailSuccess(VipInfo vipInfo);

    /**
     * 失败
     * @param msg
     */
    void onGetVipDetailError(String msg);
}
