package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.PsychologyTestInfo;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * 获取睡眠PSQI列表
 */
public interface IGetSleepInventoryListView extends IUserView{

    /**
     * 获取测试内容
     * @param testIntro
     * @param testList
     */
    void onGetSleepInventoryListSuccess(JSONArray testIntro, List<PsychologyTestInfo> testList);

    /**
     * 获取测试内容失败
     * @param msg
     */
    void onGetSleepInventoryListError(String msg);
}
