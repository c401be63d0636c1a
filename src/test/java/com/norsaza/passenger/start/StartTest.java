/*
 * Checks the splash screen from the first start on. It covers the privacy terms dialog, where a
 * refusal ends the start and an agreement is kept for later starts. It then covers the skip
 * button, the countdown and the route to the login screen, or to the main screen when a login is
 * stored. The startup ad is set on the server through the operator endpoint and read back from the
 * "ad" store, which keeps the ad from an earlier start. Started activities are taken off
 * Robolectric's list one at a time, so a null after the expected one shows that nothing else was
 * started.
 */
package com.norsaza.passenger.start;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.SimpleWebActivity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen: privacy terms on the first start, the startup ad, the countdown and the route on. */
public class StartTest extends SignInBase {

    /**
     * True once any request to the ad endpoint was made during the test.
     */
    private static boolean adRequested() {
        return paths().stream().anyMatch(p -> p.endsWith("/ad/show"));
    }

    @Test
    public void firstStartAsksForThePrivacyTermsAndKeepsTheAnswer() {
        StartActivity declined = open(StartActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(screenText(declined).contains("个人信息保护指引"));
        // Five seconds are longer than the countdown, yet with the dialog unanswered the ad is not
        // even requested.
        passTime(Duration.ofSeconds(5));
        assertFalse("nothing starts before the answer", adRequested());
        tap(privacy.findViewById(R.id.tv_secret_disagree));
        // Refusing closes the splash screen without starting another screen.
        assertTrue(declined.isFinishing());
        assertNull(shadowOf(declined).getNextStartedActivity());

        StartActivity start = open(StartActivity.class);
        privacy = ShadowDialog.getLatestDialog();
        // The refusal is not kept, so the next start asks again.
        assertTrue("asked again after a refusal", privacy.isShowing());
        tap(privacy.findViewById(R.id.tv_secret_agree));
        assertFalse(privacy.isShowing());
        // Gives the window focus back by hand after the dialog closes, before the skip button and
        // the countdown are checked.
        start.onWindowFocusChanged(false);
        start.onWindowFocusChanged(true);
        assertTrue(start.findViewById(R.id.ll_cancel_ad).isShown());
        TextView count = start.findViewById(R.id.tv_count_timer);
        // whole seconds left, cut down: a few milliseconds after the start 3 s show as "2s"
        assertTrue(count.getText().toString(), count.getText().toString().matches("[23]s"));
        // For example, "2s" gives 2, and one second later the text must read "1s".
        int left = Integer.parseInt(count.getText().toString().replace("s", ""));
        passTime(Duration.ofSeconds(1));
        assertEquals((left - 1) + "s", count.getText().toString());
        JsonObject ad = request("GET", "ad/show");
        // The ad request names the startup slot and ad code 0.
        assertEquals("app=customerapp&adCode=0&locate=startup", ad.get("query").getAsString());
        // Three more seconds run past the end of the countdown, and exactly one login screen is
        // started.
        passTime(Duration.ofSeconds(3));
        assertStarted(start, LoginActivity.class);
        assertNull("one login screen", shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());

        // The shown-dialog count is taken before the third start, and an unchanged count means no
        // terms dialog opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        StartActivity again = open(StartActivity.class);
        assertEquals("the answer is kept", dialogs, ShadowDialog.getShownDialogs().size());
        passTime(Duration.ofSeconds(3));
        assertStarted(again, LoginActivity.class);
    }

    @Test
    public void tappingTheStartupAdOpensItsPageThenLogin() {
        MMKVUtil.getInstance("app").put("agreementPass", true);
        String page = server.getBaseUrl() + "share/spring";
        // Sets a web-redirect ad whose image and page are both on the test server.
        operator("POST", "/operator/ad", "{\"locate\":\"startup\",\"category\":\"webredirect\",\"mediaUrl\":\""
                + server.getBaseUrl() + "static/spring.png\",\"pointTo\":\"" + page + "\"}");
        StartActivity start = open(StartActivity.class);
        // rl_logo is shown once the ad is on screen, and by then the ad's page is kept as pointTo.
        waitFor("the ad", () -> start.findViewById(R.id.rl_logo).isShown());
        assertEquals(page, MMKVUtil.getInstance("ad").getString("pointTo"));

        tap(start, R.id.iv_startup_ad);
        // Peeked, not taken, so follow can still pick up the web screen below.
        Intent web = shadowOf(start).peekNextStartedActivity();
        assertEquals(page, web.getStringExtra(SimpleWebActivity.URL));
        assertTrue(start.isFinishing());
        // Four seconds pass the countdown's end; since the splash screen finished on the tap, its
        // countdown starts nothing more.
        passTime(Duration.ofSeconds(4));
        SimpleWebActivity ad = follow(start, SimpleWebActivity.class);
        assertNull("the countdown stopped", shadowOf(start).getNextStartedActivity());
        // Closing the ad page goes on to the login screen.
        ad.finish();
        assertStarted(ad, LoginActivity.class);
    }

    @Test
    public void aStoredLoginGoesToTheMainScreenListeningToTheUsersTopics() {
        signedIn("13800000001", "secret1");
        long userId = MMKVUtil.getInstance("account").getLong("userId");
        StartActivity start = open(StartActivity.class);
        // The topics get subscribed while the splash screen is still counting down, before the
        // main screen starts.
        waitForUserTopics(userId);
        passTime(Duration.ofSeconds(3));
        assertStarted(start, Main2Activity.class);
    }

    @Test
    public void skipGoesOnAtOnce() {
        MMKVUtil.getInstance("app").put("agreementPass", true);
        StartActivity start = open(StartActivity.class);
        // The skip starts the next screen at once, with no time passed.
        tap(start, R.id.ll_cancel_ad);
        assertStarted(start, LoginActivity.class);
        assertTrue(start.isFinishing());

        signedIn("13800000001", "secret1");
        StartActivity signedIn = open(StartActivity.class);
        tap(signedIn, R.id.ll_cancel_ad);
        assertStarted(signedIn, Main2Activity.class);
        // Four seconds later the countdown has not started a second main screen.
        passTime(Duration.ofSeconds(4));
        assertNull("nothing more after the skip", shadowOf(signedIn).getNextStartedActivity());
    }

    /** The ad fetched now is shown only when none was kept; otherwise it waits for the next start. */
    @Test
    public void theKeptAdShowsFirstAndAChangedOneOnTheNextStart() {
        MMKVUtil.getInstance("app").put("agreementPass", true);
        String base = server.getBaseUrl();
        // A view ad has no page, so tapping it must not leave the splash screen.
        operator("POST", "/operator/ad", "{\"locate\":\"startup\",\"category\":\"view\",\"mediaUrl\":\"" + base + "static/a.png\"}");
        StartActivity first = open(StartActivity.class);
        waitFor("the ad", () -> first.findViewById(R.id.rl_logo).isShown());
        first.findViewById(R.id.iv_startup_ad).performClick();
        assertFalse("an ad without a page leads nowhere", first.isFinishing());
        passTime(Duration.ofSeconds(4));
        assertStarted(first, LoginActivity.class);
        assertNull("one login screen", shadowOf(first).getNextStartedActivity());

        operator("POST", "/operator/ad", "{\"locate\":\"startup\",\"category\":\"webredirect\",\"mediaUrl\":\""
                + base + "static/b.png\",\"pointTo\":\"" + base + "share/b\"}");
        StartActivity second = open(StartActivity.class);
        // The first ad was kept, so the second start shows it at once while the new one is
        // fetched.
        assertTrue("the kept ad shows at once", second.findViewById(R.id.rl_logo).isShown());
        // The new ad replaces the kept one in the store during this start, and the tap already
        // follows its page.
        waitFor("the new ad kept", () -> (base + "static/b.png").equals(MMKVUtil.getInstance("ad").getString("imageUrl")));
        second.findViewById(R.id.iv_startup_ad).performClick();
        assertEquals("the tap follows the page kept last", base + "share/b",
                shadowOf(second).getNextStartedActivity().getStringExtra(SimpleWebActivity.URL));

        // An ad without media drops the kept one, and the start after that shows no ad area.
        operator("POST", "/operator/ad", "{\"locate\":\"startup\"}");
        open(StartActivity.class);
        waitFor("the ad dropped", () -> MMKVUtil.getInstance("ad").getString("imageUrl") == null);
        StartActivity next = open(StartActivity.class);
        assertEquals(View.GONE, next.findViewById(R.id.rl_logo).getVisibility());
    }
}
