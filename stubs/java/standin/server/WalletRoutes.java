// Stand-in for the passenger backend: wallet, recharge, coupons, points, merchant tickets, messages, sharing, weather, sales; not an app class.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import standin.server.Req.Halt;
import standin.server.State.Coupon;
import standin.server.State.Msg;
import standin.server.State.Payable;
import standin.server.State.Recharge;
import standin.server.State.Ride;
import standin.server.State.Ticket;
import standin.server.State.User;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(PassengerServer s) {
        s.route("GET", "/v1/customer/balance", r -> {
            User u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("amount", u.balance);
            o.addProperty("payAmount", u.paidIn);
            o.addProperty("donationAmount", u.donation);
            return Req.br(o);
        });
        s.route("GET", "/user/wallet", r -> {
            User u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("voucher", u.balance);
            o.addProperty("coupon", r.state.usableCoupons(u).size());
            return Req.br(o);
        });
        s.route("GET", "/v1/customer/point", r -> Req.br(AccountRoutes.object("point", PassengerServer.GSON.toJsonTree(String.valueOf(r.user().points)))));
        s.route("GET", "/v1/customer/recharge", r -> {
            r.user();
            return Req.br(AccountRoutes.object("rechargeList", r.state.setting("rechargeOptions")));
        });
        s.route("POST", "/recharge/init", WalletRoutes::initRecharge);
        s.route("POST", "/recharge/issue", r -> {
            Payable p = r.state.payableById(r.id("id"));
            if (p == null || !p.kind.equals("recharge") || p.userId != r.user().id) throw new Halt(404, "unknown recharge");
            if (p.state.equals("done")) throw new Halt(409, "paid");
            return r.state.thirdParty(p, String.valueOf(r.str("payMethod")));
        });
        s.route("POST", "/recharge/recharge", WalletRoutes::recharges);
        s.route("GET", "/v1/coupon", r -> Req.br(AccountRoutes.object("couponList", State.array(r.state.usableCoupons(r.user())))));
        s.route("GET", "/v1/coupon/qualified", WalletRoutes::qualified);
        s.route("GET", "/v1/customer/next/ride/reduction", WalletRoutes::reduction);
        s.route("GET", "/marketing/point/coupon", r -> {
            User u = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : r.state.settings.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("canExchange", u.points >= g.get("unitPoint").getAsLong());
                if (!g.has("iconImageUrl")) g.addProperty("iconImageUrl", r.server.getBaseUrl() + "static/goods/" + g.get("id") + ".png");
                g.remove("coupon");
                out.add(g);
            }
            return Req.br(AccountRoutes.object("couponList", out));
        });
        s.route("POST", "/marketing/activity/point/open", r -> {
            r.user();
            return Req.br(new JsonObject());
        });
        s.route("POST", "/marketing/activity/point/exchange/coupon", WalletRoutes::exchange);
        s.route("POST", "/marketing/activity/point/exchange/coupon/issue", WalletRoutes::exchangeIssue);
        s.route("POST", "/ticket/customer", r -> {
            User u = r.user();
            boolean valid = r.bool("isValid", true);
            List<Ticket> out = new ArrayList<>();
            for (Ticket t : r.state.tickets) if (t.userId == u.id && valid(t) == valid) out.add(t);
            return out;
        });
        s.route("GET", "/ticket/customer/{detailId}", r -> {
            User u = r.user();
            for (Ticket t : r.state.tickets) {
                if (t.userId == u.id && t.orderDetail == r.pathId("detailId")) {
                    valid(t);
                    return t;
                }
            }
            throw new Halt(404, "unknown ticket");
        });
        s.route("GET", "/message/customer", WalletRoutes::messageOverview);
        s.route("POST", "/message/customer/{category}", WalletRoutes::messages);
        s.route("PUT", "/message/{messageId}/read", r -> {
            User u = r.user();
            for (Msg m : r.state.messages) {
                if (m.userId == u.id && String.valueOf(m.id).equals(r.params.get("messageId"))) {
                    m.is_read = true;
                    JsonArray rows = new JsonArray();
                    rows.add(PassengerServer.GSON.toJsonTree(m));
                    return AccountRoutes.object("rows", rows);
                }
            }
            throw new Halt(404, "unknown message");
        });
        s.route("POST", "/share", WalletRoutes::share);
        s.route("POST", "/share/member", r -> Req.br(AccountRoutes.object("webPageConfig", shareOf(r, null, "invite"))));
        s.route("POST", "/v1/customer/weather", r -> {
            r.user();
            String w = r.state.weather.get(String.valueOf(r.str("cityName")));
            if (w == null) w = r.state.weather.getOrDefault("*", "none");
            return Req.br(AccountRoutes.object("weatherCategory", PassengerServer.GSON.toJsonTree(w)));
        });
        s.route("GET", "/v1/activity/team", r -> {
            r.user();
            String adCode = r.query.get("adCode");
            return Req.br(AccountRoutes.object("canJoin", PassengerServer.GSON.toJsonTree(adCode != null && r.state.listed("teamAdCodes", adCode))));
        });
        // The user's 365 allowance (/operator/allowance): none answers code 1; one still open answers 56
        // (activity 1) or 60 (activity 2), for which the app shows that activity's guide and joins.
        s.route("GET", "/sale/customer/allowance", r -> {
            JsonObject a = r.user().allowance;
            if (a == null) return Req.fail(1, "暂无补贴活动");
            int activity = a.get("activityId").getAsInt();
            if (a.get("state").getAsString().equals("open")) return Req.fail(activity == 2 ? 60 : 56, "可参与补贴活动");
            JsonObject o = new JsonObject();
            o.addProperty("allowanceActivityId", activity);
            o.addProperty("finished", a.get("state").getAsString().equals("finished"));
            o.addProperty("isLastRound", a.get("lastRound").getAsBoolean());
            o.addProperty("allowanceReductionAmount", State.money(a.get("reductionAmount").getAsDouble()));
            o.addProperty("nominalObtainedAllowanceAmount", State.money(a.get("obtainedAmount").getAsDouble()));
            return Req.br(o);
        });
        s.route("GET", "/sale/allowance/participation", r -> {
            JsonObject a = r.user().allowance;
            if (a == null || !a.get("state").getAsString().equals("open")) return Req.fail(1, "暂无可参与的补贴活动");
            a.addProperty("state", "joined");
            return Req.br(null);
        });
        // The sales set in the setting "sales": outdated once their endedAt (ms) has passed.
        s.route("GET", "/sale/activity", r -> {
            r.user();
            JsonArray valid = new JsonArray(), outdated = new JsonArray();
            JsonElement sales = r.state.setting("sales");
            if (sales != null) {
                for (JsonElement e : sales.getAsJsonArray()) {
                    JsonElement end = e.getAsJsonObject().get("endedAt");
                    (end != null && end.getAsLong() < System.currentTimeMillis() ? outdated : valid).add(e);
                }
            }
            JsonObject o = new JsonObject();
            o.add("valid", valid);
            o.add("outdated", outdated);
            return o;
        });
        // The automatic sales (/operator/sale/auto) running now; a sale's gifts come once for each paid
        // ride order of the user (ref "order.<order id>").
        s.route("GET", "/sale/auto", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject sale : r.state.autoSales) {
                if (!running(sale)) continue;
                JsonObject o = sale.deepCopy();
                o.remove("gifts");
                out.add(o);
            }
            return out;
        });
        s.route("POST", "/sale/{saleId}", r -> {
            User u = r.user();
            String ref = String.valueOf(r.str("ref"));
            Payable p = ref.matches("order\\.\\d+") ? r.state.payableById(Long.parseLong(ref.substring(6))) : null;
            JsonArray gifts = new JsonArray();
            if (p == null || p.userId != u.id || !p.kind.equals("ride") || !p.state.equals("done")) return AccountRoutes.object("value", gifts);
            for (JsonObject sale : r.state.autoSales) {
                if (sale.get("id").getAsLong() != r.pathId("saleId") || !running(sale) || !r.state.gifted.add(sale.get("id") + "/" + p.id)) continue;
                for (JsonElement g : sale.getAsJsonArray("gifts")) gifts.add(AccountRoutes.object("title", g));
            }
            return AccountRoutes.object("value", gifts);
        });
        // The red packet given to the user (/operator/redpacket): asked for, then claimed into the balance.
        s.route("GET", "/sale/redpacket", r -> AccountRoutes.object("result", new JsonPrimitive(r.user().redpacket > 0)));
        s.route("POST", "/sale/redpacket", r -> {
            User u = r.user();
            String amount = State.money(u.redpacket);
            u.balance = State.round2(u.balance + u.redpacket);
            u.redpacket = 0;
            return new JsonPrimitive(amount);
        });
        // The reward given to a ride of the user (/operator/reward); none answers 204.
        s.route("GET", "/sale/order/reward", r -> {
            Ride d = RideRoutes.ride(r, Long.parseLong(String.valueOf(r.query.get("rideId"))));
            if (d.reward == null) throw new Halt(204, "no reward");
            return d.reward;
        });
    }

    private static boolean running(JsonObject sale) {
        long now = System.currentTimeMillis();
        return sale.get("startedAt").getAsLong() <= now && now < sale.get("endedAt").getAsLong();
    }

    private static boolean valid(Ticket t) {
        t.isValid = !"used".equals(t.sellerTicketStatus) && System.currentTimeMillis() < t.expireTime;
        return t.isValid;
    }

    private static Object initRecharge(Req r) {
        User u = r.user();
        long customer = r.id("customerId");
        if (customer != 0 && customer != u.id) throw new Halt(403, "not your account");
        double amount = r.num("amount", 0);
        String method = String.valueOf(r.str("payMethod"));
        if (amount <= 0) throw new Halt(400, "bad amount");
        if (!method.matches("alipay|jybwxapp|wechat|wxapp|unionpay")) throw new Halt(400, "bad payMethod");
        Recharge rc = new Recharge();
        for (JsonElement e : r.state.settings.getAsJsonArray("rechargeOptions")) {
            JsonObject o = e.getAsJsonObject();
            String benefit = o.get("benefit").getAsString();
            if (Double.parseDouble(o.get("amount").getAsString()) == amount && !benefit.isEmpty()) rc.benefit = Double.parseDouble(benefit);
        }
        Payable p = r.state.newPayable("recharge", u, amount, rc);
        p.due = p.amount;
        rc.id = p.id;
        rc.customerId = u.id;
        rc.payMethod = method;
        rc.amount = p.amount;
        rc.createdAt = System.currentTimeMillis();
        rc.outTradeNo = p.number;
        r.state.recharges.add(rc);
        JsonObject o = new JsonObject();
        o.addProperty("id", rc.id);
        o.addProperty("payMethod", method);
        return o;
    }

    private static Object recharges(Req r) {
        User u = r.user();
        List<Recharge> mine = new ArrayList<>();
        for (Recharge rc : r.state.recharges) if (rc.customerId == u.id) mine.add(rc);
        if (!"asc".equals(r.str("order"))) java.util.Collections.reverse(mine);
        return AccountRoutes.object("rows", State.array(page(mine, r.num("offset", 0), r.num("limit", 10))));
    }

    static <T> List<T> page(List<T> all, double offset, double limit) {
        int from = (int) Math.min(offset, all.size()), to = (int) Math.min(offset + limit, all.size());
        return all.subList(from, to);
    }

    /** Coupons for the ride waiting to be paid: those that apply (and today's limit not reached) and the rest. */
    private static Object qualified(Req r) {
        User u = r.user();
        Ride unpaid = null;
        for (Ride d : r.state.rides.values()) {
            if (d.userId == u.id && d.order != null && !"done".equals(d.order.state)) unpaid = d;
        }
        boolean can = r.state.couponsUsedToday(u) < r.state.settingNum("couponsPerDay");
        List<Coupon> ok = new ArrayList<>(), no = new ArrayList<>();
        for (Coupon c : r.state.usableCoupons(u)) {
            boolean fits = unpaid == null ? State.reduction(c, Double.MAX_VALUE, null) >= 0 : State.reduction(c, unpaid.order.amount, unpaid.category) >= 0;
            (can && fits ? ok : no).add(c);
        }
        JsonObject o = new JsonObject();
        o.add("qualified", State.array(ok));
        o.add("mismatch", State.array(no));
        return Req.br(o);
    }

    /** The most the user's coupons can take off the next ride of each kind. */
    private static Object reduction(Req r) {
        User u = r.user();
        JsonObject o = new JsonObject();
        for (String category : new String[]{"realtime", "appointment"}) {
            double max = 0;
            for (Coupon c : r.state.usableCoupons(u)) {
                if (!c.scope.equals("mix") && !c.scope.equals(category)) continue;
                double off = c.category.equals("discount") ? State.limit(c) : c.category.matches("reduction|fullreduction") ? c.digit : 0;
                max = Math.max(max, off);
            }
            if (u.allowance != null && u.allowance.get("state").getAsString().equals("joined")) {
                max = Math.max(max, u.allowance.get("reductionAmount").getAsDouble());
            }
            JsonObject x = new JsonObject();
            x.addProperty("hasReduction", max > 0);
            x.addProperty("reductionAmount", max > 0 ? State.money(max) : "");
            o.add(category, x);
        }
        return Req.br(o);
    }

    private static JsonObject goods(Req r) {
        long id = r.id("commodityId");
        for (JsonElement e : r.state.settings.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new Halt(404, "unknown goods");
    }

    private static Object exchange(Req r) {
        User u = r.user();
        JsonObject g = goods(r);
        if (u.points < g.get("unitPoint").getAsLong()) return Req.fail(1, "积分不足");
        double price = Double.parseDouble(g.get("unitPrice").getAsString()), fromBalance = u.balance >= price ? price : 0;
        JsonObject deduct = new JsonObject(), o = new JsonObject();
        deduct.addProperty("accountReduceAmount", fromBalance);
        deduct.addProperty("needThirdPartyPaidAmount", State.round2(price - fromBalance));
        o.addProperty("needPay", price - fromBalance > 0); // a third party pays what the balance does not
        o.addProperty("onlyPoint", g.get("tradeMethod").getAsString().equals("point"));
        o.add("accountDeduct", deduct);
        return Req.br(o);
    }

    /** Points plus money: the balance when it covers the price, else Alipay / WeChat (unpaid until /operator/pay). */
    private static Object exchangeIssue(Req r) {
        User u = r.user();
        JsonObject g = goods(r);
        if (u.points < g.get("unitPoint").getAsLong()) return Req.fail(1, "积分不足");
        double price = Double.parseDouble(g.get("unitPrice").getAsString());
        String through = String.valueOf(r.str("paidThrough"));
        Payable p = r.state.newPayable("exchange", u, price, g);
        if (price <= 0 || through.equals("saving")) {
            if (u.balance < price) return Req.fail(7, "余额不足");
            p.fromBalance = price;
            r.state.settle(p, through);
            return Req.br(new JsonObject());
        }
        p.due = price;
        JsonObject t = r.state.thirdParty(p, through), order = new JsonObject();
        if (t.has("orderStr")) {
            order.add("orderStr", t.get("orderStr"));
        } else {
            order.add("appid", t.get("appId"));
            order.add("partnerid", t.get("mchId"));
            order.add("prepayid", t.get("prepay_id"));
            order.add("noncestr", t.get("nonce_str"));
            order.add("timestamp", t.get("timestamp"));
            order.add("resign", t.get("resign"));
        }
        return Req.br(AccountRoutes.object("order", order));
    }

    private static List<Msg> mine(Req r, User u, String category) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : r.state.messages) if (m.userId == u.id && m.customer_category.equals(category)) out.add(0, m);
        return out;
    }

    /** The newest message of each category. */
    private static Object messageOverview(Req r) {
        User u = r.user();
        JsonObject o = new JsonObject();
        for (String category : new String[]{"notice", "taxiService", "drivingService"}) {
            List<Msg> all = mine(r, u, category);
            o.add(category, State.array(all.isEmpty() ? all : all.subList(0, 1)));
        }
        return o;
    }

    private static Object messages(Req r) {
        User u = r.user();
        String category = r.params.get("category");
        if (!category.matches("notice|taxiService|drivingService")) throw new Halt(404, "unknown category");
        return AccountRoutes.object("rows", State.array(page(mine(r, u, category), r.num("offset", 0), r.num("limit", 10))));
    }

    /** A ride can be shared once per category (409 after that). */
    private static Object share(Req r) {
        User u = r.user();
        Long rideId = r.body().has("rideId") ? r.id("rideId") : null;
        String category = String.valueOf(r.str("category"));
        if (rideId != null) {
            if (r.state.ride(u, rideId) == null) throw new Halt(404, "unknown ride");
            if (!r.state.shares.add(rideId + ":" + category)) throw new Halt(409, "shared already");
        }
        return shareOf(r, rideId, category);
    }

    private static JsonObject shareOf(Req r, Long rideId, String category) {
        User u = r.user();
        JsonObject o = new JsonObject();
        o.addProperty("id", r.state.next());
        o.addProperty("category", category);
        String name = u.name != null ? u.name : u.mobileNumber.substring(0, 3) + "****" + u.mobileNumber.substring(7);
        if (category.equals("invite")) {
            o.addProperty("title", name + "邀请你一起打车");
            o.addProperty("introduction", "注册即送新人优惠");
            o.addProperty("url", r.server.getBaseUrl() + "share/invite?ref=" + u.id);
            o.addProperty("webPageValue", "邀请码 " + u.id);
            o.addProperty("bannerUrl", r.server.getBaseUrl() + "static/share/banner.png");
        } else {
            Ride d = r.state.ride(u, rideId);
            o.addProperty("title", category.equals("ride") ? name + "的行程" : name + "分享了一笔行程");
            o.addProperty("introduction", d.originName + " → " + d.destinationName);
            o.addProperty("url", r.server.getBaseUrl() + "share/ride?id=" + rideId);
        }
        o.addProperty("avatarUrl", u.avatarUrl != null ? u.avatarUrl : r.server.getBaseUrl() + "static/share/avatar.png");
        return o;
    }
}
