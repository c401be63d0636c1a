/*
 * Books a taxi for later from the home screen and follows the booking through the scripted server.
 * book() opens AppointCallActivity from the 预约 tab, picks tomorrow at 23:30 and a destination, and
 * returns home to the estimate popup. Each test then calls the taxi and checks the reservation
 * request against the operator's call list. It then either cancels while waiting, lets a driver
 * accept and sends the pickup push, or cancels the accepted booking from its detail screen.
 */
package com.norsaza.passenger.ride;

import android.view.View;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.AppointCallActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.RideDetailActivity;
import com.norsaza.passenger.mvp.ui.activity.RideListActivity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking a taxi for later: AppointCallActivity, the reservation, cancelling it, the accept and the "about to start" push. */
public class AppointCallTest extends RideTest {
    /**
     * Milliseconds, used to check the time of day inside scheduleTime.
     */
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    /** From the home screen: the "预约" tab, a departure time tomorrow 23:30, the destination; back home with the estimate. */
    private void book(Main2Activity main) {
        tap(main.findViewById(R.id.tv_ride_mode_will));
        AppointCallActivity appoint = next(main, AppointCallActivity.class);
        assertEquals("金鹰国际购物中心(新街口店)", text(appoint.findViewById(R.id.tv_start)).trim());
        assertTrue(popupText().contains("选择出发时间"));
        pickTomorrowLate();
        // The shown time is read right after picking, so the estimate popup can be checked to
        // repeat it.
        String shown = text(appoint.findViewById(R.id.appoint_time)).trim();
        pick(appoint, appoint.findViewById(R.id.choose_end_place), "夫子庙");
        // returnTo hands the picker's result to the home screen, which then asks for the estimate.
        returnTo(main, appoint);
        waitFor("estimate", () -> requests("POST", "v1/ride/taxi/estimate/price").size() > 0);
        waitFor("estimate shown", RideTest::estimateShown);
        assertTrue(popupText(), popupText().contains(shown));
    }

    @Test
    public void bookForLaterThenCancel() {
        Main2Activity main = home();
        book(main);
        click(popup(), "呼叫出租车");
        JsonObject sent = body(request("POST", "v1/call/taxi/reservation"));
        long at = sent.get("scheduleTime").getAsLong();
        // scheduleTime must lie over 23 hours ahead; adding 8 hours before taking the remainder of
        // a day gives time of day at UTC+8, and 23:30 is 23 × 3,600,000 + 1,800,000 = 84,600,000
        // ms.
        assertTrue(at > System.currentTimeMillis() + 23 * HOUR);
        assertEquals(23 * HOUR + HOUR / 2, (at + 8 * HOUR) % DAY);
        assertEquals("夫子庙", sent.getAsJsonObject("destination").get("name").getAsString());
        assertTrue(!sent.has("substitution") || sent.get("substitution").isJsonNull());
        waitFor("waiting", () -> popupText().contains("正在为您呼叫出租车"));
        // On the server the waiting call is an appointment carrying the same scheduleTime the app
        // sent.
        JsonObject call = list("/operator/calls?state=waiting").get(0).getAsJsonObject();
        assertEquals("appointment", call.get("category").getAsString());
        assertEquals(at, call.get("scheduleTime").getAsLong());

        click(popup(), "取消叫车");
        // Before acceptance the cancel goes to the appointment path with the call's id.
        request("POST", "appointment/customer/" + call.get("id").getAsLong() + "/cancellation");
        waitFor("cancelled", () -> "订单已取消".equals(toast()));
        assertEquals("cancelled", list("/operator/calls").get(0).getAsJsonObject().get("state").getAsString());
        // A booking must never also place a realtime call.
        assertEquals(0, requests("POST", "v1/call/taxi/realtime").size());
    }

    @Test
    public void bookedRideAcceptedThenAboutToStart() {
        Main2Activity main = home();
        book(main);
        click(popup(), "呼叫出租车");
        waitFor("waiting", () -> popupText().contains("正在为您呼叫出租车"));
        // Once a driver accepts, the ride is contracted and the home screen starts
        // RideListActivity, listing it as 预约单.
        JsonObject ride = accept(list("/operator/calls?state=waiting").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals("contracted", ride.get("state").getAsString());
        RideListActivity rides = next(main, RideListActivity.class);
        waitFor("booked ride listed", () -> screen(rides).contains("预约单"));
        tap(rides.findViewById(R.id.toolbar_back));
        returnTo(main, rides);
        // The operator's pickup push for this ride brings the about-to-start popup.
        operator("POST", "/operator/ride/pickup", "{\"rideId\":" + ride.get("id").getAsLong() + "}");
        waitFor("about to start", () -> popupText().contains("您的预约行程即将开始，司机正在前往上车点"));
        click(popup(), "查看行程");
        RideDetailActivity detail = next(main, RideDetailActivity.class);
        long rideId = ride.get("id").getAsLong();
        // 查看行程 opens the detail with this ride's id in intent_ride_id.
        assertEquals(rideId, detail.getIntent().getLongExtra("intent_ride_id", 0));
        request("GET", "v1/ride/taxi/" + rideId);
        // RideDetailPresenter draws no booked ride once the driver set off (see the report); back home,
        // the current-ride bar leads to the ride in progress.
        tap(detail.findViewById(R.id.toolbar_left_icon));
        returnTo(main, detail);
        // The current-ride bar shows on return, leading to the ride in progress.
        waitFor("current ride bar", () -> main.findViewById(R.id.rl_current_ride).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.rl_current_ride));
        ShowRideActivity show = next(main, ShowRideActivity.class);
        waitFor("taxi coming", () -> screen(show).contains("出租车正在赶来"));
    }

    @Test
    public void cancelAnAcceptedBookingFromItsDetail() {
        Main2Activity main = home();
        book(main);
        click(popup(), "呼叫出租车");
        waitFor("waiting", () -> popupText().contains("正在为您呼叫出租车"));
        long rideId = accept(list("/operator/calls?state=waiting").get(0).getAsJsonObject().get("id").getAsLong()).get("id").getAsLong();
        RideListActivity rides = next(main, RideListActivity.class);
        android.view.ViewGroup list = rides.findViewById(R.id.rv_ride);
        waitFor("booked ride listed", () -> text(list).contains("预约单"));
        // Tapping the first row opens the booking's detail from the ride list.
        tap(list.getChildAt(0));
        RideDetailActivity detail = next(rides, RideDetailActivity.class);
        waitFor("booked", () -> screen(detail).contains("预约行程详情") && screen(detail).contains("已预约"));
        assertTrue(screen(detail).contains("苏A12345"));

        // Cancelling needs a confirmation before the request is sent.
        click(detail.getWindow().getDecorView(), "取消预约");
        waitFor("rule", () -> popupText().contains("确定要取消预约吗？"));
        click(popup(), "取消订单");
        // After acceptance the cancel goes to the ride path with the ride id, not the appointment
        // path with the call id.
        request("POST", "ride/customer/" + rideId + "/cancellation");
        waitFor("cancelled", () -> "预约已取消".equals(toast()));
        waitFor("shown cancelled", () -> screen(detail).contains("预约行程已取消"));
        assertEquals("cancelled", list("/operator/rides").get(0).getAsJsonObject().get("state").getAsString());
        // 返回首页 finishes the detail screen.
        click(detail.getWindow().getDecorView(), "返回首页");
        assertTrue(detail.isFinishing());
    }
}
