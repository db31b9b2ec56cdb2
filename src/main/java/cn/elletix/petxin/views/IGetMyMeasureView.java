package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.PsychologyTestInfo;

import java.util.List;

/**
 * 获取我的测量列表
 */
public interface IGetMyMeasureView extends IUserView{
    /**
     * 成功
     * @param testList
     * @param pageIndex
     * @param count
     */
    void onGetMyMeasureSuccess(List<PsychologyTestInfo> testList,int pageIndex,int count);

    /**
     * 失败
     * @param msg
     * @param pageIndex
     * @param count
     */
    void onGetMyMeasureError(String msg,int pageIndex,int count);
}
