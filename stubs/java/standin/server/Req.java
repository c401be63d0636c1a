// Stand-in for the passenger backend: one request and its answer; not an app class.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request: path parameters, query, JSON body, the signed-in user. A handler returns what to
 * answer: a {@link Halt} (status with a small JSON body), {@link #EMPTY} (200, zero-length body),
 * a {@link Raw} (bytes) or any object, sent as JSON with 200.
 */
final class Req {
    /** 200 with an empty body: what NoBodyResponseEntity endpoints answer. */
    static final Object EMPTY = new Object();

    static final class Halt extends RuntimeException {
        final int status;

        Halt(int status, String msg) {
            super(msg, null, false, false);
            this.status = status;
        }
    }

    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final PassengerServer server;
    final State state;
    final HttpExchange ex;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> query = new HashMap<>();
    final byte[] rawBody;
    private JsonElement body;
    /** the token user() accepted */
    String token;

    Req(PassengerServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.state = server.state;
        this.ex = ex;
        try (InputStream in = ex.getRequestBody()) {
            rawBody = in.readAllBytes();
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The JSON body ({} when empty). A body that is a JSON string holding JSON is unwrapped. */
    JsonObject body() {
        if (body == null) {
            String text = new String(rawBody, StandardCharsets.UTF_8).trim();
            try {
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                if (body.isJsonPrimitive() && body.getAsJsonPrimitive().isString()) {
                    body = JsonParser.parseString(body.getAsString());
                }
            } catch (RuntimeException e) {
                throw new Halt(400, "bad json");
            }
        }
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    String str(String key) {
        JsonElement e = body().get(key);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    double num(String key, double def) {
        JsonElement e = body().get(key);
        if (e == null || e instanceof JsonNull) return def;
        try {
            return e.getAsDouble();
        } catch (RuntimeException x) {
            throw new Halt(400, key + " is not a number");
        }
    }

    long id(String key) {
        return (long) num(key, 0);
    }

    boolean bool(String key, boolean def) {
        JsonElement e = body().get(key);
        return e == null || e instanceof JsonNull ? def : e.getAsBoolean();
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    long pathId(String name) {
        try {
            return Long.parseLong(params.get(name));
        } catch (NumberFormatException e) {
            throw new Halt(404, "bad id");
        }
    }

    /**
     * The user of the Bearer token: 401 when there is none or it is unknown, 410 when a newer sign-in replaced it,
     * 407 when the account was closed.
     */
    State.User user() {
        List<String> values = ex.getRequestHeaders().get("Authorization");
        int status = 401;
        if (values != null) {
            for (String v : values) {
                String t = v.startsWith("Bearer ") ? v.substring(7).trim() : v.trim();
                State.User u = state.userOfToken(t);
                if (u != null) {
                    if ("closed".equals(u.status)) throw new Halt(407, "account closed");
                    token = t;
                    return u;
                }
                Integer dead = state.deadTokens.get(t);
                if (dead != null && dead == 410) status = 410;
            }
        }
        throw new Halt(status, status == 410 ? "signed in elsewhere" : "unauthorized");
    }

    /** BaseResponse success envelope. */
    static JsonObject br(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        if (data != null) o.add("data", PassengerServer.GSON.toJsonTree(data));
        return o;
    }

    /** BaseResponse failure envelope (HTTP 200). */
    static JsonObject fail(long code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static Halt halt(int status, String msg) {
        return new Halt(status, msg);
    }

    void send(Object out) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] b;
        if (out == EMPTY) {
            b = null;
        } else if (out instanceof Halt) {
            status = ((Halt) out).status;
            b = status == 204 ? null : fail(status, ((Halt) out).getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } else if (out instanceof Raw) {
            status = ((Raw) out).status;
            type = ((Raw) out).type;
            b = ((Raw) out).bytes;
        } else {
            b = PassengerServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b == null ? -1 : b.length);
        if (b != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }
    }
}
