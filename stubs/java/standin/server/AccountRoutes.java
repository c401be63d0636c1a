// Stand-in for the passenger backend: accounts, SMS codes, the user's profile and the general endpoints; not an app class.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import standin.server.Req.Halt;
import standin.server.State.User;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(PassengerServer s) {
        s.route("POST", "/account/customer/signin", AccountRoutes::signIn);
        s.route("POST", "/account/customer/code", AccountRoutes::codeSignIn);
        s.route("POST", "/v1/registration/customer/code", AccountRoutes::signUp);
        s.route("POST", "/account/customer/password", AccountRoutes::resetPassword);
        s.route("POST", "/account/validation_code", AccountRoutes::sendSms);
        s.route("POST", "/account/sms/verify", AccountRoutes::smsVerify);
        s.route("POST", "/v1/customer/logout/state", AccountRoutes::logoutState);
        s.route("POST", "/user/logout", r -> {
            r.user();
            r.state.tokens.remove(r.token);
            r.state.deadTokens.put(r.token, 401);
            return Req.EMPTY;
        });
        s.route("POST", "/user/mobile", AccountRoutes::changeMobile);
        s.route("POST", "/user/password", AccountRoutes::changePassword);
        s.route("POST", "/user/change/password", AccountRoutes::addPassword);
        s.route("GET", "/user", Req::user);
        s.route("PUT", "/user", AccountRoutes::putUser);
        s.route("PUT", "/user/city", r -> {
            r.user().adCode = r.str("adCode");
            return Req.EMPTY;
        });
        s.route("GET", "/general/qtoken/{bucket}", AccountRoutes::qiniuToken);
        s.route("POST", "/v1/edition", AccountRoutes::checkVersion);
        s.route("GET", "/general/contact/customer", r -> object("contact", r.state.setting("contact")));
        s.route("GET", "/general/dispatching", r -> Req.br(object("dispatchingFee", r.state.setting("dispatchingFee"))));
        s.route("GET", "/general/activity/last/time", r -> Req.br(object("timestamp", r.state.setting("activityLastTime"))));
        s.route("GET", "/general/customer/prompt", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.state.settings.getAsJsonArray("prompts")) out.add(object("title", e));
            return Req.br(out);
        });
        s.route("GET", "/general/customer/menu", AccountRoutes::menu);
        s.route("GET", "/ad/show", AccountRoutes::ads);
        s.route("POST", "/v1/customer/uuid", r -> {
            User u = r.user();
            boolean fresh = r.state.uuids.add(String.valueOf(r.str("uuid")));
            return Req.br(object("ableToReward", PassengerServer.GSON.toJsonTree(fresh && !u.rewarded)));
        });
        s.route("GET", "/v1/customer/reward", r -> {
            User u = r.user();
            if (u.rewarded) return Req.fail(1, "奖励已领取");
            u.rewarded = true;
            u.points += (long) r.state.settingNum("registerReward");
            return Req.br(null);
        });
        s.route("POST", "/v1/customer/device/info", r -> {
            r.user().device = r.body();
            return Req.br(null);
        });
        s.route("POST", "/message/device", r -> {
            r.user();
            r.state.feedbacks.add(r.body());
            return Req.EMPTY;
        });
        s.route("POST", "/feedback/upload", r -> {
            JsonObject f = r.body().deepCopy();
            f.addProperty("userId", r.user().id);
            r.state.feedbacks.add(f);
            return new JsonObject();
        });
    }

    static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static boolean validMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    /** 406 for an account that is frozen or being deregistered. */
    private static void checkOpen(User u) {
        if ("frozen".equals(u.status) || "deregistering".equals(u.status)) throw new Halt(406, "account closed");
    }

    static JsonObject session(State s, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", s.signIn(u));
        o.addProperty("account_id", u.id);
        o.addProperty("hadPassword", u.password != null);
        return o;
    }

    private static Object signIn(Req r) {
        User u = r.state.userByMobile(r.str("mobileNumber"));
        if (u == null) throw new Halt(404, "unknown mobile");
        checkOpen(u);
        if ("inactive".equals(u.status)) throw new Halt(422, "not activated");
        if (u.password == null) throw new Halt(417, "no password");
        if (!u.password.equals(r.str("password"))) throw new Halt(401, "wrong password");
        return session(r.state, u);
    }

    /** Code sign-in. 404 / 417 / 422 keep the code: the app goes on to sign up with it. */
    private static Object codeSignIn(Req r) {
        String mobile = r.str("mobileNumber");
        if (!r.state.checkSms(mobile, r.header("Verification-Code"), false)) throw new Halt(401, "wrong code");
        User u = r.state.userByMobile(mobile);
        if (u == null) throw new Halt(404, "unknown mobile");
        checkOpen(u);
        if ("inactive".equals(u.status)) throw new Halt(422, "not activated");
        if (u.password == null) throw new Halt(417, "no password");
        r.state.checkSms(mobile, r.header("Verification-Code"), true);
        return session(r.state, u);
    }

    private static Object signUp(Req r) {
        String mobile = r.str("mobileNumber"), password = r.str("password");
        if (!validMobile(mobile)) return Req.fail(1, "手机号码无效");
        if (password == null || password.length() < 6) return Req.fail(1, "密码长度不能少于6位");
        if (!r.state.checkSms(mobile, r.header("Verification-Code"), false)) return Req.fail(2, "验证码错误");
        User u = r.state.userByMobile(mobile);
        if (u != null && "active".equals(u.status) && u.password != null) return Req.fail(3, "该手机号已注册");
        if (u != null && !"active".equals(u.status) && !"inactive".equals(u.status)) return Req.fail(156, "账号正在注销审核中");
        r.state.checkSms(mobile, r.header("Verification-Code"), true);
        if (u == null) u = r.state.newUser(mobile, password);
        u.password = password;
        u.status = "active";
        u.isActive = true;
        u.adCode = r.str("adCode");
        JsonObject o = new JsonObject();
        o.addProperty("mobileNumber", mobile);
        o.addProperty("accountId", u.id);
        o.addProperty("accessToken", r.state.signIn(u));
        return Req.br(o);
    }

    private static Object resetPassword(Req r) {
        String mobile = r.str("mobileNumber"), password = r.str("password");
        if (!r.state.checkSms(mobile, r.header("Verification-Code"), false)) throw new Halt(401, "wrong code");
        User u = r.state.userByMobile(mobile);
        if (u == null) throw new Halt(404, "unknown mobile");
        checkOpen(u);
        if ("inactive".equals(u.status)) throw new Halt(422, "not activated");
        if (password == null || password.length() < 6) throw new Halt(400, "password too short");
        r.state.checkSms(mobile, r.header("Verification-Code"), true);
        u.password = password;
        return Req.EMPTY;
    }

    /** A new code for the number (read it with GET /operator/sms); 417 when asked again too soon. */
    private static Object sendSms(Req r) {
        String mobile = r.query.get("mobileNumber");
        if (mobile == null) mobile = r.str("mobileNumber");
        if (!validMobile(mobile)) throw new Halt(400, "bad mobile");
        State.Sms last = r.state.sms.get(mobile);
        if (last != null && System.currentTimeMillis() - last.sentAt < r.state.settingNum("smsInterval") * 1000) {
            throw new Halt(417, "too frequent");
        }
        r.state.newSms(mobile);
        return Req.EMPTY;
    }

    private static Object smsVerify(Req r) {
        String mobile = r.str("mobileNumber");
        if (!r.state.checkSms(mobile, r.header("Verification-Code"), true)) throw new Halt(401, "wrong code");
        User u = r.state.userByMobile(mobile);
        if (u != null) checkOpen(u);
        return Req.EMPTY;
    }

    private static Object logoutState(Req r) {
        String mobile = r.str("mobileNumber");
        if (mobile == null || mobile.isEmpty()) return Req.fail(3, "缺少必要参数");
        User u = r.state.userByMobile(mobile);
        if (u == null) return Req.fail(24, "当前账号不存在");
        switch (u.status) {
            case "frozen":
                return Req.fail(44, "当前账号被冻结");
            case "inactive":
                return Req.fail(46, "当前账号未激活");
            case "deregistering":
                return Req.fail(156, "当前账号正在注销审核中");
            default:
                return Req.br(null);
        }
    }

    /** The new number's code; the user signs in again afterwards (old tokens answer 401). */
    private static Object changeMobile(Req r) {
        User u = r.user();
        String mobile = r.str("mobileNumber");
        if (!validMobile(mobile)) throw new Halt(400, "bad mobile");
        if (!r.state.checkSms(mobile, r.header("Verification-Code"), false)) throw new Halt(401, "wrong code");
        if (r.state.userByMobile(mobile) != null) throw new Halt(409, "mobile exists");
        r.state.checkSms(mobile, r.header("Verification-Code"), true);
        u.mobileNumber = mobile;
        r.state.revokeTokens(u, 401);
        return Req.EMPTY;
    }

    private static Object changePassword(Req r) {
        User u = r.user();
        if (u.password == null || !u.password.equals(r.str("oldPassword"))) throw new Halt(403, "wrong old password");
        String p = r.str("newPassword");
        if (p == null || p.length() < 6) throw new Halt(400, "password too short");
        u.password = p;
        r.state.revokeTokens(u, 401);
        return Req.EMPTY;
    }

    private static Object addPassword(Req r) {
        User u = r.user();
        String p = r.str("password");
        if (u.password != null) return Req.fail(1, "已设置过密码");
        if (p == null || p.length() < 6) return Req.fail(1, "密码长度不能少于6位");
        u.password = p;
        return Req.br(null);
    }

    private static Object putUser(Req r) {
        User u = r.user();
        if (r.str("name") != null) u.name = r.str("name");
        if (r.str("avatarUrl") != null) u.avatarUrl = r.str("avatarUrl");
        if (r.str("gender") != null) u.gender = r.str("gender");
        return Req.EMPTY;
    }

    /** An upload token of the Qiniu form: "ak:sign:base64(policy)", valid 12 hours; uri is where uploads are served. */
    private static Object qiniuToken(Req r) {
        String bucket = r.params.get("bucket");
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 12 * 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject o = new JsonObject();
        // The access-key part is the fixed word "standin", which upload never checks, whereas
        // Qiniu identifies the account by that part. The deadline is the current time in seconds
        // plus 43200, so a token made at second 1000 fails upload after second 44200.
        o.addProperty("token", "standin:" + State.sign(encoded) + ":" + encoded);
        o.addProperty("uri", r.server.getBaseUrl() + "files/" + bucket);
        return o;
    }

    /** label of the newest version (set by /operator/version) when it is newer than "name.code" sent, else 0. */
    private static Object checkVersion(Req r) {
        r.user();
        JsonObject v = new JsonObject();
        JsonObject newest = r.state.version;
        boolean newer = newest != null && compare(newest.get("newVersion").getAsString(), String.valueOf(r.str("version"))) > 0;
        v.addProperty("newVersion", newer ? newest.get("newVersion").getAsString() : r.str("version"));
        v.addProperty("label", newer ? newest.get("label").getAsInt() : 0);
        v.addProperty("title", newer && newest.has("title") ? newest.get("title").getAsString() : "");
        v.addProperty("image", newer && newest.has("image") ? newest.get("image").getAsString() : "");
        v.add("contentList", newer && newest.has("contentList") ? newest.get("contentList") : new JsonArray());
        return Req.br(v);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object menu(Req r) {
        JsonArray out = new JsonArray();
        int id = 0;
        for (JsonElement e : r.state.settings.getAsJsonArray("menus")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", ++id);
            if (!m.has("iconKey")) {
                m.addProperty("iconKey", r.server.getBaseUrl() + "static/menu/" + (m.has("linkView") ? m.get("linkView").getAsString() : id) + ".png");
            }
            out.add(m);
        }
        return Req.br(out);
    }

    /** The ads set for this place (query locate) and city (an ad without adCode shows everywhere). */
    private static Object ads(Req r) {
        JsonArray out = new JsonArray();
        if (!"customerapp".equals(r.query.get("app"))) return out;
        for (JsonObject ad : r.state.ads) {
            boolean city = !ad.has("adCode") || ad.get("adCode").getAsString().equals(r.query.get("adCode"));
            if (city && ad.get("locate").getAsString().equals(r.query.get("locate"))) {
                JsonObject a = new JsonObject();
                a.add("category", ad.get("category"));
                a.add("mediaUrl", ad.get("mediaUrl"));
                a.add("pointTo", ad.get("pointTo"));
                out.add(a);
            }
        }
        return out;
    }
}
