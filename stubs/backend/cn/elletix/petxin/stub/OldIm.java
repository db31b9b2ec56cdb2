/*
 * Stand-in for the IM service the support-library app chats through (the server side of the
 * com.hyphenate stand-in in stubs/libs): each account of OldApi has the IM account im_id, which the
 * app's server registers with the password md5(im_id). Logging in gives a session token; with it an
 * account sends text messages to another IM account and lists the messages between the two, and calls
 * another account: the call is held for the callee, whose client asks for it once, until either ends it.
 * Answers use OldApi's envelope.
 */
package cn.elletix.petxin.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OldIm {
    /** Session token → IM id of the account logged in with it. */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final List<JSONObject> messages = new ArrayList<>();
    /** IM id of the callee → the call made to it (from, type "voice" or "video", told). */
    private final Map<String, JSONObject> calls = new LinkedHashMap<>();

    private OldIm() {
    }

    static void register(OldApi s) {
        OldIm im = new OldIm();
        on(s, "/im/login", req -> {
            JSONObject u = s.userBy("im_id", req.param("username"));
            if (u == null || !md5(u.getString("im_id")).equals(req.param("password"))) {
                return OldApi.env(401, "用户名或密码错误", null);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            im.sessions.put(token, u.getString("im_id"));
            JSONObject d = new JSONObject(true);
            d.put("token", token);
            return OldApi.ok(d);
        });
        on(s, "/im/send", req -> {
            String from = im.sessions.get(req.param("token"));
            if (from == null) {
                return OldApi.env(401, "未登录", null);
            }
            if (s.userBy("im_id", req.param("to")) == null) {
                return OldApi.fail("用户不存在");
            }
            JSONObject m = new JSONObject(true);
            m.put("msg_id", String.valueOf(im.messages.size() + 1));
            m.put("from", from);
            m.put("to", req.param("to"));
            m.put("text", req.param("text"));
            m.put("time", OldApi.now());
            im.messages.add(m);
            JSONObject d = new JSONObject(true);
            d.put("msg_id", m.getString("msg_id"));
            return OldApi.ok(d);
        });
        on(s, "/im/call", req -> {
            String from = im.sessions.get(req.param("token"));
            if (from == null) {
                return OldApi.env(401, "未登录", null);
            }
            if (s.userBy("im_id", req.param("to")) == null) {
                return OldApi.fail("用户不存在");
            }
            JSONObject c = new JSONObject(true);
            c.put("from", from);
            c.put("type", "video".equals(req.param("type")) ? "video" : "voice");
            c.put("told", false);
            im.calls.put(req.param("to"), c);
            return OldApi.ok(new JSONObject());
        });
        on(s, "/im/call/incoming", req -> {
            String me = im.sessions.get(req.param("token"));
            if (me == null) {
                return OldApi.env(401, "未登录", null);
            }
            JSONObject c = im.calls.get(me);
            if (c == null || c.getBooleanValue("told")) {
                return OldApi.ok(new JSONObject());
            }
            c.put("told", true);
            return OldApi.ok(OldApi.pick(c, "from", "type"));
        });
        on(s, "/im/call/end", req -> {
            String me = im.sessions.get(req.param("token"));
            if (me == null) {
                return OldApi.env(401, "未登录", null);
            }
            im.calls.values().removeIf(c -> me.equals(c.getString("from")));
            im.calls.remove(me);
            return OldApi.ok(new JSONObject());
        });
        on(s, "/im/messages", req -> {
            String me = im.sessions.get(req.param("token"));
            if (me == null) {
                return OldApi.env(401, "未登录", null);
            }
            String with = req.param("with");
            int before = req.param("start_msg_id").matches("\\d+") ? Integer.parseInt(req.param("start_msg_id")) : Integer.MAX_VALUE;
            int size = req.param("page_size").matches("\\d+") ? Integer.parseInt(req.param("page_size")) : 20;
            List<JSONObject> chat = new ArrayList<>();
            for (JSONObject m : im.messages) {
                boolean between = me.equals(m.getString("from")) && with.equals(m.getString("to"))
                    || with.equals(m.getString("from")) && me.equals(m.getString("to"));
                if (between && Integer.parseInt(m.getString("msg_id")) < before) {
                    chat.add(m);
                }
            }
            return OldApi.ok(new JSONArray(new ArrayList<Object>(chat.subList(Math.max(0, chat.size() - size), chat.size()))));
        });
    }

    /** Serves the IM server's path, holding the app server's state for the call. */
    private static void on(OldApi s, String path, Backend.Handler handler) {
        s.backend.route(path, req -> {
            synchronized (s) {
                return handler.handle(req);
            }
        });
    }

    private static String md5(String text) throws Exception {
        String hex = new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))).toString(16);
        while (hex.length() < 32) {
            hex = "0" + hex;
        }
        return hex;
    }
}
