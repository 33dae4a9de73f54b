// Part of the stand-in for the app's REST server: the paths of ExpenseInterface (wallet, gifts, pay password,
// orders, membership plans, extra tree-hole counts).
package com.rentera.apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpenseRoutes {

    public static void register(ApiServer s) {
        State st = s.state;

        s.route("api/expend/rechargeList", r -> {
            r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.seedList("rechargePackages")) if (p.get("type").getAsInt() == r.num("type", 0)) l.add(p);
            return l;
        });

        s.route("api/expend/memberfree", r -> {
            r.user();
            return st.seedList("memberPlans");
        });

        // Gold coins that `count` diamonds exchange for.
        s.route("api/expend/getGoldNum", r -> {
            r.user();
            return Math.max(0, r.num("count", 0)) * st.seed.get("goldPerDiamond").getAsInt();
        });

        s.route("api/expend/exchange", r -> {
            State.User u = r.user();
            if (u.payHash == null) throw ApiException.fail("Please set an exchange password first");
            if (!st.checkPayPassword(u, r.need("password"))) throw ApiException.fail("Wrong exchange password");
            int count = r.needNum("count");
            if (count <= 0) throw ApiException.fail("Enter the number of diamonds");
            if (count > u.diamondCount) throw ApiException.fail("Not enough diamonds");
            int gold = count * st.seed.get("goldPerDiamond").getAsInt();
            u.diamondCount -= count;
            u.goldCount += gold;
            State.Record rec = st.record(u, "exchange", 0, count, "Exchange");
            rec.count = gold;
            return Reply.ok("Exchanged " + count + " diamonds for " + gold + " gold coins");
        });

        s.route("api/expend/setPayPassword", r -> {
            State.User u = r.user();
            if (u.payHash != null) throw ApiException.fail("The exchange password is already set");
            st.setPayPassword(u, payPassword(r, "password"));
            return Reply.ok("Exchange password set");
        });

        s.route("api/expend/updatePayPwd", r -> {
            State.User u = r.user();
            if (!st.checkPayPassword(u, r.need("oldPayPwd"))) throw ApiException.fail("The old exchange password is wrong");
            st.setPayPassword(u, payPassword(r, "newPayPwd"));
            return Reply.ok("Exchange password changed");
        });

        // source 0: diamond recharges {recharge: money paid, exchange: diamonds}; 1: exchanges {recharge: diamonds, exchange: gold}.
        s.route("api/expend/exchangePage", r -> {
            State.User u = r.user();
            boolean recharge = r.num("source", 0) == 0;
            List<Map<String, Object>> l = new ArrayList<>();
            for (State.Record rec : st.records) {
                if (rec.userId != u.id || !rec.kind.equals(recharge ? "recharge" : "exchange")) continue;
                l.add(Reply.obj("id", rec.id, "name", rec.name, "type", rec.type, "createTime", rec.createTime,
                        "recharge", recharge ? rec.money : rec.amount, "exchange", recharge ? rec.amount : rec.count));
            }
            return Reply.page(r, l);
        });

        // Spending records; `type` 0 diamonds / 1 gold narrows them.
        s.route("api/expend/expendPage", r -> {
            State.User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (State.Record rec : st.records) {
                if (rec.userId != u.id || !rec.kind.equals("expend") || (r.has("type") && rec.type != r.num("type", 0))) continue;
                l.add(Reply.obj("id", rec.id, "userId", u.id, "expend", rec.amount, "giftName", rec.name, "type", rec.type,
                        "ids", rec.ids, "count", rec.count, "createTime", rec.createTime));
            }
            return Reply.page(r, l);
        });

        // Gifts of a currency: type 0 diamonds, 1 gold.
        s.route("api/expend/giftPage", r -> {
            r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : st.seedList("gifts")) if (g.get("type").getAsInt() == r.num("type", 0)) l.add(g);
            return Reply.page(r, l);
        });

        s.route("api/expend/giveGift", r -> {
            State.User u = r.user();
            State.User to = st.user(r.needNum("byUserId"));
            JsonObject gift = st.seedItem("gifts", r.needNum("giftId"));
            int count = r.needNum("count");
            if (count <= 0) throw ApiException.fail("Bad count");
            if (to == u) throw ApiException.fail("You can't send a gift to yourself");
            int type = gift.get("type").getAsInt(), value = gift.get("price").getAsInt() * count;
            st.spend(u, type, value, gift.get("name").getAsString(), gift.get("id").getAsInt(), count);
            to.exp[1] += value;
            State.GiftGiven g = new State.GiftGiven();
            g.id = st.nextId();
            g.from = u.id;
            g.to = to.id;
            g.giftId = gift.get("id").getAsInt();
            g.count = count;
            g.value = value;
            g.type = type;
            g.groupId = r.num("groupId", 0);
            g.time = System.currentTimeMillis();
            st.giftsGiven.add(0, g);
            return Reply.ok("Gift sent");
        });

        // Extra tree-hole counts for gold: type 0 seeks, 1 deliveries.
        s.route("api/expend/buyTreeHoleNum", r -> {
            State.User u = r.user();
            int type = r.needNum("type");
            if (type != 0 && type != 1) throw ApiException.fail("Bad type");
            JsonObject price = st.seed.getAsJsonObject("treeholeExtraPrice");
            int cost = price.get(type == 0 ? "lookfor" : "publish").getAsInt();
            st.spend(u, 1, cost, type == 0 ? "Tree hole seek" : "Tree hole delivery", type, 1);
            if (type == 0) u.lookforExtra++;
            else u.publishExtra++;
            return Reply.ok("Bought one more " + (type == 0 ? "seek" : "delivery") + " for " + cost + " gold coins");
        });

        // An order for Google Play: type 1 diamonds (package `ids` or a custom `count`), type 0 membership plan `ids`.
        s.route("api/expend/create", r -> {
            State.User u = r.user();
            State.Order o = new State.Order();
            o.userId = u.id;
            o.type = r.needNum("type");
            if (o.type == 0) {
                o.ids = r.needNum("ids");
                o.productId = st.seedItem("memberPlans", o.ids).get("productId").getAsString();
            } else if (r.has("ids")) {
                o.ids = r.needNum("ids");
                o.productId = st.seedItem("rechargePackages", o.ids).get("productId").getAsString();
            } else {
                o.count = r.needNum("count");
                if (o.count <= 0) throw ApiException.fail("Enter an amount");
                o.productId = st.seed.getAsJsonObject("customRecharge").get("productId").getAsString();
            }
            o.orderNo = "GP" + st.nextId() + State.token().substring(0, 8);
            st.orders.put(o.orderNo, o);
            return Reply.obj("orderNo", o.orderNo, "productId", o.productId);
        });

        // Google Play's report of a purchase. This server has no access to Google Play to verify the token,
        // so it credits nothing and answers as an unverified purchase.
        s.route("api/expend/googlepayPallback", r -> {
            State.Order o = st.orders.get(r.need("orderNo"));
            if (o == null || !o.productId.equals(r.str("productId"))) throw ApiException.fail("Unknown order");
            r.need("token");
            throw ApiException.fail("The purchase could not be verified");
        });
    }

    static String payPassword(Req r, String key) {
        String p = r.need(key);
        if (p.length() != 6) throw ApiException.fail("The exchange password must have 6 characters");
        return p;
    }
}
