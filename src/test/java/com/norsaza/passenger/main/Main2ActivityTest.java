/*
 * Drives the home screen, Main2Activity, under Robolectric against a scripted server. Each test
 * seeds state through operator calls, opens the screen with openMain or openMainOnly, then acts on
 * views and waits for the texts, visibility or logged requests that follow. moveMapTo turns a
 * target LatLng into a screen drag so the camera centre lands on it, and the local touch helpers
 * work the slide panel and the drawer. The shared mainScreen controller lets a test pause and
 * resume the screen so it fetches again. The update tests count current-ride queries to show the
 * update pop-up holds that request back.
 */
package com.norsaza.passenger.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.BaiduCity;
import com.norsaza.passenger.mvp.ui.activity.ChooseCityActivity;
import com.norsaza.passenger.mvp.ui.activity.LocalLifeActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.widget.CityListWidget;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Main2ActivityTest extends MainScreenTest {

    @Test
    public void openShowsWhatTheServerKeepsForTheUser() {
        user(MOBILE, "pass1234");
        // The seeded server state is what the drawer texts below read back: credit 23.5 becomes
        // 可用余额23.5元 and 120 points becomes 120分.
        operator("POST", "/operator/credit", "{\"mobileNumber\":\"" + MOBILE + "\",\"amount\":23.5,\"points\":120}");
        operator("POST", "/operator/coupon", "{\"mobileNumber\":\"" + MOBILE + "\",\"category\":\"reduction\",\"digit\":5}");
        // The image URL is built on the test server's own base URL, so the ad intent's extra can
        // be compared with the same string.
        operator("POST", "/operator/ad", "{\"locate\":\"index\",\"mediaUrl\":\"" + server.getBaseUrl() + "static/ad.png\","
                + "\"category\":\"webredirect\",\"pointTo\":\"https://app.passenger.example/market/\"}");
        Main2Activity main = openMain();
        // The version check is asserted by the exact body the server logged for it.
        assertEquals("{\"version\":\"1.0.0.1\"}", request("POST", "v1/edition").get("body").getAsString());
        // The current-ride request must reach the server before the ad is expected.
        request("GET", "v1/ride/taxi/current/customer");
        // no ride goes on: the ad of the home screen shows
        waitFor("the ad", () -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent only peeked in the wait, so later checks of
        // started activities in this test see only newer starts.
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(com.norsaza.passenger.mvp.ui.activity.ShowAdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "static/ad.png", ad.getStringExtra("adImageUrl"));
        assertEquals("webredirect", ad.getStringExtra("adShowCategory"));

        main.findViewById(R.id.toolbar_left_icon).performClick();
        // 138****0001 is MOBILE with its middle four digits masked; the rest are the points, the
        // single coupon, the menu entries and the exchange offers.
        String[] shown = {"138****0001", "120分", "1张", "我的钱包", "订单列表", "联系客服", "设置",
                "5元无门槛券", "100积分", "满30减10出租车券", "50积分+3元"};
        // the wallet, the points and the coupons to exchange come in answers of their own
        waitFor("the wallet row", () -> screenText(main).contains("可用余额23.5元")
                && java.util.Arrays.stream(shown).allMatch(screenText(main)::contains));
        // Each text is asserted on its own so a failure names the missing one, which the combined
        // wait condition cannot.
        String drawer = screenText(main);
        for (String s : shown) {
            assertTrue(s, drawer.contains(s));
        }
        // back on the screen (the first answer may come after the 850 ms the app waits for it)
        mainScreen.pause().resume();
        // The 5-unit reduction coupon is shown with two decimals, 5 becoming 5.00.
        waitFor("the reduction", () -> main.findViewById(R.id.tv_next_ride_deduction).getVisibility() == View.VISIBLE);
        assertEquals("本单最高可减5.00元", text(main, R.id.tv_next_ride_deduction));
    }

    @Test
    public void appointmentTabShowsTheAppointmentReduction() {
        user(MOBILE, "pass1234");
        // Two reduction coupons with different scopes: the default tab should show the realtime 3,
        // and the appointment tab the 8.
        operator("POST", "/operator/coupon", "{\"mobileNumber\":\"" + MOBILE + "\",\"category\":\"reduction\",\"digit\":3,\"scope\":\"realtime\"}");
        operator("POST", "/operator/coupon", "{\"mobileNumber\":\"" + MOBILE + "\",\"category\":\"reduction\",\"digit\":8,\"scope\":\"appointment\"}");
        Main2Activity main = openMain();
        // Pausing and resuming makes the screen ask for its reduction again, as in the first test.
        mainScreen.pause().resume();
        waitFor("the reduction", () -> text(main, R.id.tv_next_ride_deduction).equals("本单最高可减3.00元"));
        main.findViewById(R.id.tv_ride_mode_will).performClick();
        idle();
        // Unlike the first value, this one is asserted right after idle rather than waited for.
        assertEquals("本单最高可减8.00元", text(main, R.id.tv_next_ride_deduction));
    }

    @Test
    public void menuFallsBackToTheBuiltInEntries() {
        // An empty menus list leaves the drawer with its built-in entries, which include 联系客服 and
        // 设置 but not 我的钱包.
        operator("POST", "/operator/settings", "{\"menus\":[]}");
        Main2Activity main = openMain();
        main.findViewById(R.id.toolbar_left_icon).performClick();
        waitFor("the menu", () -> screenText(main).contains("订单列表"));
        String drawer = screenText(main);
        assertTrue(drawer.contains("联系客服") && drawer.contains("设置"));
        assertFalse(drawer.contains("我的钱包"));
    }

    @Test
    public void weatherAnimationFollowsTheWeatherOfTheCity() throws Exception {
        operator("POST", "/operator/weather", "{\"weatherCategory\":\"rain\"}");
        Main2Activity main = openMain();
        LottieAnimationView weather = main.findViewById(R.id.lav_weather);
        waitFor("rain", () -> weather.getVisibility() == View.VISIBLE && weather.getComposition() != null);
        // op in a Lottie file is its out-point, the value getEndFrame reports, so matching it
        // identifies the loaded asset; 0.01 absorbs float rounding.
        assertEquals(frames("rain10.json"), weather.getComposition().getEndFrame(), 0.01);
        JsonObject asked = request("POST", "v1/customer/weather");
        // The body is passed as the assertion message, so a failure shows what was actually sent.
        assertTrue(asked.get("body").getAsString(), asked.get("body").getAsString().contains("320104"));

        // the city changes when the map moves to another district: its weather is asked again
        operator("POST", "/operator/weather", "{\"weatherCategory\":\"fog\"}");
        moveMapTo(main, new LatLng(32.0447, 118.7845));
        // Visibility alone cannot tell fog from rain, so the wait compares the composition's end
        // frame with foggy7.json's.
        waitFor("fog", () -> weather.getComposition() != null && Math.abs(weather.getComposition().getEndFrame() - frames("foggy7.json")) < 0.01);
        operator("POST", "/operator/weather", "{\"weatherCategory\":\"none\"}");
        moveMapTo(main, new LatLng(32.0415, 118.7781));
        // A category of none hides the animation view entirely instead of leaving an old
        // composition shown.
        waitFor("no weather", () -> weather.getVisibility() == View.GONE);
    }

    /** The last frame of a Lottie file of the app's assets. */
    private static float frames(String asset) {
        // Reads the asset through the Robolectric application's AssetManager and parses it with
        // GSON; try-with-resources closes the stream.
        try (java.io.InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            return GSON.fromJson(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), JsonObject.class).get("op").getAsFloat();
        } catch (java.io.IOException e) {
            // An unreadable asset fails the test as an AssertionError, since callers inside
            // waitFor lambdas cannot throw the checked IOException.
            throw new AssertionError(e);
        }
    }

    @Test
    public void activityCentreDotShowsUntilTheCentreIsOpened() {
        // With an activityLastTime set and the centre never opened, the dot should show over
        // cv_toolbar_right_icon.
        operator("POST", "/operator/settings", "{\"activityLastTime\":1700000000000}");
        Main2Activity main = openMain();
        View icon = main.findViewById(R.id.cv_toolbar_right_icon);
        waitFor("the dot", () -> dotShown(icon));

        main.findViewById(R.id.toolbar_right_icon).performClick();
        Intent centre = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalLifeActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("https://app.passenger.example/passenger_activity/activity_center.html", centre.getStringExtra("url"));
        // Coming back after the centre was opened should clear the dot.
        mainScreen.pause().resume();
        waitFor("no dot", () -> !dotShown(icon));
    }

    /** Whether the badge drawn over the view shows a dot. */
    private static boolean dotShown(View view) {
        // A view with no foreground has no badge. Otherwise the foreground is drawn onto a Canvas
        // subclass that records any drawRoundRect call, which is taken as the dot.
        if (view.getForeground() == null) return false;
        // A one-element array lets the anonymous Canvas set the flag, because captured locals must
        // be effectively final.
        boolean[] drawn = {false};
        view.getForeground().draw(new android.graphics.Canvas() {
            @Override
            public void drawRoundRect(float l, float t, float r, float b, float rx, float ry, android.graphics.Paint p) {
                drawn[0] = true;
            }
        });
        return drawn[0];
    }

    @Test
    public void locationIsExplainedBeforeLocating() {
        // openMainOnly leaves the location explanation unanswered, so this test can decline it.
        Main2Activity main = openMainOnly();
        waitFor("the explanation", () -> dialogShowing("定位权限使用说明"));
        // The negative button is pressed on every dialog still showing, declining the explanation.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        idle();
        // Declined, the pickup keeps its placeholder text and no nearby-taxi request is made.
        assertEquals("正在获取上车点", text(main, R.id.tv_start));
        assertFalse(paths().contains("GET /v1/taxi/around"));

        // The locate button shows the same explanation again; accepting it lets the device locate
        // and the pickup name come in.
        main.findViewById(R.id.cv_locate).performClick();
        assertTrue(dialogShowing("定位权限使用说明"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the pickup", () -> text(main, R.id.tv_start).equals("金鹰国际购物中心(新街口店)"));
        JsonObject around = request("GET", "v1/taxi/around");
        // latitude=32.0415 is the device's default place, the same point the locate test expects
        // the camera on.
        assertTrue(around.get("query").getAsString(), around.get("query").getAsString().contains("latitude=32.0415"));
    }

    @Test
    public void locateMeBringsTheMapBackToTheDevice() {
        Main2Activity main = openMain();
        MapView map = main.findViewById(R.id.map_view);
        // 32.0447, 118.7845 is a different pickup, 德基广场, so the locate button's return can be
        // seen.
        moveMapTo(main, new LatLng(32.0447, 118.7845));
        waitFor("the moved pickup", () -> text(main, R.id.tv_start).equals("德基广场"));

        main.findViewById(R.id.cv_locate).performClick();
        waitFor("the device's pickup", () -> text(main, R.id.tv_start).equals("金鹰国际购物中心(新街口店)"));
        // Locate puts the camera back on the device at zoom 18; 1e-6 degrees is well under a
        // metre.
        CameraPosition camera = map.getMap().getCameraPosition();
        assertEquals(32.0415, camera.target.latitude, 1e-6);
        assertEquals(118.7781, camera.target.longitude, 1e-6);
        assertEquals(18, camera.zoom, 0);
    }

    @Test
    public void draggingTheMapSetsThePickup() {
        // the taxi is there from the start, so no late answer of the first place comes without it
        operator("POST", "/operator/taxi", "{\"plateNumber\":\"苏A12345\",\"lat\":32.0530,\"lng\":118.7827}");
        Main2Activity main = openMain();
        // This drop names the pickup 珠江路地铁站 in both tv_start and the label on the pointer.
        moveMapTo(main, new LatLng(32.0512, 118.7827));
        waitFor("the pickup", () -> text(main, R.id.tv_start).equals("珠江路地铁站"));
        assertEquals("珠江路地铁站", text(main, R.id.tv_start_on_pointer));
        // A nearby-taxi query with latitude=32.051 proves taxis were asked for around the new
        // point, not the first one.
        waitFor("taxis near the new place", () -> queried("/v1/taxi/around", "latitude=32.051"));
        View point = main.findViewById(R.id.mp_point);
        // the time is counted from the pickup when an answer lands, so the last one gives the new pickup's
        waitFor("the pickup time", () -> text(point, R.id.tv_except_time).equals("1分钟")
                && point.findViewById(R.id.ll_except_time_left).getVisibility() == View.VISIBLE);
        // texts collects the pointer's texts in view order; with line breaks removed they read
        // name, time and 上车 as one string.
        StringBuilder pointer = new StringBuilder();
        texts(point, pointer);
        assertEquals("珠江路地铁站1分钟上车", pointer.toString().replace("\n", ""));
        // a drop within 20 m of a place shown on the map takes that place
        moveMapTo(main, new LatLng(32.05125, 118.78282));
        // About 12.6 m from the previous drop (0.00005° of latitude ≈ 5.6 m, 0.00012° of longitude
        // ≈ 11.3 m at 32°), so no wait is used.
        assertEquals("珠江路地铁站", text(main, R.id.tv_start));
        // with no place within 80 m, the address of the point
        moveMapTo(main, new LatLng(32.0480, 118.7700));
        waitFor("the address", () -> text(main, R.id.tv_start).startsWith("江苏省南京市"));
    }

    /** Drags the map of the home screen so that its centre comes to the point. */
    static void moveMapTo(Main2Activity main, LatLng to) {
        MapView map = main.findViewById(R.id.map_view);
        // Projects the target and the current camera centre to screen pixels; dragging by centre
        // minus target slides the target under the centre. A target 100 px right of centre gives
        // dx = -100, a leftward drag.
        android.graphics.Point p = map.getMap().getProjection().toScreenLocation(to);
        android.graphics.Point c = map.getMap().getProjection().toScreenLocation(map.getMap().getCameraPosition().target);
        drag(map, c.x - p.x, c.y - p.y);
        idle();
    }

    @Test
    public void chosenCityMovesTheMapThere() {
        Main2Activity main = openMain();
        // openFromMain taps ll_choose_city and stops the home screen, as going to the picker
        // would.
        ChooseCityActivity cities = openFromMain(R.id.ll_choose_city, ChooseCityActivity.class);
        assertEquals("当前城市:南京", text(cities, R.id.tv_curr_city));
        ((android.widget.EditText) cities.findViewById(R.id.et_city_input)).setText("bei");
        CityListWidget list = cities.findViewById(R.id.city_list_widget);
        idle();
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if ("北京".equals(((BaiduCity) list.getItemAtPosition(i)).n)) row = i;
        }
        // performItemClick gets the row as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        assertTrue(cities.isFinishing());
        // backToMain hands the picker's result to the home screen and resumes it.
        backToMain(cities);
        waitFor("a pickup in Beijing", () -> text(main, R.id.tv_start).startsWith("北京市"));
        waitFor("taxis near the new place", () -> queried("/v1/taxi/around", "longitude=116.40"));
        // the screen resumed over the choice: the map and the pickup stay in Beijing
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        CameraPosition camera = ((MapView) main.findViewById(R.id.map_view)).getMap().getCameraPosition();
        // 1e-5 degrees is about a metre, enough to tell Beijing's centre from any other point.
        assertEquals(39.904030, camera.target.latitude, 1e-5);
        assertEquals(116.407526, camera.target.longitude, 1e-5);
        assertTrue(text(main, R.id.tv_start), text(main, R.id.tv_start).startsWith("北京市"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        Main2Activity main = openMain();
        // The first press only shows the toast and leaves the screen open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        // 2100 ms exceeds the two-second window by 100 ms, so the next press counts as a new first
        // press.
        Thread.sleep(2100);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        // A press within the window of the previous one finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void panelAtTheTopLocksTheDrawer() {
        Main2Activity main = openMain();
        View panel = main.findViewById(R.id.hl_slide);
        View drawer = main.findViewById(R.id.rl_left_drawerLayout);
        // Dragging the panel up 600 px brings it to the top, which hides rl_map_option; there an
        // edge swipe must not open the drawer.
        dragVertically(panel, -600);
        waitFor("the panel at the top", () -> main.findViewById(R.id.rl_map_option).getVisibility() == View.GONE);
        edgeSwipe(main.findViewById(R.id.drawerLayout));
        assertFalse(drawer.getVisibility() == View.VISIBLE);

        // Back at the bottom, the panel no longer locks the drawer, which the toolbar tap at the
        // end checks.
        dragVertically(panel, 600);
        waitFor("the panel at the bottom", () -> main.findViewById(R.id.rl_map_option).getVisibility() == View.VISIBLE);
        // a swipe that goes on past the top brings the panel all the way up too
        dragVertically(panel, -1000);
        waitFor("the panel at the top again", () -> main.findViewById(R.id.rl_map_option).getVisibility() == View.GONE);
        dragVertically(panel, 1000);
        waitFor("the panel at the bottom again", () -> main.findViewById(R.id.rl_map_option).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.toolbar_left_icon).performClick();
        assertTrue(drawer.getVisibility() == View.VISIBLE);
    }

    private static void dragVertically(View view, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // Starts 10 px below the top at the horizontal centre and moves in five 16 ms steps; dy =
        // -600 gives y = -110, -230, -350, -470, -590 before the up at t + 100.
        float x = view.getWidth() / 2f, y = 10;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    private static void edgeSwipe(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Starts 5 px from the left edge at mid-height and moves to x = 200 in one step, the edge
        // gesture that pulls out a left drawer.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 200, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 200, y, 0));
        idle();
    }

    /**
     * label is filled per test: 1 is forced (no close button), 2 can be closed, and 3 can be
     * closed and is then not shown on the next opening.
     */
    private static final String VERSION = "{\"newVersion\":\"1.2.0\",\"label\":%d,\"title\":\"发现新版本\","
            + "\"contentList\":[\"修复已知问题\",\"优化体验\"],\"image\":\"\"}";

    private static long rideQueries() {
        // Counts logged current-ride GETs, which show whether the ride request waited for the
        // update pop-up.
        return paths().stream().filter(p -> p.equals("GET /v1/ride/taxi/current/customer")).count();
    }

    /** The update pop-up, once it shows. */
    private static View versionPopup() {
        // Waits until the latest popup window shows and holds the update title view, then returns
        // that popup's content.
        waitFor("the update", () -> popup() != null && popup().findViewById(R.id.tv_version_tip_title) != null);
        return popup();
    }

    @Test
    public void forcedUpdateCannotBeClosedAndDownloadsTheNewApp() {
        // With label 1 the pop-up has no close button and the ride is never asked while it shows.
        operator("POST", "/operator/version", String.format(VERSION, 1));
        Main2Activity main = openMain();
        View pop = versionPopup();
        assertEquals("发现新版本", text(pop, R.id.tv_version_tip_title));
        assertEquals("修复已知问题\n\n优化体验", text(pop, R.id.tv_version_tip_content));
        assertEquals(View.GONE, pop.findViewById(R.id.iv_version_tip_close).getVisibility());
        assertEquals(0, rideQueries());

        // The update button shows the download progress row; the logged apk request proves the
        // file was fetched.
        pop.findViewById(R.id.btn_update_version).performClick();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.ll_download).getVisibility());
        request("GET", "passenger-v-1-2-0.apk");
        // the file is not this app signed by its maker, so it is not installed
        waitFor("the download's end", () -> text(pop, R.id.tv_download_tips).equals("下载失败，点击重试"));
        // The failure tip stays enabled, so tapping it retries the download.
        assertTrue(pop.findViewById(R.id.tv_download_tips).isEnabled());
        assertEquals(0, rideQueries());
    }

    @Test
    public void normalUpdateCanBeClosedThenTheRideIsAsked() {
        // With label 2 closing the pop-up lets exactly one ride query through and leaves no popup
        // showing.
        operator("POST", "/operator/version", String.format(VERSION, 2));
        openMain();
        View pop = versionPopup();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.iv_version_tip_close).getVisibility());
        assertEquals(0, rideQueries());
        pop.findViewById(R.id.iv_version_tip_close).performClick();
        waitFor("the ride query", () -> rideQueries() == 1);
        assertNull(popup());
    }

    @Test
    public void throttledUpdateShowsAgainOnlyAfterSixteenHours() {
        operator("POST", "/operator/version", String.format(VERSION, 3));
        openMain();
        versionPopup().findViewById(R.id.iv_version_tip_close).performClick();
        waitFor("the ride query", () -> rideQueries() == 1);

        // Destroying and reopening keeps the session, since mainScreen is not null, so only the
        // throttling decides whether the pop-up returns.
        mainScreen.pause().stop().destroy();
        openMainOnly();
        waitFor("the ride query", () -> rideQueries() == 2);
        // Idling after the second ride query gives a late pop-up the chance to show before
        // asserting none does.
        idle();
        assertNull(popup());
    }
}
