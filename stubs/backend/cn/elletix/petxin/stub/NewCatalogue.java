/*
 * Stand-in for the androidx app's server (the /wvideoServer API): the catalogue, read from the "new"
 * part of seed.json (banners, notices, tests by psyType, courses by courseType, training and family
 * courses, audio lists), the payment check of a course (pay/mEnsure), and the pictures the tabs load from
 * their fixed /media addresses (banners, items' pictures).
 */
package cn.elletix.petxin.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static cn.elletix.petxin.stub.NewApi.error;
import static cn.elletix.petxin.stub.NewApi.id;
import static cn.elletix.petxin.stub.NewApi.obj;
import static cn.elletix.petxin.stub.NewApi.ok;

final class NewCatalogue {
    private NewCatalogue() {
    }

    static void register(NewApi api) {
        JSONObject seed = api.seed;
        api.on("/sys/sysBanner/listM", req -> {
            JSONArray shown = new JSONArray();
            for (Object banner : seed.getJSONArray("banners")) {
                if (((JSONObject) banner).getIntValue("delFlag") == 0) {
                    JSONObject b = (JSONObject) ((JSONObject) banner).clone();
                    b.put("imgPath", OldFiles.picture(api.backend, seed, b.getString("imgPath")));
                    shown.add(b);
                }
            }
            return ok(obj("list", shown.toJSONString()));
        });
        List<String> media = new ArrayList<>();
        media("", seed, media);
        try {
            for (String name : media) {
                api.backend.storeFileAt("/media/" + name, OldFiles.picture(api.backend, seed, name));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        api.on("/sys/sysNotice/listM", req -> ok(obj("list", notices(seed, Integer.MAX_VALUE).toJSONString())));
        api.on("/sys/sysNotice/indexList", req -> ok(obj("list", notices(seed, 3).toJSONString())));
        api.on("/courseMain/getPsyList", req -> ok(obj("result", seed.getJSONArray("tests").toJSONString())));
        api.on("/courseMain/getTraining", req -> ok(obj("result", seed.getJSONArray("training").toJSONString())));
        api.on("/courseMain/getFamily", req -> ok(obj("result", seed.getJSONArray("family").toJSONString())));
        api.on("/courseMain/listM", req -> {
            long type = id(req.param("courseType"));
            if (type < 0) {
                return error("课程类型错误");
            }
            JSONArray result = new JSONArray();
            for (Object course : seed.getJSONArray("courses")) {
                if (((JSONObject) course).getLongValue("courseType") == type) {
                    result.add(course);
                }
            }
            return ok(obj("result", result.toJSONString()));
        });
        api.on("/courseMain/getAudioList", req -> {
            JSONArray list = seed.getJSONObject("audio").getJSONArray(req.param("psyType"));
            return list == null ? error("音频类型错误") : ok(obj("psyList", list.toJSONString()));
        });
        api.on("/pay/mEnsure", req -> {
            NewApi.Account a = api.account(req, "accountId");
            if (a == null) {
                return error("S01");
            }
            JSONObject course = course(seed, req.param("courId").trim());
            if (course == null) {
                return error("课程不存在");
            }
            String courId = course.getString("id");
            JSONObject info = obj("courId", courId, "className", course.getString("className"),
                    "payCallback", String.valueOf(course.get("payCallback")), "price", course.getString("price"));
            return ok(obj("payFlag", api.payments.contains(a.id + "/" + courId) ? "1" : "0", "courseInfo", info.toJSONString()));
        });
    }

    /**
     * Adds each picture name under {@code node} that the tabs load from /media: the items' pictures (mImg, simg), as
     * the app's screens make their addresses, and the names the seed's "media" lists (the tabs' banners).
     */
    private static void media(String key, Object node, List<String> names) {
        if (node instanceof JSONObject) {
            ((JSONObject) node).forEach((k, v) -> media(k, v, names));
        } else if (node instanceof JSONArray) {
            ((JSONArray) node).forEach(v -> media(key, v, names));
        } else if (key.equals("mImg") || key.equals("simg") || key.equals("media")) {
            names.add((String) node);
        }
    }

    /** Notices, newest first, at most {@code max}. */
    private static JSONArray notices(JSONObject seed, int max) {
        List<Object> all = new ArrayList<>(seed.getJSONArray("notices"));
        all.sort((x, y) -> ((JSONObject) y).getString("pubTime").compareTo(((JSONObject) x).getString("pubTime")));
        return new JSONArray(all.subList(0, Math.min(max, all.size())));
    }

    /** The course or test with that id, from every list of the catalogue. */
    private static JSONObject course(JSONObject seed, String id) {
        List<Object> all = new ArrayList<>();
        all.addAll(seed.getJSONArray("courses"));
        all.addAll(seed.getJSONArray("training"));
        all.addAll(seed.getJSONArray("family"));
        for (Object group : seed.getJSONArray("tests")) {
            all.addAll(((JSONObject) group).getJSONArray("detail"));
        }
        for (Object c : all) {
            if (((JSONObject) c).getString("id").equals(id)) {
                return (JSONObject) c;
            }
        }
        return null;
    }
}
