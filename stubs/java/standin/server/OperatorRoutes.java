// Stand-in for the passenger backend: what drivers, the operator and other hosts do (under /operator/, uploads, downloads, parking search); not an app class.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.Req.Halt;
import standin.server.Req.Raw;
import standin.server.State.CallRec;
import standin.server.State.Coupon;
import standin.server.State.Msg;
import standin.server.State.Payable;
import standin.server.State.Ride;
import standin.server.State.Taxi;
import standin.server.State.Ticket;
import standin.server.State.User;

/** Operator endpoints: JSON in and out, no sign-in. */
final class OperatorRoutes {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private OperatorRoutes() {
    }

    static void register(PassengerServer s) {
        s.route("POST", "/operator/reset", r -> {
            r.state.reset();
            r.server.clearRequests();
            return ok();
        });
        s.route("GET", "/operator/requests", r -> {
            JsonArray out = new JsonArray();
            String prefix = r.query.getOrDefault("path", "");
            for (JsonObject o : r.server.requests()) if (o.get("path").getAsString().startsWith(prefix)) out.add(o);
            return out;
        });
        s.route("GET", "/operator/mqtt", r -> AccountRoutes.object("topics", PassengerServer.GSON.toJsonTree(r.server.subscriptions())));
        s.route("GET", "/operator/sms", r -> {
            State.Sms sms = r.state.sms.get(r.query.get("mobileNumber"));
            if (sms == null) throw new Halt(404, "no code sent to this number");
            JsonObject o = new JsonObject();
            o.addProperty("mobileNumber", r.query.get("mobileNumber"));
            o.addProperty("code", sms.code);
            o.addProperty("sentAt", sms.sentAt);
            return o;
        });
        s.route("POST", "/operator/fault", r -> {
            String path = "/" + String.valueOf(r.str("path")).replaceFirst("^/", "");
            if (r.body().has("status") || r.body().has("delay")) r.state.faults.put(path, r.body());
            else r.state.faults.remove(path);
            return ok();
        });
        s.route("POST", "/operator/users", OperatorRoutes::putUser);
        s.route("GET", "/operator/users", r -> {
            JsonArray out = new JsonArray();
            for (User u : r.state.users.values()) out.add(userJson(u));
            return out;
        });
        s.route("POST", "/operator/settings", r -> {
            for (Map.Entry<String, JsonElement> e : r.body().entrySet()) r.state.settings.add(e.getKey(), e.getValue());
            return r.state.settings;
        });
        s.route("POST", "/operator/ad", OperatorRoutes::putAd);
        s.route("POST", "/operator/version", r -> {
            r.state.version = r.str("newVersion") == null ? null : r.body();
            return r.state.version == null ? ok() : r.state.version;
        });
        s.route("POST", "/operator/weather", r -> {
            r.state.weather.put(r.str("cityName") == null ? "*" : r.str("cityName"), String.valueOf(r.str("weatherCategory")));
            return ok();
        });
        s.route("GET", "/operator/calls", r -> {
            JsonArray out = new JsonArray();
            for (CallRec c : r.state.calls.values()) {
                if (r.query.get("state") == null || c.state.equals(r.query.get("state"))) out.add(PassengerServer.GSON.toJsonTree(c));
            }
            return out;
        });
        s.route("GET", "/operator/rides", r -> {
            JsonArray out = new JsonArray();
            for (Ride d : r.state.rides.values()) out.add(rideJson(d));
            return out;
        });
        s.route("POST", "/operator/taxi", r -> PassengerServer.GSON.toJsonTree(taxi(r)));
        s.route("POST", "/operator/ride/accept", OperatorRoutes::accept);
        s.route("POST", "/operator/ride/move", r -> {
            Ride d = ride(r);
            if (d.taxi == null || d.taxi.ride != d) throw new Halt(409, "the taxi has left this ride");
            moveTaxi(d.taxi, r.num("lat", d.taxi.latitude), r.num("lng", d.taxi.longitude), r.body().get("angle"));
            return rideJson(d);
        });
        s.route("POST", "/operator/ride/pickup", r -> step(r, "contracted", "pickuping"));
        s.route("POST", "/operator/ride/arrive", r -> step(r, "pickuping", "pickuping"));
        s.route("POST", "/operator/ride/start", r -> step(r, "pickuping", "started"));
        s.route("POST", "/operator/ride/end", OperatorRoutes::end);
        s.route("POST", "/operator/ride/cancel", OperatorRoutes::forceCancel);
        s.route("POST", "/operator/coupon", r -> {
            User u = target(r);
            String category = r.str("category") == null ? "reduction" : r.str("category");
            if (!category.matches("reduction|fullreduction|discount")) throw new Halt(400, "category: reduction|fullreduction|discount");
            Coupon c = r.state.issueCoupon(u.id, category, r.num("digit", 5), r.str("limitation"), r.str("scope"), (int) r.num("days", 30));
            return PassengerServer.GSON.toJsonTree(c);
        });
        s.route("POST", "/operator/credit", r -> {
            User u = target(r);
            u.balance = State.round2(u.balance + r.num("amount", 0) + r.num("donation", 0));
            u.paidIn = State.round2(u.paidIn + r.num("amount", 0));
            u.donation = State.round2(u.donation + r.num("donation", 0));
            u.points += (long) r.num("points", 0);
            return userJson(u);
        });
        s.route("POST", "/operator/allowance", OperatorRoutes::allowance);
        s.route("POST", "/operator/sale/auto", OperatorRoutes::autoSale);
        s.route("POST", "/operator/redpacket", r -> {
            User u = target(r);
            u.redpacket = r.num("amount", 0);
            return userJson(u);
        });
        s.route("POST", "/operator/reward", OperatorRoutes::reward);
        s.route("POST", "/operator/message", OperatorRoutes::message);
        s.route("POST", "/operator/ticket", OperatorRoutes::ticket);
        s.route("GET", "/operator/orders", r -> {
            JsonArray out = new JsonArray();
            for (Payable p : r.state.payables.values()) out.add(payableJson(p));
            return out;
        });
        s.route("POST", "/operator/pay", r -> {
            Payable p = r.state.payables.get(String.valueOf(r.str("number")));
            if (p == null && r.body().has("id")) p = r.state.payableById(r.id("id"));
            if (p == null) throw new Halt(404, "unknown order");
            if (p.state.equals("done")) throw new Halt(409, "paid already");
            if (p.through == null) {
                p.due = p.amount;
                p.through = r.str("paidThrough") == null ? "alipay" : r.str("paidThrough");
            }
            r.state.settle(p, p.through);
            return payableJson(p);
        });
        s.route("POST", "/", OperatorRoutes::upload);
        s.route("POST", "/upload", OperatorRoutes::upload);
        s.route("GET", "/files/{bucket}/{key}", r -> {
            byte[] b = r.state.files.get(r.params.get("bucket") + "/" + r.params.get("key"));
            if (b == null) throw new Halt(404, "no such file");
            return new Raw(200, "application/octet-stream", b);
        });
        s.route("GET", "/parking/search", OperatorRoutes::parking);
    }

    /** Downloads, static images and share pages, by path prefix. */
    static PassengerServer.Handler fallback(String path, String method) {
        if (!method.equals("GET")) return null;
        if (path.startsWith("/download/") || path.matches("/passenger-v-[\\w-]+\\.apk")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            return r -> new Raw(200, "application/vnd.android.package-archive",
                    ("stand-in package " + name + "\n").getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/static/")) return r -> new Raw(200, "image/png", PNG);
        if (path.startsWith("/share/")) {
            return r -> new Raw(200, "text/html; charset=utf-8",
                    ("<html><body><h1>叫了个车</h1><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        return o;
    }

    /** The user named by mobileNumber or userId. */
    private static User target(Req r) {
        User u = r.str("mobileNumber") != null ? r.state.userByMobile(r.str("mobileNumber")) : r.state.users.get(r.id("userId"));
        if (u == null) throw new Halt(404, "unknown user");
        return u;
    }

    private static JsonObject userJson(User u) {
        JsonObject o = PassengerServer.GSON.toJsonTree(u).getAsJsonObject();
        o.addProperty("status", u.status);
        o.addProperty("hasPassword", u.password != null);
        o.addProperty("balance", u.balance);
        o.addProperty("points", u.points);
        o.addProperty("adCode", u.adCode);
        return o;
    }

    private static JsonObject rideJson(Ride d) {
        JsonObject o = PassengerServer.GSON.toJsonTree(d).getAsJsonObject();
        o.addProperty("userId", d.userId);
        o.addProperty("callId", d.callId);
        o.addProperty("score", d.score);
        if (d.comment != null) o.addProperty("comment", d.comment);
        if (d.cancelReason != null) o.add("cancelReason", d.cancelReason);
        if (d.taxi != null) {
            o.addProperty("taxiLatitude", d.taxi.latitude);
            o.addProperty("taxiLongitude", d.taxi.longitude);
        }
        return o;
    }

    private static JsonObject payableJson(Payable p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("number", p.number);
        o.addProperty("kind", p.kind);
        o.addProperty("userId", p.userId);
        o.addProperty("state", p.state);
        o.addProperty("amount", p.amount);
        o.addProperty("due", p.due);
        o.addProperty("fromBalance", p.fromBalance);
        o.addProperty("through", p.through);
        if (p.couponId != null) o.addProperty("couponId", p.couponId);
        return o;
    }

    /** Registers (or updates) a user directly: mobileNumber, password, name, status (active|inactive|frozen|deregistering|closed). */
    private static Object putUser(Req r) {
        String mobile = r.str("mobileNumber");
        if (!AccountRoutes.validMobile(mobile)) throw new Halt(400, "mobileNumber: 11 digits starting with 1");
        User u = r.state.userByMobile(mobile);
        if (u == null) u = r.state.newUser(mobile, null);
        if (r.body().has("password")) u.password = r.str("password");
        if (r.str("name") != null) u.name = r.str("name");
        if (r.str("status") != null) u.status = r.str("status");
        u.isActive = "active".equals(u.status);
        return userJson(u);
    }

    /** Sets (mediaUrl given) or removes the ad of a place (startup|index|banner|recharge), per adCode when given. */
    private static Object putAd(Req r) {
        String locate = r.str("locate"), adCode = r.str("adCode");
        if (locate == null) throw new Halt(400, "locate: startup|index|banner|recharge");
        r.state.ads.removeIf(a -> a.get("locate").getAsString().equals(locate)
                && String.valueOf(adCode).equals(a.has("adCode") ? a.get("adCode").getAsString() : "null"));
        if (r.str("mediaUrl") != null && !r.str("mediaUrl").isEmpty()) {
            JsonObject ad = new JsonObject();
            ad.addProperty("locate", locate);
            if (adCode != null) ad.addProperty("adCode", adCode);
            ad.addProperty("category", r.str("category") == null ? "view" : r.str("category"));
            ad.addProperty("mediaUrl", r.str("mediaUrl"));
            if (r.str("pointTo") != null) ad.addProperty("pointTo", r.str("pointTo"));
            r.state.ads.add(ad);
        }
        return PassengerServer.GSON.toJsonTree(r.state.ads);
    }

    private static void moveTaxi(Taxi t, double lat, double lng, JsonElement angle) {
        if (angle != null && !angle.isJsonNull()) {
            t.angle = angle.getAsFloat();
        } else if (lat != t.latitude || lng != t.longitude) {
            double y = Math.sin(Math.toRadians(lng - t.longitude)) * Math.cos(Math.toRadians(lat));
            double x = Math.cos(Math.toRadians(t.latitude)) * Math.sin(Math.toRadians(lat))
                    - Math.sin(Math.toRadians(t.latitude)) * Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lng - t.longitude));
            t.angle = (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
        }
        t.latitude = lat;
        t.longitude = lng;
    }

    /** A taxi by plate (made when new): driverName, mobileNumber, companyName, subMobile, lat, lng, angle. Its scan code is "T" + id. */
    private static Taxi taxi(Req r) {
        String plate = r.str("plateNumber");
        if (plate == null) throw new Halt(400, "plateNumber missing");
        Taxi t = null;
        for (Taxi x : r.state.taxis.values()) if (x.driver.plateNumber.equals(plate)) t = x;
        if (t == null) {
            t = new Taxi();
            t.id = r.state.next();
            t.code = "T" + t.id;
            t.driver = new State.Driver();
            t.driver.id = r.state.next();
            t.driver.plateNumber = plate;
            t.driver.taxiId = t.id;
            t.driver.markScore = 100;
            t.driver.name = "王师傅";
            t.driver.mobileNumber = "13800000000";
            t.driver.companyName = "出租汽车公司";
            r.state.taxis.put(t.id, t);
        }
        if (r.str("driverName") != null) t.driver.name = r.str("driverName");
        if (r.str("mobileNumber") != null) t.driver.mobileNumber = r.str("mobileNumber");
        if (r.str("companyName") != null) t.driver.companyName = r.str("companyName");
        if (r.str("subMobile") != null) {
            t.driver.subMobile = r.str("subMobile");
            t.driver.subsitute = true;
        }
        if (r.body().has("lat") && r.body().has("lng")) {
            if (!t.placed) {
                t.latitude = r.num("lat", 0);
                t.longitude = r.num("lng", 0);
            }
            moveTaxi(t, r.num("lat", 0), r.num("lng", 0), r.body().get("angle"));
            t.placed = true;
        }
        return t;
    }

    /** A driver takes a waiting call: callId plus the taxi (plateNumber, driverName, mobileNumber, ...; lat/lng, else 700 m away). */
    private static Object accept(Req r) {
        CallRec c = r.state.calls.get(r.id("callId"));
        if (c == null) throw new Halt(404, "unknown call");
        if (!c.state.equals("waiting")) throw new Halt(409, "call is " + c.state);
        Taxi t = taxi(r);
        if (t.ride != null) throw new Halt(409, "taxi is on ride " + t.ride.id);
        Ride d = RideRoutes.accept(r.state, c, t);
        if (!t.placed) {
            t.latitude = d.oLat + 0.0045;
            t.longitude = d.oLng + 0.0045;
            t.angle = 225; // heading for the start, which lies south-west
            t.placed = true;
        }
        if (d.category.equals("appointment")) r.state.server.publish("passenger/appoint/state/" + d.userId, State.appointState(d));
        r.state.rideChanged(d);
        return rideJson(d);
    }

    private static Ride ride(Req r) {
        Ride d = r.state.rides.get(r.id("rideId"));
        if (d == null) throw new Halt(404, "unknown ride");
        return d;
    }

    /** pickup: an appointment's driver sets off (APPOINT_RIDE_WILL_START); arrive: the taxi is at the start; start: the passenger is on board. */
    private static Object step(Req r, String from, String to) {
        Ride d = ride(r);
        if (!d.state.equals(from)) throw new Halt(409, "ride is " + d.state);
        String path = r.ex.getRequestURI().getPath();
        if (path.endsWith("/pickup")) {
            d.acceptedAt = System.currentTimeMillis();
            JsonObject id = new JsonObject();
            id.addProperty("rideId", d.id);
            r.state.server.publish("passenger/appoint/start/" + d.userId, id);
        } else if (path.endsWith("/arrive")) {
            if (d.isInArea) throw new Halt(409, "arrived already");
            d.isInArea = true;
            moveTaxi(d.taxi, d.oLat, d.oLng, null);
        } else {
            if (!d.isInArea) moveTaxi(d.taxi, d.oLat, d.oLng, null);
            d.isInArea = false;
        }
        d.state = to;
        r.state.rideChanged(d);
        return rideJson(d);
    }

    /** The trip ends: amount (else the fare of the trip plus the dispatch fee), through online|cash; makes the order to pay. */
    private static Object end(Req r) {
        Ride d = ride(r);
        if (!d.state.equals("started")) throw new Halt(409, "ride is " + d.state);
        double amount = r.body().has("amount") ? r.num("amount", 0) : r.state.fare(d.oLat, d.oLng, d.dLat, d.dLng) + d.priceMarkup;
        String through = r.str("through") == null ? "online" : r.str("through");
        Payable p = r.state.newPayable("ride", r.state.users.get(d.userId), amount, d);
        d.order = new State.Order();
        d.order.id = p.id;
        d.order.number = p.number;
        d.order.amount = p.amount;
        d.order.presetThrough = through;
        d.isSuspicious = r.bool("suspicious", false);
        d.state = "ended";
        moveTaxi(d.taxi, d.dLat, d.dLng, null);
        r.state.freeTaxi(d);
        r.state.rideChanged(d);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", p.id);
        order.addProperty("rideId", d.id);
        order.addProperty("number", p.number);
        order.addProperty("through", through);
        order.addProperty("price", p.amount);
        r.state.server.publish("passenger/order/" + d.userId, order);
        return rideJson(d);
    }

    /** The driver cancels a ride (rideId; no fee, responsibility driver), or a waiting call is dropped (callId). */
    private static Object forceCancel(Req r) {
        if (!r.body().has("rideId")) {
            CallRec c = r.state.calls.get(r.id("callId"));
            if (c == null) throw new Halt(404, "unknown call");
            if (!c.state.equals("waiting")) throw new Halt(409, "call is " + c.state);
            c.state = "cancelled";
            return PassengerServer.GSON.toJsonTree(c);
        }
        Ride d = ride(r);
        if (!d.state.matches("contracted|pickuping|started")) throw new Halt(409, "ride is " + d.state);
        RideRoutes.cancel(r.state, d, "driver", 0);
        return rideJson(d);
    }

    /** The user's 365 allowance: activityId 1|2, state open|joined|finished (none drops it), reductionAmount, obtainedAmount, lastRound. */
    private static Object allowance(Req r) {
        User u = target(r);
        String state = r.str("state") == null ? "none" : r.str("state");
        if (!state.matches("open|joined|finished|none")) throw new Halt(400, "state: open|joined|finished|none");
        if (state.equals("none")) {
            u.allowance = null;
            return ok();
        }
        JsonObject a = new JsonObject();
        a.addProperty("activityId", (int) r.num("activityId", 1));
        a.addProperty("state", state);
        a.addProperty("reductionAmount", r.num("reductionAmount", 0));
        a.addProperty("obtainedAmount", r.num("obtainedAmount", 0));
        a.addProperty("lastRound", r.bool("lastRound", false));
        u.allowance = a;
        return a;
    }

    /** An automatic sale running from startedAt to endedAt (ms; now to 30 days on): title, situation, gifts (titles). */
    private static Object autoSale(Req r) {
        String situation = r.str("situation") == null ? "app_online_order" : r.str("situation");
        if (!situation.matches("other|share|wxmina_signup|app_online_order|h5_signup|h5_share_luck|app_signup|h5_pay|wxmina_to_app_signin")) {
            throw new Halt(400, "unknown situation");
        }
        long now = System.currentTimeMillis();
        JsonObject sale = new JsonObject();
        sale.addProperty("id", r.state.next());
        sale.addProperty("title", r.str("title") == null ? "乘车有礼" : r.str("title"));
        sale.addProperty("category", "coupon");
        sale.addProperty("situation", situation);
        sale.addProperty("startedAt", (long) r.num("startedAt", now));
        sale.addProperty("endedAt", (long) r.num("endedAt", now + 30 * 86400_000L));
        sale.add("gifts", r.body().has("gifts") ? r.body().getAsJsonArray("gifts") : new JsonArray());
        r.state.autoSales.add(sale);
        return sale;
    }

    /** A ride's order reward: type voucher (value in yuan) or merchant (goodsName, goodsTitle, logoUrl). */
    private static Object reward(Req r) {
        Ride d = ride(r);
        String type = r.str("type") == null ? "voucher" : r.str("type");
        if (!type.matches("voucher|merchant")) throw new Halt(400, "type: voucher|merchant");
        JsonObject w = new JsonObject();
        w.addProperty("type", type);
        if (type.equals("voucher")) {
            w.addProperty("value", State.money(r.num("value", 5)));
        } else {
            JsonObject p = new JsonObject();
            p.addProperty("goodsName", r.str("goodsName"));
            p.addProperty("goodsTitle", r.str("goodsTitle"));
            p.addProperty("logoUrl", r.str("logoUrl") == null ? r.server.getBaseUrl() + "static/logo.png" : r.str("logoUrl"));
            w.add("params", p);
        }
        d.reward = w;
        return w;
    }

    /** A message to a user (mobileNumber / userId) or, with neither, to every user: category notice|taxiService|drivingService. */
    private static Object message(Req r) {
        String category = r.str("category") == null ? "notice" : r.str("category");
        if (!category.matches("notice|taxiService|drivingService")) throw new Halt(400, "category: notice|taxiService|drivingService");
        JsonArray out = new JsonArray();
        boolean all = r.str("mobileNumber") == null && !r.body().has("userId");
        for (User u : all ? r.state.users.values() : java.util.Collections.singletonList(target(r))) {
            Msg m = new Msg();
            m.id = r.state.next();
            m.userId = u.id;
            m.customer_category = category;
            m.title = r.str("title");
            m.content = r.str("content");
            m.link_to = r.str("linkTo");
            m.image_url = r.str("imageUrl");
            m.created_at = m.createdAt = System.currentTimeMillis();
            r.state.messages.add(m);
            out.add(PassengerServer.GSON.toJsonTree(m));
        }
        return out;
    }

    private static Object ticket(Req r) {
        User u = target(r);
        Ticket t = new Ticket();
        t.userId = u.id;
        t.orderDetail = r.state.next();
        t.code = String.valueOf(100000000000L + Long.parseLong(State.hex(5), 16) % 900000000000L);
        t.qrCode = r.server.getBaseUrl() + "ticket/" + t.code;
        t.sellerName = r.str("sellerName") == null ? "合作商家" : r.str("sellerName");
        t.pointGoodsName = r.str("pointGoodsName") == null ? "商家券" : r.str("pointGoodsName");
        t.pointGoodsTitle = r.str("pointGoodsTitle") == null ? t.pointGoodsName : r.str("pointGoodsTitle");
        t.sellerPhone = r.str("sellerPhone");
        t.sellerAddress = r.str("sellerAddress");
        t.mark = r.str("mark");
        t.logoUrl = r.str("logoUrl") == null ? r.server.getBaseUrl() + "static/ticket/logo.png" : r.str("logoUrl");
        t.startTime = System.currentTimeMillis();
        t.expireTime = t.startTime + (long) (r.num("days", 30) * 86400000L);
        t.isValid = true;
        r.state.tickets.add(t);
        return PassengerServer.GSON.toJsonTree(t);
    }

    /** Qiniu-like form upload: multipart token + file (+ key); the token must be one of general/qtoken and not expired. */
    private static Object upload(Req r) {
        r.ex.getResponseHeaders().set("X-Reqid", State.hex(8));
        r.ex.getResponseHeaders().set("X-Log", "standin");
        Map<String, byte[]> parts = multipart(r);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String[] t = token.split(":");
        JsonObject policy = null;
        // Only this server's own signature of the policy and its deadline are checked. Qiniu also
        // rejects a token whose access key it does not know, and the key part is never looked at
        // here.
        if (t.length == 3 && State.sign(t[2]).equals(t[1])) {
            policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (policy == null || policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return new Raw(401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
        }
        byte[] file = parts.get("file");
        if (file == null) return new Raw(400, "application/json", "{\"error\":\"file is empty\"}".getBytes(StandardCharsets.UTF_8));
        String hash = State.etag(file);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        r.state.files.put(policy.get("scope").getAsString() + "/" + key, file);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash);
        return o;
    }

    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(r.header("Content-Type"));
        int i = type.indexOf("boundary=");
        if (i < 0) return parts;
        String boundary = type.substring(i + 9).split(";")[0].replace("\"", "").trim();
        String body = new String(r.rawBody, StandardCharsets.ISO_8859_1), delim = "--" + boundary;
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        int pos = body.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (body.startsWith("--", start)) break;
            int head = body.indexOf("\r\n\r\n", start);
            int next = head < 0 ? -1 : body.indexOf("\r\n" + delim, head + 4);
            if (next < 0) break;
            Matcher m = name.matcher(body.substring(start, head));
            if (m.find()) parts.put(m.group(1), body.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            pos = next + 2;
        }
        return parts;
    }

    /** Baidu parking search shape: stops north, east, south and west of location ("lng,lat") within radius. */
    private static Object parking(Req r) {
        JsonObject o = new JsonObject();
        String[] loc = String.valueOf(r.query.get("location")).split(",");
        double lng, lat;
        try {
            lng = Double.parseDouble(loc[0]);
            lat = Double.parseDouble(loc[1]);
        } catch (RuntimeException e) {
            o.addProperty("status", 2);
            o.addProperty("message", "Parameter Invalid");
            return o;
        }
        double radius = Double.parseDouble(r.query.getOrDefault("radius", "500"));
        String[] names = {"北侧路边上车点", "东侧路边上车点", "南侧路边上车点", "西侧路边上车点"};
        // Unlike Baidu's search, which returns real pick-up points from its map data, this always
        // builds up to four fixed points: north at 90 m, east at 160 m, south at 230 m and west at
        // 310 m. Each one is skipped when it lies past radius, so the default of 500 keeps all
        // four and a radius of 200 keeps only north and east.
        double[][] steps = {{1, 0, 90}, {0, 1, 160}, {-1, 0, 230}, {0, -1, 310}};
        JsonArray stops = new JsonArray();
        for (int k = 0; k < names.length; k++) {
            double m = steps[k][2];
            if (m > radius) continue;
            double pLat = lat + steps[k][0] * m / 111320, pLng = lng + steps[k][1] * m / (111320 * Math.cos(Math.toRadians(lat)));
            JsonObject p = new JsonObject();
            p.addProperty("name", names[k]);
            p.addProperty("distance", Math.round(State.distanceM(lat, lng, pLat, pLng)));
            p.addProperty("gcj02ll_x", pLng);
            p.addProperty("gcj02ll_y", pLat);
            stops.add(p);
        }
        o.addProperty("status", 0);
        o.addProperty("message", "ok");
        o.add("recommendStops", stops);
        return o;
    }
}
