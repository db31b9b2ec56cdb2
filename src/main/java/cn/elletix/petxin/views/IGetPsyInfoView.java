package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.PsychologyInfo;

import java.util.List;

/**
 * Callbacks for a list of PsychologyInfo; both success and error carry totalCount and pageSize.
 */
public interface IGetPsyInfoView extends IUserView{
    /**
     * 成功
     * @param psyList
     * @param totalCount
     * @param pageSize
     */
    void onGetPsyInfoSuccess(List<PsychologyInfo> psyList,int totalCount,int pageSize);

    /**
     * 失败
     * @param msg
     * @param totalCount
     * @param pageSize
     */
    void onGetPsyInfoError(String msg,int totalCount,int pageSize);
}
