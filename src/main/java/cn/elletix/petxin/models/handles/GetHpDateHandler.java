package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.HpColumnInfo;
import cn.elletix.petxin.bean.PsychologyInfo;
import cn.elletix.petxin.bean.RegulateInfo;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface GetHpDateHandler {
    void ongetHpDateSuccess(JSONArray banners, List<PsychologyInfo> psylist, List<HpColumnInfo> hpColumnList, RegulateInfo regulateInfo);

    void ongetHpDateError(String msg);

    void onLinkError(String msg);
}
