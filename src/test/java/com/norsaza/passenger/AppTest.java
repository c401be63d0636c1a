package com.norsaza.passenger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsaza.passenger.app.utils.MMKVUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.PassengerServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stand-in server runs in-process, the app is pointed at it by its settings,
 * and each test starts from the real Application with a clean server state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON) // created after the settings point it at the server
public abstract class AppTest {
    protected static PassengerServer server;
    protected static final Gson GSON = new Gson();

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new PassengerServer().start(0);
        }
        System.setProperty("norsaza.api", server.getBaseUrl());
        System.setProperty("norsaza.upload", server.getBaseUrl());
        System.setProperty("norsaza.baidu", server.getBaseUrl());
        System.setProperty("norsaza.download", server.getBaseUrl());
        System.setProperty("norsaza.mqtt", server.getMqttUrl());
        installProviders();
        operator("POST", "/operator/reset", "{}");
        operator("POST", "/operator/settings", "{\"smsInterval\":0}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE);
    }

    /**
     * Runs what the test left queued on the main looper, as a device would go on doing: Robolectric
     * drops it between tests, and ButterKnife's click guard waits for it (else later clicks are ignored).
     * Answers the server still gives are taken in too: one that came later would draw on this test's
     * screens while Robolectric sets up the next test.
     */
    @After
    public void settleLooper() throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; quiet = server.busy() ? 0 : quiet + 1) {
            Thread.sleep(30);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                // the test is over; what its screens do afterwards is no part of it
            }
        }
    }

    /** Starts the manifest's content providers as Android does when the app starts (Robolectric does not). */
    @SuppressWarnings("unchecked")
    static void installProviders() {
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            android.content.pm.PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (android.content.pm.ProviderInfo p : info.providers) {
                Robolectric.setupContentProvider((Class<android.content.ContentProvider>) Class.forName(p.name), p.authority);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the stand-in server (operator endpoints, as another program would) and returns its JSON answer. */
    protected static JsonObject operator(String method, String path, String json) {
        JsonElement answer = call(method, path, json, null);
        return answer.isJsonObject() ? answer.getAsJsonObject() : new JsonObject();
    }

    /** Calls the server with the given Authorization header (or none); its JSON answer, which must not be an error. */
    protected static JsonElement call(String method, String path, String json, String authorization) {
        try {
            HttpURLConnection c = connect(method, path, authorization);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (code >= 400) throw new AssertionError(path + " answered " + code + " " + body);
                return body.isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonElement.class);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The HTTP status the server gives a request with that Authorization header (or none). */
    protected static int status(String method, String path, String authorization) {
        try {
            return connect(method, path, authorization).getResponseCode();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static HttpURLConnection connect(String method, String path, String authorization) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path.replaceFirst("^/", "")).openConnection();
        c.setRequestMethod(method);
        if (authorization != null) c.setRequestProperty("Authorization", authorization);
        return c;
    }

    /** The last code the server sent to the number (what the user reads in the SMS), once it is kept. */
    protected static String smsCode(String mobile) {
        String[] code = new String[1];
        waitFor("a code for " + mobile, () -> {
            try {
                code[0] = operator("GET", "/operator/sms?mobileNumber=" + mobile, null).get("code").getAsString();
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        return code[0];
    }

    /** A user known to the server (as an operator would create it); returns the user JSON. */
    protected static JsonObject user(String mobile, String password) {
        return operator("POST", "/operator/users",
                "{\"mobileNumber\":\"" + mobile + "\",\"password\":\"" + password + "\"}");
    }

    /**
     * Signs the user in against the server and keeps the login the way LoginPresenter does, so that the
     * app starts as a signed-in user (the privacy agreement is taken too).
     */
    protected static void signedIn(String mobile, String password) {
        user(mobile, password);
        JsonObject login = operator("POST", "/account/customer/signin",
                "{\"mobileNumber\":\"" + mobile + "\",\"password\":\"" + password + "\"}");
        MMKVUtil.getInstance("app").put("agreementPass", true);
        MMKVUtil account = MMKVUtil.getInstance("account");
        account.put("mobile", mobile);
        account.put("password", password);
        account.put("token", login.get("access_token").getAsString());
        account.put("userId", login.get("account_id").getAsLong());
        CacheDiskUtils.getInstance("account").put("token", login.get("access_token").getAsString());
    }

    /** The server's fare: 11 yuan, then 2.4 a km beyond 3 km of road (1.3 x the straight line). */
    protected static String fare(double lat1, double lng1, double lat2, double lng2) {
        double km = com.amap.api.services.core.StandInPlaces.distance(lat1, lng1, lat2, lng2) / 1000;
        return String.valueOf(Math.round((11 + Math.max(0, km * 1.3 - 3) * 2.4) * 10) / 10.0);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        activity.onWindowFocusChanged(true);
        idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return open(expected, next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the looper while the server's threads answer, until the condition holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits until the server got a request whose path starts with the given one, and returns it. */
    protected static JsonObject request(String method, String path) {
        JsonObject[] found = new JsonObject[1];
        waitFor(method + " " + path, () -> {
            for (JsonObject r : server.requests()) {
                if (r.get("method").getAsString().equals(method)
                        && r.get("path").getAsString().replaceFirst("^/", "").startsWith(path)) found[0] = r;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Every text shown in the window in front of the activity (popup, dialog, else the activity). */
    protected static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) texts(popup.getContentView(), sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), sb);
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The text of the last toast (utilcode shows it in a view of its own). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        StringBuilder sb = new StringBuilder();
        if (toast.getView() != null) texts(toast.getView(), sb);
        return sb.toString();
    }

    protected static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), sb);
        }
    }

    protected static List<String> paths() {
        List<String> out = new ArrayList<>();
        for (JsonObject r : server.requests()) out.add(r.get("method").getAsString() + " " + r.get("path").getAsString());
        return out;
    }
}
