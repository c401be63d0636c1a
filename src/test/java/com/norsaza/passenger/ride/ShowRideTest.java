/*
 * Drives an accepted ride on ShowRideActivity through its states. Each test stands in for the
 * driver's app with the operator endpoints (move, arrive, start, end, cancel) and checks the
 * screen text, the taxi marker and the requests the app sent. Most tests reach the ride through
 * home() and rideInProgress from RideTest. The last one makes the call with the user's token
 * before the app starts, so the home screen opens the ride without being asked.
 */
package com.norsaza.passenger.ride;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The accepted ride on ShowRideActivity through its states, and the driver's force-cancel. */
public class ShowRideTest extends RideTest {

    private static Marker taxi(ShowRideActivity show) {
        // The taxi is the marker at z-index 2 among those still on the map; null until the screen
        // has drawn it.
        for (Marker m : markers(show, R.id.map_view)) if (m.getZIndex() == 2) return m;
        return null;
    }

    @Test
    public void rideGoesFromTaxiComingToCompleted() {
        Main2Activity main = home();
        JsonObject[] r = new JsonObject[1];
        ShowRideActivity show = rideInProgress(main, r);
        JsonObject ride = r[0];
        // The taxi position is asked for by this taxi's id, so poll counts and waits below use
        // this path.
        long taxiId = ride.getAsJsonObject("driver").get("taxiId").getAsLong();
        request("GET", "locate/taxi/" + taxiId);
        waitFor("taxi on the map", () -> taxi(show) != null);
        // Before any move the marker sits at the latitude the accept answer gave.
        assertEquals(ride.get("taxiLatitude").getAsDouble(), taxi(show).getPosition().latitude, 1e-6);
        assertTrue(screen(show).contains("取消行程"));

        driver("move", ride, ",\"lat\":32.0430,\"lng\":118.7810");
        // Counting polls first shows that the 4 s advance brings a fresh position request, not an
        // earlier one.
        int polls = requests("GET", "locate/taxi/" + taxiId).size();
        advance(4);
        waitFor("position polled", () -> requests("GET", "locate/taxi/" + taxiId).size() > polls);
        // After 5 more seconds the marker is waited for at the moved coordinates, with its info
        // window open.
        advance(5);
        waitFor("taxi moved", () -> Math.abs(taxi(show).getPosition().latitude - 32.0430) < 1e-6);
        assertEquals(32.0430, taxi(show).getPosition().latitude, 1e-6);
        assertEquals(118.7810, taxi(show).getPosition().longitude, 1e-6);
        assertTrue(taxi(show).isInfoWindowShown());

        driver("arrive", ride, "");
        // After the driver arrives, the new state shows once 4 s of app clock have passed.
        advance(4);
        waitFor("in area", () -> screen(show).contains("出租车即将到达"));
        assertTrue(screen(show).contains("请尽快上车，如遇问题与司机联系"));
        request("GET", "ride/" + ride.get("id").getAsLong() + "/state");

        driver("start", ride, "");
        waitFor("on the way", () -> screen(show).contains("出租车正在前往目的地"));
        assertTrue(screen(show).contains("司机不打表"));

        driver("end", ride, ",\"amount\":26.5,\"through\":\"cash\"");
        // A cash end makes the app post payment/ride with paidThrough cash before it shows the
        // completed state.
        assertEquals("cash", sent("POST", "payment/ride").get("paidThrough").getAsString());
        waitFor("completed", () -> screen(show).contains("订单已结束，感谢您的乘坐"));
        assertTrue(screen(show).contains("共26.5元"));
        assertTrue(screen(show).contains("行程详情"));
        // The server's newest ride must also be completed, not only the screen.
        assertEquals("completed", list("/operator/rides").get(0).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void driverForceCancelReturnsHomeToCallAgain() {
        Main2Activity main = home();
        JsonObject[] r = new JsonObject[1];
        ShowRideActivity show = rideInProgress(main, r);
        driver("cancel", r[0], "");
        // A driver cancel closes the ride screen with RESULT_FORCECANCELLED and a POI extra, which
        // the home screen needs to call again.
        waitFor("closed", show::isFinishing);
        assertEquals(ShowRideActivity.RESULT_FORCECANCELLED, org.robolectric.Shadows.shadowOf(show).getResultCode());
        assertNotNull(org.robolectric.Shadows.shadowOf(show).getResultIntent().getParcelableExtra("intent_object_poi"));
        // returnTo hands the result to the home screen, which then shows the apology pop-up.
        returnTo(main, show);
        String pop = popupText();
        assertTrue(pop, pop.contains("非常抱歉，司机行程发生改变无法前来接驾") && pop.contains("返回首页"));
        // The first call was made under 4.9 s of real time ago, so calling again right away would
        // be throttled.
        waitOutThrottle();
        click(popup(), "重新叫车");
        waitFor("called again", () -> requests("POST", "v1/call/taxi/realtime").size() == 2);
        // The second call reuses the destination picked in rideInProgress.
        assertEquals("夫子庙", body(requests("POST", "v1/call/taxi/realtime").get(1)).getAsJsonObject("destination").get("name").getAsString());
        waitFor("waiting", () -> popupText().contains("正在为您呼叫出租车"));
    }

    @Test
    public void suspiciousCashRideAsksWhetherThePassengerArrived() {
        Main2Activity main = home();
        JsonObject[] r = new JsonObject[1];
        ShowRideActivity show = rideInProgress(main, r);
        driver("start", r[0], "");
        waitFor("on the way", () -> screen(show).contains("出租车正在前往目的地"));
        // An end marked suspicious, paid in cash, makes the screen ask whether the passenger
        // arrived instead of showing the total.
        driver("end", r[0], ",\"amount\":15,\"through\":\"cash\",\"suspicious\":true");
        waitFor("asked", () -> screen(show).contains("您是否已到达目的地？"));
        click(show.getWindow().getDecorView(), "否");
        assertEquals("感谢您的反馈", toast());
        // Answering no shows a thank-you toast and posts feedback with this ride's id; the
        // question then goes away.
        assertEquals(r[0].get("id").getAsLong(), sent("POST", "v1/customer/ride/feedback").get("rideId").getAsLong());
        assertTrue(!screen(show).contains("您是否已到达目的地？"));
    }

    @Test
    public void ridePaidElsewhereShowsItsTotalWhenReopenedFromHome() {
        signedIn(MOBILE, "secret1");
        // The call is made with the same token from outside the app and accepted at once, so the
        // ride is current before the app starts.
        JsonObject ride = accept(asUser("POST", "v1/call/taxi/realtime", "{\"origin\":{\"coordinate\":{\"latitude\":32.0414,\"longitude\":118.7787},"
                + "\"name\":\"金鹰国际购物中心(新街口店)\"},\"destination\":{\"coordinate\":{\"latitude\":32.0206,\"longitude\":118.7885},\"name\":\"夫子庙\"},"
                + "\"adCode\":\"320104\",\"platform\":\"app\",\"priceMarkup\":0}").getAsJsonObject("data").get("callId").getAsLong());
        Main2Activity main = home();
        // home() needs no destination here: the current-ride answer makes the home screen open the
        // ride by itself.
        ShowRideActivity show = next(main, ShowRideActivity.class);
        waitFor("taxi coming", () -> screen(show).contains("出租车正在赶来"));
        tap(show.findViewById(R.id.toolbar_left_icon));
        // Leaving through the back icon finishes the ride screen, and the home screen then shows
        // the current-ride bar.
        returnTo(main, show);
        waitFor("current ride bar", () -> main.findViewById(R.id.rl_current_ride).getVisibility() == View.VISIBLE);

        driver("start", ride, "");
        // End without a through field; the answer's order number lets the operator pay the order
        // outside the app.
        String number = driver("end", ride, ",\"amount\":26.5").getAsJsonObject("order").get("number").getAsString();
        operator("POST", "/operator/pay", "{\"number\":\"" + number + "\"}");
        tap(main.findViewById(R.id.rl_current_ride));
        ShowRideActivity again = next(main, ShowRideActivity.class);
        // Reopened from the bar, the ride shows as completed with its total.
        waitFor("completed", () -> screen(again).contains("行程详情"));
        assertTrue(screen(again), screen(again).contains("共26.5元"));
    }
}
