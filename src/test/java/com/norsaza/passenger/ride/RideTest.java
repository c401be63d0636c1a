package com.norsaza.passenger.ride;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The ride jobs start signed in on the home screen with the device located in Nanjing. */
abstract class RideTest extends AppTest {
    static final String MOBILE = "13800000001";

    /** Each open activity's controller, so that its life cycle follows the activities above it. */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    /** Starts taken off Robolectric's queue that are still to be followed. */
    private static final List<Intent> PENDING = new ArrayList<>();

    @After
    public void closeActivities() {
        CONTROLLERS.clear();
        PENDING.clear();
    }

    /** Creates and resumes the activity for the intent, as Android does for the activity in front. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(c.get(), c);
        c.get().onWindowFocusChanged(true);
        idle();
        return c.get();
    }

    /** Waits until the activity starts the expected one; pauses it and brings the new one to the front. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from, expected.getSimpleName());
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<? extends Activity> below = CONTROLLERS.get(from);
        boolean finishing = from.isFinishing();
        if (below != null && !finishing) below.pause();
        T top = start(expected, intent);
        if (below != null && !finishing) below.stop();
        if (below != null && finishing) CONTROLLERS.remove(from).pause().stop().destroy();
        return top;
    }

    /**
     * The next activity started, waited for. A SINGLE_TOP start of an activity still open (e.g. the
     * ride screen asked for again by a push and a poll) brings nothing new, so it is passed over.
     */
    static Intent started(Activity from, String what) {
        while (true) {
            waitFor(what, () -> !PENDING.isEmpty() || shadowOf(from).peekNextStartedActivity() != null);
            Intent intent = PENDING.isEmpty() ? shadowOf(from).getNextStartedActivity() : PENDING.remove(0);
            boolean again = false;
            for (Activity a : CONTROLLERS.keySet()) again |= reopens(intent, a);
            if (!again) return intent;
        }
    }

    private static boolean reopens(Intent intent, Activity a) {
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && intent.getComponent() != null
                && a.getClass().getName().equals(intent.getComponent().getClassName());
    }

    /** The finished child's result goes back to the activity below, which comes to the front again, as Android does. */
    static void returnTo(Activity parent, Activity child) {
        if (!child.isFinishing()) fail(child.getClass().getSimpleName() + " did not finish");
        ActivityController<? extends Activity> c = CONTROLLERS.remove(child), p = CONTROLLERS.get(parent);
        // SINGLE_TOP starts of the child made while it was in front brought nothing new
        for (Intent i; (i = shadowOf(parent).getNextStartedActivity()) != null; ) if (!reopens(i, child)) PENDING.add(i);
        if (c != null) c.pause();
        if (p != null) p.restart();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        if (p != null) p.resume();
        if (c != null) c.stop().destroy();
        idle();
    }

    /** A signed-in start: StartActivity, its 3 s count-down, Main2Activity, location allowed and fixed. */
    Main2Activity home() {
        signedIn(MOBILE, "secret1");
        StartActivity start = start(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Main2Activity main = next(start, Main2Activity.class);
        request("GET", "v1/ride/taxi/current/customer");
        // the location explanation shows 500 ms (app clock) after the home screen is made
        waitFor("location explanation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("start point", () -> !text(main.findViewById(R.id.tv_start)).isEmpty()
                && !text(main.findViewById(R.id.tv_start)).contains("正在获取"));
        return main;
    }

    /** Picks the destination on the home screen; the estimate pop-up then shows. */
    void chooseDest(Main2Activity main, String keyword) {
        int before = requests("POST", "v1/ride/taxi/estimate/price").size();
        pick(main, main.findViewById(R.id.ll_choose_dest), keyword);
        waitFor("estimate", () -> requests("POST", "v1/ride/taxi/estimate/price").size() > before);
        waitFor("estimate shown", RideTest::estimateShown);
    }

    /**
     * Whether the estimate pop-up shows the server's answer to the app's last estimate (not its
     * placeholder, the metered-fare text a reduction answer draws before it, or an earlier route's price).
     */
    static boolean estimateShown() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<JsonObject> sent = requests("POST", "v1/ride/taxi/estimate/price");
        if (p == null || !p.isShowing() || p.getContentView().findViewById(R.id.rtv_except_fee) == null || sent.isEmpty()) return false;
        String fee = ((TextView) p.getContentView().findViewById(R.id.rtv_except_fee)).getText().toString();
        JsonObject last = body(sent.get(sent.size() - 1)), from = last.getAsJsonObject("origin"), to = last.getAsJsonObject("dest");
        return fee.equals(" 预估车费" + fare(from.get("latitude").getAsDouble(), from.get("longitude").getAsDouble(),
                to.get("latitude").getAsDouble(), to.get("longitude").getAsDouble()) + "元");
    }

    /** Taps the view that opens ChoosePoiActivity, searches the keyword and taps its row; the result goes back. */
    static void pick(Activity from, View opener, String keyword) {
        tap(opener);
        ChoosePoiActivity pick = next(from, ChoosePoiActivity.class);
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
        tap(row[0]);
        returnTo(from, pick);
    }

    /** Taps the row of a picker wheel showing the label. */
    static void wheel(ListView wheel, String label) {
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(wheel.getAdapter().getItem(i)))) {
                wheel.performItemClick(wheel.getAdapter().getView(i, null, wheel), i, i);
                idle();
                return;
            }
        }
        fail("no " + label + " on the wheel");
    }

    /** In the departure-time picker in front: the day after the first offered, at 23:30 (UTC+8), then confirm. */
    static void pickTomorrowLate() {
        View picker = popup();
        wheel(picker.findViewById(R.id.options1), String.valueOf(((ListView) picker.findViewById(R.id.options1)).getAdapter().getItem(1)));
        wheel(picker.findViewById(R.id.options2), "23点");
        wheel(picker.findViewById(R.id.options3), "30分");
        click(picker, "确定");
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

    /** From the home screen: a destination, a call now and a driver's accept; returns the ride shown. */
    ShowRideActivity rideInProgress(Main2Activity main, JsonObject[] ride) {
        chooseDest(main, "夫子庙");
        ride[0] = accept(callNow().get("id").getAsLong());
        ShowRideActivity show = next(main, ShowRideActivity.class);
        waitFor("taxi coming", () -> screen(show).contains("出租车正在赶来"));
        return show;
    }

    /** What the driver's app does for the ride (arrive, start, end, ...). */
    static JsonObject driver(String action, JsonObject ride, String extra) {
        return operator("POST", "/operator/ride/" + action, "{\"rideId\":" + ride.get("id").getAsLong() + extra + "}");
    }

    /** The map's markers that are still on it (the map stand-in keeps them). */
    @SuppressWarnings("unchecked")
    static List<Marker> markers(Activity a, int mapId) {
        try {
            java.lang.reflect.Field f = AMap.class.getDeclaredField("markers");
            f.setAccessible(true);
            List<Marker> out = new ArrayList<>();
            for (Marker m : (List<Marker>) f.get(((MapView) a.findViewById(mapId)).getMap())) if (!m.isRemoved()) out.add(m);
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** A finger drags over the view by dy pixels (down when positive), in small steps. */
    static void drag(View v, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** The home screen's side menu entry, tapped. */
    static void menu(Main2Activity main, String entry) {
        tap(main.findViewById(R.id.toolbar_left_icon));
        waitFor("menu " + entry, () -> find(main.findViewById(R.id.lv_menu), entry) != null);
        click(main.findViewById(R.id.lv_menu), entry);
    }

    /** Taps the view and lets the frame pass (ButterKnife drops a second tap within one frame). */
    static void tap(View v) {
        if (!v.performClick()) fail("nothing listens to " + v);
        idle();
    }

    /** Taps the visible view showing exactly this text under the root (the tap reaches the nearest clickable parent). */
    static void click(View root, String label) {
        View v = find(root, label);
        if (v == null) fail("no view \"" + label + "\" in " + text(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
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
        return call(method, path, json, "Bearer " + MMKVUtil.getInstance("account").getString("token")).getAsJsonObject();
    }

    /** The JSON body of a request the app sent. */
    static JsonObject body(JsonObject request) {
        return GSON.fromJson(request.get("body").getAsString(), JsonObject.class);
    }

    /** Waits for the app's last request to exactly this path and returns its JSON body. */
    static JsonObject sent(String method, String path) {
        JsonObject[] found = new JsonObject[1];
        waitFor(method + " " + path, () -> {
            for (JsonObject r : server.requests()) {
                if (r.get("method").getAsString().equals(method) && r.get("path").getAsString().equals("/" + path)) found[0] = r;
            }
            return found[0] != null;
        });
        return body(found[0]);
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
