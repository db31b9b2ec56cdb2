/*
 * Stand-in for the support-library app's server (the /interface.php V1 and V2 API): orders and their prices,
 * payment (WeChat and Alipay are never confirmed; balance pays when it covers the price), VIP levels,
 * balance, recharge cards (none held) and red packets.
 */
package cn.elletix.petxin.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers OldApi handlers for order, VIP, balance, recharge and red-packet paths, several under
 * both V1 and V2 names. Orders live in s.orders under their pay_id; create builds one from
 * goods(), which maps an inventory id, a plan id or "L" plus a level id to a test, plan or vip
 * item. price then sets the order's figures: price less a usable red packet, times the VIP sale
 * percent, rounded half up to cents, and any client figures must match within one cent. In this
 * file only balance payment (pay_model 3) calls paid, which marks the order paid, spends its red
 * packet and grants the test, a plan record, VIP days, or hands the order to OldDoctor.paid.
 */
final class OldOrders {
    private OldOrders() {
    }

    static void register(OldApi s) {
        s.on("V2/PubApi/RegulateOrderDetail", req -> orderDetail(s, req));
        s.on("V1/UserSelfRegulate/RegulateOrderDetail1", req -> {
            // This screen pays with SelfRegulateOrder, which needs the order to exist already.
            JSONObject u = s.user(req, "user_id");
            String first = orderDetail(s, req);
            JSONObject d = com.alibaba.fastjson.JSON.parseObject(first).getJSONObject("data");
            JSONObject info = d.getJSONObject("goods_info");
            if (info == null || !info.getString("order_id").isEmpty()) {
                return first;
            }
            JSONObject o = create(s, u, goods(s, info.getString("goods_id")));
            req.params.put("pay_id", o.getString("pay_id"));
            return orderDetail(s, req);
        });
        s.on("V2/PubApi/ImmediatelyOrder", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject o = s.orders.get(req.param("pay_id"));
            if (o == null || !o.getString("user_id").equals(u.getString("id"))) {
                JSONObject goods = goods(s, req.param("goods_id"));
                if (goods == null) {
                    return OldApi.fail("商品不存在");
                }
                o = create(s, u, goods);
            }
            String bad = price(s, u, o, req.param("bonus_id"), req.param("last_price"), req.param("member_money"));
            if (bad != null) {
                if (!o.getString("pay_id").equals(req.param("pay_id"))) {
                    s.orders.remove(o.getString("pay_id"));
                }
                return OldApi.fail(bad);
            }
            JSONObject d = new JSONObject();
            d.put("pay_id", o.getString("pay_id"));
            return OldApi.ok(d);
        });
        s.on("V1/UserSelfRegulate/SelfRegulateOrder", req -> {
            JSONObject u = s.user(req, "user_id");
            JSONObject o = s.orders.get(req.param("pay_id"));
            if (u == null || o == null || !o.getString("user_id").equals(u.getString("id"))) {
                return OldApi.fail("订单不存在");
            }
            String bad = price(s, u, o, req.param("bonus_id"), req.param("last_price"), null);
            if (bad != null) {
                return OldApi.fail(bad);
            }
            JSONObject d = new JSONObject();
            d.put("pay_status", o.getIntValue("pay_status"));
            d.put("pay_id", o.getString("pay_id"));
            return OldApi.ok(d);
        });
        Backend.Handler cashier = req -> {
            String bad = s.noUser(req);
            if (bad != null) {
                return bad;
            }
            JSONObject u = s.user(req, "user_id");
            JSONObject o = s.orders.get(req.param("pay_id"));
            if (o == null || !o.getString("user_id").equals(u.getString("id")) || o.getBooleanValue("deleted")) {
                return OldApi.fail("订单不存在");
            }
            if (o.getIntValue("pay_status") == 1) {
                return OldApi.fail("订单已支付");
            }
            JSONObject d = new JSONObject(true);
            d.put("order_img", o.getString("img_url"));
            d.put("pay_id", o.getString("pay_id"));
            d.put("pay_name", o.getString("order_name"));
            d.put("pay_price", o.getString("last_price"));
            d.put("pay_sn", o.getString("order_sn"));
            d.put("user_balance", u.getString("balance"));
            return OldApi.ok(d);
        };
        s.on("V2/PubApi/GetOrderDetail", cashier);
        s.on("V1/PubApi/GetOrderDetail", cashier);
        Backend.Handler pay = req -> {
            JSONObject o = s.orders.get(req.param("pay_id"));
            JSONObject u = o == null ? null : s.users.get(o.getString("user_id"));
            if (o == null || o.getBooleanValue("deleted") || !o.getString("order_sn").equals(req.param("pay_sn"))
                || (!req.param("user_id").isEmpty() && !req.param("user_id").equals(u.getString("id")))) {
                return OldApi.fail("订单不存在");
            }
            if (o.getIntValue("pay_status") == 1) {
                return OldApi.fail("订单已支付");
            }
            JSONObject d = new JSONObject(true);
            switch (req.param("pay_model")) {
                case "1":
                    d.put("result_code", "FAIL");
                    d.put("err_code_des", "微信支付未完成，订单未支付");
                    return OldApi.ok(d);
                case "2":
                    d.put("ali_pay", "out_trade_no=" + o.getString("order_sn") + "&total_amount=" + o.getString("last_price")
                        + "&subject=" + o.getString("order_name") + "&sign=unsigned");
                    return OldApi.ok(d);
                case "3":
                    BigDecimal balance = OldApi.money(u.getString("balance"));
                    BigDecimal due = OldApi.money(o.getString("last_price"));
                    if (balance.compareTo(due) < 0) {
                        d.put("msg", "余额不足，请先充值");
                        return OldApi.env(400, "余额不足，请先充值", d);
                    }
                    u.put("balance", balance.subtract(due).toPlainString());
                    paid(s, u, o);
                    d.put("msg", "支付成功");
                    return OldApi.ok(d);
                default:
                    return OldApi.fail("支付方式有误");
            }
        };
        s.on("V2/PubApi/AppWxOrAliPay", pay);
        s.on("V1/PubApi/AppWxOrAliPay", pay);
        s.on("V2/UserPersonal/MyOrders", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            List<Object> all = new ArrayList<>();
            for (JSONObject o : s.orders.values()) {
                if (o.getString("user_id").equals(u.getString("id")) && !o.getBooleanValue("deleted")
                    && req.param("pay_status").equals(o.getString("pay_status"))) {
                    JSONObject x = OldApi.pick(o, "order_id", "last_price", "order_name", "order_sn", "order_time", "pay_time", "price", "pay_status");
                    x.put("review", o.getJSONObject("review") == null ? 0 : 1);
                    all.add(x);
                }
            }
            Collections.reverse(all);
            JSONObject d = new JSONObject(true);
            d.put("orderListCount", all.size());
            d.put("orderList", OldApi.slice(all, OldApi.page(req)));
            // The app parses the list for 201 as well, so an empty page still carries it.
            return OldApi.slice(all, OldApi.page(req)).isEmpty() ? OldApi.env(201, "暂无订单", d) : OldApi.ok(d);
        });
        s.on("V2/UserPersonal/OrderDetail", req -> {
            JSONObject o = s.orders.get(req.param("pay_id"));
            if (o == null || o.getBooleanValue("deleted")) {
                return OldApi.fail("订单不存在");
            }
            JSONObject d = OldApi.pick(o, "order_id", "order_name", "pay_status", "price", "bonus_money", "member_money", "last_price",
                "from_where", "img_url", "bonus_id", "goods_id");
            d.put("pay_status", o.getIntValue("pay_status"));
            JSONObject text = new JSONObject(true);
            text.put("text1", o.getString("text1"));
            text.put("text2", o.getString("text2"));
            d.put("text_regulate", text);
            return OldApi.ok(d);
        });
        s.on("V2/PubApi/DeleteOrder", req -> {
            JSONObject o = s.orders.get(req.param("pay_id"));
            if (o == null || o.getBooleanValue("deleted")) {
                return OldApi.fail("订单不存在");
            }
            o.put("deleted", true);
            return OldApi.env(200, "删除成功", new JSONObject());
        });
        s.on("V2/PubApi/AddReview", req -> {
            JSONObject o = s.orders.get(req.param("pay_id"));
            if (o == null || !o.getString("user_id").equals(req.param("user_id"))) {
                return OldApi.fail("订单不存在");
            }
            if (o.getIntValue("pay_status") != 1) {
                return OldApi.fail("订单未支付，不能评价");
            }
            if (o.getJSONObject("review") != null) {
                return OldApi.fail("该订单已评价");
            }
            int level = req.param("review_level").matches("[1-5]") ? Integer.parseInt(req.param("review_level")) : 0;
            if (level == 0) {
                return OldApi.fail("请选择评分");
            }
            JSONObject r = new JSONObject(true);
            r.put("review_level", level);
            r.put("review_content", req.param("content"));
            r.put("review_time", OldApi.now());
            o.put("review", r);
            return OldApi.env(200, "评价成功", new JSONObject());
        });
        s.on("V2/PubApi/GetReview", req -> {
            JSONObject o = s.orders.get(req.param("pay_id"));
            if (o == null || !o.getString("user_id").equals(req.param("user_id")) || o.getJSONObject("review") == null) {
                return OldApi.fail("暂无评价");
            }
            return OldApi.ok(o.getJSONObject("review"));
        });

        // ---- VIP ----
        Backend.Handler personal = req -> {
            String bad = s.noUser(req);
            if (bad != null) {
                return bad;
            }
            JSONObject u = s.user(req, "user_id");
            JSONObject level = level(s, u);
            JSONObject d = new JSONObject(true);
            d.put("level_name", level == null ? new JSONObject() : OldApi.pick(level, "level_id", "level_name"));
            d.put("small_sale", level == null ? 100 : level.getIntValue("level_sale"));
            d.put("user_balance", u.getString("balance"));
            return OldApi.ok(d);
        };
        s.on("V2/UserPersonal/PersonalIndex", personal);
        s.on("V1/UserPersonal/PersonalIndex", personal);
        Backend.Handler levels = req -> {
            JSONArray a = new JSONArray();
            for (Object o : s.seed.getJSONArray("levels")) {
                a.add(OldApi.pick((JSONObject) o, "level_id", "level_name", "level_price", "level_unit", "level_content", "level_sort"));
            }
            return OldApi.ok(a);
        };
        s.on("V2/UserPersonal/UserLevelList", levels);
        s.on("V1/UserPersonal/UserLevelList", levels);
        Backend.Handler buy = req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject want = OldApi.find(s.seed.getJSONArray("levels"), "level_id", req.param("level_id"));
            if (want == null) {
                return OldApi.fail("会员等级不存在");
            }
            JSONObject held = level(s, u);
            if (held != null && held.getIntValue("level_sort") > want.getIntValue("level_sort")) {
                return OldApi.fail("您已是" + held.getString("level_name") + "，不能购买更低等级的会员");
            }
            JSONObject o = create(s, u, goods(s, "L" + want.getString("level_id")));
            price(s, u, o, "", null, null);
            JSONObject d = new JSONObject();
            d.put("pay_id", o.getString("pay_id"));
            return OldApi.ok(d);
        };
        s.on("V2/UserPersonal/BuyUserLevel", buy);
        s.on("V1/UserPersonal/BuyUserLevel", buy);
        Backend.Handler good = req -> {
            JSONObject u = s.user(req, "user_id");
            JSONObject l = OldApi.find(s.seed.getJSONArray("levels"), "level_id", req.param("level_id"));
            if (u == null || l == null) {
                return OldApi.fail("会员等级不存在");
            }
            JSONObject d = OldApi.pick(l, "level_name", "level_content", "level_price", "level_sort");
            d.put("ID", l.getString("level_id"));
            d.put("level_sort", l.getIntValue("level_sort"));
            JSONObject held = level(s, u);
            d.put("over_time", held != null && held.getString("level_id").equals(l.getString("level_id")) ? u.getString("level_over") : "");
            return OldApi.ok(d);
        };
        s.on("V2/UserPersonal/UserLevelGood", good);
        s.on("V1/UserPersonal/UserLevelGood", good);

        // ---- balance, recharge, red packets ----
        s.on("V2/UserPersonal/Balance", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject d = new JSONObject();
            d.put("user_balance", u.getString("balance"));
            return OldApi.ok(d);
        });
        s.on("V1/UserPersonal/Balance", req -> {
            String bad = s.noUser(req);
            if (bad != null) {
                return bad;
            }
            JSONObject u = s.user(req, "user_id");
            JSONObject d = new JSONObject(true);
            d.put("user_balance", u.getString("balance"));
            d.put("records", OldApi.arr(u, "recharges"));
            return OldApi.ok(d);
        });
        Backend.Handler recharge = req -> {
            String bad = s.noUser(req);
            if (bad != null) {
                return bad;
            }
            if (req.param("code").trim().isEmpty()) {
                return OldApi.fail("请输入充值卡密");
            }
            // The server holds no recharge cards, so no code is valid.
            return OldApi.fail("充值卡密无效或已被使用");
        };
        s.on("V2/UserPersonal/Recharge", recharge);
        s.on("V1/UserPersonal/Recharge", recharge);
        s.on("V2/UserPersonal/RechargeRecords", req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            JSONObject d = new JSONObject();
            d.put("records", OldApi.arr(u, "recharges"));
            return OldApi.arr(u, "recharges").isEmpty() ? OldApi.env(201, "暂无充值记录", d) : OldApi.ok(d);
        });
        Backend.Handler bonuses = req -> {
            JSONObject u = s.user(req, "user_id");
            if (u == null) {
                return OldApi.fail("用户不存在，请重新登录");
            }
            List<Object> all = new ArrayList<>();
            for (Object o : OldApi.arr(u, "bonuses")) {
                JSONObject b = (JSONObject) o;
                b.put("expire", b.getString("indate").compareTo(OldApi.day(0)) < 0 ? 0 : 1);
                all.add(b);
            }
            if (OldApi.slice(all, OldApi.page(req)).isEmpty()) {
                return OldApi.env(201, "暂无红包", new JSONObject());
            }
            return OldApi.ok(OldApi.paged("BonusList", all, OldApi.page(req)));
        };
        s.on("V2/UserPersonal/MyBonusList", bonuses);
        s.on("V1/UserPersonal/MyBonusList", bonuses);
    }

    /** What is being bought: {goods_id, kind, ref, name, price, img, text1, text2} (ids: inventory and plan ids, "L"+level). */
    static JSONObject goods(OldApi s, String goodsId) {
        JSONObject g = new JSONObject(true);
        g.put("goods_id", goodsId);
        JSONObject inv = OldUser.inventory(s, "id", goodsId);
        JSONObject plan = OldUser.plan(s, goodsId);
        JSONObject level = goodsId.startsWith("L") ? OldApi.find(s.seed.getJSONArray("levels"), "level_id", goodsId.substring(1)) : null;
        if (inv != null) {
            g.put("kind", "test");
            g.put("from_where", "3");
            g.put("ref", inv.getString("goods_iname"));
            g.put("name", inv.getString("title"));
            g.put("price", inv.getString("sale_price"));
            g.put("img", s.site("/files/test-" + goodsId + ".png"));
        } else if (plan != null) {
            g.put("kind", "plan");
            g.put("from_where", "1");
            g.put("ref", plan.getString("id"));
            g.put("name", plan.getString("title"));
            g.put("price", plan.getString("price"));
            g.put("img", s.site("/files/plan-" + goodsId + ".png"));
            g.put("text1", plan.getString("text1"));
            g.put("text2", plan.getString("text2"));
        } else if (level != null) {
            g.put("kind", "vip");
            g.put("from_where", "4");
            g.put("ref", level.getString("level_id"));
            g.put("name", level.getString("level_name"));
            g.put("price", level.getString("level_price"));
            g.put("img", s.site("/files/vip-" + level.getString("level_id") + ".png"));
        } else {
            return null;
        }
        return g;
    }

    /** A new unpaid order for the goods. */
    static JSONObject create(OldApi s, JSONObject u, JSONObject goods) {
        JSONObject o = new JSONObject(true);
        String id = s.newId();
        o.put("pay_id", id);
        o.put("order_id", id);
        o.put("order_sn", "SN" + System.currentTimeMillis() + id);
        o.put("user_id", u.getString("id"));
        o.put("goods_id", goods.getString("goods_id"));
        o.put("kind", goods.getString("kind"));
        o.put("ref", goods.getString("ref"));
        o.put("from_where", goods.getString("from_where"));
        o.put("order_name", goods.getString("name"));
        o.put("img_url", goods.getString("img"));
        o.put("text1", goods.getString("text1") == null ? "" : goods.getString("text1"));
        o.put("text2", goods.getString("text2") == null ? "" : goods.getString("text2"));
        o.put("price", OldApi.money(goods.getString("price")).toPlainString());
        o.put("bonus_id", "");
        o.put("bonus_money", "0.00");
        o.put("member_money", "0.00");
        o.put("last_price", o.getString("price"));
        o.put("pay_status", 0);
        o.put("order_time", OldApi.now());
        o.put("pay_time", "");
        s.orders.put(id, o);
        return o;
    }

    /** The user's VIP level while it lasts, or null. */
    static JSONObject level(OldApi s, JSONObject u) {
        if (u.getIntValue("level_id") == 0 || u.getString("level_over").compareTo(OldApi.day(0)) < 0) {
            return null;
        }
        return OldApi.find(s.seed.getJSONArray("levels"), "level_id", u.getString("level_id"));
    }

    static int sale(OldApi s, JSONObject u, JSONObject o) {
        JSONObject l = level(s, u);
        return l == null || "vip".equals(o.getString("kind")) || "booking".equals(o.getString("kind")) ? 100 : l.getIntValue("level_sale");
    }

    /** Red packets the user may use on a price. */
    static JSONArray usable(JSONObject u, BigDecimal price) {
        JSONArray a = new JSONArray();
        for (Object x : OldApi.arr(u, "bonuses")) {
            JSONObject b = (JSONObject) x;
            if (b.getIntValue("bonus_status") == 0 && b.getString("indate").compareTo(OldApi.day(0)) >= 0
                && OldApi.money(b.getString("lowest_limit")).compareTo(price) <= 0) {
                a.add(b);
            }
        }
        return a;
    }

    /**
     * Prices the order on the server: its price less the red packet, times the VIP discount. When the client
     * sent its own figures, they must match, else the order is refused (the answer's text is returned).
     */
    static String price(OldApi s, JSONObject u, JSONObject o, String bonusId, String lastPrice, String memberMoney) {
        if (o.getIntValue("pay_status") == 1) {
            return "订单已支付";
        }
        BigDecimal price = OldApi.money(o.getString("price"));
        BigDecimal bonus = BigDecimal.ZERO;
        if (!bonusId.isEmpty() && !"0".equals(bonusId)) {
            JSONObject b = OldApi.find(usable(u, price), "bonus_id", bonusId);
            if (b == null || "vip".equals(o.getString("kind"))) {
                return "红包不可用";
            }
            bonus = OldApi.money(b.getString("bonus_money")).min(price);
        }
        BigDecimal last = price.subtract(bonus).multiply(BigDecimal.valueOf(sale(s, u, o))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal member = price.subtract(bonus).subtract(last);
        BigDecimal cent = new BigDecimal("0.01");
        if (lastPrice != null && (OldApi.money(lastPrice) == null || OldApi.money(lastPrice).subtract(last).abs().compareTo(cent) > 0)) {
            return "订单金额有误，请刷新后重试";
        }
        if (memberMoney != null && (OldApi.money(memberMoney) == null || OldApi.money(memberMoney).subtract(member).abs().compareTo(cent) > 0)) {
            return "会员优惠金额有误，请刷新后重试";
        }
        o.put("bonus_id", bonus.signum() == 0 ? "" : bonusId);
        o.put("bonus_money", bonus.toPlainString());
        o.put("member_money", member.toPlainString());
        o.put("last_price", last.toPlainString());
        return null;
    }

    /** Marks the order paid and gives the user what was bought. */
    static void paid(OldApi s, JSONObject u, JSONObject o) {
        o.put("pay_status", 1);
        o.put("pay_time", OldApi.now());
        if (!o.getString("bonus_id").isEmpty()) {
            JSONObject b = OldApi.find(OldApi.arr(u, "bonuses"), "bonus_id", o.getString("bonus_id"));
            if (b != null) {
                b.put("bonus_status", 1);
            }
        }
        String kind = o.getString("kind");
        if ("test".equals(kind)) {
            OldApi.arr(u, "paid_tests").add(o.getString("ref"));
        } else if ("plan".equals(kind)) {
            JSONObject r = new JSONObject(true);
            r.put("record_id", s.newId());
            r.put("plan_id", o.getString("ref"));
            r.put("status", 0);
            r.put("count_plan", 0);
            r.put("current_time", 0);
            r.put("create_time", OldApi.now());
            r.put("pay_time", OldApi.now());
            OldApi.arr(u, "records").add(r);
            OldApi.arr(OldUser.plan(s, o.getString("ref")), "_buyers").add(u.getString("id"));
        } else if ("vip".equals(kind)) {
            JSONObject l = OldApi.find(s.seed.getJSONArray("levels"), "level_id", o.getString("ref"));
            JSONObject held = level(s, u);
            String from = held != null && held.getString("level_id").equals(l.getString("level_id")) ? u.getString("level_over") : null;
            long extra = from == null ? 0 : Math.max(0, (java.sql.Date.valueOf(from).getTime() - System.currentTimeMillis()) / 86400000L + 1);
            u.put("level_id", l.getIntValue("level_id"));
            u.put("level_over", OldApi.day(extra + l.getIntValue("days")));
        } else {
            OldDoctor.paid(s, u, o);
        }
        s.message(u, "您的订单“" + o.getString("order_name") + "”已支付成功");
    }

    private static String orderDetail(OldApi s, Backend.Req req) {
        String bad = s.noUser(req);
        if (bad != null) {
            return bad;
        }
        JSONObject u = s.user(req, "user_id");
        JSONObject o = s.orders.get(req.param("pay_id"));
        JSONObject g;
        if (o != null && o.getString("user_id").equals(u.getString("id")) && o.getIntValue("pay_status") == 0) {
            g = goods(s, o.getString("goods_id"));
            if (g == null) {
                g = new JSONObject(true);
                g.put("name", o.getString("order_name"));
                g.put("price", o.getString("price"));
                g.put("img", o.getString("img_url"));
                g.put("goods_id", o.getString("goods_id"));
                g.put("kind", o.getString("kind"));
            }
        } else {
            String name = req.param("class_name");
            JSONObject inv = OldUser.inventory(s, "goods_iname", name);
            JSONObject plan = OldUser.planBy(s, "goods_iname", name);
            JSONObject r = OldApi.find(OldApi.arr(u, "records"), "record_id", req.param("record_id"));
            if (plan == null && r != null) {
                plan = OldUser.plan(s, r.getString("plan_id"));
            }
            JSONObject item = "3".equals(req.param("which_from")) ? inv : plan == null ? inv : plan;
            if (item == null) {
                return OldApi.fail("商品不存在");
            }
            g = goods(s, item.getString("id"));
            o = null;
            for (JSONObject x : s.orders.values()) {
                if (x.getString("user_id").equals(u.getString("id")) && x.getString("goods_id").equals(g.getString("goods_id"))
                    && x.getIntValue("pay_status") == 0 && !x.getBooleanValue("deleted")) {
                    o = x;
                }
            }
        }
        BigDecimal price = OldApi.money(g.getString("price"));
        JSONObject info = new JSONObject(true);
        info.put("goods_name", g.getString("name"));
        info.put("order_name", g.getString("name"));
        info.put("price", price.toPlainString());
        info.put("img_url", g.getString("img"));
        info.put("order_id", o == null ? "" : o.getString("pay_id"));
        info.put("goods_id", g.getString("goods_id"));
        info.put("order_sn", o == null ? "" : o.getString("order_sn"));
        JSONObject probe = new JSONObject();
        probe.put("kind", g.getString("kind"));
        info.put("level_sale", sale(s, u, probe));
        if (g.getString("text1") != null) {
            JSONObject text = new JSONObject(true);
            text.put("text1", g.getString("text1"));
            text.put("text2", g.getString("text2"));
            info.put("text_regulate", text);
        }
        JSONObject d = new JSONObject(true);
        d.put("goods_info", info);
        d.put("bonus_list", "vip".equals(g.getString("kind")) ? new JSONArray() : usable(u, price));
        return OldApi.ok(d);
    }
}
