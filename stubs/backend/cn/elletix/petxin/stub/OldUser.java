/*
 * Stand-in for the support-library app's server (the /interface.php V1 and V2 API): the user side's home,
 * tests, regulation plans and their progress, profile, symptoms, feedback, help, share and the doctor application.
 */
package cn.elletix.petxin.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers request handlers on an OldApi by path, most of which look up the user named by the
 * user_id parameter, answer with a failure envelope when there is none, and build their answers
 * from the seed catalogue (news, tests, plans, options, symptoms, help) and from the user's own
 * JSON object. Handlers also change that user object in place: profile fields, symptoms, feedback,
 * test records and the doctor application, whose status moves 0, then 1 on submit, with 2 and 3
 * read as approved and refused. A regulation record keeps its state in status (0 not started, 1
 * playing, 2 finished), count_plan (the day being played) and current_time (the saved position).
 * SelfRegulations opens day 1 and marks the record started, UpdateCurrentTime saves the position,
 * and ChangeRegulateStatus with status 2 either moves to the next day with the position reset or,
 * after the plan's last day, finishes the record.
 */
final class OldUser {
    private OldUser() {
    }

    static final String[] INFO = {"gender", "nation", "profession", "diploma", "brothers_num", "children_ranking", "marital", "religion",
        "separate_age", "father_diploma", "mother_diploma"};

    static void register(OldApi s) {
        // ---- home and catalogue ----
        s.on("V2/UserIndex/GetUserIndexInfoApi", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject d = new JSONObject(true);
            d.put("carousel", carousel(s));
            JSONArray news = new JSONArray();
            for (Object o : s.seed.getJSONArray("news")) {
                JSONObject n = OldApi.pick((JSONObject) o, "title", "url");
                n.put("url", s.site(n.getString("url")));
                news.add(n);
            }
            d.put("news", news);
            JSONArray sub = new JSONArray();
            for (Object o : s.seed.getJSONArray("inventories")) {
                JSONObject i = (JSONObject) o;
                JSONObject c = OldApi.pick(i, "goods_iname");
                c.put("url", testUrl(s, i));
                c.put("top_title", i.getString("title"));
                c.put("is_pay", paidTest(s, u, i) ? 0 : 1);
                sub.add(c);
            }
            d.put("sub_inventory", sub);
            JSONObject regulate = new JSONObject(true);
            JSONObject r = current(u);
            if (r != null) {
                JSONObject plan = plan(s, r.getString("plan_id"));
                regulate.put("id", r.getString("plan_id"));
                regulate.put("record_id", r.getString("record_id"));
                regulate.put("status", r.getString("status"));
                regulate.put("days", r.getString("count_plan"));
                regulate.put("countPlan", plan.getString("days"));
                // the share of days played: count_plan is the day still to play
                regulate.put("progress", Math.max(0, r.getIntValue("count_plan") - 1) * 100 / Math.max(1, plan.getIntValue("days")));
                regulate.put("regulate_name", plan.getString("title"));
                regulate.put("create_time", r.getString("create_time"));
                regulate.put("first_play_time", r.getString("first_play_time") == null ? "" : r.getString("first_play_time"));
                regulate.put("play_list", audioList(s, plan, u.getString("gender") == null || "1".equals(u.getString("gender")) ? "1" : "0").size());
            }
            d.put("regulate", regulate);
            return OldApi.ok(d);
        });
        s.on("V1/UserIndex/GetUserIndexInfoApi", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject d = new JSONObject(true);
            d.put("carousel", carousel(s));
            d.put("self", plansFor(s, u));
            JSONArray tests = testsFor(s, u);
            d.put("two_inventory", tests.subList(0, Math.min(2, tests.size())));
            d.put("sub_inventory", tests);
            JSONObject doc = null;
            for (JSONObject x : s.users.values()) {
                if (OldDoctor.approved(x)) {
                    doc = OldDoctor.card(x);
                    break;
                }
            }
            d.put("index_doctor", doc == null ? new JSONObject() : doc);
            d.put("rd_scheme", OldDoctor.recommendsFor(s, u, "plan"));
            d.put("rd_inventory", OldDoctor.recommendsFor(s, u, "inventory"));
            return OldApi.ok(d);
        });
        s.on("V2/UserIndex/GetNewsList", req -> {
            List<Object> all = new ArrayList<>();
            for (Object o : s.seed.getJSONArray("news")) {
                JSONObject n = OldApi.pick((JSONObject) o, "title", "news_writer", "content", "img_url", "url", "top_title");
                n.put("url", s.site(n.getString("url")));
                n.put("img_url", s.site("/files/" + n.getString("img_url")));
                all.add(n);
            }
            if (OldApi.slice(all, OldApi.page(req)).isEmpty()) {
                return OldApi.env(201, "没有更多了", new JSONObject());
            }
            JSONObject d = new JSONObject();
            d.put("newsList", OldApi.slice(all, OldApi.page(req)));
            return OldApi.ok(d);
        });
        s.on("V2/Psychometry/PsychometryInventory", req -> catalogue(s, req, false));
        s.on("V2/SleepRegulate/SleepInventoryList", req -> catalogue(s, req, true));
        s.on("V1/UserPsychometry/GetAllInventory", req -> {
            JSONObject u = s.user(req, "user_id");
            return u == null ? OldApi.fail("用户不存在，请重新登录") : OldApi.ok(testsFor(s, u));
        });
        s.on("V1/UserPsychometry/GetNextAllInventory", req -> {
            JSONObject u = s.user(req, "user_id");
            return u == null ? OldApi.fail("用户不存在，请重新登录") : OldApi.ok(testsFor(s, u));
        });
        s.on("V1/UserSelfRegulate/SelfRegulateConfig", req -> {
            JSONObject u = s.user(req, "user_id");
            return u == null ? OldApi.fail("用户不存在，请重新登录") : OldApi.ok(plansFor(s, u));
        });

        // ---- test records ----
        s.on("V2/UserPersonal/MyMeasure", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            List<Object> all = measures(s, u, null);
            JSONObject d = new JSONObject();
            d.put("measureList", OldApi.slice(all, OldApi.page(req)));
            return OldApi.slice(all, OldApi.page(req)).isEmpty() ? OldApi.env(201, "暂无测评记录", d) : OldApi.ok(d);
        });
        s.on("V1/UserPsychometry/GetUserClassRecordList", req -> {
            JSONObject u = s.user(req, "user_id");
            return u == null ? OldApi.fail("用户不存在，请重新登录")
                : OldApi.ok(OldApi.paged("mySelfReportList", measures(s, u, req.param("class_name")), OldApi.page(req)));
        });
        s.on("V1/UserPersonal/MySelfRegulate", req -> {
            JSONObject u = s.user(req, "user_id");
            return u == null ? OldApi.fail("用户不存在，请重新登录")
                : OldApi.ok(OldApi.paged("mySelfReportList", measures(s, u, null), OldApi.page(req)));
        });
        s.on("V1/UserPersonal/SelfRegulateAndMyRegulate", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            List<Object> all = new ArrayList<>(measures(s, u, null));
            all.addAll(OldDoctor.recommendsFor(s, u, null));
            return OldApi.ok(OldApi.paged("mySelfReportList", all, OldApi.page(req)));
        });

        // ---- regulation plans ----
        s.on("V2/UserSelfRegulate/SelfRegulations", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject r = OldApi.find(OldApi.arr(u, "records"), "record_id", req.param("record_id"));
            if (r == null) {
                r = OldApi.find(OldApi.arr(u, "records"), "plan_id", req.param("plan_id"));
            }
            if (r == null) {
                return OldApi.fail("您尚未购买该调节方案");
            }
            JSONObject plan = plan(s, r.getString("plan_id"));
            String sex = "0".equals(req.param("sex")) ? "0" : "1";
            JSONArray list = audioList(s, plan, sex);
            // The day's list opens with the intro track "01_A_00.mp3", which the app fetches first and on its own.
            JSONObject intro = new JSONObject(true);
            intro.put("id", "intro-" + sex);
            intro.put("audio_name", "01_A_00.mp3");
            intro.put("audio_path", s.audio("intro-" + sex + ".mp3", 20));
            intro.put("audio_timeLength", 20);
            list.add(0, intro);
            int total = 0;
            for (Object o : list) {
                total += ((JSONObject) o).getIntValue("audio_timeLength");
            }
            // the plan's day moves on when a day's audio is finished (ChangeRegulateStatus); the first play opens day 1
            if (r.getIntValue("count_plan") == 0) {
                r.put("count_plan", 1);
                r.put("current_time", 0);
            }
            if ("2".equals(req.param("select_num"))) {
                r.put("current_time", 0);
            }
            if (r.getIntValue("status") == 0) {
                r.put("status", 1);
                r.put("first_play_time", OldApi.now());
            }
            int at = Math.min(r.getIntValue("current_time"), total);
            JSONObject d = new JSONObject(true);
            d.put("current_time", at);
            d.put("first_currentTime", at);
            d.put("total_time", total);
            d.put("unset_time", at);
            d.put("count_plan", r.getIntValue("count_plan"));
            JSONObject tp = new JSONObject(true);
            tp.put("id", plan.getString("id"));
            tp.put("days", plan.getIntValue("days"));
            tp.put("symptom_name", plan.getString("symptom_name"));
            d.put("userTreatmentPlan", tp);
            d.put("audio_list", list);
            return OldApi.ok(d);
        });
        s.on("V2/UserSelfRegulate/UpdateCurrentTime", req -> {
            JSONObject u = s.user(req, "user_id");
            JSONObject r = u == null ? null : OldApi.find(OldApi.arr(u, "records"), "plan_id", req.param("plan_id"));
            if (r == null) {
                return OldApi.fail("调节记录不存在");
            }
            try {
                r.put("current_time", Math.max(0, (int) Double.parseDouble(req.param("current_time"))));
            } catch (NumberFormatException e) {
                return OldApi.fail("进度有误");
            }
            return OldApi.ok(new JSONObject());
        });
        Backend.Handler change = req -> {
            JSONObject u = s.user(req, "user_id");
            JSONObject r = u == null ? null : OldApi.find(OldApi.arr(u, "records"), "record_id", req.param("record_id"));
            if (r == null && u != null) {
                r = OldApi.find(OldApi.arr(u, "records"), "plan_id", req.param("plan_id"));
            }
            if (r == null) {
                return OldApi.fail("调节记录不存在");
            }
            if (!"2".equals(req.param("status"))) {
                return OldApi.fail("状态有误");
            }
            // a finished day moves the plan to its next day; the plan is finished after its last day
            if (r.getIntValue("count_plan") < plan(s, r.getString("plan_id")).getIntValue("days")) {
                r.put("count_plan", r.getIntValue("count_plan") + 1);
                r.put("current_time", 0);
                return OldApi.ok(new JSONObject());
            }
            r.put("status", 2);
            r.put("finish_time", OldApi.now());
            return OldApi.ok(new JSONObject());
        };
        s.on("V2/UserSelfRegulate/ChangeRegulateStatus", change);
        s.on("V1/UserSelfRegulate/ChangeRegulateStatus", change);
        s.on("V2/UserSelfRegulate/TryListen", req -> {
            JSONObject plan = plan(s, req.param("plan_id"));
            if (plan == null) {
                plan = planBy(s, "goods_iname", req.param("plan_id"));
            }
            if (plan == null) {
                return OldApi.fail("方案不存在");
            }
            // The trial list is the addresses of the tracks to play back to back.
            JSONArray list = new JSONArray();
            list.add(audioList(s, plan, "0".equals(req.param("sex")) ? "0" : "1").getJSONObject(0).getString("audio_path"));
            JSONObject d = new JSONObject();
            d.put("audio_list", list);
            return OldApi.ok(d);
        });
        Backend.Handler feedback = req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            if (req.param("user_write").trim().isEmpty()) {
                return OldApi.fail("请填写反馈内容");
            }
            JSONObject f = new JSONObject(true);
            f.put("content", req.param("user_write"));
            f.put("time", OldApi.now());
            OldApi.arr(u, "regulate_feedback").add(f);
            return OldApi.env(200, "提交成功", new JSONObject());
        };
        s.on("V2/UserPersonal/RegulateFeedBack", feedback);
        s.on("V1/UserPersonal/RegulateFeedBack", feedback);
        s.on("V2/UserPersonal/MyRegulate", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            int want = "0".equals(req.param("type")) ? 1 : "1".equals(req.param("type")) ? 0 : 2;
            List<Object> all = new ArrayList<>();
            for (Object o : OldApi.arr(u, "records")) {
                JSONObject r = (JSONObject) o;
                if (r.getIntValue("status") == want) {
                    JSONObject plan = plan(s, r.getString("plan_id"));
                    JSONObject x = OldApi.pick(r, "record_id", "pay_time");
                    x.put("goods_iname", plan.getString("goods_iname"));
                    x.put("title", plan.getString("title"));
                    x.put("img_url", s.site("/files/plan-" + plan.getString("id") + ".png"));
                    x.put("url", planUrl(s, plan, r));
                    all.add(x);
                }
            }
            Collections.reverse(all);
            JSONObject d = new JSONObject();
            d.put("regulateList", OldApi.slice(all, OldApi.page(req)));
            return OldApi.slice(all, OldApi.page(req)).isEmpty() ? OldApi.env(201, "暂无调节", d) : OldApi.ok(d);
        });
        s.on("V1/UserSelfRegulate/RegulateDetail", req -> {
            JSONObject u = s.user(req, "user_id");
            JSONObject r = u == null ? null : OldApi.find(OldApi.arr(u, "records"), "record_id", req.param("record_id"));
            JSONObject plan = r != null ? plan(s, r.getString("plan_id")) : planBy(s, "goods_iname", req.param("record_id"));
            if (u == null || plan == null) {
                return OldApi.fail("方案不存在");
            }
            JSONObject detail = new JSONObject(true);
            detail.put("pay_status", r == null ? 0 : 1);
            detail.put("goods_name", plan.getString("title"));
            detail.put("goods_descript_0", plan.getString("text1"));
            detail.put("goods_descript_1", plan.getString("text2"));
            detail.put("goods_iname", plan.getString("goods_iname"));
            JSONObject tp = new JSONObject(true);
            tp.put("id", plan.getString("id"));
            tp.put("status", r == null ? 0 : r.getIntValue("status"));
            JSONObject d = new JSONObject(true);
            d.put("regulate_detail", detail);
            d.put("userTreatmentPlan", tp);
            return OldApi.ok(d);
        });
        s.on("V1/UserSelfRegulate/ReviewTest", req -> {
            JSONObject u = s.user(req, "user_id");
            JSONObject r = u == null ? null : OldApi.find(OldApi.arr(u, "records"), "record_id", req.param("record_id"));
            if (r == null) {
                return OldApi.fail("调节记录不存在");
            }
            return OldApi.ok(reviewHead(s, r));
        });
        s.on("V1/UserSelfRegulate/ReviewTestForm", req -> {
            JSONObject u = s.user(req, "user_id");
            JSONObject r = u == null ? null : OldApi.find(OldApi.arr(u, "records"), "record_id", req.param("record_id"));
            if (r == null) {
                return OldApi.fail("调节记录不存在");
            }
            int grade;
            try {
                grade = Integer.parseInt(req.param("review_grade"));
            } catch (NumberFormatException e) {
                return OldApi.fail("请选择评分");
            }
            if (grade < 1 || grade > 3) {
                return OldApi.fail("请选择评分");
            }
            JSONObject review = new JSONObject(true);
            review.put("review_grade", grade);
            review.put("review_content", req.param("review_content"));
            review.put("grade_content", new String[] {"", "没有效果", "效果一般", "效果非常好"}[grade]);
            review.put("days", req.param("days"));
            r.put("review", review);
            return OldApi.env(200, "评价成功", reviewHead(s, r));
        });
        s.on("V1/UserSelfRegulate/ReviewShare", req -> {
            JSONObject u = s.user(req, "user_id");
            JSONObject r = u == null ? null : OldApi.find(OldApi.arr(u, "records"), "record_id", req.param("record_id"));
            if (r == null || r.getJSONObject("review") == null) {
                return OldApi.fail("尚未评价");
            }
            JSONObject d = reviewHead(s, r);
            d.put("review", r.getJSONObject("review"));
            return OldApi.ok(d);
        });

        // ---- profile ----
        s.on("V2/UserPersonal/MyInformation", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject d = new JSONObject();
            d.put("userInfo", OldApi.pick(u, "gender", "birth_date", "province"));
            return OldApi.ok(d);
        });
        s.on("V2/UserPersonal/SaveUserInformation", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            if (!req.param("gender").matches("[01]") || !req.param("birth_date").matches("\\d{4}-\\d{1,2}-\\d{1,2}") || req.param("province").isEmpty()) {
                return OldApi.fail("请完整填写资料");
            }
            u.put("gender", req.param("gender"));
            u.put("birth_date", req.param("birth_date"));
            u.put("province", req.param("province"));
            u.put("basicInfo", "1");
            return OldApi.env(200, "保存成功", new JSONObject());
        });
        s.on("V1/UserPersonal/MyInformation", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject info = OldApi.pick(u, "real_name", "birth_date", "province", "head_img");
            JSONObject d = new JSONObject(true);
            JSONObject options = s.seed.getJSONObject("options");
            for (String k : INFO) {
                JSONArray opts = new JSONArray();
                JSONArray names = options.getJSONArray(k);
                for (int i = 0; i < names.size(); i++) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", infoId(k, i));
                    o.put("option", names.getString(i));
                    opts.add(o);
                }
                d.put(k, opts);
                JSONObject chosen = OldApi.find(opts, "id", u.getString(k));
                info.put(k, chosen == null ? OldApi.pick(new JSONObject(), "id", "option") : chosen);
            }
            d.put("userInfo", info);
            return OldApi.ok(d);
        });
        s.on("V1/UserPersonal/SaveUserInformation", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            for (String k : INFO) {
                String v = req.param(k);
                if (!v.isEmpty()) {
                    if (infoName(s, k, v) == null) {
                        return OldApi.fail("资料选项有误");
                    }
                    u.put(k, v);
                }
            }
            for (String k : new String[] {"real_name", "birth_date", "province"}) {
                if (!req.param(k).isEmpty()) {
                    u.put(k, req.param(k));
                }
            }
            u.put("head_img", s.upload(req, "head_img", u.getString("head_img")));
            boolean all = true;
            for (String k : INFO) {
                all &= u.getString(k) != null;
            }
            u.put("allInfo", all && u.getString("real_name") != null && !u.getString("real_name").isEmpty() ? "1" : "0");
            if (u.getString("gender") != null && u.getString("birth_date") != null && u.getString("province") != null) {
                u.put("basicInfo", "1");
            }
            return OldApi.env(200, "保存成功", OldApi.pick(u, "head_img", "real_name"));
        });

        // ---- symptoms ----
        s.on("V1/PubApi/GetUserSymptom", req -> {
            JSONObject u = s.user(req, "user_id");
            return u == null ? OldApi.fail("用户不存在，请重新登录") : OldApi.ok(symptom(s, u));
        });
        s.on("V1/UserPersonal/SaveUserSymptom", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            if (req.param("now_symptom").trim().isEmpty() && req.param("symptom").isEmpty()) {
                return OldApi.fail("请填写目前症状");
            }
            JSONObject sy = OldApi.obj(u, "symptom");
            for (String k : new String[] {"now_symptom", "symptom", "take_medicine", "what_medicine", "correlation_examination", "person_history", "family_history"}) {
                if (req.params.containsKey(k)) {
                    sy.put(k, req.param(k));
                }
            }
            for (String g : new String[] {"img_medicine", "img_examination", "img_person", "img_family"}) {
                JSONObject imgs = OldApi.obj(sy, g);
                for (int i = 1; i <= 3; i++) {
                    imgs.put(g + i, s.upload(req, g + i, imgs.getString(g + i) == null ? "" : imgs.getString(g + i)));
                }
            }
            u.put("allInfo", "1");
            return OldApi.env(200, "保存成功", new JSONObject());
        });

        // ---- feedback ----
        s.on("V2/UserPersonal/FeedbackList", req -> {
            String bad = s.noUser(req);
            if (bad != null) {
                return bad;
            }
            JSONObject u = s.user(req, "user_id");
            JSONArray list = new JSONArray();
            for (Object o : OldApi.arr(u, "feedback")) {
                JSONObject f = (JSONObject) o;
                f.put("seen", 1);
                list.add(OldApi.pick(f, "user_feed", "feed_time", "feed_img", "content", "reply_time"));
            }
            Collections.reverse(list);
            return list.isEmpty() ? OldApi.env(201, "暂无反馈", list) : OldApi.ok(list);
        });
        s.on("V2/UserPersonal/PersonalFeedBack", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            if (req.param("user_feed").trim().isEmpty()) {
                return OldApi.fail("请填写反馈内容");
            }
            JSONObject f = new JSONObject(true);
            f.put("user_feed", req.param("user_feed"));
            f.put("contact_way", req.param("contact_way"));
            f.put("feed_time", OldApi.now());
            JSONArray imgs = new JSONArray();
            for (int i = 1; i <= 3; i++) {
                String url = s.upload(req, "feed_img" + i, "");
                if (!url.isEmpty()) {
                    imgs.add(url);
                }
            }
            f.put("feed_img", imgs);
            f.put("content", "");
            f.put("reply_time", "");
            OldApi.arr(u, "feedback").add(f);
            return OldApi.env(200, "反馈成功，感谢您的意见", new JSONObject());
        });
        Backend.Handler replies = req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            int n = 0;
            for (Object o : OldApi.arr(u, "feedback")) {
                JSONObject f = (JSONObject) o;
                if (!f.getString("content").isEmpty() && f.getIntValue("seen") == 0) {
                    n++;
                }
            }
            JSONObject d = new JSONObject();
            d.put("reply_count", n);
            return OldApi.ok(d);
        };
        s.on("V2/UserPersonal/IsHaveFeedReply", replies);
        s.on("V1/PubApi/IsHaveFeedReply", replies);

        // ---- share and help ----
        s.on("V2/UserPersonal/QRCodeUrl", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject d = new JSONObject();
            d.put("url", OldFiles.qr(s, s.site("/index.php/UserV2/Pub/share/user_id/" + u.getString("id"))));
            return OldApi.ok(d);
        });
        s.on("V2/PubApi/GetHelpQuestion", req -> {
            JSONArray list = new JSONArray();
            for (Object o : s.seed.getJSONObject("help").getJSONArray("questions")) {
                JSONObject q = OldApi.pick((JSONObject) o, "id", "question", "sort", "status", "url");
                q.put("url", s.site(q.getString("url")));
                list.add(q);
            }
            return OldApi.ok(list);
        });
        s.on("V2/PubApi/GetHelpUrlAndVedioUrl", req -> {
            JSONObject h = s.seed.getJSONObject("help");
            JSONObject urls = new JSONObject(true);
            urls.put("help_url", s.site(h.getString("help_url")));
            urls.put("video_url", OldFiles.video(s, h.getString("video_url")));
            JSONObject d = new JSONObject();
            d.put("help_url", urls);
            return OldApi.ok(d);
        });

        // ---- becoming a doctor ----
        s.on("V1/UserPersonal/IsDoctor", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject doc = u.getJSONObject("doctor");
            int st = doc == null ? 0 : doc.getIntValue("status");
            if (st == 2) {
                u.put("user_or_doctor", "1");
                return OldApi.env(200, "已是医生", new JSONObject());
            }
            if (st == 1) {
                return OldApi.env(202, "您的医生申请正在审核中，请耐心等待", new JSONObject());
            }
            if (st == 3) {
                return OldApi.env(201, "您的申请未通过审核，请完善资料后重新提交", new JSONObject());
            }
            return OldApi.env(203, "请先阅读并同意入驻协议", new JSONObject());
        });
        s.on("V1/UserPersonal/UserToDoctorSelect", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject d = new JSONObject(true);
            d.put("professional_level", options(s.seed.getJSONArray("doctor_level")));
            d.put("professional_title", options(s.seed.getJSONArray("professional_title")));
            JSONObject doc = u.getJSONObject("doctor");
            JSONObject a = doc == null ? null : doc.getJSONObject("application");
            d.put("audit_doctor_info", a);
            return OldApi.ok(d);
        });
        s.on("V1/UserPersonal/UserToDoctorForm", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject doc = OldApi.obj(u, "doctor");
            if (doc.getIntValue("status") == 1 || doc.getIntValue("status") == 2) {
                return OldApi.fail(doc.getIntValue("status") == 1 ? "您的申请正在审核中" : "您已是医生");
            }
            for (String k : new String[] {"real_name", "phone", "id_number", "hospital"}) {
                if (req.param(k).trim().isEmpty()) {
                    return OldApi.fail("请完整填写资料");
                }
            }
            if (!req.param("phone").matches("1\\d{10}") || !req.param("id_number").matches("\\d{17}[\\dXx]")) {
                return OldApi.fail(req.param("phone").matches("1\\d{10}") ? "身份证号有误" : "手机号有误");
            }
            JSONObject a = new JSONObject(true);
            for (String k : new String[] {"real_name", "phone", "gender", "province", "id_number", "signature_word", "doctor_work", "hospital", "doctor_card1", "doctor_card2"}) {
                a.put(k, req.param(k));
            }
            a.put("gender", req.param("gender").matches("\\d+") ? Integer.parseInt(req.param("gender")) : 0);
            a.put("professional_title", option(s.seed.getJSONArray("professional_title"), req.param("professional_title")));
            a.put("doctor_level", option(s.seed.getJSONArray("doctor_level"), req.param("doctor_level")));
            JSONObject old = doc.getJSONObject("application");
            // the certificate photos, named by their views' tags, beside the certificate numbers
            for (String card : new String[] {"doctor_cardimg1", "doctor_cardimg2"}) {
                String kept = old == null || old.getString(card) == null ? "" : old.getString(card);
                a.put(card, s.upload(req, card, kept));
                // the form shows its certificate photo box, and sends the certificate number, for doctors only
                if (a.getString(card).isEmpty() && req.params.containsKey("doctor_card1")) {
                    return OldApi.fail("请上传证件照片");
                }
            }
            doc.put("application", a);
            doc.put("status", 1);
            doc.put("apply_time", OldApi.now());
            return OldApi.env(200, "提交成功，请等待审核", new JSONObject());
        });
    }

    /** The id the app codes option i of a profile field with: gender 男 "1", 女 "0" (MyDataActivity), the others from 1. */
    static String infoId(String k, int i) {
        return String.valueOf("gender".equals(k) ? 1 - i : i + 1);
    }

    /** The name of the option of a profile field that the id codes, or null. */
    static String infoName(OldApi s, String k, String id) {
        JSONArray names = s.seed.getJSONObject("options").getJSONArray(k);
        for (int i = 0; i < names.size(); i++) {
            if (infoId(k, i).equals(id)) {
                return names.getString(i);
            }
        }
        return null;
    }

    // ---- catalogue helpers ----

    static JSONArray carousel(OldApi s) {
        JSONArray a = new JSONArray();
        for (Object o : s.seed.getJSONArray("carousel")) {
            JSONObject c = OldApi.pick((JSONObject) o, "img_url", "top_title", "web_url");
            c.put("img_url", s.site("/files/" + c.getString("img_url")));
            c.put("web_url", s.site(c.getString("web_url")));
            a.add(c);
        }
        return a;
    }

    static String testUrl(OldApi s, JSONObject inv) {
        return s.site("/index.php/UserV2/Psychometry/inventory/class_name/" + inv.getString("goods_iname"));
    }

    static String planUrl(OldApi s, JSONObject plan, JSONObject record) {
        return s.site("/index.php/UserV2/SleepRegulate/detail/class_name/" + plan.getString("goods_iname")
            + (record == null ? "" : "/record_id/" + record.getString("record_id")));
    }

    static boolean paidTest(OldApi s, JSONObject u, JSONObject inv) {
        return OldApi.money(inv.getString("sale_price")).signum() == 0 || OldApi.arr(u, "paid_tests").contains(inv.getString("goods_iname"));
    }

    static JSONObject inventory(OldApi s, String key, String value) {
        return OldApi.find(s.seed.getJSONArray("inventories"), key, value);
    }

    static JSONObject plan(OldApi s, String id) {
        return planBy(s, "id", id);
    }

    static JSONObject planBy(OldApi s, String key, String value) {
        return OldApi.find(s.seed.getJSONArray("plans"), key, value);
    }

    /** The record in progress, else the newest not started. */
    static JSONObject current(JSONObject u) {
        JSONObject best = null;
        for (Object o : OldApi.arr(u, "records")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("status") == 1 || (r.getIntValue("status") == 0 && (best == null || best.getIntValue("status") != 1))) {
                best = r;
            }
        }
        return best;
    }

    static JSONArray audioList(OldApi s, JSONObject plan, String sex) {
        JSONArray list = new JSONArray();
        for (Object o : plan.getJSONObject("audio").getJSONArray(sex)) {
            JSONArray a = (JSONArray) o;
            JSONObject x = new JSONObject(true);
            x.put("id", a.getString(0));
            x.put("audio_name", a.getString(0));
            x.put("audio_path", s.audio(a.getString(0), a.getIntValue(1)));
            x.put("audio_timeLength", a.getIntValue(1));
            list.add(x);
        }
        return list;
    }

    private static String catalogue(OldApi s, Backend.Req req, boolean sleep) {
        JSONObject u = s.user(req, "user_id");
        if (u == null) {
            return OldApi.fail("用户不存在，请重新登录");
        }
        JSONArray list = new JSONArray();
        if (sleep) {
            for (Object o : s.seed.getJSONArray("plans")) {
                JSONObject p = (JSONObject) o;
                JSONObject x = new JSONObject(true);
                x.put("title", p.getString("title"));
                x.put("goods_iname", p.getString("goods_iname"));
                x.put("measure_users", OldApi.arr(p, "_buyers").size());
                x.put("content", p.getString("text1"));
                x.put("url", planUrl(s, p, null));
                x.put("img_url", s.site("/files/plan-" + p.getString("id") + ".png"));
                list.add(x);
            }
        } else {
            for (Object o : s.seed.getJSONArray("inventories")) {
                JSONObject i = (JSONObject) o;
                JSONObject x = OldApi.pick(i, "title", "goods_iname", "measure_users", "content", "sale_price");
                x.put("url", testUrl(s, i));
                x.put("img_url", s.site("/files/test-" + i.getString("id") + ".png"));
                x.put("isWrite", "1".equals(u.getString("basicInfo")) ? 1 : 0);
                x.put("is_pay", paidTest(s, u, i) ? 0 : 1);
                list.add(x);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("carousel", carousel(s));
        d.put("sleepList", list);
        return OldApi.ok(d);
    }

    static JSONArray testsFor(OldApi s, JSONObject u) {
        JSONArray a = new JSONArray();
        for (Object o : s.seed.getJSONArray("inventories")) {
            JSONObject i = (JSONObject) o;
            JSONObject x = new JSONObject(true);
            x.put("id", i.getString("id"));
            x.put("goods_name", i.getString("title"));
            x.put("goods_iname", i.getString("goods_iname"));
            x.put("inventory_text", i.getString("content"));
            x.put("inventory_url", testUrl(s, i));
            x.put("sale_price", i.getString("sale_price"));
            x.put("is_pay", paidTest(s, u, i) ? 1 : 0);
            x.put("status", measures(s, u, i.getString("goods_iname")).isEmpty() ? 0 : 1);
            x.put("symptom", i.getString("symptom"));
            x.put("basic_info", u.getString("basicInfo"));
            x.put("all_info", u.getString("allInfo"));
            x.put("user_ext_info", u.getString("allInfo"));
            x.put("back_color", "#50D2C2");
            a.add(x);
        }
        return a;
    }

    static JSONArray plansFor(OldApi s, JSONObject u) {
        JSONArray a = new JSONArray();
        for (Object o : s.seed.getJSONArray("plans")) {
            JSONObject p = (JSONObject) o;
            JSONObject r = OldApi.find(OldApi.arr(u, "records"), "plan_id", p.getString("id"));
            JSONObject x = new JSONObject(true);
            x.put("id", p.getString("id"));
            x.put("goods_name", p.getString("title"));
            x.put("goods_iname", p.getString("goods_iname"));
            x.put("inventory_text", p.getString("text1"));
            x.put("inventory_url", planUrl(s, p, r));
            x.put("sale_price", p.getString("price"));
            x.put("is_pay", r == null ? 0 : 1);
            x.put("status", r == null ? 0 : r.getIntValue("status"));
            x.put("symptom", p.getString("symptom_name"));
            x.put("basic_info", u.getString("basicInfo"));
            x.put("all_info", u.getString("allInfo"));
            x.put("user_ext_info", u.getString("allInfo"));
            a.add(x);
        }
        return a;
    }

    /** The user's finished test records, newest first (of one test when class_name is given). */
    static List<Object> measures(OldApi s, JSONObject u, String className) {
        List<Object> all = new ArrayList<>();
        for (Object o : OldApi.arr(u, "measures")) {
            JSONObject m = (JSONObject) o;
            if (className != null && !className.isEmpty() && !className.equals(m.getString("class_name"))) {
                continue;
            }
            JSONObject inv = inventory(s, "goods_iname", m.getString("class_name"));
            JSONObject x = OldApi.pick(m, "record_id", "complete_time", "score");
            x.put("goods_iname", m.getString("class_name"));
            x.put("class_name", m.getString("class_name"));
            x.put("title", inv.getString("title"));
            x.put("report_name", inv.getString("title"));
            x.put("content", inv.getString("content"));
            x.put("img_url", s.site("/files/test-" + inv.getString("id") + ".png"));
            x.put("inventory_img", x.getString("img_url"));
            String report = s.site("/index.php/UserV2/Report/testResult/recordId/" + m.getString("record_id") + "/user_id/" + u.getString("id"));
            x.put("url", report);
            x.put("report_url", report);
            all.add(x);
        }
        Collections.reverse(all);
        return all;
    }

    static JSONObject symptom(OldApi s, JSONObject u) {
        JSONObject sy = u.getJSONObject("symptom");
        JSONObject d = new JSONObject(true);
        JSONArray choices = new JSONArray();
        String chosen = sy == null || sy.getString("symptom") == null ? "" : "," + sy.getString("symptom") + ",";
        for (Object o : s.seed.getJSONArray("symptoms")) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            c.put("id", c.getIntValue("symptom_id"));
            if (chosen.contains("," + c.getString("symptom_id") + ",")) {
                choices.add(c);
            }
        }
        d.put("symptom", choices);
        for (String k : new String[] {"now_symptom", "take_medicine", "what_medicine", "correlation_examination", "person_history", "family_history"}) {
            d.put(k, sy == null || sy.getString(k) == null ? ("take_medicine".equals(k) ? "0" : "") : sy.getString(k));
        }
        for (String g : new String[] {"img_medicine", "img_examination", "img_person", "img_family"}) {
            JSONObject imgs = new JSONObject(true);
            for (int i = 1; i <= 3; i++) {
                JSONObject had = sy == null ? null : sy.getJSONObject(g);
                String img = had == null ? null : had.getString(g + i);
                // an empty slot is left out, as the readers take a missing key for no picture
                if (img != null && !img.isEmpty()) {
                    imgs.put(g + i, img);
                }
            }
            d.put(g, imgs);
        }
        return d;
    }

    private static JSONObject reviewHead(OldApi s, JSONObject r) {
        JSONObject plan = plan(s, r.getString("plan_id"));
        JSONObject d = new JSONObject(true);
        d.put("ico", s.site("/files/plan-" + plan.getString("id") + ".png"));
        d.put("inv_name", plan.getString("title"));
        d.put("first_time", r.getString("first_play_time") == null ? "" : r.getString("first_play_time"));
        return d;
    }

    private static JSONArray options(JSONArray names) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < names.size(); i++) {
            JSONObject o = new JSONObject(true);
            o.put("id", i + 1);
            o.put("option", names.getString(i));
            a.add(o);
        }
        return a;
    }

    private static JSONObject option(JSONArray names, String id) {
        JSONObject o = new JSONObject(true);
        int i = id.matches("\\d+") ? Integer.parseInt(id) : 0;
        o.put("id", i);
        o.put("option", i >= 1 && i <= names.size() ? names.getString(i - 1) : "");
        return o;
    }
}
