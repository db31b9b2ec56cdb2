/*
 * Stand-in for the support-library app's server (the /interface.php V1 API): doctors as users see them
 * (list, detail, follow, fees, reservations, recommended plans) and the doctor side (index, patients,
 * recommendations, profile, fees, account and withdrawals).
 */
package cn.elletix.petxin.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class OldDoctor {
    private OldDoctor() {
    }

    static boolean approved(JSONObject u) {
        return u.getJSONObject("doctor") != null && u.getJSONObject("doctor").getIntValue("status") == 2;
    }

    /** The doctor a request names (by the field), or null when that user is no approved doctor. */
    static JSONObject doctor(OldApi s, Backend.Req req, String field) {
        JSONObject u = s.user(req, field);
        return u != null && approved(u) ? u : null;
    }

    static JSONObject card(JSONObject u) {
        JSONObject d = u.getJSONObject("doctor");
        JSONObject c = OldApi.pick(u, "id", "real_name", "head_img", "province");
        for (String k : new String[] {"professional_title", "hospital", "signature_word", "talk_count"}) {
            c.put(k, d.getString(k) == null ? "" : d.getString(k));
        }
        return c;
    }

    static String doctorMissing() {
        return OldApi.fail("医生不存在或未通过审核");
    }

    static void register(OldApi s) {
        // ---- doctors as users see them ----
        s.on("V1/UserDoctorRegulate/GetDoctorList", req -> {
            // good_at is the number (from 1) of a specialty in the app's fixed list
            String at = req.param("good_at").matches("[1-9]\\d*") && Integer.parseInt(req.param("good_at")) <= s.seed.getJSONArray("good_at_names").size()
                ? s.seed.getJSONArray("good_at_names").getString(Integer.parseInt(req.param("good_at")) - 1) : req.param("good_at");
            String key = req.param("key_word") + at;
            List<Object> all = new ArrayList<>();
            for (JSONObject u : s.users.values()) {
                JSONObject d = u.getJSONObject("doctor");
                if (approved(u) && (req.param("province").isEmpty() || req.param("province").equals(u.getString("province")))
                    && (key.isEmpty() || u.getString("real_name").contains(key) || d.getJSONArray("good_at").toString().contains(key)
                        || d.getString("hospital").contains(key))) {
                    all.add(card(u));
                }
            }
            return OldApi.ok(OldApi.paged("doctorList", all, OldApi.page(req)));
        });
        s.on("V1/UserDoctorRegulate/GetDoctorCity", req -> {
            Set<String> cities = new LinkedHashSet<>();
            for (JSONObject u : s.users.values()) {
                if (approved(u)) {
                    cities.add(u.getString("province"));
                }
            }
            return OldApi.ok(new ArrayList<>(cities));
        });
        s.on("V1/UserDoctorRegulate/GetDoctorDetail", req -> {
            JSONObject doc = doctor(s, req, "doctor_id");
            JSONObject u = s.user(req, "user_id");
            if (doc == null || u == null) {
                return doctorMissing();
            }
            JSONObject d = page(doc);
            d.put("no_appoint", doc.getString("id").equals(u.getString("id")) ? 1 : 0);
            d.put("focus", OldApi.arr(u, "focus").contains(doc.getString("id")) ? 1 : 0);
            return OldApi.ok(d);
        });
        s.on("V1/UserDoctorRegulate/FocusDoctor", req -> {
            JSONObject doc = doctor(s, req, "doctor_id");
            JSONObject u = s.user(req, "user_id");
            if (doc == null || u == null) {
                return doctorMissing();
            }
            JSONArray focus = OldApi.arr(u, "focus");
            boolean now = !focus.remove(doc.getString("id"));
            if (now) {
                focus.add(doc.getString("id"));
            }
            JSONObject d = new JSONObject();
            d.put("focus", now ? 1 : 0);
            return OldApi.env(200, now ? "关注成功" : "已取消关注", d);
        });
        s.on("V1/UserPersonal/MyFocus", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            List<Object> all = new ArrayList<>();
            for (Object id : OldApi.arr(u, "focus")) {
                all.add(card(s.users.get(id.toString())));
            }
            return OldApi.ok(OldApi.paged("focusList", all, OldApi.page(req)));
        });
        s.on("V1/UserDoctorRegulate/FindDoctorFee", req -> {
            JSONObject doc = doctor(s, req, "doctor_id");
            if (doc == null) {
                return doctorMissing();
            }
            JSONObject d = new JSONObject(true);
            d.put("doctorInfo", card(doc));
            d.put("fee", fees(s, doc));
            JSONArray now = new JSONArray();
            JSONArray names = s.seed.getJSONArray("now_status");
            for (int i = 0; i < names.size(); i++) {
                JSONObject x = new JSONObject(true);
                x.put("id", i + 1);
                x.put("now_status", names.getString(i));
                now.add(x);
            }
            d.put("nowStatus", now);
            return OldApi.ok(d);
        });
        s.on("V1/UserDoctorRegulate/UserOrderDoctor", req -> {
            JSONObject doc = doctor(s, req, "doctor_id");
            JSONObject u = s.user(req, "user_id");
            if (doc == null || u == null) {
                return doctorMissing();
            }
            if (doc == u) {
                return OldApi.fail("不能预约自己");
            }
            JSONObject fee = OldApi.find(fees(s, doc), "id", req.param("ask_model"));
            if (fee == null) {
                return OldApi.fail("请选择咨询方式");
            }
            if (req.param("user_name").trim().isEmpty() || !req.param("phone").matches("1\\d{10}")) {
                return OldApi.fail("请填写姓名和正确的手机号");
            }
            JSONObject g = new JSONObject(true);
            g.put("goods_id", "D" + doc.getString("id") + "-" + fee.getString("id"));
            g.put("kind", "booking");
            g.put("from_where", "5");
            g.put("name", doc.getString("real_name") + fee.getString("goods_descript"));
            g.put("price", fee.getString("price"));
            g.put("img", doc.getString("head_img"));
            JSONObject o = OldOrders.create(s, u, g);
            JSONObject r = new JSONObject(true);
            r.put("order_id", s.newId());
            r.put("id", r.getString("order_id"));
            r.put("pay_id", o.getString("pay_id"));
            r.put("doctor_id", doc.getString("id"));
            r.put("user_id", u.getString("id"));
            r.put("type", fee.getIntValue("id") - 1);
            r.put("goods_descript", fee.getString("goods_descript"));
            r.put("order_name", fee.getString("goods_descript"));
            r.put("order_price", fee.getString("price"));
            for (String k : new String[] {"user_name", "phone", "user_age", "question"}) {
                r.put(k, req.param(k));
            }
            r.put("user_gender", req.param("user_gender").matches("\\d") ? Integer.parseInt(req.param("user_gender")) : 0);
            JSONObject ns = OldApi.find(s.seedNow(), "id", req.param("now_status"));
            r.put("now_status", ns == null ? "" : ns.getString("now_status"));
            r.put("order_status", 0);
            r.put("order_time", OldApi.now());
            r.put("ask_time", "");
            r.put("time_length", s.seed.getJSONObject("fees_minutes").getIntValue(fee.getString("id")));
            s.reservations.put(r.getString("order_id"), r);
            o.put("ref", r.getString("order_id"));
            JSONObject d = new JSONObject(true);
            d.put("pay_id", o.getString("pay_id"));
            d.put("order_id", r.getString("order_id"));
            return OldApi.ok(d);
        });
        s.on("V1/UserPersonal/MyOrderDoctor", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            List<Object> all = new ArrayList<>();
            for (JSONObject r : s.reservations.values()) {
                if (r.getString("user_id").equals(u.getString("id"))
                    && (req.param("type").isEmpty() || "0".equals(req.param("type")) || req.param("type").equals(r.getString("order_status")))) {
                    JSONObject x = OldApi.pick(r, "order_id", "order_name", "order_status", "order_time", "pay_id", "ask_time");
                    x.put("id", r.getString("doctor_id"));
                    x.put("order_status", r.getIntValue("order_status"));
                    x.putAll(OldApi.pick(card(s.users.get(r.getString("doctor_id"))), "head_img", "real_name", "professional_title", "talk_count"));
                    all.add(x);
                }
            }
            Collections.reverse(all);
            return OldApi.ok(OldApi.paged("orderDoctorList", all, OldApi.page(req)));
        });
        s.on("V1/UserPersonal/GetDoctorOrderDetail", req -> {
            JSONObject r = s.reservations.get(req.param("order_id"));
            if (r == null || !r.getString("user_id").equals(req.param("user_id"))) {
                return OldApi.fail("预约不存在");
            }
            JSONObject doc = s.users.get(r.getString("doctor_id"));
            JSONObject d = card(doc);
            d.putAll(OldApi.pick(r, "order_time", "goods_descript", "order_price", "now_status", "question", "ask_time"));
            d.put("type", r.getIntValue("type"));
            d.put("order_status", r.getIntValue("order_status"));
            d.put("im_id", doc.getString("im_id"));
            return OldApi.ok(d);
        });
        s.on("V1/UserIndex/GetRecommendDetail", req -> {
            JSONObject rd = s.recommends.get(req.param("rd_id"));
            if (rd == null || !rd.getString("patient_id").equals(req.param("user_id"))) {
                return OldApi.fail("推荐不存在");
            }
            JSONObject d = card(s.users.get(rd.getString("doctor_id")));
            d.putAll(rdView(s, rd));
            return OldApi.ok(d);
        });
        s.on("V1/UserDoctorRegulate/UserRecommendRegulateLog", req -> {
            JSONObject rd = s.recommends.get(req.param("rd_id"));
            if (rd == null || !rd.getString("patient_id").equals(req.param("user_id"))) {
                return OldApi.fail("推荐不存在");
            }
            if (rd.getIntValue("pay_status") != 1) {
                return OldApi.fail("请先购买该方案");
            }
            if (rd.getIntValue("now_use") >= rd.getIntValue("use_num")) {
                return OldApi.fail("使用次数已用完");
            }
            String log = s.newId();
            OldApi.arr(rd, "logs").add(log);
            JSONObject d = new JSONObject();
            d.put("regulate_log_id", log);
            return OldApi.ok(d);
        });
        s.on("V1/UserDoctorRegulate/DecUserRegulateNum", req -> {
            JSONObject rd = s.recommends.get(req.param("rd_id"));
            if (rd == null || !rd.getString("patient_id").equals(req.param("user_id")) || !OldApi.arr(rd, "logs").remove(req.param("regulate_log_id"))) {
                return OldApi.fail("使用记录不存在");
            }
            if (rd.getIntValue("now_use") >= rd.getIntValue("use_num")) {
                return OldApi.fail("使用次数已用完");
            }
            rd.put("now_use", rd.getIntValue("now_use") + 1);
            JSONObject d = new JSONObject();
            d.put("have_num", rd.getIntValue("use_num") - rd.getIntValue("now_use"));
            return OldApi.ok(d);
        });

        // ---- doctor side: index and patients ----
        s.on("V1/DoctorIndex/GetDoctorIndexInfoApi", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            JSONArray orders = new JSONArray();
            for (JSONObject r : s.reservations.values()) {
                if (r.getString("doctor_id").equals(doc.getString("id")) && r.getIntValue("order_status") == 1) {
                    JSONObject x = OldApi.pick(r, "order_id", "order_time", "phone", "user_name", "now_status");
                    x.put("type", r.getIntValue("type"));
                    orders.add(x);
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("carousel", OldUser.carousel(s));
            d.put("newOrderDoctor", orders);
            d.put("newUserReport", reports(s, doc, ""));
            return OldApi.ok(d);
        });
        s.on("V1/DoctorIndex/DoctorIndexReport", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            return doc == null ? doctorMissing() : OldApi.ok(OldApi.paged("UserReport", reports(s, doc, req.param("keyWord")), OldApi.page(req)));
        });
        s.on("V1/DoctorRegulate/GetUserRegulateList", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            String key = req.param("keyWord");
            List<Object> all = new ArrayList<>();
            for (JSONObject r : s.reservations.values()) {
                JSONObject p = s.users.get(r.getString("user_id"));
                if (r.getString("doctor_id").equals(doc.getString("id")) && r.getIntValue("order_status") > 0
                    && ("0".equals(req.param("regulate")) || r.getIntValue("order_status") == ("1".equals(req.param("regulate")) ? 2 : 1))
                    && (key.isEmpty() || r.getString("user_name").contains(key) || p.getString("real_name").contains(key))) {
                    JSONObject x = OldApi.pick(r, "order_id", "order_name", "order_time", "question", "now_status", "user_name");
                    x.put("id", p.getString("id"));
                    x.put("real_name", p.getString("real_name"));
                    x.put("head_img", p.getString("head_img"));
                    x.put("type", 0);
                    x.put("order_status", r.getIntValue("order_status"));
                    x.put("is_regulate", hasRd(s, doc, p, "plan") ? 1 : 0);
                    x.put("is_inventory", hasRd(s, doc, p, "inventory") ? 1 : 0);
                    all.add(x);
                }
            }
            for (Object id : OldApi.arr(doc.getJSONObject("doctor"), "patients")) {
                JSONObject p = s.users.get(id.toString());
                if (!"1".equals(req.param("regulate")) && (key.isEmpty() || p.getString("real_name").contains(key))) {
                    JSONObject x = OldApi.pick(p, "id", "real_name", "head_img");
                    x.put("user_name", p.getString("real_name"));
                    x.put("type", 1);
                    x.put("order_id", "");
                    x.put("is_regulate", hasRd(s, doc, p, "plan") ? 1 : 0);
                    x.put("is_inventory", hasRd(s, doc, p, "inventory") ? 1 : 0);
                    all.add(x);
                }
            }
            Collections.reverse(all);
            return OldApi.ok(OldApi.paged("regulateList", all, OldApi.page(req)));
        });
        s.on("V1/DoctorRegulate/GetNewUserList", req -> {
            String key = req.param("keyWord").trim();
            JSONArray a = new JSONArray();
            if (!key.isEmpty()) {
                for (JSONObject u : s.users.values()) {
                    if (key.equals(u.getString("id")) || key.equals(u.getString("phone")) || (u.getString("real_name") != null && u.getString("real_name").contains(key))) {
                        JSONObject x = OldApi.pick(u, "id", "real_name", "head_img", "gender", "reg_time");
                        x.put("ID", u.getString("id"));
                        a.add(x);
                    }
                }
            }
            return a.isEmpty() ? OldApi.env(201, "没有找到该用户", a) : OldApi.ok(a);
        });
        s.on("V1/DoctorRegulate/DoctorAddUser", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            JSONObject p = s.user(req, "patient_id");
            if (doc == null || p == null) {
                return OldApi.fail("用户不存在");
            }
            JSONArray patients = OldApi.arr(doc.getJSONObject("doctor"), "patients");
            if (p == doc || patients.contains(p.getString("id"))) {
                return OldApi.fail(p == doc ? "不能添加自己" : "该用户已在列表中");
            }
            patients.add(p.getString("id"));
            return OldApi.env(200, "添加成功", new JSONObject());
        });
        s.on("V1/DoctorRegulate/GetRecommendAndUserDetail", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            JSONObject p = s.user(req, "patient_id");
            if (doc == null || p == null) {
                return OldApi.fail("用户不存在");
            }
            JSONArray a = new JSONArray();
            for (JSONObject rd : s.recommends.values()) {
                // the patient page lists the pushed plans (DoctorUserAboutRegulatePlanAdapter), not the recommended tests
                if (rd.getString("doctor_id").equals(doc.getString("id")) && rd.getString("patient_id").equals(p.getString("id")) && "plan".equals(rd.getString("type"))) {
                    a.add(rdView(s, rd));
                }
            }
            return OldApi.ok(a);
        });
        s.on("V1/DoctorRegulate/GetUserBasicInfo", req -> {
            JSONObject p = s.user(req, "patient_id");
            if (p == null) {
                return OldApi.fail("用户不存在");
            }
            JSONObject d = OldApi.pick(p, "real_name", "birth_date", "province");
            for (String k : OldUser.INFO) {
                String name = OldUser.infoName(s, k, p.getString(k));
                d.put(k, name == null ? "" : name);
            }
            return OldApi.ok(d);
        });
        s.on("V1/DoctorRegulate/GetUserSymptom", req -> {
            JSONObject p = s.user(req, "patient_id");
            if (p == null) {
                return OldApi.fail("用户不存在");
            }
            // the labels: the names of the symptoms the patient ticked
            JSONObject d = OldUser.symptom(s, p);
            JSONArray names = new JSONArray();
            for (Object c : d.getJSONArray("symptom")) {
                names.add(((JSONObject) c).getString("symptom_name"));
            }
            d.put("symptom", names);
            return OldApi.ok(d);
        });
        s.on("V1/DoctorRegulate/GetDoctorOrderDetail", req -> {
            JSONObject r = s.reservations.get(req.param("order_id"));
            if (r == null) {
                return OldApi.fail("预约不存在");
            }
            JSONObject d = OldApi.pick(r, "user_id", "order_id", "order_time", "user_name", "user_age", "phone", "order_name", "now_status", "question");
            d.put("time_length", r.getIntValue("time_length"));
            d.put("order_status", r.getIntValue("order_status"));
            d.put("user_gender", r.getIntValue("user_gender"));
            d.put("im_id", s.users.get(r.getString("user_id")).getString("im_id"));
            return OldApi.ok(d);
        });
        s.on("V1/DoctorRegulate/DoctorYesAskOver", req -> {
            JSONObject r = s.reservations.get(req.param("yy_id"));
            if (r == null || !r.getString("doctor_id").equals(req.param("user_id"))) {
                return OldApi.fail("预约不存在");
            }
            if (r.getIntValue("order_status") != 1) {
                return OldApi.fail(r.getIntValue("order_status") == 0 ? "该预约尚未支付" : "该咨询已结束");
            }
            r.put("order_status", 2);
            r.put("ask_time", OldApi.now());
            s.message(s.users.get(r.getString("user_id")), "您的咨询“" + r.getString("order_name") + "”已完成");
            return OldApi.env(200, "咨询已结束", new JSONObject());
        });
        s.on("V1/DoctorRegulate/MySelfRegulate", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            JSONObject p = s.user(req, "patient_id");
            if (doc == null || p == null) {
                return OldApi.fail("用户不存在");
            }
            return OldApi.ok(OldApi.paged("mySelfReportList", OldUser.measures(s, p, null), OldApi.page(req)));
        });

        // ---- doctor side: recommendations ----
        s.on("V1/DoctorRegulate/RegulatePrice", req -> {
            if (doctor(s, req, "user_id") == null) {
                return doctorMissing();
            }
            JSONObject d = new JSONObject();
            d.put("regulate_price", s.seed.getIntValue("regulate_price"));
            return OldApi.ok(d);
        });
        s.on("V1/DoctorRegulate/RecommendRegulate", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            JSONObject p = s.user(req, "patient_id");
            if (doc == null || p == null) {
                return OldApi.fail("用户不存在");
            }
            int num = req.param("num").matches("\\d+") ? Integer.parseInt(req.param("num")) : 0;
            if (num < 1) {
                return OldApi.fail("请填写使用次数");
            }
            if (req.files.get("audio") == null || req.files.get("audio").length == 0) {
                return OldApi.fail("请先录制音频");
            }
            BigDecimal total = BigDecimal.valueOf((long) s.seed.getIntValue("regulate_price") * num).setScale(2);
            if (OldApi.money(req.param("total_price")) == null || OldApi.money(req.param("total_price")).compareTo(total) != 0) {
                return OldApi.fail("方案价格有误");
            }
            JSONObject rd = recommend(s, doc, p, req.param("order_id"), "plan", total);
            rd.put("description", req.param("description"));
            rd.put("use_num", num);
            rd.put("audio_path", s.upload(req, "audio", ""));
            rd.put("audio_timeLength", req.param("audio_timeLength").matches("\\d+") ? Integer.parseInt(req.param("audio_timeLength")) : 0);
            return OldApi.env(200, "推荐成功", new JSONObject());
        });
        s.on("V1/DoctorRegulate/RecommendRegulateDetail", req -> {
            JSONObject rd = s.recommends.get(req.param("rd_id"));
            if (rd == null) {
                return OldApi.fail("推荐不存在");
            }
            JSONObject d = rdView(s, rd);
            d.put("sale_price", rd.getString("price"));
            return OldApi.ok(d);
        });
        s.on("V1/DoctorRegulate/GetRecommendInventory", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            JSONObject p = s.user(req, "patient_id");
            if (doc == null || p == null) {
                return OldApi.fail("用户不存在");
            }
            JSONArray a = new JSONArray();
            for (Object o : s.seed.getJSONArray("inventories")) {
                JSONObject i = (JSONObject) o;
                JSONObject x = new JSONObject(true);
                x.put("id", i.getString("id"));
                x.put("goods_name", i.getString("title"));
                x.put("back_color", s.site("/files/test-" + i.getString("id") + ".png"));
                boolean done = false;
                for (JSONObject rd : s.recommends.values()) {
                    done |= rd.getString("patient_id").equals(p.getString("id")) && OldApi.arr(rd, "inventory_id").contains(i.getString("id"))
                        && rd.getString("order_id").equals(req.param("order_id"));
                }
                x.put("recommend", done ? 1 : 0);
                a.add(x);
            }
            return OldApi.ok(a);
        });
        s.on("V1/DoctorRegulate/RecommendInventory", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            JSONObject p = s.user(req, "patient_id");
            if (doc == null || p == null) {
                return OldApi.fail("测评或用户不存在");
            }
            // the app sends the checked tests as "id,id,…", those recommended before included
            List<JSONObject> fresh = new ArrayList<>();
            for (String id : req.param("inventory_id").split(",")) {
                JSONObject inv = OldUser.inventory(s, "id", id.trim());
                if (inv == null) {
                    return OldApi.fail("测评或用户不存在");
                }
                boolean done = false;
                for (JSONObject rd : s.recommends.values()) {
                    done |= rd.getString("patient_id").equals(p.getString("id")) && OldApi.arr(rd, "inventory_id").contains(inv.getString("id"))
                        && rd.getString("order_id").equals(req.param("order_id"));
                }
                if (!done) {
                    fresh.add(inv);
                }
            }
            if (fresh.isEmpty()) {
                return OldApi.fail("已推荐过该测评");
            }
            // one recommendation of the tests submitted together, at their summed price
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            JSONArray ids = new JSONArray();
            List<String> titles = new ArrayList<>();
            for (JSONObject inv : fresh) {
                total = total.add(OldApi.money(inv.getString("sale_price")));
                ids.add(inv.getString("id"));
                titles.add(inv.getString("title"));
            }
            JSONObject rd = recommend(s, doc, p, req.param("order_id"), "inventory", total);
            rd.put("inventory_id", ids);
            rd.put("description", String.join("、", titles));
            rd.put("use_num", 1);
            return OldApi.env(200, "推荐成功", new JSONObject());
        });

        // ---- doctor side: profile, fees, account ----
        s.on("V1/DoctorPersonal/PersonalPage", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            return doc == null ? doctorMissing() : OldApi.ok(page(doc));
        });
        s.on("V1/DoctorPersonal/DoctorInfo", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            JSONObject d = doc.getJSONObject("doctor");
            JSONObject info = OldApi.pick(doc, "head_img", "real_name", "gender", "birth_date", "province");
            // the editor shows the gender as text
            info.put("gender", "1".equals(doc.getString("gender")) ? "男" : "0".equals(doc.getString("gender")) ? "女" : "");
            for (String k : new String[] {"doctor_work", "signature_word", "professional_history", "study_experience", "appointment_tips"}) {
                info.put(k, d.getString(k) == null ? "" : d.getString(k));
            }
            JSONObject out = new JSONObject(true);
            out.put("doctorInfo", info);
            JSONArray goods = new JSONArray();
            JSONArray mine = new JSONArray();
            // the editor's specialties are numbered from 1 in the app's fixed list
            JSONArray at = s.seed.getJSONArray("good_at_names");
            for (int i = 0; i < at.size(); i++) {
                JSONObject x = new JSONObject(true);
                x.put("id", i + 1);
                x.put("good_at", at.getString(i));
                goods.add(x);
                if (d.getJSONArray("good_at").contains(x.getString("good_at"))) {
                    mine.add(x);
                }
            }
            info.put("good_at", mine);
            out.put("good_at", goods);
            return OldApi.ok(out);
        });
        s.on("V1/DoctorPersonal/SaveDoctorInfo", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            if (req.param("user_name").trim().isEmpty()) {
                return OldApi.fail("请填写姓名");
            }
            JSONObject d = doc.getJSONObject("doctor");
            doc.put("real_name", req.param("user_name"));
            if (!req.param("gender").isEmpty()) {
                // the editor sends 1 for 男 and 0 for 女
                doc.put("gender", "1".equals(req.param("gender")) ? "1" : "0");
            }
            if (!req.param("birthday").isEmpty()) {
                doc.put("birth_date", req.param("birthday"));
            }
            if (!req.param("province").isEmpty()) {
                doc.put("province", req.param("province"));
            }
            if (!req.param("professional").isEmpty()) {
                d.put("doctor_work", req.param("professional"));
            }
            for (String k : new String[] {"signature_word", "professional_history", "study_experience", "appointment_tips"}) {
                if (req.params.containsKey(k)) {
                    d.put(k, req.param(k));
                }
            }
            if (!req.param("good_at").isEmpty()) {
                JSONArray names = new JSONArray();
                JSONArray at = s.seed.getJSONArray("good_at_names");
                for (String id : req.param("good_at").split(",")) {
                    int n = id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : 0;
                    names.add(n >= 1 && n <= at.size() ? at.getString(n - 1) : id.trim());
                }
                d.put("good_at", names);
            }
            doc.put("head_img", s.upload(req, "head_img", doc.getString("head_img")));
            JSONObject out = new JSONObject();
            out.put("head_img", doc.getString("head_img"));
            return OldApi.env(200, "保存成功", out);
        });
        s.on("V1/DoctorPersonal/FeeGet", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            JSONObject d = new JSONObject(true);
            d.put("audioPrice", doc.getJSONObject("doctor").getString("audio_price"));
            d.put("videoPrice", doc.getJSONObject("doctor").getString("video_price"));
            return OldApi.ok(d);
        });
        s.on("V1/DoctorPersonal/FeeSet", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            BigDecimal audio = OldApi.money(req.param("audio_price"));
            BigDecimal video = OldApi.money(req.param("video_price"));
            if (audio == null || video == null || audio.signum() < 0 || video.signum() < 0) {
                return OldApi.fail("请输入正确的金额");
            }
            doc.getJSONObject("doctor").put("audio_price", audio.toPlainString());
            doc.getJSONObject("doctor").put("video_price", video.toPlainString());
            return OldApi.env(200, "设置成功", new JSONObject());
        });
        s.on("V1/DoctorPersonal/MyAccount", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            JSONObject d = new JSONObject();
            d.put("account_balance", doc.getJSONObject("doctor").getString("account_balance"));
            return OldApi.ok(d);
        });
        s.on("V1/DoctorPersonal/IsBindingWx", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            JSONObject wx = doc.getJSONObject("doctor").getJSONObject("wx");
            return wx == null ? OldApi.env(201, "请先绑定微信", new JSONObject()) : OldApi.env(200, "已绑定微信：" + wx.getString("wechat_name"), wx);
        });
        s.on("V1/DoctorPersonal/DoctorAndWx", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            if (req.param("openId").isEmpty()) {
                return OldApi.fail("微信授权失败");
            }
            JSONObject wx = new JSONObject(true);
            wx.put("openId", req.param("openId"));
            wx.put("wechat_name", req.param("wechat_name"));
            doc.getJSONObject("doctor").put("wx", wx);
            return OldApi.env(200, "绑定成功", new JSONObject());
        });
        s.on("V1/DoctorPersonal/DoctorPresent", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            JSONObject d = doc.getJSONObject("doctor");
            if (d.getJSONObject("wx") == null) {
                return OldApi.fail("请先绑定微信");
            }
            BigDecimal want = OldApi.money(req.param("present_money"));
            BigDecimal held = OldApi.money(d.getString("account_balance"));
            if (want == null || want.signum() <= 0) {
                return OldApi.fail("请输入正确的提现金额");
            }
            if (want.compareTo(held) > 0) {
                return OldApi.fail("提现金额不能超过账户余额");
            }
            d.put("account_balance", held.subtract(want).toPlainString());
            JSONObject p = new JSONObject(true);
            p.put("present_id", s.newId());
            p.put("present_money", want.toPlainString());
            p.put("wechat_name", d.getJSONObject("wx").getString("wechat_name"));
            p.put("present_time", OldApi.now());
            OldApi.arr(d, "presents").add(p);
            log(d, "提现到微信", want, 3);
            JSONObject out = new JSONObject();
            out.put("present_id", p.getString("present_id"));
            return OldApi.env(200, "提现申请已提交", out);
        });
        s.on("V1/DoctorPersonal/PresentDetail", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            JSONObject p = doc == null ? null : OldApi.find(OldApi.arr(doc.getJSONObject("doctor"), "presents"), "present_id", req.param("present_id"));
            return p == null ? OldApi.fail("提现记录不存在") : OldApi.ok(p);
        });
        s.on("V1/DoctorPersonal/AccountDetail", req -> {
            JSONObject doc = doctor(s, req, "user_id");
            if (doc == null) {
                return doctorMissing();
            }
            List<Object> all = new ArrayList<>(OldApi.arr(doc.getJSONObject("doctor"), "money_log"));
            Collections.reverse(all);
            return OldApi.ok(OldApi.paged("doctorMoneyChangeList", all, OldApi.page(req)));
        });
        s.on("V1/DoctorPersonal/QRCodeUrl", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject d = new JSONObject();
            d.put("url", OldFiles.qr(s, s.site("/index.php/User/Pub/share/" + (approved(u) ? "doctor_id/" : "user_id/") + u.getString("id"))));
            return OldApi.ok(d);
        });
    }

    /** Called when a booking or recommendation order is paid. */
    static void paid(OldApi s, JSONObject u, JSONObject o) {
        JSONObject doc;
        if ("booking".equals(o.getString("kind"))) {
            JSONObject r = s.reservations.get(o.getString("ref"));
            r.put("order_status", 1);
            doc = s.users.get(r.getString("doctor_id"));
            JSONObject d = doc.getJSONObject("doctor");
            d.put("talk_count", d.getIntValue("talk_count") + 1);
            s.message(doc, "新的咨询预约：" + r.getString("user_name"));
        } else {
            JSONObject rd = s.recommends.get(o.getString("ref"));
            rd.put("pay_status", 1);
            rd.put("pay_time", OldApi.now());
            for (Object id : OldApi.arr(rd, "inventory_id")) {
                OldApi.arr(u, "paid_tests").add(OldUser.inventory(s, "id", (String) id).getString("goods_iname"));
            }
            doc = s.users.get(rd.getString("doctor_id"));
        }
        JSONObject d = doc.getJSONObject("doctor");
        BigDecimal got = OldApi.money(o.getString("last_price"));
        d.put("account_balance", OldApi.money(d.getString("account_balance")).add(got).toPlainString());
        log(d, o.getString("order_name") + "收入", got, 1);
    }

    private static void log(JSONObject d, String what, BigDecimal amount, int type) {
        JSONObject l = new JSONObject(true);
        l.put("change_desc", what);
        l.put("change_money", amount.toPlainString());
        l.put("change_time", OldApi.now());
        l.put("change_type", type);
        OldApi.arr(d, "money_log").add(l);
    }

    private static JSONArray fees(OldApi s, JSONObject doc) {
        JSONArray a = new JSONArray();
        JSONObject names = s.seed.getJSONObject("fees_goods");
        String[] prices = {doc.getJSONObject("doctor").getString("audio_price"), doc.getJSONObject("doctor").getString("video_price")};
        for (int i = 0; i < 2; i++) {
            JSONObject f = new JSONObject(true);
            f.put("id", String.valueOf(i + 1));
            f.put("goods_descript", names.getString(String.valueOf(i + 1)));
            f.put("price", prices[i]);
            a.add(f);
        }
        return a;
    }

    private static JSONObject page(JSONObject doc) {
        JSONObject d = card(doc);
        JSONObject x = doc.getJSONObject("doctor");
        d.put("doctor_card2", x.getJSONObject("application") == null ? "" : x.getJSONObject("application").getString("doctor_card2"));
        d.put("good_at", x.getJSONArray("good_at"));
        JSONArray dict = new JSONArray();
        for (String[] k : new String[][] {{"professional_history", "从业经历"}, {"study_experience", "学习经历"}, {"appointment_tips", "预约须知"}}) {
            JSONObject e = new JSONObject(true);
            e.put("title", k[1]);
            e.put("content", x.getString(k[0]) == null ? "" : x.getString(k[0]));
            dict.add(e);
        }
        d.put("dictionary", dict);
        return d;
    }

    private static List<Object> reports(OldApi s, JSONObject doc, String key) {
        Set<String> ids = new LinkedHashSet<>(OldApi.arr(doc.getJSONObject("doctor"), "patients").toJavaList(String.class));
        for (JSONObject r : s.reservations.values()) {
            if (r.getString("doctor_id").equals(doc.getString("id")) && r.getIntValue("order_status") > 0) {
                ids.add(r.getString("user_id"));
            }
        }
        List<Object> all = new ArrayList<>();
        for (String id : ids) {
            JSONObject p = s.users.get(id);
            List<Object> m = OldUser.measures(s, p, null);
            if (!m.isEmpty() && (key.isEmpty() || p.getString("real_name").contains(key))) {
                JSONObject x = OldApi.pick(p, "head_img", "real_name");
                x.put("user_id", p.getString("id"));
                x.put("user_gender", p.getString("gender") == null ? "" : p.getString("gender"));
                x.put("user_age", p.getString("birth_date") == null ? "" : String.valueOf(
                    Integer.parseInt(OldApi.day(0).substring(0, 4)) - Integer.parseInt(p.getString("birth_date").substring(0, 4))));
                x.put("complete", String.valueOf(m.size()));
                all.add(x);
            }
        }
        return all;
    }

    private static boolean hasRd(OldApi s, JSONObject doc, JSONObject p, String type) {
        for (JSONObject rd : s.recommends.values()) {
            if (rd.getString("doctor_id").equals(doc.getString("id")) && rd.getString("patient_id").equals(p.getString("id")) && type.equals(rd.getString("type"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject recommend(OldApi s, JSONObject doc, JSONObject p, String orderId, String type, BigDecimal price) {
        JSONObject rd = new JSONObject(true);
        rd.put("rd_id", s.newId());
        rd.put("doctor_id", doc.getString("id"));
        rd.put("patient_id", p.getString("id"));
        rd.put("order_id", orderId);
        rd.put("type", type);
        rd.put("price", price.toPlainString());
        rd.put("pay_status", price.signum() == 0 ? 1 : 0);
        rd.put("rd_time", OldApi.now());
        rd.put("pay_time", "");
        rd.put("now_use", 0);
        s.recommends.put(rd.getString("rd_id"), rd);
        JSONObject g = new JSONObject(true);
        g.put("goods_id", "R" + rd.getString("rd_id"));
        g.put("kind", "recommend");
        g.put("from_where", "6");
        g.put("name", doc.getString("real_name") + ("plan".equals(type) ? "推荐的调节方案" : "推荐的测评"));
        g.put("price", price.toPlainString());
        g.put("img", doc.getString("head_img"));
        JSONObject o = OldOrders.create(s, p, g);
        o.put("ref", rd.getString("rd_id"));
        rd.put("rd_oid", o.getString("pay_id"));
        s.message(p, doc.getString("real_name") + "为您" + ("plan".equals(type) ? "推荐了调节方案" : "推荐了测评"));
        return rd;
    }

    private static JSONObject rdView(OldApi s, JSONObject rd) {
        JSONObject d = OldApi.pick(rd, "rd_id", "rd_oid", "description", "price", "rd_time", "pay_time", "audio_path", "goods_name");
        d.put("use_num", rd.getIntValue("use_num"));
        d.put("now_use", rd.getIntValue("use_num") - rd.getIntValue("now_use"));
        d.put("have_num", String.valueOf(rd.getIntValue("now_use")));
        d.put("pay_status", rd.getIntValue("pay_status"));
        d.put("audio_timeLength", rd.getIntValue("audio_timeLength"));
        d.put("rd_type", "plan".equals(rd.getString("type")) ? 0 : 1);
        JSONArray names = new JSONArray();
        for (Object id : OldApi.arr(rd, "inventory_id")) {
            // each recommended test as the user's list reads it (RecommendInventoryAdapter): is_pay 1 = still to pay
            JSONObject inv = OldUser.inventory(s, "id", (String) id);
            JSONObject x = OldApi.pick(inv, "id", "sale_price");
            x.put("goods_name", inv.getString("title"));
            x.put("inventory_url", OldUser.testUrl(s, inv));
            x.put("back_color", s.site("/files/test-" + inv.getString("id") + ".png"));
            x.put("status", OldUser.measures(s, s.users.get(rd.getString("patient_id")), inv.getString("goods_iname")).isEmpty() ? 0 : 1);
            x.put("is_pay", rd.getIntValue("pay_status") == 1 ? 0 : 1);
            names.add(x);
        }
        d.put("goods_name", names);
        return d;
    }

    /** The doctor's recommendations to a user (for the user's index and lists), of one type or all. */
    static JSONArray recommendsFor(OldApi s, JSONObject u, String type) {
        JSONArray a = new JSONArray();
        for (JSONObject rd : s.recommends.values()) {
            if (rd.getString("patient_id").equals(u.getString("id")) && (type == null || type.equals(rd.getString("type")))) {
                JSONObject x = rdView(s, rd);
                x.putAll(OldApi.pick(card(s.users.get(rd.getString("doctor_id"))), "real_name", "professional_title", "head_img", "hospital"));
                x.put("regulate_time", rd.getString("rd_time"));
                x.put("tip_text", rd.getIntValue("pay_status") == 1 ? "已购买" : "待购买");
                x.put("expire", "1"); // in force (UserMyOrderAdapter shows the expired badge for any value but "1")
                a.add(x);
            }
        }
        return a;
    }
}
