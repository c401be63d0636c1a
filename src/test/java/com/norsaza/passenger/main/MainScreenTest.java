package com.norsaza.passenger.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsaza.passenger.AppTest;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.robolectric.Shadows.shadowOf;

/** Home-screen tests: a signed-in user opens Main2Activity (as the splash does) and lets it locate. */
abstract class MainScreenTest extends AppTest {
    static final String MOBILE = "13800000001";

    /** The device stands where the setting's default puts it unless a test moves it. */
    @Before
    public void deviceAtDefaultPlace() {
        System.clearProperty("norsaza.location");
        mainScreen = null;
    }

    /** The home screen opened last (to pause and resume it as leaving and coming back would). */
    static ActivityController<Main2Activity> mainScreen;

    /** Opens the home screen as the splash does for a signed-in user. */
    static Main2Activity openMainOnly() {
        // opened again in the same test it keeps the session, as a new start of the app does
        if (mainScreen == null) signedIn(MOBILE, "pass1234");
        mainScreen = Robolectric.buildActivity(Main2Activity.class).setup();
        mainScreen.get().onWindowFocusChanged(true);
        idle();
        return mainScreen.get();
    }

    /** Opens the home screen, answers the location explanation with "现在授权" and waits for the pickup. */
    static Main2Activity openMain() {
        Main2Activity main = openMainOnly();
        waitFor("the location explanation", () -> dialogShowing("定位权限使用说明"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the pickup", () -> !text(main, R.id.tv_start).equals("正在获取上车点"));
        return main;
    }

    static boolean dialogShowing(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        StringBuilder sb = new StringBuilder();
        texts(d.getWindow().getDecorView(), sb);
        return sb.toString().contains(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the server got a request for the path whose query holds the text. */
    static boolean queried(String path, String query) {
        for (com.google.gson.JsonObject r : server.requests()) {
            if (r.get("path").getAsString().equals(path) && !r.get("query").isJsonNull()
                    && r.get("query").getAsString().contains(query)) return true;
        }
        return false;
    }

    /** The content of the popup window shown last, or null when none shows. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    /** A one-finger drag over the view by (dx, dy) pixels, from its centre. */
    static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** A tap at a point of the view. */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps the view on the home screen that opens a picker, and opens the picker (the home screen goes to the back). */
    static <T extends Activity> T openFromMain(int viewId, Class<T> picker) {
        Main2Activity main = mainScreen.get();
        main.findViewById(viewId).performClick();
        return fromMain(picker);
    }

    /** Opens the picker the home screen started last (the home screen goes to the back). */
    static <T extends Activity> T fromMain(Class<T> picker) {
        mainScreen.pause().stop();
        return follow(mainScreen.get(), picker);
    }

    /** The picker has finished: its answer reaches the home screen, which comes to the front again. */
    static void backToMain(Activity picker) {
        mainScreen.restart();
        shadowOf(mainScreen.get()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        mainScreen.resume();
        idle();
    }

    /** Types the keyword into the picker's search field and taps the row of the place found. */
    static void search(Activity picker, String keyword, String title) {
        ((android.widget.EditText) picker.findViewById(R.id.et_poi_input)).setText(keyword);
        tapRow(picker, title);
    }

    /** Taps the row of the place in the picker's list, once it shows. */
    static void tapRow(Activity picker, String title) {
        row(picker, title).performClick();
        idle();
    }

    /** The row of the place in the picker's list, once it shows. */
    static View row(Activity picker, String title) {
        android.widget.ListView list = picker.findViewById(R.id.poi_list_widget);
        View[] row = {null};
        waitFor("the row " + title, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.title_tv);
                if (t != null && title.equals(t.getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The titles of the picker's list, top down. */
    static java.util.List<String> rows(Activity picker) {
        android.widget.ListView list = picker.findViewById(R.id.poi_list_widget);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title_tv);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }
}
