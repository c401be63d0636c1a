package com.norsaza.passenger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here (README, "Start"): boots the Application from the
 * manifest, starts the launcher activity, lets the looper run, follows each activity started and saves a
 * screenshot of each screen under target/screens/. Not part of the test run.
 * <p>
 * The stand-in server must run already (README); -Dlauncher.steps="id;id=text;..." clicks views or types
 * text by id name, one step per screenshot, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON) // created after the settings below
public class Launcher {

    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void run() throws Exception {
        setDefault("norsaza.api", "http://127.0.0.1:8089/");
        setDefault("norsaza.mqtt", "tcp://127.0.0.1:1883");
        setDefault("norsaza.upload", "http://127.0.0.1:8089/");
        screens.mkdirs();
        AppTest.installProviders();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        activity.onWindowFocusChanged(true);
        List<String> steps = new ArrayList<>();
        for (String s : System.getProperty("launcher.steps", "").split(";")) if (!s.isEmpty()) steps.add(s);
        for (int round = 0; round < 12 + steps.size(); round++) {
            activity = settle(activity);
            save(activity);
            if (!steps.isEmpty()) {
                step(activity, steps.remove(0));
            } else if (!activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null) {
                break;
            }
        }
    }

    /** Lets the looper and the server answer run for a while, then follows the activity started last. */
    private Activity settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    activity.onWindowFocusChanged(true);
                } catch (ClassNotFoundException e) {
                    System.out.println("launcher: not an activity of the app: " + next);
                }
            }
        }
        return activity;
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
        else view.performClick();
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
