/*
 * Tests the web-page screens: the sale list and sale pages, the startup ad page, the agreement
 * page and the in-app page. Sales are set on the test server through operator settings, with start
 * and end times relative to the current clock, so "running" and "ended" hold whatever the date.
 * Pages are checked through the Robolectric WebView shadow (last loaded URL, registered JavaScript
 * interface) and the shared CookieManager. One sale-page test calls the "androidApp" bridge
 * directly, in the order a page would: style, share, record params, close, reopen.
 */
package com.norsaza.passenger.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.H5SaleActivity;
import com.norsaza.passenger.mvp.ui.activity.InAppWebActivity;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ProfileActivity;
import com.norsaza.passenger.mvp.ui.activity.SaleListActivity;
import com.norsaza.passenger.mvp.ui.activity.SimpleWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AccountTest {
    /**
     * The L makes later products such as 30 * DAY long arithmetic; DAY is 86,400,000 ms.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** The sale list shows running sales, then ended ones; a running one opens its page, an ended one says so. */
    @Test
    public void saleListShowsRunningThenEndedSales() {
        signedIn("13812345678", "abc123");
        long now = System.currentTimeMillis();
        // Sale 1 started a day ago and ends in nine days, so it is running; sale 2 ran from thirty
        // days ago until yesterday, so it has ended.
        operator("POST", "/operator/settings", "{\"sales\":["
                + sale(1, "春节特惠", "webredirect", "https://app.passenger.example/sale/1", now - DAY, now + 9 * DAY) + ","
                + sale(2, "国庆出行", "webredirect", "https://app.passenger.example/sale/2", now - 30 * DAY, now - DAY) + "]}");
        SaleListActivity list = open(SaleListActivity.class);
        request("GET", "sale/activity");
        RecyclerView rows = list.findViewById(R.id.rv_sale);
        // Three children are expected for two sales; titles() keeps only children with a non-empty
        // title, so the extra child is left out of the title list.
        waitFor("the sales", () -> rows.getChildCount() == 3);
        assertEquals(View.GONE, list.findViewById(R.id.ll_no_activity).getVisibility());
        assertEquals(List.of("春节特惠", "国庆出行"), titles(rows));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_sale_ended).getVisibility());
        // Only the ended sale's row shows the "ended" label, and it comes after the running one.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tv_sale_ended).getVisibility());

        rows.getChildAt(1).performClick();
        // Tapping the ended sale starts nothing and shows "you're late, the sale has ended".
        assertEquals("您来晚了,活动已结束", toast());
        rows.getChildAt(0).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(H5SaleActivity.class.getName(), page.getComponent().getClassName());
        // The running sale opens H5SaleActivity with its linkTo passed as the "url" extra.
        assertEquals("https://app.passenger.example/sale/1", page.getStringExtra("url"));

        // With no running sale nothing is listed, not even the ended ones.
        operator("POST", "/operator/settings", "{\"sales\":[" + sale(2, "国庆出行", "webredirect", "x", now - 30 * DAY, now - DAY) + "]}");
        // Only the ended sale is configured now, so the list should come out empty.
        SaleListActivity none = open(SaleListActivity.class);
        // This is the second sale-list request of the test, hence the count of 2.
        waitFor("the request", () -> paths().stream().filter("GET /sale/activity"::equals).count() == 2);
        // the empty view is there from the start; the answer ends the loading
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = none.findViewById(R.id.srl_sale);
        waitFor("the answer", () -> !refresh.isRefreshing());
        // Without a running sale the empty view stays visible and the list has no children at all.
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_no_activity).getVisibility());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_sale)).getChildCount());
    }

    /** A sale page gets the login cookie, styles the title bar, shares an item and keeps its params for the next visit. */
    @Test
    public void salePageStylesTitleSharesAndKeepsParams() {
        signedIn("13812345678", "abc123");
        install("com.tencent.mm");
        String url = "https://app.passenger.example/sale/1";
        H5SaleActivity page = open(H5SaleActivity.class, new Intent(RuntimeEnvironment.getApplication(), H5SaleActivity.class).putExtra("url", url));
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        // The page gets the stored token as a "token" cookie for its own URL before anything else
        // is recorded.
        assertEquals("token=" + MMKVUtil.getInstance("account").getString("token"), CookieManager.getInstance().getCookie(url));
        // the bridge stays with the page's own origin: other sites and plain http don't load here
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(page).getSettings().getMixedContentMode());
        // A path under the page's own URL is allowed, while another host, or the same host over
        // plain http, is refused.
        assertFalse(refusesLink(page, url + "/rules"));
        assertTrue(refusesLink(page, "https://shop.example/sale/1"));
        assertTrue(refusesLink(page, "http://app.passenger.example/sale/1"));

        // The bridge is registered under the name "androidApp", so a page script reaches these
        // methods through that name.
        H5SaleActivity.AndroidToJs bridge = (H5SaleActivity.AndroidToJs) shadowOf(webView(page)).getJavascriptInterface("androidApp");
        // The style JSON sets the toolbar title and the background colour; the title text is then
        // drawn in white.
        bridge.setNaviStyle("{\"title\":\"春节特惠\",\"color\":\"#FF5500\"}");
        idle();
        TextView title = page.findViewById(R.id.toolbar_title);
        assertEquals("春节特惠", title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(Color.parseColor("#FF5500"), ((ColorDrawable) page.findViewById(R.id.toolbar).getBackground()).getColor());

        // An empty imageUrl still lets the share panel open and hand the item to WeChat.
        bridge.shareItem("{\"title\":\"抽到10元券\",\"description\":\"快来抽奖\",\"imageUrl\":\"\",\"link\":\"https://app.passenger.example/sale/1/share\"}");
        idle();
        clickText(page, "微信好友");
        Intent sent = started(page);
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("抽到10元券", sent.getStringExtra(Intent.EXTRA_TITLE));
        // The shared text is the description and the link, joined by a newline.
        assertEquals("快来抽奖\nhttps://app.passenger.example/sale/1/share", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Recorded params outlive the page: after it closes and reopens, they come back as a
        // cookie, shown by saleSession=s-42 below.
        bridge.recordWebkitParams("{\"saleSession\":\"s-42\"}");
        page.findViewById(R.id.toolbar_left_icon).performClick();
        assertTrue(page.isFinishing());
        H5SaleActivity kept = open(H5SaleActivity.class, new Intent(RuntimeEnvironment.getApplication(), H5SaleActivity.class).putExtra("url", url));
        assertTrue(CookieManager.getInstance().getCookie(url).contains("saleSession=s-42"));

        ((H5SaleActivity.AndroidToJs) shadowOf(webView(kept)).getJavascriptInterface("androidApp")).recordWebkitParams("{}");
        // Recording an empty object and reopening brings the cookie back to the token alone.
        kept.findViewById(R.id.toolbar_left_icon).performClick();
        H5SaleActivity plain = open(H5SaleActivity.class, new Intent(RuntimeEnvironment.getApplication(), H5SaleActivity.class).putExtra("url", url));
        assertEquals(url, shadowOf(webView(plain)).getLastLoadedUrl());
        assertEquals("token=" + MMKVUtil.getInstance("account").getString("token"), CookieManager.getInstance().getCookie(url));
    }

    /** The startup ad's page goes on to the main screen, or to login when that is needed. */
    @Test
    public void adPageGoesOnToMainOrLogin() {
        String ad = "https://app.passenger.example/ad/spring";
        // With needLogin false, the toolbar's back button closes the ad page and goes on to the
        // main screen.
        SimpleWebActivity page = open(SimpleWebActivity.class, adPage(ad, false));
        assertEquals(ad, shadowOf(webView(page)).getLastLoadedUrl());
        page.findViewById(R.id.toolbar_back).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Main2Activity.class.getName(), nextClass(page));

        SimpleWebActivity again = open(SimpleWebActivity.class, adPage(ad, true));
        // Two back-key presses are sent; the test only checks the state after the second one.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        // With needLogin true, leaving the page goes to login instead of the main screen.
        assertEquals(LoginActivity.class.getName(), nextClass(again));
    }

    /** Profile's agreement row shows the agreement page, and back only closes it. */
    @Test
    public void agreementPageFromProfile() {
        signedIn("13812345678", "abc123");
        ProfileActivity profile = open(ProfileActivity.class, ProfileTest.profileIntent());
        profile.findViewById(R.id.rl_agreement).performClick();
        SimpleWebActivity page = follow(profile, SimpleWebActivity.class);
        // The agreement address is fixed and does not come from the test server.
        assertEquals("https://app.service-host.example/static/agreement_passenger/index.html", shadowOf(webView(page)).getLastLoadedUrl());
        page.findViewById(R.id.toolbar_back).performClick();
        assertTrue(page.isFinishing());
        // Opened from the profile, back only closes the page and starts nothing.
        assertEquals(null, nextClass(page));
    }

    /** An in-app page is loaded with the login in its cookie. */
    @Test
    public void inAppPageCarriesLogin() {
        signedIn("13812345678", "abc123");
        String url = "https://app.passenger.example/help";
        InAppWebActivity page = open(InAppWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), InAppWebActivity.class).putExtra("url", url));
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        // This screen puts the token in an "Authorization" cookie with a Bearer prefix, unlike the
        // sale page's plain "token" cookie.
        assertEquals("Authorization=Bearer " + MMKVUtil.getInstance("account").getString("token"), CookieManager.getInstance().getCookie(url));
        assertEquals(View.GONE, page.findViewById(R.id.toolbar_right_icon).getVisibility());
        // The left icon is tapped twice with an idle between the taps; the test only checks that
        // the page is finishing after both.
        page.findViewById(R.id.toolbar_left_icon).performClick();
        idle();
        page.findViewById(R.id.toolbar_left_icon).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Builds a startup-ad intent: adStartup is always true, and needLogin chooses where the page
     * goes next.
     */
    private static Intent adPage(String url, boolean needLogin) {
        return new Intent(RuntimeEnvironment.getApplication(), SimpleWebActivity.class)
                .putExtra(SimpleWebActivity.URL, url).putExtra("adStartup", true).putExtra("needLogin", needLogin);
    }

    /**
     * Values are joined into JSON as they are, so titles and links must not contain quotes; the
     * description is the title plus "说明", and the banner is served from the test server under the
     * sale's id.
     */
    private static String sale(long id, String title, String linkType, String linkTo, long startedAt, long endedAt) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"description\":\"" + title + "说明\",\"bannerUrl\":\""
                + server.getBaseUrl() + "static/sale/" + id + ".png\",\"linkType\":\"" + linkType + "\",\"linkTo\":\"" + linkTo
                + "\",\"startedAt\":" + startedAt + ",\"endedAt\":" + endedAt + "}";
    }

    /**
     * Collects the titles in child order, skipping children with no title view or an empty title.
     */
    private static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_sale_title);
            if (title != null && title.length() > 0) out.add(title.getText().toString());
        }
        return out;
    }
}
