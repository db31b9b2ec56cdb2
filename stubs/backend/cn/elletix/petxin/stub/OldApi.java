/*
 * Stand-in for the support-library app's server (the /interface.php V1 and V2 API): state and answers.
 * This file holds the state, the envelope, login, version and messages; OldUser, OldOrders and OldDoctor
 * serve the rest. Every answer is one line {"status":..,"msg":..,"data":..}; 200-203 is success.
 */
package cn.elletix.petxin.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OldApi {
    final Backend backend;
    final JSONObject seed;
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** Consultation reservations by order_id, and doctors' recommendations by rd_id. */
    final Map<String, JSONObject> reservations = new LinkedHashMap<>();
    final Map<String, JSONObject> recommends = new LinkedHashMap<>();
    /** Phone → {token, code} of the last code sent. */
    final Map<String, JSONObject> codes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 5000;

    private OldApi(Backend backend) {
        this.backend = backend;
        seed = backend.seed.getJSONObject("old");
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = newUser(((JSONObject) o).getString("id"));
            u.putAll((JSONObject) o);
            u.put("id", ((JSONObject) o).getString("id"));
            u.put("user_or_doctor", "1");
            u.put("basicInfo", "1");
        }
    }

    static void register(Backend backend) {
        OldApi s = new OldApi(backend);
        s.registerOwn();
        OldUser.register(s);
        OldOrders.register(s);
        OldDoctor.register(s);
        OldIm.register(s);
    }

    // ---- envelope and helpers -------------------------------------------------------------------

    static String env(int status, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("msg", msg);
        o.put("data", data == null ? new JSONObject() : data);
        return o.toJSONString();
    }

    static String ok(Object data) {
        return env(200, "成功", data);
    }

    static String fail(String msg) {
        return env(400, msg, new JSONObject());
    }

    /** Serves "/interface.php/" + path. */
    void on(String path, Backend.Handler handler) {
        backend.route("/interface.php/" + path, req -> {
            synchronized (this) {
                return handler.handle(req);
            }
        });
    }

    /** The seeded "now status" choices of a reservation, with ids from 1. */
    JSONArray seedNow() {
        JSONArray a = new JSONArray();
        JSONArray names = seed.getJSONArray("now_status");
        for (int i = 0; i < names.size(); i++) {
            JSONObject x = new JSONObject();
            x.put("id", i + 1);
            x.put("now_status", names.getString(i));
            a.add(x);
        }
        return a;
    }

    /** The user a request names by user_id (or the given field), or null. */
    JSONObject user(Backend.Req req, String field) {
        return users.get(req.param(field));
    }

    /** A failure answer when the request names no known user, or when the token sent is not the login's. */
    String noUser(Backend.Req req) {
        JSONObject u = user(req, "user_id");
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String token = req.params.containsKey("tokenKey") ? req.param("tokenKey") : req.param("tokenkey");
        if (!token.isEmpty() && !token.equals(u.getString("tokenKey"))) {
            return fail("登录已失效，请重新登录");
        }
        return null;
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(long offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * 86400000L));
    }

    static BigDecimal money(Object v) {
        String s = v == null ? "" : v.toString().trim();
        try {
            return new BigDecimal(s.isEmpty() ? "0" : s).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    static JSONObject obj(JSONObject o, String key) {
        JSONObject a = o.getJSONObject(key);
        if (a == null) {
            a = new JSONObject(true);
            o.put(key, a);
        }
        return a;
    }

    static JSONObject find(JSONArray a, String key, Object value) {
        if (a != null) {
            for (Object o : a) {
                if (String.valueOf(value).equals(((JSONObject) o).getString(key))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            o.put(k, from.get(k) == null ? "" : from.get(k));
        }
        return o;
    }

    static int page(Backend.Req req) {
        String p = req.param("pageNum").isEmpty() ? req.param("page_num") : req.param("pageNum");
        try {
            return Math.max(1, Integer.parseInt(p));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static final int PAGE = 10;

    static List<Object> slice(List<?> all, int page) {
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static int totalPage(List<?> all) {
        return (all.size() + PAGE - 1) / PAGE;
    }

    /** A paged list answer {totalPage, key: [...]}. */
    static JSONObject paged(String key, List<?> all, int page) {
        JSONObject d = new JSONObject(true);
        d.put("totalPage", totalPage(all));
        d.put(key, slice(all, page));
        return d;
    }

    /** A URL on the stand-in for a site path: a picture under /files/ is served (OldFiles.picture); pages the web views open are not. */
    String site(String path) {
        try {
            return path.startsWith("/files/") ? OldFiles.picture(backend, seed, path) : path.startsWith("http") ? path : backend.url() + path;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small generated audio file (a silent WAV of the given seconds, capped, in .aitrip form unless named .mp3), served by the stand-in. */
    String audio(String name, int seconds) {
        String key = "audio:" + name;
        JSONObject cache = obj(seed, "_audio");
        if (!cache.containsKey(key)) {
            int rate = 8000;
            int n = rate * Math.min(seconds, 2);
            byte[] wav = new byte[44 + n];
            System.arraycopy("RIFF".getBytes(), 0, wav, 0, 4);
            le(wav, 4, 36 + n);
            System.arraycopy("WAVEfmt ".getBytes(), 0, wav, 8, 8);
            le(wav, 16, 16);
            wav[20] = 1;
            wav[22] = 1;
            le(wav, 24, rate);
            le(wav, 28, rate);
            wav[32] = 1;
            wav[34] = 8;
            System.arraycopy("data".getBytes(), 0, wav, 36, 4);
            le(wav, 40, n);
            for (int i = 44; i < wav.length; i++) {
                wav[i] = (byte) 128;
            }
            boolean plain = name.endsWith(".mp3"); // the intro track is kept plain (see util.PlayListDownloadUtil)
            for (int i = 0; i < wav.length && !plain; i++) {
                wav[i] ^= 0x12; // served in the app's protected .aitrip form (see util.DownloadUtilES)
            }
            cache.put(key, backend.storeFile(plain ? name : name + ".aitrip", wav));
        }
        return cache.getString(key);
    }

    private static void le(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }

    /** The image served for an uploaded file part, or the given default. */
    String upload(Backend.Req req, String part, String otherwise) {
        byte[] data = req.files.get(part);
        return data == null || data.length == 0 ? otherwise : backend.storeFile(req.fileNames.get(part), data);
    }

    // ---- accounts ------------------------------------------------------------------------------

    JSONObject newUser(String id) {
        JSONObject u = new JSONObject(true);
        u.put("id", id == null ? newId() : id);
        u.put("user_or_doctor", "0");
        u.put("head_img", "");
        u.put("real_name", "");
        u.put("ID", u.getString("id"));
        u.put("im_id", "im" + u.getString("id"));
        u.put("allInfo", "0");
        u.put("basicInfo", "0");
        u.put("balance", "0.00");
        u.put("level_id", 0);
        u.put("reg_time", now());
        JSONObject nb = seed.getJSONObject("new_user_bonus");
        JSONObject bonus = new JSONObject(true);
        bonus.put("bonus_id", Integer.parseInt(newId()));
        bonus.put("bonus_money", nb.getIntValue("bonus_money"));
        bonus.put("bonus_text", nb.getString("bonus_text"));
        bonus.put("lowest_limit", nb.getString("lowest_limit"));
        bonus.put("source_type", nb.getString("source_type"));
        bonus.put("indate", day(nb.getIntValue("days")));
        bonus.put("expire", 1); // in force (the red packet lists show the expired look for 0)
        bonus.put("bonus_status", 0);
        arr(u, "bonuses").add(bonus);
        JSONObject msg = new JSONObject(true);
        msg.put("msg_content", "欢迎使用，新用户红包已发放到您的账户");
        msg.put("msg_time", now());
        msg.put("read", 0);
        arr(u, "messages").add(msg);
        users.put(u.getString("id"), u);
        return u;
    }

    JSONObject userBy(String field, String value) {
        for (JSONObject u : users.values()) {
            if (!value.isEmpty() && value.equals(u.getString(field))) {
                return u;
            }
        }
        return null;
    }

    /** Starts a login: a fresh tokenKey; answers the fields the login screens read. */
    JSONObject login(JSONObject u) {
        u.put("tokenKey", UUID.randomUUID().toString().replace("-", ""));
        JSONObject d = pick(u, "id", "user_or_doctor", "head_img", "ID", "real_name", "allInfo", "basicInfo", "tokenKey", "im_id", "phone");
        d.put("all_info", u.getString("allInfo"));
        return d;
    }

    /** Checks the code sent to a phone; null when right, else the failure answer. */
    String checkCode(Backend.Req req) {
        JSONObject sent = codes.get(req.param("username"));
        if (sent == null || !sent.getString("token").equals(req.param("token")) || !sent.getString("code").equals(req.param("code"))) {
            return fail("验证码错误");
        }
        codes.remove(req.param("username"));
        return null;
    }

    private void registerOwn() {
        on("V1/Login/WxLoginNew", req -> {
            String openId = req.param("openId");
            if (openId.isEmpty()) {
                return fail("微信授权失败");
            }
            JSONObject u = userBy("unionid", req.param("unionid"));
            if (u == null) {
                u = userBy("openId", openId);
            }
            if (u == null) {
                u = newUser(null);
                u.put("openId", openId);
                u.put("unionid", req.param("unionid"));
                u.put("real_name", req.param("wechat_name"));
                u.put("head_img", req.param("wechat_img"));
            }
            u.put("wechat_name", req.param("wechat_name"));
            return ok(login(u));
        });
        on("V1/Login/WxLogin", req -> {
            String openId = req.param("openId");
            if (openId.isEmpty()) {
                return fail("微信授权失败");
            }
            JSONObject u = userBy("openId", openId);
            JSONObject d;
            if (u != null && u.getString("phone") != null) {
                d = login(u);
                d.put("binding", 0);
            } else {
                d = new JSONObject(true);
                d.put("binding", 1);
                d.put("wechat_id", openId);
                JSONObject w = obj(seed, "_wechat");
                JSONObject who = new JSONObject();
                who.put("openId", openId);
                who.put("unionid", req.param("unionid"));
                who.put("wechat_name", req.param("wechat_name"));
                w.put(openId, who);
            }
            return ok(d);
        });
        on("V1/Login/MsgSend", req -> {
            String phone = req.param("username");
            if (!phone.matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            JSONObject sent = new JSONObject();
            sent.put("token", UUID.randomUUID().toString().replace("-", ""));
            sent.put("code", String.format("%06d", random.nextInt(1000000)));
            codes.put(phone, sent);
            Backend.LOG.info("SMS to " + phone + ": code " + sent.getString("code"));
            JSONObject d = new JSONObject();
            d.put("token", sent.getString("token"));
            return env(200, "验证码已发送", d);
        });
        on("V1/Login/Login", req -> {
            String bad = checkCode(req);
            if (bad != null) {
                return bad;
            }
            JSONObject u = userBy("phone", req.param("username"));
            if (u == null) {
                u = newUser(null);
                u.put("phone", req.param("username"));
            }
            return ok(login(u));
        });
        on("V1/Login/WxBindingPhone", req -> {
            JSONObject who = obj(seed, "_wechat").getJSONObject(req.param("wechat_id"));
            if (who == null) {
                return fail("微信信息已失效，请重新登录");
            }
            String bad = checkCode(req);
            if (bad != null) {
                return bad;
            }
            JSONObject u = userBy("phone", req.param("username"));
            if (u == null) {
                u = userBy("openId", who.getString("openId"));
            }
            if (u == null) {
                u = newUser(null);
                u.put("real_name", who.getString("wechat_name"));
            }
            u.put("phone", req.param("username"));
            u.put("openId", who.getString("openId"));
            u.put("unionid", who.getString("unionid"));
            return ok(login(u));
        });
        on("V1/PubApi/LoginOut", req -> {
            JSONObject u = user(req, "user_id");
            String token = req.param("tokenKey");
            for (JSONObject x : users.values()) {
                if (x == u || (!token.isEmpty() && token.equals(x.getString("tokenKey")))) {
                    x.remove("tokenKey");
                }
            }
            return env(200, "已退出登录", new JSONObject());
        });
        on("V1/PubApi/CheckAppVersion", req -> {
            JSONObject v = seed.getJSONObject("version");
            String current = v.getString("app_version");
            String mine = req.param("app_version");
            if (!mine.isEmpty() && compare(mine, current) >= 0) {
                return env(201, v.getString("msg"), new JSONObject());
            }
            JSONObject d = new JSONObject(true);
            d.put("must_update", v.getIntValue("must_update"));
            d.put("app_url", OldFiles.apk(this, current));
            d.put("msg", "发现新版本 " + current);
            d.put("is_first", false);
            return env(200, "发现新版本 " + current, d);
        });
        on("V1/PubApi/UserIndexTop", req -> {
            JSONObject u = user(req, "user_id");
            if (u == null) {
                return fail("用户不存在，请重新登录");
            }
            int unread = 0;
            for (Object m : arr(u, "messages")) {
                if (((JSONObject) m).getIntValue("read") == 0) {
                    unread++;
                }
            }
            JSONObject d = new JSONObject();
            d.put("msgCount", String.valueOf(unread));
            return ok(d);
        });
        on("V1/UserIndex/UpdateMsgStatus", req -> {
            JSONObject u = user(req, "user_id");
            if (u == null) {
                return fail("用户不存在，请重新登录");
            }
            List<Object> list = new ArrayList<>(arr(u, "messages"));
            java.util.Collections.reverse(list);
            JSONObject d = paged("msgList", list, page(req));
            for (Object m : slice(list, page(req))) {
                ((JSONObject) m).put("read", 1);
            }
            return ok(d);
        });
    }

    /** Adds a message to a user's list (the unread count on the title bar). */
    void message(JSONObject u, String text) {
        JSONObject msg = new JSONObject(true);
        msg.put("msg_content", text);
        msg.put("msg_time", now());
        msg.put("read", 0);
        arr(u, "messages").add(msg);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
