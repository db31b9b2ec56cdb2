package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.PsychologyTestInfo;

import java.util.List;

/**
 * 获取我的调节记录
 */
public interface IGetMyAdjustView extends IUserView{
    /**
     * 成功
     * @param testList
     * @param pageIndex
     * @param count
     */
    void onGetMyAdjustSuccess(List<PsychologyTestInfo> testList,int pageIndex,int count);

    /**
     * 失败
     * @param msg
     * @param pageIndex
     * @param count
     */
    void onGetMyAdjustError(String msg,int pageIndex,int count);
}
