/*
 * Drives the in-app web page through its JavaScript bridge and its WebView client. The tests check
 * the user agent, mixed-content mode and link filtering, and what the bridge answers back by
 * evaluating javascript: calls. They also check the place handed back as an activity result and
 * the share intents the bridge and title bar start. The open and bridge helpers are shared with
 * the account-safety and pay tests, which start the same page the same way.
 */
package com.norsaza.passenger.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;

import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.LocalLifeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocalLifeTest extends AccountTest {
    /**
     * The trailing slash matters: a link under this path, such as MARKET + "goods/1", stays
     * inside, while another host or the http scheme is refused.
     */
    static final String MARKET = "https://app.passenger.example/market/";

    /** The page of the main screen's menu gets the token, the place and the number from the app. */
    @Test
    public void pageGetsTokenPlaceAndMobile() {
        signedIn("13812345678", "abc123");
        LocalLifeActivity page = open(MARKET);
        ShadowWebView web = shadowOf(webView(page));
        assertEquals(MARKET, web.getLastLoadedUrl());
        // The app appends " norsazaAndroid" to the WebView's default agent, so only the suffix is
        // checked.
        assertTrue(webView(page).getSettings().getUserAgentString().endsWith(" norsazaAndroid"));
        // the bridge stays with the page's own origin: other sites and plain http don't load here
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(page).getSettings().getMixedContentMode());
        assertFalse(refusesLink(page, MARKET + "goods/1"));
        assertTrue(refusesLink(page, "https://shop.example/market/"));
        assertTrue(refusesLink(page, "http://app.passenger.example/market/"));

        // Each bridge call answers by evaluating a javascript: call. idle runs that posted work,
        // and then the last evaluated script is compared.
        bridge(page).getToken();
        idle();
        // The token is read back from the "account" store, so the expected call follows whatever
        // signedIn saved, prefixed by "Bearer ".
        assertEquals("javascript:getToken('Bearer " + MMKVUtil.getInstance("account").getString("token") + "')",
                web.getLastEvaluatedJavascript());
        bridge(page).getCoding();
        idle();
        assertEquals("javascript:getCoding('{\"location\":{\"lat\":32.0415,\"lng\":118.7781},\"adcode\":\"320104\",\"city\":\"南京市\"}')",
                web.getLastEvaluatedJavascript());
        bridge(page).getMobile();
        idle();
        assertEquals("javascript:getMobile('13812345678')", web.getLastEvaluatedJavascript());
    }

    /** The page's "taxi" hands its place back to the main screen as the destination. */
    @Test
    public void taxiHandsPlaceBackAsDestination() {
        signedIn("13812345678", "abc123");
        LocalLifeActivity page = open(MARKET);
        // The coordinate is read as "longitude,latitude": 118.7887 becomes the longitude and
        // 32.0205 the latitude of the returned PoiItem.
        bridge(page).taxi("{\"name\":\"夫子庙\",\"address\":\"秦淮区贡院街\",\"coordinate\":\"118.7887,32.0205\"}");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        PoiItem place = shadowOf(page).getResultIntent().getParcelableExtra("intent_object_poi");
        assertEquals("夫子庙", place.getTitle());
        assertEquals("秦淮区贡院街", place.getSnippet());
        assertEquals(32.0205, place.getLatLonPoint().getLatitude(), 1e-9);
        assertEquals(118.7887, place.getLatLonPoint().getLongitude(), 1e-9);
    }

    /** Goods the page offers are shared to WeChat from the title bar; a team share goes to Moments; an invite asks the server. */
    @Test
    public void pageSharesGoodsTeamAndInvite() {
        signedIn("13812345678", "abc123");
        // WeChat's package is installed first so the share intents below can name it as their
        // target.
        install("com.tencent.mm");
        LocalLifeActivity page = open(MARKET);
        View shareIcon = page.findViewById(R.id.toolbar_right_icon_rl);
        // The share icon stays hidden until the page calls showShare with show set to true.
        assertEquals(View.GONE, shareIcon.getVisibility());
        bridge(page).showShare("{\"show\":true,\"name\":\"5元券\",\"text\":\"积分换券\",\"imageUrl\":\"" + server.getBaseUrl()
                + "static/goods/1.png\",\"path\":\"https://app.passenger.example/market/goods/1\"}");
        idle();
        assertEquals(View.VISIBLE, shareIcon.getVisibility());
        page.findViewById(R.id.toolbar_right_icon).performClick();
        Intent sent = started(page);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("5元券", sent.getStringExtra(Intent.EXTRA_TITLE));
        // EXTRA_TEXT is the page's text, a newline and the path, e.g. "积分换券\n" followed by the
        // goods link.
        assertEquals("积分换券\nhttps://app.passenger.example/market/goods/1", sent.getStringExtra(Intent.EXTRA_TEXT));

        // For a team share, the introduction and url form the text in the same way as text and
        // path did above.
        bridge(page).teamShare("{\"title\":\"组队打车\",\"introduction\":\"一起省\",\"url\":\"https://app.passenger.example/team/7\",\"channel\":\"pyq\"}");
        sent = started(page);
        assertEquals("一起省\nhttps://app.passenger.example/team/7", sent.getStringExtra(Intent.EXTRA_TEXT));

        // recommend opens a chooser. Picking "微信好友" makes the app ask share/member for an invite
        // first, so the WeChat intent only comes after that answer and is polled for.
        bridge(page).recommend();
        idle();
        clickText(page, "微信好友");
        JsonObject invite = request("POST", "share/member");
        assertTrue(invite.get("body").getAsString().contains("\"category\":\"invite\",\"channel\":\"wxchat\""));
        waitFor("the invite sent to WeChat", () -> {
            Intent i = started(page);
            return i != null && i.getStringExtra(Intent.EXTRA_TEXT).contains(server.getBaseUrl() + "share/");
        });
    }

    /**
     * The page address travels in the "url" extra, which is the first URL the WebView loads.
     */
    static LocalLifeActivity open(String url) {
        return open(LocalLifeActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocalLifeActivity.class).putExtra("url", url));
    }

    /** The object the page calls as window.androidApp. */
    static LocalLifeActivity.AndroidToJs bridge(Activity page) {
        // The page reaches this object as window.androidApp, so it is looked up under that name
        // and cast to the activity's bridge type.
        return (LocalLifeActivity.AndroidToJs) shadowOf(webView(page)).getJavascriptInterface("androidApp");
    }
}
