/*
 * Checks the "365" allowance on the main screen: its guide, joining it, the banner page and the
 * reduction shown for the next ride. Each test sets the allowance state for MOBILE on the test
 * server, opens the main screen, and waits for the UI, since all of it arrives after the main
 * screen has opened. Finishing an activity is tested by changing the server state and pausing and
 * resuming the main screen.
 */
package com.norsaza.passenger.main;

import android.content.Intent;
import android.view.View;

import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.LocalLifeActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 365 allowance on the home screen: the guide of an open activity, joining it, its banner and reduction. */
public class AllowanceTest extends MainScreenTest {

    /**
     * Wraps the given fields with the test's mobile number; for example, "\"state\":\"finished\""
     * posts {"mobileNumber":"<MOBILE>","state":"finished"}.
     */
    private static void allowance(String json) {
        operator("POST", "/operator/allowance", "{\"mobileNumber\":\"" + MOBILE + "\"," + json + "}");
    }

    /** Waits for the banner of the joined activity, taps it and returns the page it opens. */
    private static String bannerPage(Main2Activity main) {
        waitFor("the banner", () -> main.findViewById(R.id.ll_sale_365).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_sale_365).performClick();
        // The next started Intent is taken from the shadow, so each tap's page is read only once.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalLifeActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    @Test
    public void openActivityShowsItsGuideJoinsAndShowsTheBannerUntilFinished() {
        user(MOBILE, "pass1234");
        // Activity 1 is open with a 3 reduction and 12 obtained; both amounts are shown with two
        // decimals below.
        allowance("\"activityId\":1,\"state\":\"open\",\"reductionAmount\":3,\"obtainedAmount\":12");
        Main2Activity main = openMain();
        // The guide announces that the 365 travel allowance is live, and the participation request
        // follows it.
        waitFor("the guide", () -> screenText(main).contains("365出行补贴上线啦"));
        request("GET", "sale/allowance/participation");
        assertEquals("https://app.ride-service.example/allowance/", bannerPage(main));
        assertEquals("活动优惠3.00元", text(main, R.id.ll_sale_amount));
        assertEquals("12.00元", text(main, R.id.ll_sale_amount_total));
        // The next ride's line, "up to 3.00 off this order", uses the same reduction of 3.
        waitFor("the reduction joining brings", () -> text(main, R.id.tv_next_ride_deduction).equals("本单最高可减3.00元"));

        allowance("\"activityId\":1,\"state\":\"finished\"");
        // The main screen is paused and resumed before the banner is expected to hide.
        mainScreen.pause().resume();
        waitFor("the banner gone", () -> main.findViewById(R.id.ll_sale_365).getVisibility() == View.GONE);
    }

    @Test
    public void secondActivityShowsItsOwnGuideAndPage() {
        user(MOBILE, "pass1234");
        // Activity 2 has its own guide text, "98", and opens the "exclusive" page instead of the
        // plain allowance page.
        allowance("\"activityId\":2,\"state\":\"open\",\"reductionAmount\":2,\"obtainedAmount\":8");
        Main2Activity main = openMain();
        waitFor("the guide", () -> screenText(main).contains("98出行补贴上线啦"));
        assertEquals("https://app.ride-service.example/allowance/exclusive", bannerPage(main));
    }
}
