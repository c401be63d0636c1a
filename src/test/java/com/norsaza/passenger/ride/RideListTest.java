/*
 * Fills the user's history with seven rides through the server's user, driver and dispatch calls,
 * then checks RideListActivity. It checks the paging by five, the label on each row, loading more
 * on scroll, pull-to-refresh from offset 0 and opening a row's detail. A second test fails the
 * second page once and checks that the next scroll asks for the same offset again.
 */
package com.norsaza.passenger.ride;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.RideDetailActivity;
import com.norsaza.passenger.mvp.ui.activity.RideListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ride history: RideListActivity paged by five, pull-to-refresh, load-more, each row's label, a row opens its detail. */
public class RideListTest extends RideTest {
    /**
     * DEST and AT are read in pairs by index: AT[i] holds the latitude and longitude of DEST[i].
     */
    private static final String[] DEST = {"夫子庙", "总统府", "南京站", "鼓楼广场", "玄武湖公园", "中山陵", "南京南站"};
    private static final double[][] AT = {{32.0206, 118.7885}, {32.0446, 118.7976}, {32.0885, 118.7976}, {32.0589, 118.7781},
            {32.0735, 118.7940}, {32.0640, 118.8484}, {31.9685, 118.7976}};

    /** The user's past rides, made as the user's app, the drivers and the dispatch would: completed, cancelled, ... and a booked one. */
    private static void history() {
        // Rides come out in this order: even i is completed, odd i is cancelled by the driver, and
        // the last (南京南站) is booked for a day later.
        for (int i = 0; i < DEST.length; i++) {
            String place = "{\"origin\":{\"coordinate\":{\"latitude\":32.0414,\"longitude\":118.7787},\"name\":\"金鹰国际购物中心(新街口店)\"},"
                    + "\"destination\":{\"coordinate\":{\"latitude\":" + AT[i][0] + ",\"longitude\":" + AT[i][1] + "},\"name\":\"" + DEST[i] + "\"},"
                    + "\"adCode\":\"320104\",\"platform\":\"app\",\"priceMarkup\":0";
            // The booked ride stops the loop right after it is accepted; it is neither started nor
            // cancelled.
            boolean booked = i == DEST.length - 1;
            JsonObject call = booked
                    ? asUser("POST", "v1/call/taxi/reservation", place + ",\"scheduleTime\":" + (System.currentTimeMillis() + 86_400_000L) + "}")
                    : asUser("POST", "v1/call/taxi/realtime", place + "}");
            JsonObject ride = accept(call.getAsJsonObject("data").get("callId").getAsLong());
            if (booked) break;
            if (i % 2 == 1) {
                driver("cancel", ride, "");
                continue;
            }
            driver("start", ride, "");
            // The fare is 20 + i, so 夫子庙 (i=0) costs 20, 南京站 22 and 玄武湖公园 24.
            JsonObject ended = driver("end", ride, ",\"amount\":" + (20 + i) + ",\"through\":\"cash\"");
            asUser("POST", "payment/ride", "{\"number\":\"" + ended.getAsJsonObject("order").get("number").getAsString() + "\",\"paidThrough\":\"cash\"}");
        }
    }

    private static String row(ViewGroup list, int i) {
        return text(list.getChildAt(i));
    }

    @Test
    public void historyPagesRefreshesAndOpensARide() {
        // The user must be signed in first, because history posts its calls as that user.
        signedIn(MOBILE, "secret1");
        history();
        Main2Activity main = home();
        menu(main, "订单列表");
        RideListActivity rides = next(main, RideListActivity.class);
        ViewGroup list = rides.findViewById(R.id.rv_ride);
        // Seven rides fill two pages of five: the first at offset 0, the second at offset 5 with
        // 总统府 in it.
        waitFor("both pages", () -> requests("POST", "ride/appointment/customer").size() >= 2 && screen(rides).contains("总统府"));
        List<JsonObject> pages = requests("POST", "ride/appointment/customer");
        assertEquals(0, body(pages.get(0)).get("offset").getAsInt());
        assertEquals(5, body(pages.get(0)).get("limit").getAsInt());
        assertEquals(5, body(pages.get(1)).get("offset").getAsInt());
        assertEquals(View.GONE, rides.findViewById(R.id.ll_no_ride).getVisibility());

        // The rows list the newest first: the booked 南京南站, the cancelled 中山陵, then the completed
        // 玄武湖公园.
        assertTrue(row(list, 0), row(list, 0).contains("预约单") && row(list, 0).contains("未完成") && row(list, 0).contains("南京南站"));
        assertTrue(row(list, 1), row(list, 1).contains("实时单") && row(list, 1).contains("已取消") && row(list, 1).contains("中山陵"));
        assertTrue(row(list, 2), row(list, 2).contains("已完成") && row(list, 2).contains("玄武湖公园"));
        drag(list, -1500); // the second page's last row scrolls into sight
        waitFor("third page asked", () -> requests("POST", "ride/appointment/customer").size() == 3);
        // The third page starts at offset 10, after two full pages of five.
        assertEquals(10, body(requests("POST", "ride/appointment/customer").get(2)).get("offset").getAsInt());
        // The last row has text only after the second page has been drawn.
        waitFor("all loaded", () -> !row(list, list.getChildCount() - 1).isEmpty());
        String last = row(list, list.getChildCount() - 1);
        // The oldest ride, 夫子庙, is the last row.
        assertTrue(last, last.contains("已完成") && last.contains("夫子庙") && last.contains("金鹰国际购物中心(新街口店)"));

        int asked = requests("POST", "ride/appointment/customer").size();
        drag(list, 1500); // back to the top
        drag(rides.findViewById(R.id.srl_ride), 600); // and pull
        waitFor("refreshed", () -> requests("POST", "ride/appointment/customer").size() > asked);
        // A refresh starts again from offset 0.
        assertEquals(0, body(requests("POST", "ride/appointment/customer").get(asked)).get("offset").getAsInt());
        // the rows of before show until the answer: wait for the refresh to end
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout srl = rides.findViewById(R.id.srl_ride);
        waitFor("reloaded", () -> !srl.isRefreshing() && screen(rides).contains("南京南站"));

        tap(list.getChildAt(2));
        RideDetailActivity detail = next(rides, RideDetailActivity.class);
        waitFor("detail", () -> screen(detail).contains("行程已完成"));
        assertTrue(screen(detail).contains("苏A12345"));
        // The third row is 玄武湖公园 (i=4), so its fare is 20 + 4 = 24.0.
        assertTrue(screen(detail).contains("共24.0元"));
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp-xhdpi") // a phone that shows less than a page
    public void aFailedPageIsAskedAgainOnTheNextScroll() {
        signedIn(MOBILE, "secret1");
        history();
        Main2Activity main = home();
        operator("POST", "/operator/fault", "{\"path\":\"ride/appointment/customer\",\"delay\":0}"); // the first page passes
        operator("POST", "/operator/fault", "{\"path\":\"ride/appointment\",\"status\":500}"); // the second fails once
        menu(main, "订单列表");
        RideListActivity rides = next(main, RideListActivity.class);
        ViewGroup list = rides.findViewById(R.id.rv_ride);
        // 中山陵 is the second row, so it is on the first page.
        waitFor("first page", () -> screen(rides).contains("中山陵"));
        drag(list, -1500);
        waitFor("second page failed", () -> "服务器发生错误".equals(toast()));
        // The failed request was the second page, at offset 5.
        assertEquals(5, body(requests("POST", "ride/appointment/customer").get(1)).get("offset").getAsInt());

        // Scrolling up and then down again brings the list's end back into sight, which asks for
        // the failed page once more.
        drag(list, 600);
        drag(list, -1500);
        waitFor("second page asked again", () -> requests("POST", "ride/appointment/customer").size() > 2);
        assertEquals(5, body(requests("POST", "ride/appointment/customer").get(2)).get("offset").getAsInt());
        // 总统府 is the sixth ride from the newest, so it appears only when the second page arrives.
        waitFor("second page shown", () -> screen(rides).contains("总统府"));
    }
}
