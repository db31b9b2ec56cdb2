package cn.elletix.petxin.util;

import cn.elletix.petxin.myApplication;

import java.util.HashMap;

public class MyUtil {

    /**
     * The link shared to WeChat: the user's share page, as the QRCodeUrl call stored it under
     * "share_qr_url" ("" before that call has answered).
     */
    public static String getShareUrl() {
        return myApplication.getInstance().getUserInfo("share_qr_url");
    }

    /**
     * Parses the text of HashMap.toString(), e.g. "{goods_type=2, pay_id=17}", back into a map.
     * Each entry is split at its first '='; null or "{}" gives an empty map.
     */
    public static HashMap<String, String> mapStringToMap(String str) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (str == null) {
            return map;
        }
        str = str.trim();
        if (str.startsWith("{")) {
            str = str.substring(1);
        }
        if (str.endsWith("}")) {
            str = str.substring(0, str.length() - 1);
        }
        for (String entry : str.split(", ")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                map.put(entry.substring(0, eq).trim(), entry.substring(eq + 1));
            }
        }
        return map;
    }
}
