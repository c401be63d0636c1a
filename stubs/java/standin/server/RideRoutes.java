// Stand-in for the passenger backend: calls, rides, cancelling, ratings and ride payments; not an app class.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.Req.Halt;
import standin.server.State.CallRec;
import standin.server.State.Coupon;
import standin.server.State.Payable;
import standin.server.State.Ride;
import standin.server.State.Taxi;
import standin.server.State.User;

final class RideRoutes {
    private RideRoutes() {
    }

    static void register(PassengerServer s) {
        s.route("POST", "/v1/call/taxi/realtime", r -> call(r, "realtime"));
        s.route("POST", "/v1/call/taxi/reservation", r -> call(r, "appointment"));
        s.route("POST", "/realtime/customer/{callId}/cancellation", r -> cancelCall(r, 28));
        s.route("POST", "/appointment/customer/{callId}/cancellation", r -> cancelCall(r, 14));
        s.route("GET", "/v1/ride/taxi/current/customer", RideRoutes::current);
        s.route("GET", "/v1/ride/taxi/{rideId}", r -> {
            Ride d = r.state.ride(r.user(), r.pathId("rideId"));
            return d == null ? Req.fail(4, "订单不存在") : Req.br(d);
        });
        s.route("GET", "/ride/{rideId}/state", r -> {
            Ride d = ride(r, r.pathId("rideId"));
            JsonObject o = new JsonObject();
            o.addProperty("state", d.state);
            o.addProperty("rideState", r.state.effectiveState(d));
            return o;
        });
        s.route("POST", "/ride/appointment/customer", RideRoutes::list);
        s.route("GET", "/locate/taxi/{taxiId}", r -> {
            r.user();
            Taxi t = r.state.taxis.get(r.pathId("taxiId"));
            if (t == null) throw new Halt(404, "unknown taxi");
            JsonObject o = new JsonObject();
            o.addProperty("latitude", t.latitude);
            o.addProperty("longitude", t.longitude);
            return o;
        });
        s.route("GET", "/v1/taxi/around", RideRoutes::around);
        s.route("POST", "/v1/ride/taxi/estimate/price", RideRoutes::estimate);
        s.route("POST", "/v1/ride/taxi/cancel/judge", RideRoutes::judgeCancel);
        s.route("POST", "/v1/ride/taxi/cancel", RideRoutes::cancelRide);
        s.route("GET", "/appointment/customer/cancellation/judge", RideRoutes::judgeCancelAppointment);
        s.route("POST", "/ride/customer/{rideId}/cancellation", RideRoutes::cancelAppointment);
        s.route("GET", "/v1/ride/taxi/cancel/reason", r -> {
            r.user();
            return Req.br(AccountRoutes.object("options", r.state.setting("cancelReasons")));
        });
        s.route("POST", "/v1/customer/cancel/reason", r -> {
            ride(r, r.id("rideId")).cancelReason = r.body();
            return Req.br(null);
        });
        s.route("GET", "/payment/cancellation/compute", RideRoutes::computeCancelPayment);
        s.route("POST", "/payment/cancellation", r -> payCancel(r, false));
        s.route("POST", "/v1/ride/taxi/cancel/pay", r -> payCancel(r, true));
        s.route("POST", "/payment/ride/compute", RideRoutes::computePayment);
        s.route("POST", "/payment/ride", r -> payRide(r, false));
        s.route("POST", "/v1/ride/taxi/pay", r -> payRide(r, true));
        s.route("POST", "/payment/query/ride", RideRoutes::queryPayment);
        s.route("GET", "/payment/extra/info", r -> {
            r.user();
            return Req.br(AccountRoutes.object("info", r.state.setting("payExtra")));
        });
        s.route("POST", "/v1/ride/taxi/{rideId}/mark/score", RideRoutes::markScore);
        s.route("POST", "/v1/ride/taxi/{rideId}/mark/comment", r -> {
            Ride d = ride(r, r.pathId("rideId"));
            if (d.score == 0) return Req.fail(10, "请先评分");
            d.comment = r.str("detail");
            d.tagIds = r.body().get("tagIds");
            return Req.br(null);
        });
        s.route("GET", "/ride/{rideId}/mark", r -> {
            Ride d = ride(r, r.pathId("rideId"));
            if (d.score == 0) throw new Halt(404, "not rated");
            JsonObject m = new JsonObject();
            m.addProperty("score", d.score);
            return AccountRoutes.object("rideMarking", m);
        });
        s.route("GET", "/tag", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement t : r.state.settings.getAsJsonArray("tags")) {
                String c = r.query.get("category");
                if (c == null || c.equals(t.getAsJsonObject().get("category").getAsString())) out.add(t);
            }
            return out;
        });
        s.route("GET", "/v1/ride/taxi/{rideId}/dial", r -> {
            Ride d = ride(r, r.pathId("rideId"));
            if (d.driver == null) return Req.fail(4, "暂无司机信息");
            JsonObject o = new JsonObject();
            o.addProperty("phone", d.driver.mobileNumber);
            o.addProperty("phone_sub", d.driver.subMobile != null ? d.driver.subMobile : d.driver.mobileNumber);
            // number protection: a virtual number bound to this ride's passenger and driver
            o.addProperty("privacy_number", String.format("170%08d", d.id));
            return Req.br(o);
        });
        s.route("POST", "/v1/customer/ride/feedback", r -> {
            JsonObject f = r.body().deepCopy();
            f.addProperty("userId", ride(r, r.id("rideId")).userId);
            f.addProperty("category", "notArrived");
            r.state.feedbacks.add(f);
            return Req.br(null);
        });
        s.route("GET", "/v1/customer/ride/{rideId}/point", r -> {
            Ride d = ride(r, r.pathId("rideId"));
            return Req.br(AccountRoutes.object("point", PassengerServer.GSON.toJsonTree(d.points > 0 ? String.valueOf(d.points) : "")));
        });
        s.route("POST", "/v1/ride/taxi/scan", RideRoutes::scan);
        s.route("POST", "/v1/ride/taxi/scan/order", RideRoutes::scanOrder);
    }

    /** The signed-in user's ride, else 404. */
    static Ride ride(Req r, long id) {
        Ride d = r.state.ride(r.user(), id);
        if (d == null) throw new Halt(404, "unknown ride");
        return d;
    }

    private static double lat(JsonObject place) {
        return place.getAsJsonObject("coordinate").get("latitude").getAsDouble();
    }

    private static double lng(JsonObject place) {
        return place.getAsJsonObject("coordinate").get("longitude").getAsDouble();
    }

    private static boolean hasCoordinate(JsonObject place) {
        return place != null && place.has("coordinate") && place.getAsJsonObject("coordinate").has("latitude");
    }

    private static Object call(Req r, String category) {
        User u = r.user();
        JsonObject b = r.body();
        if (r.state.waitingCall(u, category) != null || r.state.currentRide(u, category) != null) {
            return Req.fail(19, "您有一个订单正在进行中");
        }
        if (!hasCoordinate(b.getAsJsonObject("origin"))) return Req.fail(1, "上车点异常，请重新选取上车点");
        if (!hasCoordinate(b.getAsJsonObject("destination"))) return Req.fail(1, "目的地异常，请重新选择目的地");
        String adCode = r.str("adCode");
        if (adCode != null && r.state.listed("closedAdCodes", adCode)) return Req.fail(21, "当前城市暂未开通服务");
        CallRec c = new CallRec();
        c.id = r.state.next();
        c.userId = u.id;
        c.category = category;
        c.origin = b.getAsJsonObject("origin");
        c.destination = b.getAsJsonObject("destination");
        c.substitution = b.has("substitution") && b.get("substitution").isJsonObject() ? b.getAsJsonObject("substitution") : null;
        c.adCode = adCode;
        c.priceMarkup = (int) r.num("priceMarkup", 0);
        c.createdAt = System.currentTimeMillis();
        if (category.equals("appointment")) {
            c.scheduleTime = r.id("scheduleTime");
            if (c.scheduleTime < c.createdAt) return Req.fail(1, "预约时间无效，请重新选择");
        }
        r.state.calls.put(c.id, c);
        u.callCount++;
        JsonObject o = new JsonObject();
        o.addProperty("callId", c.id);
        return Req.br(o);
    }

    /** Cancels a call nobody took; acceptedCode (28 realtime, 14 appointment) when a driver already has it. */
    private static Object cancelCall(Req r, int acceptedCode) {
        User u = r.user();
        CallRec c = r.state.calls.get(r.pathId("callId"));
        if (c == null || c.userId != u.id) return Req.fail(4, "呼叫不存在");
        if (c.state.equals("accepted")) return Req.fail(acceptedCode, "已有司机接单");
        if (c.state.equals("cancelled")) return Req.fail(22, "呼叫已取消");
        c.state = "cancelled";
        return Req.br(null);
    }

    /** Creates the ride of an accepted call (used by /operator/ride/accept). */
    static Ride accept(State s, CallRec c, Taxi t) {
        Ride d = new Ride();
        d.id = s.next();
        d.userId = c.userId;
        d.callId = c.id;
        d.category = c.category;
        d.appointId = c.category.equals("appointment") ? c.id : 0;
        d.state = c.category.equals("appointment") ? "contracted" : "pickuping";
        d.createdAt = System.currentTimeMillis();
        d.acceptedAt = d.createdAt;
        d.startTime = c.category.equals("appointment") ? c.scheduleTime : d.createdAt;
        d.oLat = lat(c.origin);
        d.oLng = lng(c.origin);
        d.dLat = lat(c.destination);
        d.dLng = lng(c.destination);
        d.origin = d.originCoordinate = State.lngLat(d.oLat, d.oLng);
        d.destination = d.destinationCoordinate = State.lngLat(d.dLat, d.dLng);
        d.originName = c.origin.has("name") ? c.origin.get("name").getAsString() : null;
        d.destinationName = c.destination.has("name") ? c.destination.get("name").getAsString() : null;
        d.substitution = c.substitution;
        d.isPassengerSubstitution = c.substitution != null;
        d.priceMarkup = c.priceMarkup;
        d.adCode = c.adCode;
        d.driver = t.driver;
        d.taxi = t;
        t.ride = d;
        c.state = "accepted";
        c.rideId = d.id;
        s.rides.put(d.id, d);
        return d;
    }

    private static Object current(Req r) {
        User u = r.user();
        Ride rt = r.state.currentRide(u, "realtime"), ap = r.state.currentRide(u, "appointment");
        if (rt == null && ap == null) return Req.fail(72, "当前没有进行中的行程");
        JsonObject o = new JsonObject();
        if (rt != null) o.add("realtime", currentOf(rt));
        if (ap != null) o.add("appointment", currentOf(ap));
        return Req.br(o);
    }

    /** initOrder: the ride has an order (or a cancellation fee) still to pay. */
    private static JsonObject currentOf(Ride d) {
        JsonObject o = new JsonObject();
        o.addProperty("rideId", d.id);
        o.addProperty("initOrder", (d.order != null && !"done".equals(d.order.state)) || State.unpaidFee(d));
        return o;
    }

    private static Object list(Req r) {
        User u = r.user();
        int offset = (int) r.num("offset", 0), limit = (int) r.num("limit", 10);
        List<Ride> mine = new ArrayList<>();
        for (Ride d : r.state.rides.values()) if (d.userId == u.id) mine.add(0, d);
        JsonObject page = new JsonObject();
        page.add("rows", State.array(mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size()))));
        page.addProperty("count", mine.size());
        return Req.br(AccountRoutes.object("page", page));
    }

    /** Free taxis within 3 km of the point. */
    private static Object around(Req r) {
        r.user();
        double lat = Double.parseDouble(r.query.getOrDefault("latitude", "0")), lng = Double.parseDouble(r.query.getOrDefault("longitude", "0"));
        JsonArray list = new JsonArray();
        for (Taxi t : r.state.taxis.values()) {
            if (t.ride == null && State.distanceM(lat, lng, t.latitude, t.longitude) <= 3000) {
                JsonObject o = new JsonObject();
                o.addProperty("taxiId", t.id);
                o.addProperty("lastLocate", State.lngLat(t.latitude, t.longitude));
                o.addProperty("angle", t.angle);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("aroundTaxi", list);
        String adCode = r.query.get("adCode");
        if (adCode != null) o.addProperty("regionIsOpen", !r.state.listed("closedAdCodes", adCode));
        return Req.br(o);
    }

    private static Object estimate(Req r) {
        r.user();
        JsonObject b = r.body(), o = new JsonObject();
        String adCode = r.str("adCode");
        boolean open = adCode == null || !r.state.listed("closedAdCodes", adCode);
        JsonObject from = b.getAsJsonObject("origin"), to = b.getAsJsonObject("dest");
        if (!open || from == null || to == null) {
            o.addProperty("canEstimate", false);
            o.addProperty("price", "");
        } else {
            o.addProperty("canEstimate", true);
            o.addProperty("price", String.valueOf(r.state.fare(from.get("latitude").getAsDouble(), from.get("longitude").getAsDouble(),
                    to.get("latitude").getAsDouble(), to.get("longitude").getAsDouble())));
        }
        return Req.br(o);
    }

    /** The fee of cancelling now: free until freeCancelSeconds after the driver set off, unless the taxi is there already. */
    static double penalty(State s, Ride d) {
        if (!d.state.equals("pickuping")) return 0;
        boolean late = System.currentTimeMillis() - d.acceptedAt > s.settingNum("freeCancelSeconds") * 1000;
        return d.isInArea || late ? s.settingNum("cancelPenalty") : 0;
    }

    private static Object judgeCancel(Req r) {
        Ride d = ride(r, r.id("rideId"));
        if (!d.state.equals("pickuping") && !d.state.equals("contracted")) return Req.fail(5, "当前行程无法取消");
        JsonObject rc = new JsonObject(), o = new JsonObject();
        rc.addProperty("penalty", State.money(penalty(r.state, d)));
        o.add("rideCancellation", rc);
        o.addProperty("estimatedTimeGap", d.taxi == null ? 0 : (int) r.state.driveSeconds(d.taxi.latitude, d.taxi.longitude, d.oLat, d.oLng));
        return Req.br(o);
    }

    private static Object cancelRide(Req r) {
        Ride d = ride(r, r.id("rideId"));
        if (!d.state.equals("pickuping") && !d.state.equals("contracted")) return Req.fail(5, "当前行程无法取消");
        cancel(r.state, d, "customer", penalty(r.state, d));
        return Req.br(AccountRoutes.object("id", PassengerServer.GSON.toJsonTree(d.cancellation.id)));
    }

    /**
     * Cancels a ride: with a fee it ends forcecancelled with a cancellation order to pay; a driver's
     * cancel is forcecancelled without fee; a free passenger cancel is cancelled.
     */
    static void cancel(State s, Ride d, String responsibility, double fee) {
        State.Cancellation c = new State.Cancellation();
        c.id = s.next();
        c.responsibility = fee > 0 || responsibility.equals("driver") ? responsibility : "none";
        if (fee > 0) {
            Payable p = s.newPayable("cancel", s.users.get(d.userId), fee, d);
            c.cancelOrder = new State.CancelOrder();
            c.cancelOrder.id = p.id;
            c.cancelOrder.number = p.number;
            c.cancelOrder.amount = State.money(fee);
        }
        d.cancellation = c;
        d.state = fee > 0 || responsibility.equals("driver") ? "forcecancelled" : "cancelled";
        s.freeTaxi(d);
        s.rideChanged(d);
    }

    /** An appointment cancelled within appointFreeMinutes of its start, or once the driver set off, costs the fee. */
    private static double appointmentPenalty(State s, Ride d) {
        boolean close = d.startTime - System.currentTimeMillis() < s.settingNum("appointFreeMinutes") * 60000;
        return close || d.state.equals("pickuping") ? s.settingNum("cancelPenalty") : 0;
    }

    private static Object judgeCancelAppointment(Req r) {
        Ride d = ride(r, Long.parseLong(r.query.getOrDefault("rideId", "0")));
        double fee = appointmentPenalty(r.state, d);
        JsonObject rule = new JsonObject();
        rule.addProperty("responsibility", fee > 0 ? "customer" : "none");
        rule.addProperty("msg", fee > 0 ? "距离预约出发时间不足" + (int) r.state.settingNum("appointFreeMinutes") + "分钟，取消将产生空驶费" : "确定要取消预约吗？");
        rule.addProperty("extra", fee > 0 ? "需支付空驶费" + State.money(fee) + "元" : "");
        return Req.br(AccountRoutes.object("rule", rule));
    }

    private static Object cancelAppointment(Req r) {
        Ride d = ride(r, r.pathId("rideId"));
        if (!d.state.equals("contracted") && !d.state.equals("pickuping")) return Req.fail(31, "行程状态已变化，无法取消");
        double fee = appointmentPenalty(r.state, d);
        cancel(r.state, d, "customer", fee);
        return Req.fail(0, fee > 0 ? "预约已取消，请支付空驶费" : "预约已取消");
    }

    private static Payable payable(Req r, String number, String kind) {
        Payable p = number == null ? null : r.state.payables.get(number);
        if (p == null || !p.kind.equals(kind) || p.userId != r.user().id) throw new Halt(404, "unknown order");
        return p;
    }

    private static Object computeCancelPayment(Req r) {
        User u = r.user();
        long id = Long.parseLong(r.query.getOrDefault("rideCancellationId", "0"));
        for (Ride d : r.state.rides.values()) {
            if (d.userId == u.id && d.cancellation != null && d.cancellation.id == id && d.cancellation.cancelOrder != null) {
                Payable p = r.state.payables.get(d.cancellation.cancelOrder.number);
                double fromBalance = u.balance >= p.amount ? p.amount : 0;
                JsonObject o = new JsonObject();
                o.addProperty("totalAmount", State.money(p.amount));
                o.addProperty("totalAmountOfDiscount", State.money(0));
                o.addProperty("donationReduceAmount", 0);
                o.addProperty("savingReduction", fromBalance);
                o.addProperty("accountPayReduceAmount", fromBalance);
                o.addProperty("payAmount", State.round2(p.amount - fromBalance));
                return o;
            }
        }
        throw new Halt(404, "unknown cancellation");
    }

    private static Object payCancel(Req r, boolean wrapped) {
        User u = r.user();
        Payable p = payable(r, r.str("number"), "cancel");
        String through = String.valueOf(r.str("paidThrough"));
        if (p.state.equals("done")) return refuse(wrapped, 409, 6, "订单已支付");
        JsonObject o;
        if (through.equals("saving")) {
            if (u.balance < p.amount) return refuse(wrapped, 412, 7, "余额不足");
            p.fromBalance = p.amount;
            p.due = 0;
            r.state.settle(p, through);
            o = new JsonObject();
            o.addProperty("state", "done");
        } else {
            p.fromBalance = 0;
            p.due = p.amount;
            o = r.state.thirdParty(p, through);
        }
        return wrapped ? Req.br(o) : o;
    }

    private static Object refuse(boolean wrapped, int status, int code, String msg) {
        if (wrapped) return Req.fail(code, msg);
        throw new Halt(status, msg);
    }

    /** A coupon usable on this ride: the chosen one (id, or -1 for none) or else the one that takes off most. */
    private static Coupon bestCoupon(State s, User u, Ride d, double amount, Long chosen) {
        if (s.couponsUsedToday(u) >= s.settingNum("couponsPerDay") || (chosen != null && chosen < 0)) return null;
        Coupon best = null;
        for (Coupon c : s.usableCoupons(u)) {
            double off = State.reduction(c, amount, d.category);
            if (off < 0 || (chosen != null && !c.id.equals(chosen))) continue;
            if (best == null || off > State.reduction(best, amount, d.category)) best = c;
        }
        return best;
    }

    private static Object computePayment(Req r) {
        User u = r.user();
        Payable p = r.state.payableById(r.id("id"));
        if (p == null || !p.kind.equals("ride") || p.userId != u.id) throw new Halt(404, "unknown order");
        Ride d = (Ride) p.ref;
        Long chosen = r.body().has("selectedCouponId") ? r.id("selectedCouponId") : null;
        Coupon c = bestCoupon(r.state, u, d, p.amount, chosen);
        int count = 0;
        for (Coupon k : r.state.usableCoupons(u)) if (State.reduction(k, p.amount, d.category) >= 0) count++;
        double off = c == null ? 0 : State.reduction(c, p.amount, d.category);
        double after = State.round2(p.amount - off), fromBalance = u.balance >= after ? after : 0;
        JsonObject o = new JsonObject();
        o.addProperty("payThrough", d.order.presetThrough);
        o.addProperty("totalAmount", State.money(p.amount));
        o.addProperty("totalAmountOfDiscount", State.money(off));
        o.addProperty("couponReduction", off);
        o.addProperty("canUsedCouponCount", count);
        o.addProperty("activityAmount", 0);
        o.addProperty("donationReduceAmount", 0);
        o.addProperty("accountPayReduceAmount", fromBalance);
        o.addProperty("payPrice", State.round2(after - fromBalance));
        o.addProperty("canUseCoupon", r.state.couponsUsedToday(u) < r.state.settingNum("couponsPerDay"));
        if (c != null) o.addProperty("couponId", c.id);
        return o;
    }

    /** Cash and balance settle at once; Alipay / WeChat / UnionPay leave the order unpaid until /operator/pay. */
    private static Object payRide(Req r, boolean wrapped) {
        User u = r.user();
        Payable p = payable(r, r.str("number"), "ride");
        Ride d = (Ride) p.ref;
        String through = String.valueOf(r.str("paidThrough"));
        if (p.state.equals("done")) return refuse(wrapped, 412, 6, "订单已支付");
        Coupon c = through.equals("cash") ? null : bestCoupon(r.state, u, d, p.amount, r.body().has("couponId") ? r.id("couponId") : -1L);
        double after = State.round2(p.amount - (c == null ? 0 : State.reduction(c, p.amount, d.category)));
        p.couponId = c == null ? null : c.id;
        p.fromBalance = 0;
        p.due = after;
        JsonObject o;
        if (through.equals("cash") || after <= 0 || through.equals("saving")) {
            if (through.equals("saving")) {
                if (u.balance < after) return refuse(wrapped, 412, 7, "余额不足");
                p.fromBalance = after;
                p.due = 0;
            }
            r.state.settle(p, through);
            o = new JsonObject();
        } else {
            o = r.state.thirdParty(p, through);
        }
        o.addProperty("id", p.id);
        o.addProperty("number", p.number);
        o.addProperty("amount", p.amount);
        o.addProperty("presetThrough", d.order.presetThrough);
        if (p.state.equals("done")) {
            o.addProperty("state", "done");
            o.addProperty("farePaid", d.order.farePaid);
            o.addProperty("paidThrough", through);
        }
        return wrapped ? Req.br(o) : o;
    }

    private static Object queryPayment(Req r) {
        User u = r.user();
        JsonObject b = r.body();
        JsonObject ref = b.has("rideOrder") ? b.getAsJsonObject("rideOrder") : b.getAsJsonObject("cancellationOrder");
        Payable p = ref == null ? null : r.state.payableById(ref.get("id").getAsLong());
        if (p == null || p.userId != u.id) return Req.fail(6, "订单不存在");
        return Req.br(AccountRoutes.object("state", PassengerServer.GSON.toJsonTree(p.state)));
    }

    private static Object markScore(Req r) {
        Ride d = ride(r, r.pathId("rideId"));
        int score = (int) r.num("score", 0);
        if (!d.state.equals("completed") && !d.state.equals("marked")) return Req.fail(8, "行程未完成，暂不能评价");
        if (d.score > 0) return Req.fail(9, "该行程已评价");
        if (score < 1 || score > 5) return Req.fail(1, "评分无效");
        d.score = score;
        d.state = "marked";
        d.driver.scores.add(score);
        double sum = 0;
        for (int x : d.driver.scores) sum += x;
        d.driver.markScore = sum / d.driver.scores.size() * 20;
        return Req.br(null);
    }

    /** Scan-to-pay: the code on a taxi (see /operator/taxi) opens a payment to its driver. */
    private static Object scan(Req r) {
        User u = r.user();
        Taxi t = null;
        for (Taxi x : r.state.taxis.values()) if (x.code.equals(r.str("code"))) t = x;
        if (t == null) return Req.fail(66, "无效的二维码，请重新扫码");
        Coupon best = null;
        for (Coupon c : r.state.usableCoupons(u)) {
            if (c.category.equals("reduction") && !c.scope.equals("appointment") && (best == null || c.digit > best.digit)) best = c;
        }
        if (r.state.couponsUsedToday(u) >= r.state.settingNum("couponsPerDay")) best = null;
        Payable p = r.state.newPayable("scan", u, 0, t);
        p.couponId = best == null ? null : best.id;
        JsonObject scan = new JsonObject(), driver = new JsonObject(), o = new JsonObject();
        scan.addProperty("scanRideId", p.id);
        scan.addProperty("isDiscountable", best != null);
        scan.addProperty("discountAmount", best == null ? "0" : State.money(best.digit));
        scan.addProperty("hasSale", false);
        scan.addProperty("nonDiscountCode", best == null ? 0 : 1);
        scan.addProperty("nonDiscountReason", best == null ? "暂无可用优惠券" : "");
        driver.addProperty("name", t.driver.name);
        driver.addProperty("taxiPlate", t.driver.plateNumber);
        o.addProperty("minPrice", r.state.settingNum("baseFare"));
        o.add("scan", scan);
        o.add("driver", driver);
        return Req.br(o);
    }

    private static Object scanOrder(Req r) {
        User u = r.user();
        Payable p = r.state.payableById(r.id("scanRideId"));
        if (p == null || !p.kind.equals("scan") || p.userId != u.id) return Req.fail(66, "无效的付款，请重新扫码");
        if (p.state.equals("done")) return Req.fail(6, "订单已支付");
        double amount;
        try {
            amount = Double.parseDouble(String.valueOf(r.str("amount")));
        } catch (NumberFormatException e) {
            return Req.fail(1, "金额无效");
        }
        if (amount < r.state.settingNum("baseFare")) return Req.fail(1, "金额不能低于" + State.money(r.state.settingNum("baseFare")) + "元");
        Coupon c = r.state.coupon(u, p.couponId);
        p.couponId = c == null ? null : c.id;
        p.amount = State.round2(amount);
        p.due = State.round2(amount - (c == null ? 0 : Math.max(0, State.reduction(c, amount, "realtime"))));
        JsonObject o = new JsonObject();
        String payWay = String.valueOf(r.str("payWay"));
        if (p.due <= 0) {
            r.state.settle(p, payWay);
            o.addProperty("needToPay", false);
        } else {
            o.addProperty("needToPay", true);
            o.add("paymentParams", r.state.thirdParty(p, payWay));
        }
        return Req.br(o);
    }
}
