/*
 * Calls the driver through a privacy number and rates a finished ride. The first test checks the
 * privacy pop-up, the dial intent and that ticking its box skips the pop-up next time. The second
 * test sends a star score, then tags and a comment, checks what the server keeps, and opens the
 * same ride from the ride list to see the rating and the warning shown before dialling the driver.
 */
package com.norsaza.passenger.ride;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.RideDetailActivity;
import com.norsaza.passenger.mvp.ui.activity.RideListActivity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Calling the driver through the privacy number, rating the finished ride and seeing the rating on its detail. */
public class RateDriverTest extends RideTest {

    private static Intent dialled(ShowRideActivity show) {
        // Returns the intent the screen started under "dialler", so the dialled number can be read
        // from it.
        return started(show, "dialler");
    }

    @Test
    public void callTheDriverThroughThePrivacyNumber() {
        Main2Activity main = home();
        JsonObject[] r = new JsonObject[1];
        ShowRideActivity show = rideInProgress(main, r);
        // The privacy number is "170" followed by the ride id padded with zeros to eight digits;
        // for example, id 7 gives 17000000007.
        String privacy = String.format("170%08d", r[0].get("id").getAsLong());
        tap(show.findViewById(R.id.iv_driver_phone));
        request("GET", "v1/ride/taxi/" + r[0].get("id").getAsLong() + "/dial");
        waitFor("number protection", () -> popupText().contains("为保护您的隐私，您与司机的通话将使用虚拟号码，司机无法获知您的真实号码。"));
        // Ticking this box before dialling means the next tap dials without showing the pop-up
        // again.
        tap(popup().findViewById(R.id.no_tip_radio));
        click(popup(), "知道了，拨打电话");
        Intent dial = dialled(show);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + privacy, dial.getDataString());

        tap(show.findViewById(R.id.iv_driver_phone));
        assertEquals("tel:" + privacy, dialled(show).getDataString());
        // The pop-up is skipped on the second tap, but the number is still fetched each time,
        // which makes two requests.
        assertEquals(2, requests("GET", "v1/ride/taxi/" + r[0].get("id").getAsLong() + "/dial").size());
    }

    @Test
    public void rateTheFinishedRideAndSeeItOnItsDetail() {
        Main2Activity main = home();
        JsonObject[] r = new JsonObject[1];
        ShowRideActivity show = rideInProgress(main, r);
        long rideId = r[0].get("id").getAsLong();
        driver("start", r[0], "");
        waitFor("on the way", () -> screen(show).contains("出租车正在前往目的地"));
        driver("end", r[0], ",\"amount\":18,\"through\":\"cash\"");
        waitFor("completed", () -> screen(show).contains("我要表扬司机 >"));

        ViewGroup stars = show.findViewById(R.id.brb_ride_mark);
        // Tapping the fifth star sends a score of 5.
        tap(stars.getChildAt(4));
        assertEquals(5, sent("POST", "v1/ride/taxi/" + rideId + "/mark/score").get("score").getAsInt());
        // The cash payment's own answer can come after the panel shows, so its toast may follow this one.
        waitFor("score sent", () -> ShadowToast.showedToast("评价已提交"));

        click(show.getWindow().getDecorView(), "我要表扬司机 >");
        request("GET", "tag");
        waitFor("tags", () -> text(show.findViewById(R.id.ll_tags)).contains("服务热情"));
        click(show.findViewById(R.id.ll_tags), "服务热情");
        click(show.findViewById(R.id.ll_tags), "准时到达");
        // The comment box is opened with this button before any text is typed.
        tap(show.findViewById(R.id.rtv_btn_edit_mark));
        ((EditText) show.findViewById(R.id.et_mark_comment)).setText("师傅很专业");
        tap(show.findViewById(R.id.rtv_btn_mark_submit));
        JsonObject comment = sent("POST", "v1/ride/taxi/" + rideId + "/mark/comment");
        assertEquals("师傅很专业", comment.get("detail").getAsString());
        // The two tags chosen are sent as the ids 2 and 4, in that order.
        assertEquals("[2,4]", comment.get("tagIds").toString());
        waitFor("comment sent", () -> screen(show).contains("评价已反馈"));

        JsonObject kept = list("/operator/rides").get(0).getAsJsonObject();
        // Once the comment is in, the server keeps the ride as "marked" with the score and the
        // text.
        assertEquals("marked", kept.get("state").getAsString());
        assertEquals(5, kept.get("score").getAsInt());
        assertEquals("师傅很专业", kept.get("comment").getAsString());

        tap(show.findViewById(R.id.toolbar_left_icon));
        returnTo(main, show);
        menu(main, "订单列表");
        RideListActivity rides = next(main, RideListActivity.class);
        ViewGroup list = rides.findViewById(R.id.rv_ride);
        waitFor("ride listed", () -> text(list).contains("已完成"));
        tap(list.getChildAt(0));
        RideDetailActivity detail = next(rides, RideDetailActivity.class);
        waitFor("rated ride", () -> screen(detail).contains("行程已评价") && screen(detail).contains("评价已反馈"));
        assertTrue(screen(detail).contains("苏A12345"));

        click(detail.getWindow().getDecorView(), "联系司机");
        // Contacting the driver from the detail screen shows this warning first, then dials the
        // same privacy number.
        assertTrue(popupText().contains("私下电话通知司机修改行程时间和地点信息将会影响您的乘车体验，平台将不承担因此造成的损失与责任。"));
        click(popup(), "知道了");
        Intent dial = started(detail, "dialler");
        assertEquals("tel:" + String.format("170%08d", rideId), dial.getDataString());
    }
}
