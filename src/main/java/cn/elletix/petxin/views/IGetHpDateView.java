package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.HpColumnInfo;
import cn.elletix.petxin.bean.PsychologyInfo;
import cn.elletix.petxin.bean.RegulateInfo;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * 获取首页数据(View)
 */
public interface IGetHpDateView extends IUserView{
    /**
     * 成功
     * @param bannerList
     * @param psyList
     * @param colList
     * @param lastRegulate
     */
    void onGetHpDateSuccess(JSONArray bannerList, List<PsychologyInfo> psyList,
                            List<HpColumnInfo> colList,RegulateInfo lastRegulate);

    /**
     * 失败
     * @param msg
     */
    void onGetHpDateError(String msg);
}
