/*
 * Drives the home screen through choosing a ride's two ends and checks both what the screen shows
 * and the requests the app sent to the test server. Each test seeds accounts or settings through
 * operator calls, picks places through ChoosePoiActivity or the map screen, then returns to
 * Main2Activity. withRoute leaves a route chosen so later tests begin with the estimate pop-up
 * showing. estimates and lastEstimate read the server's recorded requests, so waiting on their
 * count or content is how a test knows a new estimate went out. Tests that change the default time
 * zone or a system property restore it in finally blocks, because both are shared by every test in
 * the JVM.
 */
package com.norsaza.passenger.main;

import android.view.View;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.ChoosePoiActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing both ends of a ride on the home screen: the route and the estimate. */
public class BookingTest extends MainScreenTest {

    @Test
    public void destinationBySearchEstimatesThePrice() {
        user(MOBILE, "pass1234");
        // The reduction coupon seeded here with digit 3 is what the last wait expects to see as
        // 可优惠3.00元.
        operator("POST", "/operator/coupon", "{\"mobileNumber\":\"" + MOBILE + "\",\"category\":\"reduction\",\"digit\":3}");
        Main2Activity main = openMain();
        ChoosePoiActivity picker = openFromMain(R.id.ll_choose_dest, ChoosePoiActivity.class);
        // Mode 1 is the destination picker; the start picker opens with 0 and a tapped start
        // marker with 6.
        assertEquals(1, picker.getIntent().getIntExtra("intent_choose_poi_mode", -1));
        assertEquals("请输入目的地", ((android.widget.EditText) picker.findViewById(R.id.et_poi_input)).getHint().toString());
        search(picker, "南京站", "南京站");
        // Picking a search row closes the picker itself, so it is already finishing before the
        // test leaves it.
        assertTrue(picker.isFinishing());
        backToMain(picker);

        assertEquals("南京站", text(main, R.id.tv_dest));
        // The body of the estimate request is parsed as JSON so the area code and each end can be
        // checked on their own; the tolerance of 1e-9 means the coordinates must be sent exactly.
        JsonObject estimate = GSON.fromJson(request("POST", "v1/ride/taxi/estimate/price").get("body").getAsString(), JsonObject.class);
        assertEquals("320104", estimate.get("adCode").getAsString());
        assertEquals(32.0414, estimate.getAsJsonObject("origin").get("latitude").getAsDouble(), 1e-9);
        assertEquals(118.7976, estimate.getAsJsonObject("dest").get("longitude").getAsDouble(), 1e-9);
        View pop = popup();
        // Waiting for the trailing 元 keeps the exact comparison below from running before the
        // priced text is set.
        waitFor("the price", () -> text(pop, R.id.rtv_except_fee).endsWith("元"));
        // The expected text is built from fare over the same four values as the request, origin
        // latitude and longitude first, then the destination's, and keeps the label's leading
        // space.
        assertEquals(" 预估车费" + fare(32.0414, 118.7787, 32.0885, 118.7976) + "元", text(pop, R.id.rtv_except_fee));
        waitFor("the reduction", () -> text(pop, R.id.tv_except_reduction).equals("可优惠3.00元"));
    }

    /** Opens the home screen and chooses 南京站 as the destination: the estimate pop-up shows. */
    static Main2Activity withRoute() {
        Main2Activity main = openMain();
        ChoosePoiActivity picker = openFromMain(R.id.ll_choose_dest, ChoosePoiActivity.class);
        search(picker, "南京站", "南京站");
        backToMain(picker);
        // popup() is read again on each poll because the pop-up may not exist yet; both the 预估车费
        // prefix and the 元 suffix are required, since a closed area shows a different text in the
        // same view.
        waitFor("the price", () -> popup() != null && text(popup(), R.id.rtv_except_fee).contains("预估车费")
                && text(popup(), R.id.rtv_except_fee).endsWith("元"));
        return main;
    }

    /**
     * Counts recorded estimate requests, so a test can note the count before an action and then
     * wait for exactly one more.
     */
    private static long estimates() {
        return paths().stream().filter(p -> p.equals("POST /v1/ride/taxi/estimate/price")).count();
    }

    /** Taps the wheel's row that shows the label. */
    @SuppressWarnings("rawtypes")
    static void choose(com.wx.wheelview.widget.WheelView wheel, String label) {
        // Scans every adapter row, not only the visible ones, and matches by substring of the
        // item's string form, so the first row containing the label wins.
        for (int i = 0; i < wheel.getCount(); i++) {
            if (String.valueOf(wheel.getItemAtPosition(i)).contains(label)) {
                // getChildAt takes an index among the attached children, so the adapter position
                // is shifted by the first visible position; this needs the matched row to be on
                // screen.
                wheel.performItemClick(wheel.getChildAt(i - wheel.getFirstVisiblePosition()), i, i);
                idle();
                return;
            }
        }
        // A label that matches no row fails the test instead of leaving the wheel unchanged.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void dispatchFeeIsShownInTheEstimate() {
        withRoute();
        // Taken after withRoute's estimate, so the wait below counts only the estimate sent for
        // the mark-up.
        long before = estimates();
        popup().findViewById(R.id.ll_price_mark_up).performClick();
        // The pop-up showing now is the wheel picker the mark-up row opened, not the estimate
        // pop-up.
        View picker = popup();
        choose(picker.findViewById(R.id.options1), "6");
        picker.findViewById(R.id.btnSubmit).performClick();
        // Choosing 6 must cause exactly one new estimate, after which the pop-up shows +6元 under
        // 调度费.
        waitFor("a new estimate", () -> estimates() == before + 1);
        View pop = popup();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_price_mark_up).getVisibility());
        assertEquals("调度费", text(pop, R.id.tv_price_mark_up_text));
        assertEquals("+6元", text(pop, R.id.tv_price_mark_up));
    }

    @Test
    public void appointmentTimeEstimatesAgainForThatTime() {
        // Sets the JVM default zone to the zone the test computes in, so anything derived from the
        // default zone agrees with tomorrow as computed below; finally restores it even when an
        // assertion fails.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            appointmentTime();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private void appointmentTime() {
        withRoute();
        long before = estimates();
        popup().findViewById(R.id.ll_appoint_time).performClick();
        View picker = popup();
        java.time.ZoneId china = java.time.ZoneId.of("Asia/Shanghai");
        // Tomorrow in that zone, formatted as two-digit month and day followed by 月 and 日, selects
        // the day row.
        java.time.LocalDate tomorrow = java.time.LocalDate.now(china).plusDays(1);
        choose(picker.findViewById(R.id.options1), tomorrow.format(java.time.format.DateTimeFormatter.ofPattern("MM月dd日")));
        choose(picker.findViewById(R.id.options2), "10点");
        choose(picker.findViewById(R.id.options3), "30分");
        picker.findViewById(R.id.btnSubmit).performClick();
        waitFor("a new estimate", () -> estimates() == before + 1);
        // The expected departTs is the epoch second of 10:30 tomorrow in Asia/Shanghai, the
        // instant the three wheels chose.
        long departs = tomorrow.atTime(10, 30).atZone(china).toEpochSecond();
        // The reduction lookup is a request of its own besides the estimate, so it is awaited
        // separately, matched on its departTs parameter.
        waitFor("the reduction for that time", () -> queried("/v1/customer/next/ride/reduction", "departTs=" + departs));
        assertEquals("明天 10:30", text(popup(), R.id.tv_appoint_time));
    }

    /** Taps the marker of the map that stands on the point (its bubble is above the point). */
    static void tapMarkerAt(Main2Activity main, double lat, double lng) {
        com.amap.api.maps.MapView map = main.findViewById(R.id.map_view);
        // Uses the map's current projection, so the pixel found depends on where the camera is at
        // the time of the call.
        android.graphics.Point p = map.getMap().getProjection().toScreenLocation(new com.amap.api.maps.model.LatLng(lat, lng));
        tap(map, p.x, p.y - 4);
    }

    @Test
    public void tappingTheEndsOfTheRouteChangesThem() {
        Main2Activity main = withRoute();
        // The start marker opens the picker in mode 6; the destination marker below opens it in
        // mode 1.
        tapMarkerAt(main, 32.0414, 118.7787);
        ChoosePoiActivity picker = fromMain(ChoosePoiActivity.class);
        assertEquals(6, picker.getIntent().getIntExtra("intent_choose_poi_mode", -1));
        search(picker, "鼓楼", "鼓楼广场");
        backToMain(picker);
        assertEquals("鼓楼广场", text(main, R.id.tv_start));
        // The estimate sent after the change must carry the new start's latitude, while the
        // destination's 32.0885 stays in it.
        waitFor("the estimate from the new start", () -> lastEstimate().contains("\"latitude\":32.0589"));
        assertTrue(lastEstimate().contains("\"latitude\":32.0885"));

        tapMarkerAt(main, 32.0885, 118.7976);
        picker = fromMain(ChoosePoiActivity.class);
        assertEquals(1, picker.getIntent().getIntExtra("intent_choose_poi_mode", -1));
        search(picker, "夫子庙", "夫子庙");
        backToMain(picker);
        assertEquals("夫子庙", text(main, R.id.tv_dest));
        // Now only the destination changes, so the new estimate keeps the start chosen above at
        // 32.0589.
        waitFor("the estimate to the new destination", () -> lastEstimate().contains("\"latitude\":32.0206"));
        assertTrue(lastEstimate().contains("\"latitude\":32.0589"));
    }

    /**
     * Walks every recorded request and overwrites on each match, so the result is the body of the
     * latest estimate, or an empty string while none has been sent.
     */
    private static String lastEstimate() {
        String body = "";
        for (JsonObject r : server.requests()) {
            if (r.get("path").getAsString().equals("/v1/ride/taxi/estimate/price")) body = r.get("body").getAsString();
        }
        return body;
    }

    @Test
    public void startBySearchReplacesThePickup() {
        Main2Activity main = openMain();
        ChoosePoiActivity picker = openFromMain(R.id.ll_choose_start, ChoosePoiActivity.class);
        // Mode 0 is the start picker, with its own hint.
        assertEquals(0, picker.getIntent().getIntExtra("intent_choose_poi_mode", -1));
        assertEquals("请输入上车点", ((android.widget.EditText) picker.findViewById(R.id.et_poi_input)).getHint().toString());
        search(picker, "夫子庙", "夫子庙");
        backToMain(picker);
        assertEquals("夫子庙", text(main, R.id.tv_start));
        // After a searched pickup the camera is expected centred on it at zoom 17.
        com.amap.api.maps.model.CameraPosition camera = ((com.amap.api.maps.MapView) main.findViewById(R.id.map_view)).getMap().getCameraPosition();
        assertEquals(32.0206, camera.target.latitude, 1e-6);
        assertEquals(118.7885, camera.target.longitude, 1e-6);
        assertEquals(17, camera.zoom, 0);
        // Running the looper again and rereading the label checks that work scheduled after the
        // camera move leaves the chosen name in place.
        idle();
        assertEquals("夫子庙", text(main, R.id.tv_start));

        // the next time, the picked place is first among the places near the pointer
        ChoosePoiActivity again = openFromMain(R.id.ll_choose_start, ChoosePoiActivity.class);
        // The rows come from two sources at different times, so their count is awaited before the
        // order is compared.
        waitFor("history and nearby places", () -> rows(again).size() == 2);
        assertEquals(java.util.Arrays.asList("夫子庙", "夫子庙"), rows(again));
    }

    @Test
    public void aNearbyPickupKeepsItsAreaCode() {
        Main2Activity main = openMain();
        Main2ActivityTest.moveMapTo(main, new com.amap.api.maps.model.LatLng(32.0447, 118.7845));
        // Moving the map names the pickup by the pointer's reverse geocode; the nearby rows the
        // picker then offers come from that same lookup.
        waitFor("the pickup", () -> text(main, R.id.tv_start).equals("德基广场"));
        ChoosePoiActivity picker = openFromMain(R.id.ll_choose_start, ChoosePoiActivity.class);
        tapRow(picker, "新街口");
        backToMain(picker);
        assertEquals("新街口", text(main, R.id.tv_start));
        picker = openFromMain(R.id.ll_choose_dest, ChoosePoiActivity.class);
        search(picker, "南京站", "南京站");
        backToMain(picker);
        // lastEstimate is empty until the first estimate is recorded; waiting past that avoids
        // parsing an empty body.
        waitFor("the estimate", () -> !lastEstimate().isEmpty());
        // nearby places carry the area code of the pointer's reverse geocode (德基广场: 玄武区)
        assertEquals("320102", GSON.fromJson(lastEstimate(), JsonObject.class).get("adCode").getAsString());
    }

    @Test
    public void destinationOnTheMapComesBackToTheHomeScreen() {
        Main2Activity main = openMain();
        ChoosePoiActivity picker = openFromMain(R.id.ll_choose_dest, ChoosePoiActivity.class);
        picker.findViewById(R.id.tv_map_choose).performClick();
        com.norsaza.passenger.mvp.ui.activity.ChoosePoiMapActivity onMap =
                follow(picker, com.norsaza.passenger.mvp.ui.activity.ChoosePoiMapActivity.class);
        com.amap.api.maps.MapView map = onMap.findViewById(R.id.map_view);
        // the map comes to the device and shows the parking places around it
        waitFor("parking places near the device", () -> queried("/parking/search", "location=118.7781%2C32.0415&coordtype=gcj02ll&radius=500"));
        assertEquals("南京", text(onMap, R.id.tv_city_name));

        android.graphics.Point to = map.getMap().getProjection().toScreenLocation(new com.amap.api.maps.model.LatLng(32.0885, 118.7976));
        // Drags by the offset from the target's screen point to the map centre, so the target ends
        // under the centre pointer.
        drag(map, map.getWidth() / 2f - to.x, map.getHeight() / 2f - to.y);
        // A prefix of location=118.797 tells the search after the drag apart from the first one at
        // 118.7781.
        waitFor("parking places", () -> queried("/parking/search", "location=118.797"));
        // the name is the same at every place: wait for the destination the drag's answers give (the device's
        // own reverse geocode may answer after the drag began and name it first)
        waitFor("the destination", () -> !text(onMap, R.id.tv_dest_name).isEmpty() && destLatitude(onMap) > 32.08);
        // named after the nearest parking place the server recommends
        String name = text(onMap, R.id.tv_dest_name);
        assertEquals("北侧路边上车点", name);
        onMap.findViewById(R.id.rtv_btn_sure).performClick();
        idle();
        // Confirming closes both the map screen and the picker under it, so the place goes
        // straight back to the home screen.
        assertTrue(onMap.isFinishing() && picker.isFinishing());
        // Cycles the home screen through restart and resume as returning to it would, so it shows
        // the new destination.
        mainScreen.restart().resume();
        idle();
        assertEquals(name, text(main, R.id.tv_dest));
        waitFor("the estimate", () -> lastEstimate().contains("\"latitude\":32.088"));
    }

    /** The latitude of the destination the map screen would hand back (0 while it has none). */
    private static double destLatitude(com.norsaza.passenger.mvp.ui.activity.ChoosePoiMapActivity onMap) {
        try {
            // Reads the private field dest by reflection, since the screen exposes no getter for
            // the place it would hand back.
            java.lang.reflect.Field f = onMap.getClass().getDeclaredField("dest");
            f.setAccessible(true);
            com.amap.api.services.core.PoiItem dest = (com.amap.api.services.core.PoiItem) f.get(onMap);
            return dest == null ? 0 : dest.getLatLonPoint().getLatitude();
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, so the test fails with the cause
            // instead of reading 0.
            throw new AssertionError(e);
        }
    }

    @Test
    public void closedAreaHasNoServiceAndNoEstimate() {
        // Closing the area code seeded before the screen opens makes the home screen report no
        // service at the pointer.
        operator("POST", "/operator/settings", "{\"closedAdCodes\":[\"320104\"]}");
        Main2Activity main = openMain();
        waitFor("no service", () -> text(main, R.id.tv_start_on_pointer).equals("当前区域暂未开通服务"));
        ChoosePoiActivity picker = openFromMain(R.id.ll_choose_dest, ChoosePoiActivity.class);
        search(picker, "南京站", "南京站");
        backToMain(picker);
        // An estimate request is still expected in a closed area; the pop-up then shows 以车辆打表计价为准
        // instead of a price.
        request("POST", "v1/ride/taxi/estimate/price");
        waitFor("no estimate", () -> popup() != null && text(popup(), R.id.rtv_except_fee).equals("以车辆打表计价为准"));
        // Only ACTION_DOWN is dispatched; with the pop-up showing, back clears the destination to
        // its placeholder.
        main.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("请输入您的目的地", text(main, R.id.tv_dest));
    }

    @Test
    public void withoutAPickupNoDestinationCanBeChosen() {
        // Turns location off for this test only; finally clears the property so later tests locate
        // again.
        System.setProperty("norsaza.location", "off");
        try {
            Main2Activity main = openMainOnly();
            waitFor("the location explanation", () -> dialogShowing("定位权限使用说明"));
            ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("正在获取上车点", text(main, R.id.tv_start));
            // With no pickup yet, tapping the destination only shows a toast and starts no
            // activity.
            main.findViewById(R.id.ll_choose_dest).performClick();
            assertEquals("无有效上车点，请选择上车点", toast().trim());
            assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        } finally {
            System.clearProperty("norsaza.location");
        }
    }
}
