package com.norsaza.passenger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.TimeZone;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here (README, "Start"): boots the Application from the
 * manifest, starts the launcher activity, lets the looper run, follows each activity started and saves a
 * screenshot of each screen under target/screens/. Not part of the test run.
 * <p>
 * The stand-in server must run already (README); -Dlauncher.steps="id;id=text;..." clicks views or types
 * text by id name, one step per screenshot, as a user would; "id=text" on a list taps the row showing the text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON) // created after the settings below
public class Launcher {

    private final File screens = new File("target/screens");
    private int shot;
    /** The open activities, the one in front first. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        setDefault("norsaza.api", "http://127.0.0.1:8089/");
        setDefault("norsaza.mqtt", "tcp://127.0.0.1:1883");
        setDefault("norsaza.upload", "http://127.0.0.1:8089/");
        setDefault("norsaza.baidu", "http://127.0.0.1:8089/");
        setDefault("norsaza.download", "http://127.0.0.1:8089/");
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the phones the app is for
        screens.mkdirs();
        AppTest.installProviders();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(launch);
        List<String> steps = new ArrayList<>();
        for (String s : System.getProperty("launcher.steps", "").split(";")) if (!s.isEmpty()) steps.add(s);
        for (int round = 0, rounds = 12 + steps.size(); round < rounds; round++) {
            activity = settle(activity);
            save(activity);
            if (!steps.isEmpty()) {
                step(activity, steps.remove(0));
            } else if (!activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null) {
                break;
            }
        }
    }

    /**
     * Lets the looper and the server answers run for a while. An activity started comes to the front
     * over the one that started it; one that finishes hands its result back to the one below, as
     * Android does.
     */
    private Activity settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> below = stack.peek();
                boolean finishing = activity.isFinishing();
                try {
                    if (!finishing) below.pause();
                    activity = start(next);
                    if (finishing) {
                        stack.remove(below);
                        below.pause().stop().destroy();
                    } else {
                        below.stop();
                    }
                } catch (ClassNotFoundException e) {
                    System.out.println("launcher: not an activity of the app: " + next);
                }
            } else if (activity.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop(), parent = stack.peek();
                done.pause();
                activity = parent.get();
                if (!activity.isFinishing()) {
                    parent.restart();
                    shadowOf(activity).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                    parent.resume();
                }
                done.stop().destroy();
            }
        }
        return activity;
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        stack.push(c);
        c.get().onWindowFocusChanged(true);
        return c.get();
    }

    private void step(Activity activity, String step) {
        String[] parts = step.split("=", 2);
        View root = topView(activity);
        int id = parts[0].contains(":") // e.g. android:id/button1, a dialog's positive button
                ? activity.getResources().getIdentifier(parts[0], null, null)
                : activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        if (view == null) view = activity.findViewById(id);
        System.out.println("launcher: step " + step + (view == null ? " (no such view)" : ""));
        if (view == null) return;
        if (parts.length == 2 && view instanceof EditText) ((EditText) view).setText(parts[1]);
        else if (parts.length == 2 && view instanceof AdapterView) tapRow((AdapterView<?>) view, parts[1]);
        else view.performClick();
    }

    /** Taps the first row of the list (a picker wheel, search results) that shows the text, as a finger would. */
    private void tapRow(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder shown = new StringBuilder();
            AppTest.texts(row, shown);
            if (shown.toString().contains(text)) {
                if (!row.performClick()) list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        System.out.println("launcher: no row showing " + text);
    }

    /** The window in front: a popup, else a dialog, else the activity. */
    private View topView(Activity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    private void save(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        View top = topView(activity);
        if (top != decor && top.getWidth() > 0) {
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.save();
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launcher: screen " + file);
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) System.setProperty(key, value);
    }
}
