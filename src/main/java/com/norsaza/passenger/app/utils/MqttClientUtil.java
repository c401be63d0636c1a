/*
 * Keeps one MQTT client per broker address and a set of topic names, both guarded by the class
 * lock. Subscribe and unsubscribe calls record the topic, build or replace the client and start a
 * connection, and act on the broker right away only when it is already connected. Once a
 * connection completes, the Callback subscribes the whole set, and each incoming message is mapped
 * by its topic prefix to a code and posted to the main thread.
 */
package com.norsaza.passenger.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jess.arms.integration.AppManager;
import com.norsaza.passenger.mvp.model.api.Api;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * The app's one MQTT connection (paho). Topics are kept here and subscribed again after every
 * (re)connect. Each message is handed to the app on the main thread as an AppManager message: its
 * what is the code of the topic's kind, its obj the payload text (JSON).
 * The broker is the system property "norsaza.mqtt", else Api.MQTT_URL.
 */
public class MqttClientUtil {
    /** topic prefix (up to the id) → AppManager message code */
    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        // The key is the topic up to and including its last slash, so each topic builder below
        // gives a key here followed by the numeric id.
        CODES.put("passenger/ride/", 1001);           // MQTTRideState
        CODES.put("passenger/order/", 1002);          // MQTTRideOrder
        CODES.put("passenger/appoint/state/", 1003);  // MQTTAppointState: appointment taken
        CODES.put("passenger/appoint/start/", 1005);  // MQTTRideId: appointment about to start
        CODES.put("ride/state/", 1006);               // MQTTAppointState of one ride
        CODES.put("passenger/login/", 1111);          // UserToken of a newer login
    }

    /**
     * Insertion-ordered and without duplicates: subscribing the same topic twice keeps one entry,
     * and the resubscribe after a connect sends the topics in the order they were added.
     */
    private static final Set<String> topics = new LinkedHashSet<>();
    private static MqttAsyncClient client;
    /**
     * True while a connect attempt is in flight, so repeated calls to client() do not start a
     * second one; it is cleared on failure, in connectComplete, or when a new client is built.
     */
    private static boolean connecting;

    public static String RIDE(long userId) {
        return "passenger/ride/" + userId;
    }

    public static String ORDER(long userId) {
        return "passenger/order/" + userId;
    }

    public static String APPOINT_RIDE_STATE(long userId) {
        return "passenger/appoint/state/" + userId;
    }

    public static String APPOINT_RIDE_WILL_START(long userId) {
        return "passenger/appoint/start/" + userId;
    }

    public static String REMOTE_LOGIN(long userId) {
        return "passenger/login/" + userId;
    }

    public static String RIDE_STATE(long rideId) {
        return "ride/state/" + rideId;
    }

    /**
     * The topic is remembered even when the client is null or not yet connected; client() starts
     * the connection, and connectComplete then subscribes it.
     */
    public static synchronized void subcribeTopic(String topic) {
        topics.add(topic);
        MqttAsyncClient c = client();
        if (c != null && c.isConnected()) {
            subscribe(c, new String[]{topic});
        }
    }

    public static synchronized void unSubcribeTopic(String topic) {
        topics.remove(topic);
        MqttAsyncClient c = client();
        if (c != null && c.isConnected()) {
            try {
                c.unsubscribe(topic);
            } catch (MqttException e) {
                Timber.w(e);
            }
        }
    }

    /** Drops every topic (logout). */
    public static synchronized void cleanSubcribeTopic() {
        // Uses the field rather than client(), so logging out never opens a connection; the set is
        // cleared even when unsubscribe throws.
        if (client != null && client.isConnected() && !topics.isEmpty()) {
            try {
                client.unsubscribe(topics.toArray(new String[0]));
            } catch (MqttException e) {
                Timber.w(e);
            }
        }
        topics.clear();
    }

    /** The client for the configured broker, connecting it when it is not. */
    private static MqttAsyncClient client() {
        String url = System.getProperty("norsaza.mqtt", Api.MQTT_URL);
        // A changed norsaza.mqtt value retires the old client, and its Callback's connectComplete
        // then sees owner != client and does nothing.
        if (client != null && !url.equals(client.getServerURI())) {
            try {
                if (client.isConnected()) client.disconnectForcibly(0, 0);
                client.close(true);
            } catch (MqttException e) {
                Timber.w(e);
            }
            client = null;
        }
        if (client == null) {
            try {
                client = new MqttAsyncClient(url, MqttAsyncClient.generateClientId(), new MemoryPersistence());
            } catch (MqttException | IllegalArgumentException e) {
                Timber.w(e);
                // An unparsable broker address gives null, and callers then only record the topic.
                return null;
            }
            client.setCallback(new Callback(client));
            connecting = false;
        }
        if (!client.isConnected() && !connecting) {
            MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            // With a clean session the broker forgets subscriptions on each new connection, which
            // is why connectComplete sends the whole set again.
            options.setCleanSession(true);
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(60);
            try {
                connecting = true;
                client.connect(options, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken token) {
                    }

                    @Override
                    public void onFailure(IMqttToken token, Throwable e) {
                        synchronized (MqttClientUtil.class) {
                            connecting = false;
                        }
                        Timber.w(e, "mqtt connect failed");
                    }
                });
            } catch (MqttException e) {
                connecting = false;
                Timber.w(e);
            }
        }
        return client;
    }

    private static void subscribe(MqttAsyncClient c, String[] names) {
        int[] qos = new int[names.length];
        Arrays.fill(qos, 1);
        try {
            c.subscribe(names, qos);
        } catch (MqttException e) {
            Timber.w(e);
        }
    }

    private static class Callback implements MqttCallbackExtended {
        private final MqttAsyncClient owner;

        Callback(MqttAsyncClient owner) {
            this.owner = owner;
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            synchronized (MqttClientUtil.class) {
                // Runs on a paho thread for the first connect and for each automatic reconnect; a
                // retired client's callback is ignored.
                if (owner != client) return;
                connecting = false;
                if (!topics.isEmpty()) subscribe(owner, topics.toArray(new String[0]));
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            Timber.w(cause, "mqtt connection lost");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // Example: "passenger/appoint/state/42" gives the key "passenger/appoint/state/" and
            // code 1003; a topic with no slash gives the empty key and is dropped.
            Integer code = CODES.get(topic.substring(0, topic.lastIndexOf('/') + 1));
            if (code == null) return;
            String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
            // Arrives on a paho thread, so AppManager is called on the main thread instead.
            new Handler(Looper.getMainLooper()).post(() -> {
                Message msg = new Message();
                msg.what = code;
                msg.obj = payload;
                AppManager.getAppManager().onReceive(msg);
            });
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
