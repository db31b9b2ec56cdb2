package cn.com.draralor.jrdlibrary.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON helpers on fastjson.
 */
public final class FastJsonUtil {
    private FastJsonUtil() {
    }

    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    /**
     * An empty or null text gives an empty list.
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        if (json == null || json.trim().length() == 0) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, clazz);
    }

    /**
     * The top-level members of a JSON object, each value as text: strings as they are, objects and
     * arrays as their JSON text, numbers and booleans in decimal/true/false, null as null. An empty
     * or null text gives an empty map.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> toMap(String json) {
        Map<String, T> result = new LinkedHashMap<>();
        if (json == null || json.trim().length() == 0) {
            return result;
        }
        JSONObject object = JSON.parseObject(json);
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            Object value = entry.getValue();
            String text;
            if (value == null) {
                text = null;
            } else if (value instanceof String) {
                text = (String) value;
            } else if (value instanceof Number || value instanceof Boolean) {
                text = String.valueOf(value);
            } else {
                text = JSON.toJSONString(value);
            }
            result.put(entry.getKey(), (T) text);
        }
        return result;
    }
}
