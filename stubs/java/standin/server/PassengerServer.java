// Stand-in for the passenger backend behind CommonService (Api.APP_DOMAIN) and its MQTT pushes; not an app class.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The passenger API on the JDK's HTTP server, state in memory ({@link State}), plus an embedded
 * MQTT broker (moquette) on which it publishes the pushes the app subscribes to. Paths are served
 * from the root context: relative CommonService paths and the host-rooted ones alike.
 * Handlers run one at a time (they lock the state).
 */
public class PassengerServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A route's work: returns what to answer (see {@link Req}). */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final Map<String, Handler> exact = new HashMap<>();
    private final List<String[]> patterns = new ArrayList<>();   // {method, pattern}
    private final Map<String, Handler> patternHandlers = new HashMap<>();
    private final LinkedList<JsonObject> requests = new LinkedList<>();
    final State state = new State(this);
    private HttpServer http;
    private ExecutorService executor;
    private Server broker;
    private int mqttPort;
    private final Map<String, Set<String>> subscriptions = new HashMap<>();   // client id → topics

    public PassengerServer() {
        AccountRoutes.register(this);
        RideRoutes.register(this);
        WalletRoutes.register(this);
        OperatorRoutes.register(this);
    }

    /** Binds 127.0.0.1 (port 0 = a free port) and starts the MQTT broker on a free port. */
    public PassengerServer start(int port) throws IOException {
        return start(port, 0);
    }

    public synchronized PassengerServer start(int port, int brokerPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        mqttPort = brokerPort != 0 ? brokerPort : freePort();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(mqttPort));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "standin-subscriptions";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                synchronized (subscriptions) {
                    subscriptions.computeIfAbsent(msg.getClientID(), k -> new TreeSet<>()).add(msg.getTopicFilter());
                }
            }

            @Override
            public void onUnsubscribe(InterceptUnsubscribeMessage msg) {
                synchronized (subscriptions) {
                    Set<String> topics = subscriptions.get(msg.getClientID());
                    if (topics != null) topics.remove(msg.getTopicFilter());
                }
            }

            @Override
            public void onDisconnect(InterceptDisconnectMessage msg) {
                synchronized (subscriptions) {
                    subscriptions.remove(msg.getClientID());
                }
            }

            @Override
            public void onConnectionLost(InterceptConnectionLostMessage msg) {
                synchronized (subscriptions) {
                    subscriptions.remove(msg.getClientID());
                }
            }
        }));
        return this;
    }

    public synchronized void stop() {
        if (broker != null) broker.stopServer();
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        broker = null;
        http = null;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getMqttPort() {
        return mqttPort;
    }

    /** Base URL of the API (for the norsaza.api setting), ends with "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Broker URL (for the norsaza.mqtt setting). */
    public String getMqttUrl() {
        return "tcp://127.0.0.1:" + mqttPort;
    }

    private final AtomicInteger handling = new AtomicInteger();

    /** The requests received so far, oldest first: {method, path, query, authorization, code, body}. */
    public List<JsonObject> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("norsaza.port", "8089"));
        int mqtt = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("norsaza.mqttPort", "1883"));
        PassengerServer s = new PassengerServer().start(port, mqtt);
        System.out.println("Passenger stand-in server running. App settings:");
        System.out.println("  -Dnorsaza.api=" + s.getBaseUrl());
        System.out.println("  -Dnorsaza.mqtt=" + s.getMqttUrl());
        System.out.println("  -Dnorsaza.upload=" + s.getBaseUrl());
        System.out.println("  -Dnorsaza.baidu=" + s.getBaseUrl());
        System.out.println("  -Dnorsaza.download=" + s.getBaseUrl());
        System.out.println("Operator endpoints under " + s.getBaseUrl() + "operator/ (see OperatorRoutes.java)");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    // ---- routing ----

    void route(String method, String path, Handler h) {
        if (path.contains("{")) {
            patterns.add(new String[]{method, path});
            patternHandlers.put(method + " " + path, h);
        } else {
            exact.put(method + " " + path, h);
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        handling.incrementAndGet();
        try {
            String path = ex.getRequestURI().getRawPath();
            String norm = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            norm = java.net.URLDecoder.decode(norm.replace("+", "%2B"), "UTF-8");
            Req r = new Req(this, ex);
            log(r, norm);
            JsonObject fault;
            synchronized (state) {
                fault = norm.startsWith("/operator/") ? null : state.fault(norm);
            }
            if (fault != null) {
                if (fault.has("delay")) Thread.sleep(fault.get("delay").getAsLong());
                if (fault.has("status")) {
                    r.send(new Req.Halt(fault.get("status").getAsInt(), "fault"));
                    return;
                }
            }
            Handler h = exact.get(ex.getRequestMethod() + " " + norm);
            if (h == null) {
                for (String[] p : patterns) {
                    if (p[0].equals(ex.getRequestMethod()) && match(p[1], norm, r.params)) {
                        h = patternHandlers.get(p[0] + " " + p[1]);
                        break;
                    }
                }
            }
            if (h == null) h = OperatorRoutes.fallback(norm, ex.getRequestMethod());
            Object out;
            try {
                if (h == null) throw new Req.Halt(404, "no such endpoint");
                synchronized (state) {
                    out = h.handle(r);
                }
            } catch (Req.Halt halt) {
                out = halt;
            }
            r.send(out);
        } catch (Throwable t) {
            t.printStackTrace();
            byte[] b = ("{\"code\":500,\"msg\":\"" + t + "\"}").getBytes(StandardCharsets.UTF_8);
            try {
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
            handling.decrementAndGet();
        }
    }

    /** Whether a request is being handled now. */
    public boolean busy() {
        return handling.get() > 0;
    }

    private static boolean match(String pattern, String path, Map<String, String> params) {
        String[] p = pattern.split("/"), s = path.split("/");
        if (p.length != s.length) return false;
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{")) found.put(p[i].substring(1, p[i].length() - 1), s[i]);
            else if (!p[i].equals(s[i])) return false;
        }
        params.putAll(found);
        return true;
    }

    private void log(Req r, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("method", r.ex.getRequestMethod());
        o.addProperty("path", path);
        o.addProperty("query", r.ex.getRequestURI().getRawQuery());
        o.addProperty("authorization", r.ex.getRequestHeaders().getFirst("Authorization"));
        o.addProperty("code", r.ex.getRequestHeaders().getFirst("Verification-Code"));
        o.addProperty("body", r.rawBody.length > 4096 ? "(" + r.rawBody.length + " bytes)" : new String(r.rawBody, StandardCharsets.UTF_8));
        synchronized (requests) {
            requests.add(o);
            if (requests.size() > 1000) requests.removeFirst();
        }
    }

    void clearRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }

    // ---- MQTT ----

    /** The topics the broker's connected clients are subscribed to now (clean sessions). */
    public Set<String> subscriptions() {
        Set<String> out = new TreeSet<>();
        synchronized (subscriptions) {
            for (Set<String> topics : subscriptions.values()) out.addAll(topics);
        }
        return out;
    }

    /** Publishes the JSON of payload on topic (QoS 1, not retained). */
    void publish(String topic, Object payload) {
        if (broker == null) return;
        byte[] b = GSON.toJson(payload).getBytes(StandardCharsets.UTF_8);
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(b)).build(), "standin-server");
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
