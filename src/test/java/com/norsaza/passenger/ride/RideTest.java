package com.norsaza.passenger.ride;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norsaza.passenger.AppTest;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.ChoosePoiActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The ride jobs start signed in on the home screen with the device located in Nanjing. */
abstract class RideTest extends AppTest {
    static final String MOBILE = "13800000001";

    /** A signed-in start: StartActivity, its 3 s count-down, Main2Activity, location allowed and fixed. */
    Main2Activity home() {
        signedIn(MOBILE, "secret1");
        StartActivity start = open(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Main2Activity main = follow(start, Main2Activity.class);
        request("GET", "v1/ride/taxi/current/customer");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog && d.isShowing()) {
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        waitFor("start point", () -> !text(main.findViewById(R.id.tv_start)).isEmpty()
                && !text(main.findViewById(R.id.tv_start)).contains("正在获取"));
        return main;
    }

    /** Picks the destination on the home screen; the estimate pop-up then shows. */
    void chooseDest(Main2Activity main, String keyword) {
        int before = requests("POST", "v1/ride/taxi/estimate/price").size();
        pick(main, main.findViewById(R.id.ll_choose_dest), keyword);
        waitFor("estimate", () -> requests("POST", "v1/ride/taxi/estimate/price").size() > before);
        idle();
    }

    /** Taps the view that opens ChoosePoiActivity, searches the keyword and taps its row; the result goes back. */
    static void pick(Activity from, View opener, String keyword) {
        opener.performClick();
        idle();
        Intent sent = shadowOf(from).peekNextStartedActivity();
        ChoosePoiActivity pick = follow(from, ChoosePoiActivity.class);
        ((TextView) pick.findViewById(R.id.et_poi_input)).setText(keyword);
        ListView list = pick.findViewById(R.id.poi_list_widget);
        View[] row = new View[1];
        waitFor("poi rows", () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View v = list.getAdapter().getView(i, null, list);
                if (text(v).contains(keyword)) { row[0] = v; return true; }
            }
            return false;
        });
        row[0].performClick();
        idle();
        shadowOf(from).receiveResult(sent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
    }

    /** Lets the real clock pass the call throttle (4.9 s between calls, timed with System.currentTimeMillis). */
    static void waitOutThrottle() {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the app's clock on by the given seconds. */
    static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Calls a taxi from the estimate pop-up and returns the call the server keeps. */
    static JsonObject callNow() {
        int before = requests("POST", "v1/call/taxi/realtime").size();
        click(popup(), "呼叫出租车");
        waitFor("call", () -> requests("POST", "v1/call/taxi/realtime").size() > before);
        waitFor("waiting pop-up", () -> popupText().contains("正在为您呼叫出租车"));
        JsonArray calls = list("/operator/calls?state=waiting");
        return calls.get(calls.size() - 1).getAsJsonObject();
    }

    /** A driver takes the call (as the dispatch would); returns the ride. */
    static JsonObject accept(long callId) {
        return operator("POST", "/operator/ride/accept",
                "{\"callId\":" + callId + ",\"plateNumber\":\"苏A12345\",\"driverName\":\"王建国\",\"mobileNumber\":\"13900000009\"}");
    }

    /** Waits until the activity starts the expected one, and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** Hands the finished child's result back to the activity that started it, as Android would. */
    static void returnTo(Activity parent, Activity child) {
        if (!child.isFinishing()) fail(child.getClass().getSimpleName() + " did not finish");
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Text of the activity's own window. */
    static String screen(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /** The text of every visible TextView under the view. */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString();
    }

    /** The content of the popup window in front, or fails. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) fail("no popup shown");
        return p.getContentView();
    }

    /** Text of the popup window in front, "" when none shows. */
    static String popupText() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null || !p.isShowing() ? "" : text(p.getContentView());
    }

    /** Taps the visible view showing exactly this text under the root (the tap reaches the nearest clickable parent). */
    static void click(View root, String label) {
        View v = find(root, label);
        if (v == null) fail("no view \"" + label + "\" in " + text(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A list the server's operator endpoints answer (GET). */
    static JsonArray list(String path) {
        try (java.io.InputStream in = new java.net.URL(server.getBaseUrl() + path.replaceFirst("^/", "")).openStream()) {
            return GSON.fromJson(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), JsonArray.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the passenger API as the signed-in user from another device would (same token). */
    static JsonObject asUser(String method, String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.getBaseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + MMKVUtil.getInstance("account").getString("token"));
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return GSON.fromJson(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The JSON body of a request the app sent. */
    static JsonObject body(JsonObject request) {
        return GSON.fromJson(request.get("body").getAsString(), JsonObject.class);
    }

    static List<JsonObject> requests(String method, String path) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : server.requests()) {
            if (r.get("method").getAsString().equals(method)
                    && r.get("path").getAsString().replaceFirst("^/", "").startsWith(path)) out.add(r);
        }
        return out;
    }
}
