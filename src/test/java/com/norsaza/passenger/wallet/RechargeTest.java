/*
 * Drives the recharge screen and the recharge records list under Robolectric, checking both what
 * they show and what the app sends. Each test sets up an account or server settings through
 * signedIn, home or operator calls, then opens a screen with open. It acts through click,
 * scrollToEnd or pull and waits with idle or waitFor until the app has answered. It then reads
 * back the requests the app made through request, body, query and offsets, and the server's own
 * records through order and me. A WeChat payment result reaches the app through wechatAnswers,
 * which starts WXPayEntryActivity with the result intent.
 */
package com.norsaza.passenger.wallet;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.RechargeActivity;
import com.norsaza.passenger.mvp.ui.activity.RechargeListActivity;
import com.norsaza.passenger.mvp.ui.activity.WalletActivity;
import com.norsaza.passenger.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recharge (RechargeActivity). Nothing in the app opens it now (the wallet hides its recharge
 * button), so the tests open it as that button would: with no extras.
 */
public class RechargeTest extends WalletAreaTest {

    @Test
    public void alipayRechargeIsInitIssuedAndStaysUnpaid() {
        signedIn(MOBILE, PASSWORD);
        RechargeActivity recharge = open(RechargeActivity.class);
        waitForText(recharge, "赠送15元");
        assertEquals("赠送15元", text(recharge, R.id.tv_recharge_part_two_benefit));
        assertEquals("充500元", text(recharge, R.id.tv_recharge_part_four));
        assertEquals(View.GONE, recharge.findViewById(R.id.tv_recharge_part_four_benefit).getVisibility());
        // The pay button stays disabled until an amount is picked.
        assertFalse(recharge.findViewById(R.id.rtv_btn_recharge).isEnabled());

        click(recharge, R.id.rl_recharge_part_two);
        // The second option pays 100 with a 15 bonus, so the app is credited 100 + 15 = 115.0.
        assertEquals("支付100元，到账115.0元", text(recharge, R.id.rtv_btn_recharge));
        assertTrue(recharge.findViewById(R.id.rtv_btn_recharge).isEnabled());
        click(recharge, R.id.rtv_btn_recharge);

        // The init request comes before issue; the init body carries the server's id for this
        // user, the amount and the channel.
        JsonObject init = body(request("POST", "recharge/init"));
        assertEquals(me().get("id").getAsLong(), init.get("customerId").getAsLong());
        assertEquals(100, init.get("amount").getAsInt());
        assertEquals("alipay", init.get("payMethod").getAsString());
        JsonObject issue = body(request("POST", "recharge/issue"));
        assertEquals("alipay", issue.get("payMethod").getAsString());
        // the Alipay cashier answers "cancelled": nothing is said, the order stays unpaid
        idle();
        assertNotEquals("支付成功", toast());
        // The order number is "T" followed by the id from the issue request; without payment it
        // keeps the state "init" and the balance stays 0.
        assertEquals("init", order("T" + issue.get("id").getAsLong()).get("state").getAsString());
        assertEquals(0, me().get("balance").getAsDouble(), 0);
        // The channel used is remembered under "pay_channel" in the "pay" store.
        assertEquals("alipay", MMKVUtil.getInstance("pay").getString("pay_channel"));
    }

    @Test
    public void wechatRechargePaidShowsSuccessAndTheNewBalance() {
        signedIn(MOBILE, PASSWORD);
        RechargeActivity recharge = open(RechargeActivity.class);
        waitForText(recharge, "赠送5元");
        click(recharge, R.id.rl_recharge_weixin);
        // The chosen channel's icon is disabled, so false here means WeChat is now selected.
        assertFalse(recharge.findViewById(R.id.iv_recharge_weixin).isEnabled());
        click(recharge, R.id.rl_recharge_part_one);
        // The first option is 50 with a 5 bonus: 50 + 5 = 55.0.
        assertEquals("支付50元，到账55.0元", text(recharge, R.id.rtv_btn_recharge));
        click(recharge, R.id.rtv_btn_recharge);
        JsonObject issue = body(request("POST", "recharge/issue"));
        // WeChat goes to the server as the pay method "jybwxapp".
        assertEquals("jybwxapp", issue.get("payMethod").getAsString());
        String number = "T" + issue.get("id").getAsLong();
        // No answer is sent until the app has stored a non-empty wxAppId in the "wx" store.
        waitFor("WeChat's cashier", () -> !MMKVUtil.getInstance("wx").getString("wxAppId", "").isEmpty());

        // the payer leaves WeChat's cashier: nothing is shown, nothing is paid
        wechatAnswers(-2);
        assertNotEquals("支付成功", toast());
        assertEquals("init", order(number).get("state").getAsString());

        // paid this time
        operator("POST", "/operator/pay", "{\"number\":\"" + number + "\"}");
        // The order is marked paid on the server before errCode 0 arrives, so the balance read
        // after the toast already includes it.
        wechatAnswers(0);
        waitFor("支付成功", () -> "支付成功".equals(toast()));
        WalletActivity wallet = open(WalletActivity.class);
        // 50 paid plus 5 bonus shows as "55.00"; the breakdown line below repeats the two parts.
        waitFor("new balance", () -> text(wallet, R.id.tv_wallet_saving).equals("55.00"));
        assertEquals("充值金额50.0元，平台奖励5.0元", text(wallet, R.id.tv_left_bottom));

        // the next recharge starts on WeChat
        RechargeActivity again = open(RechargeActivity.class);
        // A disabled WeChat icon and an enabled Alipay icon mean WeChat is preselected from the
        // remembered channel.
        assertFalse(again.findViewById(R.id.iv_recharge_weixin).isEnabled());
        assertTrue(again.findViewById(R.id.iv_recharge_alipay).isEnabled());
    }

    @Test
    public void channelNotesOptionsAndBannerFollowTheServer() {
        // Only aliPay has a note, and the two options have benefits "0.00" and "", both of which
        // must show no bonus.
        operator("POST", "/operator/settings", "{\"payExtra\":{\"aliPay\":{\"msg\":\"立减1元\"}},"
                + "\"rechargeOptions\":[{\"amount\":\"30\",\"benefit\":\"0.00\"},{\"amount\":\"60\",\"benefit\":\"\"}]}");
        operator("POST", "/operator/ad", "{\"locate\":\"recharge\",\"mediaUrl\":\"" + server.getBaseUrl() + "static/ad/recharge.png\"}");
        home(); // the home screen keeps the channels' notes
        waitFor("notes kept", () -> !MMKVUtil.getInstance("account").getString("payExtra", "").isEmpty());
        // the home screen asks for its own ad once, after its sale answer: not to be taken for the recharge screen's
        waitFor("the home screen's ad asked", () -> server.requests().stream().anyMatch(r ->
                r.get("path").getAsString().endsWith("/ad/show") && "index".equals(query(r, "locate"))));
        RechargeActivity recharge = open(RechargeActivity.class);
        waitForText(recharge, "充60元");
        assertEquals("(立减1元)", text(recharge, R.id.tv_alipay_extra));
        // With no WeChat entry in payExtra the WeChat row is hidden.
        assertEquals(View.GONE, recharge.findViewById(R.id.rl_recharge_weixin).getVisibility());
        assertEquals(View.GONE, recharge.findViewById(R.id.tv_recharge_part_one_benefit).getVisibility());
        assertEquals(View.GONE, recharge.findViewById(R.id.tv_recharge_part_two_benefit).getVisibility());
        click(recharge, R.id.rl_recharge_part_two);
        assertEquals("支付60元，到账60.0元", text(recharge, R.id.rtv_btn_recharge));
        // With only two options, clicking the third row leaves the button at 60.
        click(recharge, R.id.rl_recharge_part_three);
        assertEquals("支付60元，到账60.0元", text(recharge, R.id.rtv_btn_recharge));
        waitFor("banner", () -> recharge.findViewById(R.id.iv_banner).getVisibility() == View.VISIBLE);
        assertEquals("recharge", query(request("GET", "ad/show"), "locate"));

        // An ad with no mediaUrl leaves the recharge screen without a banner.
        operator("POST", "/operator/ad", "{\"locate\":\"recharge\"}");
        RechargeActivity noAd = open(RechargeActivity.class);
        waitForText(noAd, "充60元");
        waitFor("no banner", () -> noAd.findViewById(R.id.iv_banner).getVisibility() == View.GONE);
    }

    @Test
    public void recordsComeTenAPageNewestFirst() {
        signedIn(MOBILE, PASSWORD);
        // Odd i goes through WeChat and even i through Alipay; i = 11 is the newest, a 100 WeChat
        // recharge, and i = 10 just before it is Alipay.
        for (int i = 1; i <= 11; i++) {
            asUser("POST", "recharge/init", "{\"amount\":" + (i == 11 ? 100 : 50) + ",\"payMethod\":\""
                    + (i % 2 == 0 ? "alipay" : "jybwxapp") + "\"}");
        }
        RechargeListActivity records = open(RechargeListActivity.class);
        // The first page asks for this user's records, 10 from offset 0, newest createdAt first.
        JsonObject first = body(request("POST", "recharge/recharge"));
        assertEquals(me().get("id").getAsLong(), first.get("search").getAsLong());
        assertEquals(10, first.get("limit").getAsInt());
        assertEquals(0, first.get("offset").getAsInt());
        assertEquals("desc", first.get("order").getAsString());
        assertEquals("createdAt", first.get("sort").getAsString());
        ViewGroup rows = records.findViewById(R.id.rv_recharge);
        View newest = row(rows, "+100.0元");
        assertEquals("微信充值", text(newest, R.id.tv_item_tile));
        assertTrue(text(newest, R.id.tv_item_time).startsWith("今天 "));
        assertEquals("支付宝充值", text(rows.getChildAt(1), R.id.tv_item_tile));

        scrollToEnd(rows);
        // Twelve rows here are the 11 records plus the loading row, as more may still come.
        waitFor("page 2", () -> offsets().contains(10) && count(rows) == 12);
        scrollToEnd(rows);
        // Offset 20 returns no records, which ends the list.
        waitFor("page 3", () -> offsets().contains(20));
        // the empty page ends the list quietly: 11 records, no loading row below them
        waitFor("all 11 records", () -> count(rows) == 11);
        assertNotEquals("没有更多消息", toast());

        // The list goes back to the top so that the pull starts a refresh.
        rows.scrollBy(0, -100_000);
        pull(records.findViewById(R.id.srl_recharge));
        // A later offset-0 request, after the first page's, is the refresh.
        waitFor("refresh from the top", () -> offsets().lastIndexOf(0) > 0);
    }

    /**
     * Collects the offset of each recorded records request, in request order.
     */
    private static java.util.List<Integer> offsets() {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (JsonObject r : server.requests()) {
            if (r.get("path").getAsString().endsWith("recharge/recharge")) out.add(body(r).get("offset").getAsInt());
        }
        return out;
    }

    /**
     * idle() after the click lets the work the click posted run before the caller checks the
     * screen.
     */
    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static JsonObject body(JsonObject request) {
        return GSON.fromJson(request.get("body").getAsString(), JsonObject.class);
    }

    /**
     * Gives the raw text after "key=" of the first matching pair, or null when no pair has that
     * key; "locate=recharge&x=1" gives "recharge" for "locate".
     */
    static String query(JsonObject request, String key) {
        for (String pair : request.get("query").getAsString().split("&")) {
            if (pair.startsWith(key + "=")) return pair.substring(key.length() + 1);
        }
        return null;
    }

    /**
     * Searches every order the operator endpoint lists, sent without the user's token; no match
     * fails the test.
     */
    static JsonObject order(String number) {
        for (JsonElement o : call("GET", "operator/orders", null, false).getAsJsonArray()) {
            if (o.getAsJsonObject().get("number").getAsString().equals(number)) return o.getAsJsonObject();
        }
        throw new AssertionError("no order " + number);
    }

    /**
     * WeChat answers the payment to the app's WXPayEntryActivity as its message channel does: the
     * response's bundle plus the sender, content and checksum (errCode 0 = paid, -2 = the payer cancelled).
     */
    static void wechatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response's errCode and other fields go into a bundle that becomes the intent's
        // extras.
        resp.toBundle(bundle);
        String content = "weixin://pay", sender = "com.tencent.mm";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The sender, content and SDK version set here are the same three values passed to the
        // checksum call.
        Intent intent = new Intent().setClassName(app, WXPayEntryActivity.class.getName()).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", sender)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, sender));
        // setup() runs the activity through its start-up so it handles the intent at once.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        idle();
    }
}
