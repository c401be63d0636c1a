package com.norsaza.passenger.wallet;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsaza.passenger.AppTest;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;

import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the wallet-area tests. The Application is created lazily, after AppTest has
 * pointed the app at the stand-in server (else the first test of a run would talk to the default host).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class WalletAreaTest extends AppTest {
    static final String MOBILE = "13700000007", PASSWORD = "secret77";

    /** Signed in, the app starts: the start screen counts down to the home screen. */
    static Main2Activity home() {
        signedIn(MOBILE, PASSWORD);
        StartActivity start = open(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return follow(start, Main2Activity.class);
    }

    /** The row of a list that shows the given text, once it is there. */
    static View row(ViewGroup list, String text) {
        View[] found = new View[1];
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder sb = new StringBuilder();
                texts(list.getChildAt(i), sb);
                if (sb.toString().contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The user pulls the list down (and lets go) to refresh it. */
    static void pull(View refreshLayout) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 460; y += 100) {
            refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, x, 460, 0));
        idle();
    }

    /** The user scrolls to the end of the list. */
    static void scrollToEnd(View list) {
        list.scrollBy(0, 100_000);
        idle();
    }

    /** Rows a list shows: its items, and the loading row below them while more may come. */
    static int count(View list) {
        return ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> screenText(activity).contains(text));
    }

    static String token() {
        return MMKVUtil.getInstance("account").getString("token");
    }

    static JsonObject me() {
        for (JsonElement u : call("GET", "operator/users", null, false).getAsJsonArray()) {
            if (u.getAsJsonObject().get("mobileNumber").getAsString().equals(MOBILE)) return u.getAsJsonObject();
        }
        throw new AssertionError("no user " + MOBILE);
    }

    /** A call of the user's own (as the app on another device would make it), with the stored token. */
    static JsonElement asUser(String method, String path, String json) {
        return call(method, path, json, true);
    }

    static JsonElement call(String method, String path, String json, boolean asUser) {
        return call(method, path, json, asUser ? "Bearer " + token() : null);
    }
}
