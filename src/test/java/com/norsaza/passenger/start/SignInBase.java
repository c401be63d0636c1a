package com.norsaza.passenger.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.norsaza.passenger.AppTest;
import com.norsaza.passenger.app.utils.MqttClientUtil;

import org.junit.Before;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the start and sign-in tests. */
abstract class SignInBase extends AppTest {

    /** Each test is a fresh start of the app: no MQTT topic is kept from an earlier one. */
    @Before
    public void freshTopics() {
        MqttClientUtil.cleanSubcribeTopic();
    }

    /** A tap as the user makes it: only on a view that is shown and enabled. */
    static void tap(View view) {
        assertTrue("view shown", view.isShown());
        assertTrue("view enabled", view.isEnabled());
        view.performClick();
        idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void passTime(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** The topics the broker has subscribers for now. */
    static List<String> subscriptions() {
        List<String> out = new ArrayList<>();
        operator("GET", "/operator/mqtt", null).getAsJsonArray("topics").forEach(t -> out.add(t.getAsString()));
        return out;
    }

    /** Calls the passenger API with a token, as another device of the user would; returns the HTTP status. */
    static int api(String method, String path, String token) {
        return status(method, path, "Bearer " + token);
    }

    /** Waits until the broker has the app's subscription to each of the user's five topics. */
    static void waitForUserTopics(long userId) {
        List<String> expected = new ArrayList<>();
        for (String t : new String[]{"passenger/ride/", "passenger/order/", "passenger/appoint/state/",
                "passenger/appoint/start/", "passenger/login/"}) {
            expected.add(t + userId);
        }
        waitFor("the five topics of user " + userId, () -> subscriptions().containsAll(expected));
    }

    /** The activity started last (taken off the list of started ones) must be the expected one. */
    static Intent assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next == null || next.getComponent() == null ? String.valueOf(next)
                : next.getComponent().getClassName());
        return next;
    }
}
