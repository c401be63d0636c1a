// Stand-in for the passenger backend: its data, kept in memory, and the rules shared by the routes; not an app class.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Everything the server knows. Entity classes carry the JSON names the app reads; transient fields
 * stay on the server. Callers hold the lock (PassengerServer runs handlers under it).
 */
final class State {
    static final String SECRET = "standin-secret";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The defaults of /operator/settings. */
    private static final String DEFAULT_SETTINGS = "{"
            + "\"contact\":\"4008001234\",\"dispatchingFee\":\"2,4,6,8,10,12,15,20\","
            + "\"baseFare\":11,\"baseKm\":3,\"perKm\":2.4,\"roadFactor\":1.3,"
            + "\"cancelPenalty\":5,\"freeCancelSeconds\":120,\"appointFreeMinutes\":30,"
            + "\"smsInterval\":60,\"smsValidMinutes\":10,\"registerReward\":50,\"couponsPerDay\":2,\"activityLastTime\":0,"
            + "\"prompts\":[\"提前预约，准时出发\"],"
            + "\"menus\":[{\"title\":\"我的钱包\",\"linkView\":\"wallet\"},{\"title\":\"订单列表\",\"linkView\":\"rideList\"},"
            + "{\"title\":\"联系客服\",\"linkView\":\"call\"},{\"title\":\"设置\",\"linkView\":\"setting\"}],"
            + "\"closedAdCodes\":[],\"teamAdCodes\":[],"
            + "\"rechargeOptions\":[{\"amount\":\"50\",\"benefit\":\"5\"},{\"amount\":\"100\",\"benefit\":\"15\"},"
            + "{\"amount\":\"200\",\"benefit\":\"40\"},{\"amount\":\"500\",\"benefit\":\"\"}],"
            + "\"payExtra\":{\"aliPay\":{\"msg\":\"支付宝\"},\"wechat\":{\"msg\":\"微信\"},\"unionPay\":{\"msg\":\"云闪付\"}},"
            + "\"cancelReasons\":[{\"title\":\"我的原因\",\"subReason\":[{\"id\":1,\"reason\":\"行程有变，暂时不需要用车\",\"category\":\"customer\"},"
            + "{\"id\":2,\"reason\":\"上车地点填错了\",\"category\":\"customer\"}]},"
            + "{\"title\":\"司机原因\",\"subReason\":[{\"id\":3,\"reason\":\"司机迟迟不来\",\"category\":\"driver\"},"
            + "{\"id\":4,\"reason\":\"联系不上司机\",\"category\":\"driver\"},{\"id\":5,\"reason\":\"司机要求取消\",\"category\":\"driver\"}]},"
            + "{\"title\":\"其他原因\",\"subReason\":[{\"id\":6,\"reason\":\"其他\",\"category\":\"other\"}]}],"
            + "\"tags\":[{\"id\":1,\"title\":\"车内整洁\",\"category\":\"goodmark\"},{\"id\":2,\"title\":\"服务热情\",\"category\":\"goodmark\"},"
            + "{\"id\":3,\"title\":\"驾驶平稳\",\"category\":\"goodmark\"},{\"id\":4,\"title\":\"准时到达\",\"category\":\"goodmark\"},"
            + "{\"id\":11,\"title\":\"绕路\",\"category\":\"badmark\"},{\"id\":12,\"title\":\"态度差\",\"category\":\"badmark\"},"
            + "{\"id\":13,\"title\":\"车内有异味\",\"category\":\"badmark\"},{\"id\":14,\"title\":\"未打表\",\"category\":\"badmark\"}],"
            + "\"goods\":[{\"id\":1,\"name\":\"5元无门槛券\",\"tradeMethod\":\"point\",\"unitPoint\":\"100\",\"unitPrice\":\"0\","
            + "\"ruleInfo\":{\"digit\":\"5\"},\"coupon\":{\"category\":\"reduction\",\"digit\":5,\"scope\":\"mix\",\"days\":30}},"
            + "{\"id\":2,\"name\":\"满30减10出租车券\",\"tradeMethod\":\"mix\",\"unitPoint\":\"50\",\"unitPrice\":\"3\","
            + "\"ruleInfo\":{\"digit\":\"10\"},\"coupon\":{\"category\":\"fullreduction\",\"digit\":10,\"limitation\":\"min.30\",\"scope\":\"mix\",\"days\":30}}]"
            + "}";

    // ---- entities (field names = JSON keys of the app's entity classes) ----

    static final class User {
        Long id;
        String mobileNumber;
        String name;
        String avatarUrl;
        String gender = "unknown";
        Integer locateCityId;
        String locateName;
        String customerFrom = "app";
        Integer callCount = 0;
        Integer rideCount = 0;
        Long createdAt;
        Boolean isActive;
        transient String password;
        /** active, inactive (422), frozen / deregistering (406), closed (gone: its number is free, its tokens answer 407) */
        transient String status = "active";
        transient double balance, paidIn, donation;
        transient long points;
        transient String adCode;
        transient boolean rewarded;
        transient JsonObject device;
        /** the 365 allowance set by /operator/allowance: activityId, state open|joined|finished, reductionAmount, obtainedAmount, lastRound */
        transient JsonObject allowance;
        /** a red packet waiting to be claimed (0: none) */
        transient double redpacket;
    }

    static final class Driver {
        Long id;
        String name;
        String mobileNumber;
        String plateNumber;
        String companyName;
        Long taxiId;
        double markScore;
        int rideCount;
        Boolean subsitute = false;
        transient List<Integer> scores = new ArrayList<>();
        transient String subMobile;
    }

    static final class Taxi {
        long id;
        String code;
        double latitude, longitude;
        float angle;
        Driver driver;
        transient Ride ride;
        transient boolean placed;
    }

    static final class Order {
        Long id;
        double amount;
        String number;
        String state = "init";
        String paidThrough;
        String presetThrough;
        double farePaid;
    }

    static final class CancelOrder {
        long id;
        String amount;
        String number;
        String state = "init";
    }

    static final class Cancellation {
        long id;
        String responsibility;
        CancelOrder cancelOrder;
    }

    static final class Ride {
        long id;
        long appointId;
        String state;
        String category;
        long startTime;
        long createdAt;
        String origin, destination, originCoordinate, destinationCoordinate, originName, destinationName;
        boolean isInArea, isSuspicious, isPassengerSubstitution;
        JsonObject substitution;
        Driver driver;
        Order order;
        Cancellation cancellation;
        transient long userId, callId, acceptedAt;
        transient double oLat, oLng, dLat, dLng;
        transient int priceMarkup, score;
        transient long points;
        transient String adCode, comment;
        transient JsonElement tagIds, cancelReason;
        transient Taxi taxi;
        /** the order reward set by /operator/reward: type voucher|merchant, value, params */
        transient JsonObject reward;
    }

    /** A call (realtime) or appointment waiting for a driver; becomes a Ride when accepted. */
    static final class CallRec {
        long id, userId;
        String category, state = "waiting", adCode;
        JsonObject origin, destination, substitution;
        int priceMarkup;
        long scheduleTime, createdAt, rideId;
    }

    static final class Coupon {
        Long id;
        Long saleId;
        float amount;
        double digit;
        String details;
        long startedTimestamp, endedTimestamp;
        boolean valid = true, hadUsed;
        String limitation;
        String scope;
        String category;
        Long userId;
        transient long usedAt;
    }

    static final class Msg {
        Long id;
        String title, content, image_url;
        Long created_at, createdAt;
        boolean is_read;
        String customer_category, link_to;
        transient long userId;
    }

    static final class Recharge {
        Long id;
        Long customerId;
        String payMethod;
        double amount, payAmount;
        String state = "init";
        Long createdAt;
        String outTradeNo;
        transient double benefit;
    }

    static final class Ticket {
        String pointGoodsTitle, qrCode, code, mark;
        long orderDetail;
        String sellerPhone, sellerAddress, sellerName;
        long startTime, expireTime;
        String pointGoodsName, sellerTicketStatus = "unused", logoUrl;
        boolean isValid;
        transient long userId;
    }

    /** Kinds of Payable; their order numbers start with R, C, T, E, S. */
    static final List<String> KINDS = java.util.Arrays.asList("ride", "cancel", "recharge", "exchange", "scan");

    /** Something to pay: a ride order, a cancellation fee, a recharge, a points exchange, a scan payment. */
    static final class Payable {
        long id, userId;
        String number, kind, state = "init", through;
        /** total price, what a third party must pay, what the balance pays */
        double amount, due, fromBalance;
        Long couponId;
        Object ref;
    }

    static final class Sms {
        String code;
        long sentAt;
    }

    final PassengerServer server;
    long seq;
    Map<Long, User> users;
    Map<String, Long> tokens;
    /** revoked tokens: 401 (signed out) or 410 (replaced by a newer sign-in) */
    Map<String, Integer> deadTokens;
    Map<String, Sms> sms;
    Map<Long, CallRec> calls;
    Map<Long, Ride> rides;
    Map<Long, Taxi> taxis;
    Map<String, Payable> payables;
    List<Coupon> coupons;
    List<Msg> messages;
    List<Recharge> recharges;
    List<Ticket> tickets;
    List<JsonObject> ads;
    List<JsonObject> feedbacks;
    /** automatic sales (/operator/sale/auto) and the sale/order pairs whose gifts were given */
    List<JsonObject> autoSales;
    Set<String> gifted;
    JsonObject version;
    Map<String, String> weather;
    JsonObject settings;
    Set<String> shares, uuids;
    Map<String, byte[]> files;
    /** Faults set by /operator/fault: path prefix → {status?, delay? (ms), times? (1)}. */
    Map<String, JsonObject> faults;

    State(PassengerServer server) {
        this.server = server;
        reset();
    }

    void reset() {
        seq = 10000;
        users = new LinkedHashMap<>();
        tokens = new HashMap<>();
        deadTokens = new HashMap<>();
        sms = new HashMap<>();
        calls = new LinkedHashMap<>();
        rides = new LinkedHashMap<>();
        taxis = new LinkedHashMap<>();
        payables = new LinkedHashMap<>();
        coupons = new ArrayList<>();
        messages = new ArrayList<>();
        recharges = new ArrayList<>();
        tickets = new ArrayList<>();
        ads = new ArrayList<>();
        feedbacks = new ArrayList<>();
        autoSales = new ArrayList<>();
        gifted = new HashSet<>();
        version = null;
        weather = new HashMap<>();
        settings = JsonParser.parseString(DEFAULT_SETTINGS).getAsJsonObject();
        shares = new HashSet<>();
        uuids = new HashSet<>();
        files = new HashMap<>();
        faults = new LinkedHashMap<>();
    }

    /** The fault that applies to a request path (its count goes down by one), or null. */
    JsonObject fault(String path) {
        for (Map.Entry<String, JsonObject> e : faults.entrySet()) {
            if (!path.startsWith(e.getKey())) continue;
            JsonObject f = e.getValue();
            int left = f.has("times") ? f.get("times").getAsInt() : 1;
            if (left <= 1) faults.remove(e.getKey());
            else f.addProperty("times", left - 1);
            return f;
        }
        return null;
    }

    long next() {
        return ++seq;
    }

    // ---- settings ----

    JsonElement setting(String key) {
        return settings.get(key);
    }

    double settingNum(String key) {
        return settings.get(key).getAsDouble();
    }

    boolean listed(String key, String value) {
        for (JsonElement e : settings.getAsJsonArray(key)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    // ---- accounts ----

    User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobileNumber.equals(mobile) && !"closed".equals(u.status)) return u;
        return null;
    }

    User userOfToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User newUser(String mobile, String password) {
        User u = new User();
        u.id = next();
        u.mobileNumber = mobile;
        u.password = password;
        u.createdAt = System.currentTimeMillis();
        u.isActive = true;
        users.put(u.id, u);
        return u;
    }

    /** A new token for u. Tokens issued before answer 410 from now on; the other device learns it by REMOTE_LOGIN. */
    String signIn(User u) {
        boolean hadOther = revokeTokens(u, 410);
        String token = hex(16);
        tokens.put(token, u.id);
        if (hadOther) {
            JsonObject t = new JsonObject();
            t.addProperty("workId", String.valueOf(u.id));
            t.addProperty("token", token);
            server.publish("passenger/login/" + u.id, t);
        }
        return token;
    }

    boolean revokeTokens(User u, int status) {
        boolean any = false;
        for (Map.Entry<String, Long> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue().equals(u.id)) {
                tokens.remove(e.getKey());
                deadTokens.put(e.getKey(), status);
                any = true;
            }
        }
        return any;
    }

    String newSms(String mobile) {
        Sms s = new Sms();
        s.code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        s.sentAt = System.currentTimeMillis();
        sms.put(mobile, s);
        return s.code;
    }

    /** Whether code is the live code sent to mobile; a matching code is used up when consume is set. */
    boolean checkSms(String mobile, String code, boolean consume) {
        Sms s = mobile == null ? null : sms.get(mobile);
        if (s == null || code == null || !s.code.equals(code.trim())) return false;
        if (System.currentTimeMillis() - s.sentAt > settingNum("smsValidMinutes") * 60000) return false;
        if (consume) sms.remove(mobile);
        return true;
    }

    // ---- geometry and prices ----

    static double distanceM(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The fare of a trip: straight line × road factor, base fare covering baseKm, then perKm. */
    double fare(double lat1, double lng1, double lat2, double lng2) {
        double km = distanceM(lat1, lng1, lat2, lng2) / 1000 * settingNum("roadFactor");
        return round1(settingNum("baseFare") + Math.max(0, km - settingNum("baseKm")) * settingNum("perKm"));
    }

    /** Seconds a taxi needs to drive from one point to another at 30 km/h on the road. */
    double driveSeconds(double lat1, double lng1, double lat2, double lng2) {
        return distanceM(lat1, lng1, lat2, lng2) * settingNum("roadFactor") / (30000 / 3600.0);
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String lngLat(double lat, double lng) {
        return lng + "," + lat;
    }

    // ---- rides ----

    static boolean unpaidFee(Ride r) {
        return r.cancellation != null && r.cancellation.cancelOrder != null && !"done".equals(r.cancellation.cancelOrder.state);
    }

    /** The user's ride of this category still going or still to be paid, newest first. */
    Ride currentRide(User u, String category) {
        Ride found = null;
        for (Ride r : rides.values()) {
            if (r.userId != u.id || !r.category.equals(category)) continue;
            boolean live = r.state.equals("contracted") || r.state.equals("pickuping") || r.state.equals("started") || r.state.equals("ended");
            if (live || ("forcecancelled".equals(r.state) && "customer".equals(r.cancellation.responsibility) && unpaidFee(r))) found = r;
        }
        return found;
    }

    CallRec waitingCall(User u, String category) {
        for (CallRec c : calls.values()) {
            if (c.userId == u.id && c.category.equals(category) && c.state.equals("waiting")) return c;
        }
        return null;
    }

    Ride ride(User u, long id) {
        Ride r = rides.get(id);
        if (r == null || r.userId != u.id) return null;
        return r;
    }

    String effectiveState(Ride r) {
        return "pickuping".equals(r.state) && r.isInArea ? "inarea" : r.state;
    }

    /** Tells the app about a change of r: RIDE(uid) (msg 1001) and RIDE_STATE(rideId) (msg 1006). */
    void rideChanged(Ride r) {
        JsonObject s = new JsonObject();
        s.addProperty("rideId", r.id);
        s.addProperty("driverId", r.driver == null ? 0 : r.driver.id);
        s.addProperty("realtimeCallId", "realtime".equals(r.category) ? r.callId : 0);
        s.addProperty("status", effectiveState(r));
        s.addProperty("category", r.category);
        if (r.order != null) {
            s.addProperty("through", r.order.paidThrough != null ? r.order.paidThrough : r.order.presetThrough);
            s.addProperty("number", r.order.number);
            s.addProperty("price", r.order.amount);
        }
        server.publish("passenger/ride/" + r.userId, s);
        server.publish("ride/state/" + r.id, appointState(r));
    }

    static JsonObject appointState(Ride r) {
        JsonObject a = new JsonObject();
        a.addProperty("appointmentId", r.appointId);
        a.addProperty("status", r.state);
        a.addProperty("driverId", r.driver == null ? 0 : r.driver.id);
        a.addProperty("category", r.category);
        a.addProperty("rideId", r.id);
        return a;
    }

    void freeTaxi(Ride r) {
        if (r.taxi != null && r.taxi.ride == r) r.taxi.ride = null;
    }

    // ---- coupons ----

    List<Coupon> usableCoupons(User u) {
        long now = System.currentTimeMillis() / 1000;
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : coupons) {
            if (u.id.equals(c.userId) && !c.hadUsed && c.startedTimestamp <= now && now <= c.endedTimestamp) out.add(c);
        }
        return out;
    }

    static double limit(Coupon c) {
        if (c.limitation == null || c.limitation.isEmpty()) return 0;
        String v = c.limitation.contains(".") ? c.limitation.substring(c.limitation.indexOf('.') + 1) : c.limitation;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What coupon c takes off amount for a ride of this category, or -1 when it does not apply. */
    static double reduction(Coupon c, double amount, String category) {
        if (category != null && !"mix".equals(c.scope) && !c.scope.equals(category)) return -1;
        switch (c.category) {
            case "reduction":
                return Math.min(c.digit, amount);
            case "fullreduction":
                return amount >= limit(c) ? Math.min(c.digit, amount) : -1;
            case "discount": {
                double off = round2(amount * (1 - c.digit / 10));
                return limit(c) > 0 ? Math.min(off, limit(c)) : off;
            }
            default:
                return -1;
        }
    }

    int couponsUsedToday(User u) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        int n = 0;
        for (Coupon k : coupons) if (u.id.equals(k.userId) && k.hadUsed && k.usedAt >= c.getTimeInMillis()) n++;
        return n;
    }

    Coupon coupon(User u, Long id) {
        if (id == null) return null;
        for (Coupon c : usableCoupons(u)) if (c.id.equals(id)) return c;
        return null;
    }

    Coupon issueCoupon(long userId, String category, double digit, String limitation, String scope, int days) {
        Coupon c = new Coupon();
        c.id = next();
        c.userId = userId;
        c.category = category;
        c.digit = digit;
        c.amount = (float) digit;
        c.limitation = limitation;
        c.scope = scope == null ? "mix" : scope;
        c.startedTimestamp = System.currentTimeMillis() / 1000;
        c.endedTimestamp = c.startedTimestamp + days * 86400L;
        coupons.add(c);
        return c;
    }

    // ---- payments ----

    Payable newPayable(String kind, User u, double amount, Object ref) {
        Payable p = new Payable();
        p.id = next();
        p.kind = kind;
        p.userId = u.id;
        p.amount = round2(amount);
        p.number = "RCTES".charAt(KINDS.indexOf(kind)) + String.valueOf(p.id);
        p.ref = ref;
        payables.put(p.number, p);
        return p;
    }

    Payable payableById(long id) {
        for (Payable p : payables.values()) if (p.id == id) return p;
        return null;
    }

    /**
     * Prepares a third-party payment of p.due through a channel: the order stays unpaid (only
     * /operator/pay settles it) and the answer carries what the channel's SDK needs.
     */
    JsonObject thirdParty(Payable p, String through) {
        p.through = through;
        JsonObject o = new JsonObject();
        String amount = money(p.due);
        if (through.equals("alipay") || through.equals("ali_pay")) {
            // Unlike Alipay's app payment string, which carries a sign_type and an RSA or RSA2
            // signature made with the merchant's private key, this string has no sign_type and
            // ends with an HMAC-SHA1 of the content keyed by SECRET.
            String content = "app_id=standin&biz_content={\"out_trade_no\":\"" + p.number + "\",\"total_amount\":\"" + amount
                    + "\"}&method=alipay.trade.app.pay&timestamp=" + System.currentTimeMillis() / 1000;
            o.addProperty("orderStr", content + "&sign=" + sign(content));
        } else if (through.equals("unionpay") || through.equals("union_pay")) {
            // UnionPay issues the tn from its own gateway, but this stub builds it locally by
            // joining the payable id with the amount due in cents, so id 10005 with 12.30 due
            // gives "100051230".
            o.addProperty("tn", String.valueOf(p.id) + Math.round(p.due * 100));
        } else {
            String nonce = hex(8), ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + p.number;
            o.addProperty("appId", "wxstandin");
            o.addProperty("mchId", "1900000109");
            o.addProperty("prepay_id", prepay);
            o.addProperty("nonce_str", nonce);
            o.addProperty("timestamp", ts);
            // WeChat Pay's app payment takes partnerid, prepayid, noncestr, timestamp, package and
            // sign, where sign is an MD5 or HMAC-SHA256 over the sorted key=value pairs with the
            // merchant key; this stub sends other keys and signs only the concatenated prepay id,
            // nonce and timestamp with HMAC-SHA1 under SECRET.
            o.addProperty("resign", sign(prepay + nonce + ts));
        }
        return o;
    }

    /** Settles p: balance part, coupon, and what the kind of order brings about. */
    void settle(Payable p, String through) {
        if ("done".equals(p.state)) return;
        User u = users.get(p.userId);
        p.state = "done";
        p.through = through;
        u.balance = round2(u.balance - p.fromBalance);
        if (p.couponId != null) {
            for (Coupon c : coupons) {
                if (c.id.equals(p.couponId)) {
                    c.hadUsed = true;
                    c.usedAt = System.currentTimeMillis();
                }
            }
        }
        switch (p.kind) {
            case "ride": {
                Ride r = (Ride) p.ref;
                r.order.state = "done";
                r.order.paidThrough = through;
                r.order.farePaid = round2(p.due + p.fromBalance);
                r.state = "completed";
                r.points = (long) Math.floor(p.amount);
                u.points += r.points;
                u.rideCount++;
                r.driver.rideCount++;
                rideChanged(r);
                break;
            }
            case "cancel": {
                Ride r = (Ride) p.ref;
                r.cancellation.cancelOrder.state = "done";
                rideChanged(r);
                break;
            }
            case "recharge": {
                Recharge rc = (Recharge) p.ref;
                rc.state = "done";
                rc.payAmount = rc.amount;
                u.balance = round2(u.balance + rc.amount + rc.benefit);
                u.paidIn = round2(u.paidIn + rc.amount);
                u.donation = round2(u.donation + rc.benefit);
                break;
            }
            case "exchange": {
                JsonObject g = (JsonObject) p.ref;
                u.points -= g.get("unitPoint").getAsLong();
                JsonObject c = g.getAsJsonObject("coupon");
                issueCoupon(u.id, c.get("category").getAsString(), c.get("digit").getAsDouble(),
                        c.has("limitation") ? c.get("limitation").getAsString() : null, c.get("scope").getAsString(), c.get("days").getAsInt());
                break;
            }
            default:
                break;
        }
    }

    // ---- misc ----

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's etag of small data: url-safe base64 of 0x16 + sha1. */
    static String etag(byte[] data) {
        try {
            // Qiniu gives this 0x16 form only to data of at most 4 MB and hashes larger data as
            // the SHA-1 of its 4 MB blocks' SHA-1s under a 0x96 prefix, whereas this stub applies
            // the small-data form to input of any size.
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] out = new byte[21];
            out[0] = 0x16;
            System.arraycopy(sha, 0, out, 1, 20);
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonArray array(List<?> list) {
        return PassengerServer.GSON.toJsonTree(list).getAsJsonArray();
    }
}
