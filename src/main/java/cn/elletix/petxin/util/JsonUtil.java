/*
 * Wraps fastjson's JSON.parseObject, which turns a response string into a JSONObject.
 */
package cn.elletix.petxin.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {
    public static JSONObject getJsonObject(String json_str){
        return JSON.parseObject(json_str);
    }
}
