/*
 * Tests the waiting pop-up shown after a call. Each test picks a destination on the home screen
 * and calls, then cancels, raises the dispatch fee, or cancels after a driver has taken the call.
 * The operator call lists check what the server kept.
 */
package com.norsaza.passenger.ride;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** While the call waits: cancelling it, and raising the dispatch fee (cancel and call again with the fee). */
public class WaitingCallTest extends RideTest {

    @Test
    public void cancelWaitingCall() {
        Main2Activity main = home();
        chooseDest(main, "夫子庙");
        JsonObject call = callNow();
        click(popup(), "取消叫车");
        // The cancel request names the call's id.
        request("POST", "realtime/customer/" + call.get("id").getAsLong() + "/cancellation");
        waitFor("cancelled", () -> "订单已取消".equals(toast()));
        assertEquals(0, list("/operator/calls?state=waiting").size());
        // The cancelled call stays on the server's list with state cancelled.
        assertEquals("cancelled", list("/operator/calls").get(0).getAsJsonObject().get("state").getAsString());
        assertFalse(popupText().contains("正在为您呼叫出租车"));

        int polls = requests("GET", "v1/ride/taxi/current/customer").size();
        advance(30);
        idle();
        // After a cancel, 30 s of app clock bring no further current-ride polls.
        assertEquals(polls, requests("GET", "v1/ride/taxi/current/customer").size());
        assertTrue(text(main.findViewById(R.id.ll_choose_dest)).contains("请输入您的目的地"));
    }

    @Test
    public void raiseDispatchFeeWhileWaiting() {
        Main2Activity main = home();
        chooseDest(main, "夫子庙");
        JsonObject first = callNow();
        // The fee button is tapped only after 21 s of app clock have passed since the call.
        advance(21);
        click(popup(), "加调度费");
        assertTrue(text(popup()).contains("添加调度费可提高司机接单意愿"));
        click(popup(), "确认添加");
        // Confirming with no amount chosen only gives this toast.
        assertEquals("请选择加价金额", toast());
        click(popup(), "10元");
        click(popup(), "确认添加");

        request("POST", "realtime/customer/" + first.get("id").getAsLong() + "/cancellation");
        waitFor("called again", () -> requests("POST", "v1/call/taxi/realtime").size() == 2);
        // Raising the fee cancels the first call and sends a new one with priceMarkup 10, so the
        // server keeps one waiting call.
        assertEquals(10, body(requests("POST", "v1/call/taxi/realtime").get(1)).get("priceMarkup").getAsInt());
        waitFor("fee shown", () -> popupText().contains("您已添加调度费+10元"));
        // The pop-up now shows the added fee and no longer offers the fee button as its own line.
        assertFalse(text(popup()).contains("加调度费\n"));
        JsonArray waiting = list("/operator/calls?state=waiting");
        assertEquals(1, waiting.size());
        assertEquals(10, waiting.get(0).getAsJsonObject().get("priceMarkup").getAsInt());
        assertEquals("cancelled", list("/operator/calls").get(0).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void cancelAfterADriverTookTheCallLeadsToTheRide() {
        Main2Activity main = home();
        chooseDest(main, "夫子庙");
        JsonObject call = callNow();
        // Keep the waiting pop-up's view, since after the accept the pop-up in front may be a
        // different one.
        View waiting = popup();
        accept(call.get("id").getAsLong());
        click(waiting, "取消叫车");
        // A cancel after the accept does not cancel the call; the pop-up instead points to the
        // ride, and the call stays accepted.
        waitFor("taken", () -> popupText().contains("已有司机接单，请前往查看"));
        assertEquals("accepted", list("/operator/calls").get(0).getAsJsonObject().get("state").getAsString());
        click(popup(), "前往查看");
        ShowRideActivity show = next(main, ShowRideActivity.class);
        waitFor("taxi coming", () -> screen(show).contains("出租车正在赶来"));
    }
}
