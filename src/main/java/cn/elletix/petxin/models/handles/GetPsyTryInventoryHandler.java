package cn.elletix.petxin.models.handles;

import cn.elletix.petxin.bean.PsychologyTestInfo;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * Answer of the UserModel call it is passed to; UserPresenter passes it on to the matching view.
 * onLinkError: the request did not reach the server.
 */
public interface GetPsyTryInventoryHandler {
    void ongetPsyTryInventorySuccess(JSONArray banners, List<PsychologyTestInfo> PstryInventoryList);

    void ongetPsyTryInventoryError(String msg);

    void onLinkError(String msg);
}
