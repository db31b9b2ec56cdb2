package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.PsychologyTestInfo;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * 获取测试题目返回接口
 */
public interface IGetPsytryInventoryView extends IUserView{
    /**
     * 获取试卷
     * @param testCaption
     * @param testList
     */
    void onGetPsytryInventorySuccess(JSONArray testCaption,List<PsychologyTestInfo> testList);

    /**
     * 失败
     * @param msg
     */
    void onGetPsytryInventoryError(String msg);
}
