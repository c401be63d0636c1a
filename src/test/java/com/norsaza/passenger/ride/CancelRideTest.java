/*
 * Cancels an accepted ride from the ride screen, where each cancel first asks the server for a
 * judgement shown in a confirm pop-up. The first test declines once, then confirms a free cancel,
 * picks a reason and checks what the server keeps. The second test lets the taxi arrive first, so
 * the cancel carries an empty-run fee that is then paid from the balance.
 */
package com.norsaza.passenger.ride;

import android.view.View;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.CancelReasonActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.RideDetailActivity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Cancelling an accepted ride: the fee judgement, the reasons afterwards, the fee when it is due. */
public class CancelRideTest extends RideTest {

    @Test
    public void freeCancelThenGiveAReason() {
        Main2Activity main = home();
        // A one-slot array lets rideInProgress hand back the ride JSON along with the activity it
        // returns.
        JsonObject[] r = new JsonObject[1];
        ShowRideActivity show = rideInProgress(main, r);
        long rideId = r[0].get("id").getAsLong();
        // The leading space is part of the button's text, so the click has to match it.
        click(show.getWindow().getDecorView(), " 取消行程");
        request("POST", "v1/ride/taxi/cancel/judge");
        waitFor("judged", () -> popupText().contains("确定取消行程吗？"));
        // (?s) lets . match line breaks, and \d+ accepts any number of minutes.
        assertTrue(popupText(), popupText().matches("(?s).*司机正火速赶来，预计\\d+分钟后可到达，建议您再等等。.*"));
        click(popup(), "再等等");
        // "再等等" only closes the pop-up; no cancel request is sent.
        assertFalse(paths().contains("POST /v1/ride/taxi/cancel"));

        click(show.getWindow().getDecorView(), " 取消行程");
        // The second tap asks for a new judgement before the confirm pop-up shows again.
        waitFor("judged again", () -> popupText().contains("确定取消行程吗？"));
        click(popup(), "确认取消");
        assertEquals(rideId, sent("POST", "v1/ride/taxi/cancel").get("rideId").getAsLong());
        CancelReasonActivity reasons = next(show, CancelReasonActivity.class);
        waitFor("reasons", () -> screen(reasons).contains("我的原因"));
        assertTrue(screen(reasons).contains("司机原因") && screen(reasons).contains("其他原因"));
        // Submitting with no reason chosen only shows a toast; the ride is already cancelled at
        // this point.
        click(reasons.getWindow().getDecorView(), "提交");
        assertEquals("订单已取消，可选择取消原因或左上角跳过", toast());

        click(reasons.getWindow().getDecorView(), "司机原因");
        click(reasons.getWindow().getDecorView(), "司机迟迟不来");
        click(reasons.getWindow().getDecorView(), "提交");
        assertEquals("感谢您的反馈", toast());
        JsonObject sent = sent("POST", "v1/customer/cancel/reason");
        // Choosing "司机迟迟不来" posts reasonId 3 along with the ride id.
        assertEquals(3, sent.get("reasonId").getAsInt());
        assertEquals(rideId, sent.get("rideId").getAsLong());
        RideDetailActivity detail = next(reasons, RideDetailActivity.class);
        waitFor("cancelled ride", () -> screen(detail).contains("已取消"));
        // the detail draws the ride it was handed at once; the reason is kept once the server handled it
        waitFor("reason kept", () -> list("/operator/rides").get(0).getAsJsonObject().has("cancelReason"));
        JsonObject kept = list("/operator/rides").get(0).getAsJsonObject();
        assertEquals("cancelled", kept.get("state").getAsString());
        assertEquals("司机迟迟不来", kept.getAsJsonObject("cancelReason").get("reason").getAsString());
    }

    @Test
    public void cancelAfterTheTaxiArrivedCostsTheFee() {
        Main2Activity main = home();
        // A credit of 20 is more than the 5.00 fee, so the fee can be paid from the balance
        // ("saving").
        operator("POST", "/operator/credit", "{\"mobileNumber\":\"" + MOBILE + "\",\"amount\":20}");
        JsonObject[] r = new JsonObject[1];
        ShowRideActivity show = rideInProgress(main, r);
        driver("arrive", r[0], "");
        // Four simulated seconds pass so the ride screen's next refresh can see the arrival.
        advance(4);
        waitFor("in area", () -> screen(show).contains("出租车即将到达"));
        click(show.getWindow().getDecorView(), " 取消行程");
        waitFor("judged", () -> popupText().contains("需支付空驶费5.00元"));
        click(popup(), "确认取消");
        waitFor("fee to pay", () -> screen(show).contains("本次行程有责取消，需支付空驶费"));
        assertTrue(screen(show).contains("行程已取消"));
        waitFor("fee computed", () -> screen(show).contains("空驶费") && screen(show).contains("5.0元"));
        // The back icon stays hidden while the fee is owed, so the user cannot leave the screen
        // unpaid.
        assertEquals(View.GONE, show.findViewById(R.id.toolbar_left_icon).getVisibility());

        click(show.findViewById(R.id.ll_pop_wait_pay), "立即支付");
        JsonObject paid = sent("POST", "payment/cancellation");
        assertEquals("saving", paid.get("paidThrough").getAsString());
        waitFor("closed once paid", show::isFinishing);
        // The fee shows up as the first order, of kind "cancel", and it is done once paid.
        JsonObject fee = list("/operator/orders").get(0).getAsJsonObject();
        assertEquals("cancel", fee.get("kind").getAsString());
        assertEquals("done", fee.get("state").getAsString());
        assertEquals(5.0, fee.get("amount").getAsDouble(), 1e-9);
    }
}
