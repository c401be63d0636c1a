/*
 * Drives a realtime taxi call from the home screen against the test server, checking what the app
 * posts, how the waiting pop-up changes as simulated time passes, and where the app goes once a
 * driver accepts. A second test checks that tapping call again while a ride is open leads back to
 * that ride. A third test checks the refusals: a closed city, a call already open elsewhere, and
 * taps that come too close together.
 */
package com.norsaza.passenger.ride;

import android.view.View;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Calling a taxi now from the home screen: the waiting pop-up, its timers, the polling, the driver's accept. */
public class CallTaxiTest extends RideTest {

    @Test
    public void callNowWaitsWithCountdownAndOpensTheRideOnAccept() {
        Main2Activity main = home();
        chooseDest(main, "夫子庙");
        assertTrue(text(popup()).contains("预估车费"));
        // callNow returns the call as the server holds it, so its state and id come from the
        // server's side.
        JsonObject call = callNow();

        JsonObject sent = body(request("POST", "v1/call/taxi/realtime"));
        assertEquals("夫子庙", sent.getAsJsonObject("destination").get("name").getAsString());
        // The latitude is compared with a tolerance of 1e-9 because it comes back as a double from
        // the JSON body.
        assertEquals(32.0206, sent.getAsJsonObject("destination").getAsJsonObject("coordinate").get("latitude").getAsDouble(), 1e-9);
        assertEquals("金鹰国际购物中心(新街口店)", sent.getAsJsonObject("origin").get("name").getAsString());
        // No dispatch fee was chosen before calling, so the posted mark-up is zero.
        assertEquals(0, sent.get("priceMarkup").getAsInt());
        assertEquals("waiting", call.get("state").getAsString());

        String waiting = text(popup());
        // Right after the call the countdown reads 29 s, and advancing 10 s brings it to 19 s, so
        // it drops one second per simulated second.
        assertTrue(waiting, waiting.contains("已等待") && waiting.contains("29秒") && waiting.contains("取消叫车"));
        // The offer to add a dispatch fee shows only later, at 21 s.
        assertFalse(waiting.contains("加调度费"));

        // The number of polls is taken before advancing, so the wait below passes only if a new
        // poll was made during those 10 seconds.
        int polls = requests("GET", "v1/ride/taxi/current/customer").size();
        advance(10);
        assertTrue(text(popup()).contains("19秒"));
        waitFor("current ride polled", () -> requests("GET", "v1/ride/taxi/current/customer").size() > polls);

        advance(11); // 21 s: the mark-up hint
        assertTrue(text(popup()).contains("附近车辆较少，加调度费可提高叫车成功率"));
        assertTrue(text(popup()).contains("加调度费"));
        advance(10); // 31 s
        assertTrue(text(popup()).contains("附近车辆较少，已为您扩大叫车范围"));
        // From 31 s on, the pop-up no longer shows a countdown in seconds.
        assertFalse(text(popup()).contains("秒"));
        advance(50); // 81 s
        assertTrue(text(popup()).contains("很抱歉，附近暂无车辆可为您提供服务"));

        // A driver can still accept after the "no taxis nearby" message at 81 s, and the accept
        // moves the app on to the ride screen.
        JsonObject ride = accept(call.get("id").getAsLong());
        ShowRideActivity show = next(main, ShowRideActivity.class);
        waitFor("taxi coming", () -> screen(show).contains("出租车正在赶来"));
        assertTrue(screen(show).contains("苏A12345"));
        assertTrue(screen(show).contains("王师傅"));
        assertTrue(screen(show).contains("金鹰国际购物中心(新街口店)"));
        // The ride screen fetched the accepted ride by the id from the accept.
        request("GET", "v1/ride/taxi/" + ride.get("id").getAsLong());
    }

    @Test
    public void secondCallWhileARideIsOpenOffersItsDetails() {
        Main2Activity main = home();
        chooseDest(main, "夫子庙");
        // The call is accepted at once here, so the waiting pop-up's timers play no part.
        JsonObject ride = accept(callNow().get("id").getAsLong());
        ShowRideActivity show = next(main, ShowRideActivity.class);
        waitFor("taxi coming", () -> screen(show).contains("出租车正在赶来"));
        // the taxi's first place is drawn before leaving; the next is asked 4 s later
        request("GET", "locate/taxi");
        // The server must finish answering the taxi's place before the screen is left, so no
        // answer arrives after the back tap.
        waitFor("the taxi's place", () -> !server.busy());
        idle();
        tap(show.findViewById(R.id.toolbar_left_icon));
        returnTo(main, show);
        waitFor("current ride kept", () -> main.findViewById(R.id.rl_current_ride).getVisibility() == View.VISIBLE);

        // The start point has to be resolved before a new destination is chosen, or the estimate
        // would lack an origin.
        waitFor("start point", () -> !text(main.findViewById(R.id.tv_start)).contains("正在获取"));
        chooseDest(main, "总统府");
        click(popup(), "呼叫出租车");
        String pop = text(popup());
        assertTrue(pop, pop.contains("您有一个订单正在进行中，请完成此订单后重新叫单") && pop.contains("返回首页"));
        click(popup(), "查看详情");
        ShowRideActivity again = next(main, ShowRideActivity.class);
        waitFor("same ride", () -> screen(again).contains("出租车正在赶来"));
        // Only the first call was posted, so the app turned the second call away by itself after
        // learning of the open ride.
        assertEquals(1, requests("POST", "v1/call/taxi/realtime").size());
        // The ride was fetched twice: once for the first ride screen and once for the one opened
        // through "查看详情".
        assertEquals(2, requests("GET", "v1/ride/taxi/" + ride.get("id").getAsLong()).size());
    }

    @Test
    public void callRefusedForAClosedCityAnOpenCallElsewhereAndRepeatedTaps() {
        Main2Activity main = home();
        chooseDest(main, "夫子庙");
        View estimate = popup();
        // The city is closed after the estimate is already on screen, so the refusal can only come
        // from the call request.
        operator("POST", "/operator/settings", "{\"closedAdCodes\":[\"320104\"]}");
        click(estimate, "呼叫出租车");
        waitFor("closed city", () -> "当前城市暂未开通服务".equals(toast()));
        click(estimate, "呼叫出租车"); // within 4.9 s of the last tap: dropped
        idle();
        assertEquals(1, requests("POST", "v1/call/taxi/realtime").size());

        operator("POST", "/operator/settings", "{\"closedAdCodes\":[]}");
        // The app's earlier request body is posted again as the user but outside the app, which
        // leaves a call open that the app does not know of.
        JsonObject other = asUser("POST", "v1/call/taxi/realtime", body(request("POST", "v1/call/taxi/realtime")).toString());
        waitOutThrottle();
        click(estimate, "呼叫出租车");
        waitFor("open call elsewhere", () -> popupText().contains("您有一个订单正在进行中，请完成此订单后重新叫单"));
        click(popup(), "返回首页");
        // An empty pop-up text means the pop-up is closed after "返回首页".
        assertEquals("", popupText());

        operator("POST", "/operator/ride/cancel", "{\"callId\":" + other.getAsJsonObject("data").get("callId").getAsLong() + "}");
        waitOutThrottle();
        click(estimate, "呼叫出租车");
        // This second tap comes right after the first, so the throttle drops it and only one more
        // call is posted.
        click(estimate, "呼叫出租车");
        waitFor("waiting", () -> popupText().contains("正在为您呼叫出租车"));
        idle();
        assertEquals(4, requests("POST", "v1/call/taxi/realtime").size()); // closed, elsewhere (not the app), 19, this one
        // Of all the calls, only the last one is still waiting on the server.
        assertEquals(1, list("/operator/calls?state=waiting").size());
    }
}
