/*
 * Opens the side drawer of Main2Activity and checks where its header, banners and menu rows lead
 * by reading the intents the activity starts, then exercises exchanging a points coupon through
 * the pop-up and the test server. opened turns the next started intent into its class name, or
 * action and data, plus any url extra; requestCode only peeks at the next for-result start, while
 * opened takes its intent off the queue, so tests read requestCode first. Points, balance and
 * menus are seeded through operator calls before the screen opens, and account reads the stored
 * points and balance back afterwards.
 */
package com.norsaza.passenger.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ProfileActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side drawer of the home screen: its header, its menu and the points coupons. */
public class DrawerTest extends MainScreenTest {

    private static Main2Activity openDrawer() {
        Main2Activity main = openMain();
        click(main, R.id.toolbar_left_icon);
        // The drawer counts as open once 设置 appears in the screen's text.
        waitFor("the menu", () -> screenText(main).contains("设置"));
        return main;
    }

    /** The page the tap opened: its class and, for web pages, the url. */
    private static String opened(Main2Activity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) return null;
        // Explicit intents give the simple class name, with everything up to the last dot removed;
        // implicit ones give action and data, as the dialler's tel: uri does.
        String name = next.getComponent() == null ? next.getAction() + " " + next.getData() : next.getComponent().getClassName().replaceFirst(".*\\.", "");
        // A web page yields its class name, a space and the url extra.
        return next.hasExtra("url") ? name + " " + next.getStringExtra("url") : name;
    }

    private static int requestCode(Main2Activity main) {
        // Returns -1 when nothing was started for a result.
        return shadowOf(main).peekNextStartedActivityForResult() == null ? -1 : shadowOf(main).peekNextStartedActivityForResult().requestCode;
    }

    /** A tap (ButterKnife takes one tap per frame). */
    private static void click(Main2Activity main, int id) {
        main.findViewById(id).performClick();
        // Running the looper after each tap lets the next tap on the same screen register.
        idle();
    }

    @Test
    public void headerButtonsOpenTheirPages() {
        // Seeds a banner ad whose category webredirect points at the spring market page the banner
        // tap should open.
        operator("POST", "/operator/ad", "{\"locate\":\"banner\",\"mediaUrl\":\"" + server.getBaseUrl() + "static/banner.png\","
                + "\"category\":\"webredirect\",\"pointTo\":\"https://app.passenger.example/market/spring\"}");
        operator("POST", "/operator/settings", "{\"teamAdCodes\":[\"320104\"]}");
        openMain();
        // the city found by locating is known from the next start on
        mainScreen.pause().stop().destroy();
        Main2Activity main = openDrawer();
        waitFor("the team banner", () -> main.findViewById(R.id.cv_sale_banner).getVisibility() == View.VISIBLE);
        assertTrue(queried("/ad/show", "locate=banner"));

        click(main, R.id.ll_points_count);
        // The points count opens the market page for a result with request code 3.
        assertEquals(3, requestCode(main));
        assertEquals("LocalLifeActivity https://app.passenger.example/market/", opened(main));
        // the banner's own ad may answer after the team banner shows: tap until its page opens
        waitFor("the banner's page", () -> {
            // Each attempt taps again, and opened takes that tap's intent off the queue, so a
            // stale page from an earlier tap is not compared twice.
            click(main, R.id.iv_banner);
            return requestCode(main) == 3 && "LocalLifeActivity https://app.passenger.example/market/spring".equals(opened(main));
        });
        click(main, R.id.cv_sale_banner);
        assertEquals("LocalLifeActivity https://app.passenger.example/team_activity/", opened(main));
        click(main, R.id.iv_invite);
        assertEquals("LocalLifeActivity https://app.passenger.example/market/customerRecommended", opened(main));
        click(main, R.id.ll_coupon_account);
        assertEquals("CouponListActivity", opened(main));
        click(main, R.id.civ_user_head);
        // Tapping the avatar starts nothing.
        assertNull(opened(main));
    }

    /** Taps the menu row with the title. */
    private static void tapMenu(Main2Activity main, String title) {
        androidx.recyclerview.widget.RecyclerView menu = main.findViewById(R.id.lv_menu);
        // Only attached child views are scanned, so the row must be laid out on screen.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView t = menu.getChildAt(i).findViewById(R.id.tv_menu_title);
            if (title.equals(t.getText().toString())) {
                menu.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    @Test
    public void menuRowsOpenWhatTheirLinkNames() {
        // Each menu links either to a native page by linkView or to a web page by linkWeb.
        operator("POST", "/operator/settings", "{\"menus\":[{\"title\":\"我的钱包\",\"linkView\":\"wallet\"},"
                + "{\"title\":\"订单列表\",\"linkView\":\"rideList\"},{\"title\":\"联系客服\",\"linkView\":\"call\"},"
                + "{\"title\":\"设置\",\"linkView\":\"setting\"},{\"title\":\"本地生活\",\"linkWeb\":\"https://life.example/\"},"
                + "{\"title\":\"积分商城\",\"linkView\":\"mall\"}]}");
        Main2Activity main = openDrawer();
        // Waiting for a seeded title confirms the drawer now lists the configured menus.
        waitFor("the web row", () -> screenText(main).contains("本地生活"));

        tapMenu(main, "我的钱包");
        assertEquals(3, requestCode(main));
        assertEquals("WalletActivity", opened(main));
        tapMenu(main, "订单列表");
        assertEquals("RideListActivity", opened(main));
        tapMenu(main, "设置");
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), settings.getComponent().getClassName());
        // The settings page receives the city as a JSON extra.
        assertTrue(settings.getStringExtra("intent_object_city").contains("\"n\":\"南京\""));
        tapMenu(main, "本地生活");
        assertEquals(3, requestCode(main));
        assertEquals("LocalLifeActivity https://life.example/", opened(main));
        tapMenu(main, "积分商城");
        // The mall row starts nothing.
        assertNull(opened(main));
        tapMenu(main, "联系客服");
        // The call row asks the server for the contact number, then the dialler opens with it.
        request("GET", "general/contact/customer");
        waitFor("the dialler", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("android.intent.action.DIAL tel:4008001234", opened(main));
    }

    /** The coupon's card, once the coupons to exchange (an answer of their own) show. */
    private static View coupon(Main2Activity main, String name) {
        android.widget.LinearLayout coupons = main.findViewById(R.id.ll_coupons);
        // A one-element array lets the lambda store the card, since a lambda cannot assign a
        // local; if names repeat, the last match wins.
        View[] card = {null};
        waitFor("the coupon " + name, () -> {
            for (int i = 0; i < coupons.getChildCount(); i++) {
                if (text(coupons.getChildAt(i), R.id.tv_mix_coupon_name).equals(name)) card[0] = coupons.getChildAt(i);
            }
            return card[0] != null;
        });
        return card[0];
    }

    private static JsonObject account() {
        return operator("POST", "/operator/users", "{\"mobileNumber\":\"" + MOBILE + "\"}");
    }

    @Test
    public void couponIsExchangedForPointsAndTheBalance() {
        user(MOBILE, "pass1234");
        // A balance of 10 covers the 3元 part of the price, so payment is taken from savings and
        // the Alipay row stays hidden.
        operator("POST", "/operator/credit", "{\"mobileNumber\":\"" + MOBILE + "\",\"amount\":10,\"points\":150}");
        Main2Activity main = openDrawer();
        View card = coupon(main, "满30减10出租车券");
        assertEquals("50积分+3元", text(card, R.id.tv_mix_coupon_cost));
        card.findViewById(R.id.rrl_coupon_good).performClick();
        // Tapping the card first asks the server about commodity 2 before the pop-up shows.
        assertEquals("{\"commodityId\":2}", request("POST", "marketing/activity/point/exchange/coupon").get("body").getAsString());
        waitFor("the exchange pop-up", () -> popup() != null && popup().findViewById(R.id.rtv_buy) != null);
        View pop = popup();
        assertEquals("-3.0元", text(pop, R.id.tv_saving_digit));
        assertEquals(View.GONE, pop.findViewById(R.id.rl_alipay).getVisibility());
        assertEquals("确认支付并兑换", text(pop, R.id.rtv_buy));
        pop.findViewById(R.id.rtv_buy).performClick();
        assertEquals("{\"commodityId\":2,\"paidThrough\":\"saving\"}",
                request("POST", "marketing/activity/point/exchange/coupon/issue").get("body").getAsString());
        waitFor("the success", () -> "优惠券领取成功".equals(toast()));
        assertFalse(pop.isShown() && popup() == pop);
        // Worked numbers: 150 points less 50 leaves 100分, one coupon is issued, and a balance of
        // 10 less 3 leaves 7.0.
        waitFor("the points left", () -> text(main, R.id.tv_points_count).equals("100分"));
        waitFor("the new coupon", () -> text(main, R.id.tv_coupon_account).equals("1张"));
        assertEquals(7.0, account().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void couponPaidThroughAlipayOrWechatStaysUnpaid() {
        user(MOBILE, "pass1234");
        // With no balance seeded, the 3元 has to be paid by a payment app, so the Alipay row shows
        // and is the default choice.
        operator("POST", "/operator/credit", "{\"mobileNumber\":\"" + MOBILE + "\",\"points\":150}");
        Main2Activity main = openDrawer();
        coupon(main, "满30减10出租车券").findViewById(R.id.rrl_coupon_good).performClick();
        waitFor("the exchange pop-up", () -> popup() != null && popup().findViewById(R.id.rtv_buy) != null);
        View pop = popup();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.rl_alipay).getVisibility());
        assertEquals("支付3.0元并兑换", text(pop, R.id.rtv_buy));
        pop.findViewById(R.id.rtv_buy).performClick();
        assertEquals("{\"commodityId\":2,\"paidThrough\":\"alipay\"}",
                request("POST", "marketing/activity/point/exchange/coupon/issue").get("body").getAsString());
        pop.findViewById(R.id.rl_wechat).performClick();
        // Switching to WeChat and buying again sends a second issue request with the other payment
        // channel.
        pop.findViewById(R.id.rtv_buy).performClick();
        waitFor("the WeChat order", () -> issued().size() == 2);
        assertEquals("{\"commodityId\":2,\"paidThrough\":\"wechat\"}", issued().get(1));
        // Ten looper rounds give any payment callback a chance to run before checking that nothing
        // changed.
        for (int i = 0; i < 10; i++) idle();
        // neither payment app answers paid: the pop-up stays, nothing is exchanged
        assertTrue(popup() == pop);
        assertFalse("优惠券领取成功".equals(toast()));
        assertEquals("150分", text(main, R.id.tv_points_count));
        // Points stay at 150 on the server as well as on screen, since no payment completed.
        assertEquals(150, account().get("points").getAsInt());
    }

    /**
     * Collects issue request bodies in the order they were recorded, so index 1 is the second
     * attempt.
     */
    private static java.util.List<String> issued() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonObject r : server.requests()) {
            if (r.get("path").getAsString().endsWith("exchange/coupon/issue")) out.add(r.get("body").getAsString());
        }
        return out;
    }

    @Test
    public void tooFewPointsCannotExchange() {
        user(MOBILE, "pass1234");
        // Seeding only 20 points leaves the card's button disabled with 积分不足.
        operator("POST", "/operator/credit", "{\"mobileNumber\":\"" + MOBILE + "\",\"points\":20}");
        Main2Activity main = openDrawer();
        View card = coupon(main, "5元无门槛券");
        assertEquals("积分不足", text(card, R.id.rtv_checkout_coupon_detail));
        assertFalse(card.findViewById(R.id.rtv_checkout_coupon_detail).isEnabled());
        card.findViewById(R.id.rrl_coupon_good).performClick();
        assertEquals("您的积分不足无法兑换", toast());
        idle();
        // After the tap and a looper round, no exchange request may have been sent.
        assertFalse(paths().contains("POST /marketing/activity/point/exchange/coupon"));
    }
}
