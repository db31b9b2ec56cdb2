package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.VipInfo;

/**
 * 获取个人中心数据（View）
 */
public interface IPersonalIndexView extends IUserView{
    /**
     * 成功
     * @param vipInfo
     */
    void onPersonalIndexSuccess(VipInfo vipInfo);

    /**
     * 失败
     * @param msg
     */
    void onPersonalIndexError(String msg);
}
