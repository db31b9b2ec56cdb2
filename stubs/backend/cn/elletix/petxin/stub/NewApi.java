/*
 * Stand-in for the androidx app's server (the /wvideoServer API): state and answers (the catalogue in NewCatalogue).
 * Envelope {"code":"0","msg":..,"data":{..}}; values the client reads from data as text are sent as
 * strings, and nested payloads (accountInfo, courseInfo, result, list, psyList, planIng/planEd) as
 * JSON text inside data. A request naming an accountId that is no logged-in account gets msg "S01".
 */
package cn.elletix.petxin.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class NewApi {
    private static final String CONTEXT = "/wvideoServer";
    private static final long SMS_VALID_MS = 5 * 60 * 1000L;
    private static final String INVITE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final String[] PROFILE = {"gender", "bornDate", "address", "realName", "marryIs", "eduInfo", "jobInfo", "religion", "mobile", "photo"};

    static final class Account {
        final long id;
        final String inviteCode;
        String tel = "";
        String pinviteCode = "";
        String inviteDialog = "0";
        String accountType;
        String auditStatus;
        BigDecimal balance;
        final JSONObject profile = new JSONObject(true);

        Account(long id, String inviteCode) {
            this.id = id;
            this.inviteCode = inviteCode;
        }
    }

    private static final class Coupon {
        final int id;
        final String val;
        long owner;
        int use;
        long updateTime = System.currentTimeMillis();

        Coupon(int id, String val, long owner) {
            this.id = id;
            this.val = val;
            this.owner = owner;
        }
    }

    final Backend backend;
    final JSONObject seed;
    private final Random random = new Random();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    /** WeChat login code (the stand-in's WeChat identity) → account. */
    private final Map<String, Long> wechat = new HashMap<>();
    /** Phone → {code, time sent}. */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    /** "accountId/courId" of courses paid for; nothing in this stand-in records a payment. */
    final Set<String> payments = new HashSet<>();
    /** Audio plans per account: each registered account gets the seed's plans, one in progress and one finished. */
    private final Map<Long, List<JSONObject>> plans = new HashMap<>();
    private final List<JSONObject> advice = new ArrayList<>();
    private long nextAccountId = 10001;
    private int nextCouponId = 1;
    private int nextFeedId = 1;

    private NewApi(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed.getJSONObject("new");
    }

    static void register(Backend backend) {
        NewApi api = new NewApi(backend);
        api.registerAccounts();
        NewCatalogue.register(api);
        api.registerWallet();
    }

    // ---- envelope ----

    static String ok(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer.toJSONString();
    }

    static String error(String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", "1");
        answer.put("msg", msg);
        return answer.toJSONString();
    }

    static JSONObject obj(Object... pairs) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /** Serves CONTEXT + path, one request at a time. */
    void on(String path, Backend.Handler handler) {
        backend.route(CONTEXT + path, req -> {
            synchronized (this) {
                return handler.handle(req);
            }
        });
    }

    /** The logged-in account (one with a phone) whose id the field holds, or null. */
    Account account(Backend.Req req, String field) {
        Account a = accounts.get(id(req.param(field)));
        return a == null || a.tel.isEmpty() ? null : a;
    }

    static long id(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Account byTel(String tel) {
        for (Account a : accounts.values()) {
            if (a.tel.equals(tel)) {
                return a;
            }
        }
        return null;
    }

    private Account newAccount() {
        StringBuilder code;
        do {
            code = new StringBuilder();
            while (code.length() < 6) {
                code.append(INVITE_CHARS.charAt(random.nextInt(INVITE_CHARS.length())));
            }
        } while (byInviteCode(code.toString()) != null);
        JSONObject defaults = seed.getJSONObject("newAccount");
        Account a = new Account(nextAccountId++, code.toString());
        a.accountType = defaults.getString("accountType");
        a.auditStatus = defaults.getString("auditStatus");
        a.balance = new BigDecimal(defaults.getString("balance"));
        accounts.put(a.id, a);
        return a;
    }

    /** Gives the account its phone, which completes its registration: it gets the welcome coupons and plans. */
    private void givePhone(Account a, String tel) {
        a.tel = tel;
        a.profile.put("mobile", tel);
        for (Object val : seed.getJSONObject("newAccount").getJSONArray("coupons")) {
            coupons.put(nextCouponId, new Coupon(nextCouponId++, (String) val, a.id));
        }
        List<JSONObject> own = new ArrayList<>();
        for (Object seeded : seed.getJSONObject("newAccount").getJSONArray("plans")) {
            JSONObject plan = new JSONObject(true);
            plan.putAll((JSONObject) seeded);
            plan.put("accountId", a.id);
            plan.put("feedId", nextFeedId++);
            plan.put("createTime", java.time.LocalDate.now().toString());
            own.add(plan);
        }
        plans.put(a.id, own);
    }

    private Account byInviteCode(String code) {
        for (Account a : accounts.values()) {
            if (a.inviteCode.equalsIgnoreCase(code)) {
                return a;
            }
        }
        return null;
    }

    /** Checks and uses up the code last sent to the phone; answers the error, or null. */
    private String useSmsCode(String tel, String code) {
        String[] sent = smsCodes.get(tel);
        if (sent == null) {
            return "请先获取验证码";
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_VALID_MS) {
            smsCodes.remove(tel);
            return "验证码已过期，请重新获取";
        }
        if (!sent[0].equals(code.trim())) {
            return "验证码错误";
        }
        smsCodes.remove(tel);
        return null;
    }

    private String loginAnswer(Account a) {
        JSONObject info = obj("accountId", String.valueOf(a.id), "usrTel", a.tel,
                "realName", a.profile.getString("realName") == null ? "" : a.profile.getString("realName"),
                "photo", a.profile.getString("photo") == null ? "" : a.profile.getString("photo"),
                "inviteCode", a.inviteCode, "pinviteCode", a.pinviteCode, "inviteDialog", a.inviteDialog);
        return ok(obj("usrTelNeed", a.tel.isEmpty() ? "1" : "0", "accountInfo", info.toJSONString(),
                "serverUrl", backend.url() + CONTEXT + "/", "inviteDialog", a.inviteDialog));
    }

    // ---- accounts: version, login, invitation, profile ----

    private void registerAccounts() {
        on("/mobile/getNewVersion", req -> {
            if (!"android".equalsIgnoreCase(req.param("plat"))) {
                return error("不支持的平台");
            }
            // The login screen asks without an accountId; the main screen sends the stored one.
            if (req.params.containsKey("accountId") && account(req, "accountId") == null) {
                return error("S01");
            }
            return ok(seed.getJSONObject("version"));
        });
        on("/sysTelCode/mobile/sendSms", req -> {
            String tel = req.param("usrTel").trim();
            if (!tel.matches("1[3-9]\\d{9}")) {
                return error("请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(tel, new String[]{code, String.valueOf(System.currentTimeMillis())});
            // No text message is sent: the code only goes to the backend log, whereas an SMS
            // endpoint would send it to the phone and the log would not hold it.
            Backend.LOG.info("SMS to " + tel + ": verification code " + code);
            return ok(obj());
        });
        on("/mobile/telLogin", req -> {
            String tel = req.param("usrTel").trim();
            String wrong = useSmsCode(tel, req.param("verifyCode"));
            if (wrong != null) {
                return error(wrong);
            }
            Account a = byTel(tel);
            if (a == null) {
                a = newAccount();
                givePhone(a, tel);
            }
            return loginAnswer(a);
        });
        on("/mobile/wxLoginByCode", req -> {
            String code = req.param("code").trim();
            if (code.isEmpty()) {
                return error("微信授权失败");
            }
            // The login code itself serves as the lasting identity, and the same code signs in to
            // the same account again; a WeChat OAuth code, by contrast, works only once and is
            // exchanged with WeChat for the user's openid.
            Account a = accounts.get(wechat.get(code));
            if (a == null) {
                a = newAccount();
                wechat.put(code, a.id);
            }
            return loginAnswer(a);
        });
        on("/mobile/wxBindTel", req -> {
            Account wx = accounts.get(id(req.param("accountId")));
            if (wx == null || !wechat.containsValue(wx.id)) {
                return error("S01");
            }
            if (!wx.tel.isEmpty()) {
                return error("该账号已绑定手机号");
            }
            String tel = req.param("usrTel").trim();
            String wrong = useSmsCode(tel, req.param("verifyCode"));
            if (wrong != null) {
                return error(wrong);
            }
            Account a = byTel(tel);
            if (a == null) {
                a = wx;
                givePhone(a, tel);
            } else {
                // The phone already has an account: the WeChat identity joins it.
                for (Map.Entry<String, Long> e : wechat.entrySet()) {
                    if (e.getValue() == wx.id) {
                        e.setValue(a.id);
                    }
                }
                remove(wx);
            }
            return loginAnswer(a);
        });
        on("/mobile/updatePinviteCode", req -> {
            Account a = account(req, "accountId");
            if (a == null) {
                return error("S01");
            }
            String code = req.param("pinviteCode").trim();
            Account inviter = byInviteCode(code);
            if (!a.pinviteCode.isEmpty()) {
                return error("已填写过邀请码");
            }
            if (inviter == null || inviter.tel.isEmpty()) {
                return error("邀请码不存在");
            }
            if (inviter == a) {
                return error("不能填写自己的邀请码");
            }
            a.pinviteCode = inviter.inviteCode;
            if ("1".equals(req.param("inviteDialog"))) {
                a.inviteDialog = "1";
            }
            return ok(obj("pinviteCode", a.pinviteCode));
        });
        on("/mobile/updateInviteDialog", req -> {
            Account a = account(req, "accountId");
            if (a == null) {
                return error("S01");
            }
            if (!req.param("inviteDialog").matches("[01]")) {
                return error("参数错误");
            }
            a.inviteDialog = req.param("inviteDialog");
            return ok(obj("inviteDialog", a.inviteDialog));
        });
        on("/mobile/delUsr", req -> {
            Account a = account(req, "accountId");
            if (a == null) {
                return error("S01");
            }
            remove(a);
            return ok(obj());
        });
        on("/psy/psyAccount/getUsr", req -> {
            Account a = account(req, "accountId");
            if (a == null) {
                return error("S01");
            }
            JSONObject user = obj("accountId", String.valueOf(a.id), "accountType", a.accountType);
            for (String field : PROFILE) {
                user.put(field, a.profile.getString(field) == null ? "" : a.profile.getString(field));
            }
            return ok(user);
        });
        on("/psy/psyAccount/updateUsr", req -> {
            Account a = account(req, "accountId");
            if (a == null) {
                return error("S01");
            }
            String gender = req.params.get("gender");
            if (gender != null && !gender.matches("[12]")) {
                return error("性别参数错误");
            }
            if (req.params.containsKey("realName") && req.param("realName").trim().isEmpty()) {
                return error("姓名不能为空");
            }
            boolean changed = false;
            for (String field : PROFILE) {
                if (req.params.containsKey(field)) {
                    a.profile.put(field, req.param(field).trim());
                    changed = true;
                }
            }
            return changed ? ok(obj()) : error("没有要保存的信息");
        });
        on("/sys/sysDoctUser/getUsrDoctStatusM", req -> {
            Account a = account(req, "accountId");
            return a == null ? error("S01") : ok(obj("auditStatus", a.auditStatus));
        });
    }

    private void remove(Account a) {
        accounts.remove(a.id);
        wechat.values().removeIf(id -> id == a.id);
        coupons.values().removeIf(c -> c.owner == a.id);
        plans.remove(a.id);
    }

    // ---- wallet, coupons, files, feedback ----

    private void registerWallet() {
        on("/bsi/audio/getUsrAudioPlan", req -> {
            Account a = account(req, "accountId");
            if (a == null) {
                return error("S01");
            }
            JSONArray going = new JSONArray();
            JSONArray done = new JSONArray();
            for (JSONObject plan : plans.getOrDefault(a.id, new ArrayList<>())) {
                JSONObject shown = (JSONObject) plan.clone();
                shown.put("planImg", OldFiles.picture(backend, seed, plan.getString("planImg")));
                (plan.getBooleanValue("finished") ? done : going).add(shown);
            }
            return ok(obj("planIng", going.toJSONString(), "planEd", done.toJSONString()));
        });
        on("/bsi/sysAccountBalance/getMAccountBalance", req -> {
            Account a = account(req, "accountId");
            return a == null ? error("S01") : ok(obj("balanceVal", a.balance.toPlainString()));
        });
        on("/bsi/sysAccountCoupon/mlist", req -> {
            Account a = account(req, "accountId");
            if (a == null) {
                return error("S01");
            }
            JSONArray list = new JSONArray();
            for (Coupon c : coupons.values()) {
                if (c.owner == a.id) {
                    list.add(obj("id", c.id, "val", c.val, "couponUse", c.use, "updateTime", c.updateTime));
                }
            }
            return ok(obj("list", list.toJSONString()));
        });
        on("/bsi/sysAccountCoupon/transfer", req -> {
            Account a = account(req, "accountId");
            if (a == null) {
                return error("S01");
            }
            Coupon c = coupons.get((int) id(req.param("id")));
            if (c == null || c.owner != a.id || c.use != 0) {
                return error("红包不存在或已使用");
            }
            Account to = byTel(req.param("usrTel").trim());
            if (to == null) {
                return error("该手机号未注册");
            }
            if (to == a) {
                return error("不能分享给自己");
            }
            c.owner = to.id;
            c.updateTime = System.currentTimeMillis();
            return ok(obj());
        });
        on("/bsi/file/addFile", req -> {
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                return error("请选择文件");
            }
            return ok(obj("fullPath", backend.storeFile(req.fileNames.get("file"), file)));
        });
        on("/bsi/sysAdvice/addAdvice", req -> {
            Account a = account(req, "adviceCreater");
            if (a == null) {
                return error("S01");
            }
            String content = req.param("adviceContent").trim();
            if (content.isEmpty()) {
                return error("请输入反馈内容");
            }
            JSONObject entry = obj("id", advice.size() + 1, "accountId", a.id, "adviceTel", req.param("adviceTel").trim(),
                    "adviceContent", content, "createTime", System.currentTimeMillis());
            for (int i = 1; i <= 3; i++) {
                String img = req.param("adviceImg" + i);
                if (!img.isEmpty() && !"null".equals(img)) {
                    entry.put("adviceImg" + i, img);
                }
            }
            advice.add(entry);
            Backend.LOG.info("feedback " + entry);
            return ok(obj("id", String.valueOf(entry.get("id"))));
        });
    }
}
