/*
 * Pays the fare of an ended ride, which ended builds by letting a driver start and end the ride
 * with a 26.5 fare. One test pays from the balance; another also checks the sale gifts and the
 * ride reward shown after paying. The third test switches a coupon off and on through
 * CouponListActivity, then pays through ChoosePaywayActivity, where the wallet payments fail until
 * the operator marks the order paid. order reads the first order the operator side lists after
 * each step.
 */
package com.norsaza.passenger.ride;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.ChoosePaywayActivity;
import com.norsaza.passenger.mvp.ui.activity.CouponListActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paying the fare of an ended ride: from the balance, or through ChoosePaywayActivity with a coupon. */
public class PayTest extends RideTest {

    /** A ride that went through to its end with the fare; the pay panel shows. */
    private ShowRideActivity ended(Main2Activity main, JsonObject[] r) {
        ShowRideActivity show = rideInProgress(main, r);
        driver("start", r[0], "");
        waitFor("on the way", () -> screen(show).contains("出租车正在前往目的地"));
        // The extra text is added to the driver's JSON body, here setting the fare to 26.5.
        driver("end", r[0], ",\"amount\":26.5");
        waitFor("pay panel", () -> screen(show).contains("请带好随身物品，及时支付车费给司机"));
        // "共优惠" appears only once the payment has been computed, so the amounts checked later are
        // final.
        waitFor("computed", () -> screen(show).contains("共优惠"));
        return show;
    }

    private static JsonObject order() {
        return list("/operator/orders").get(0).getAsJsonObject();
    }

    @Test
    public void balanceCoversTheFare() {
        Main2Activity main = home();
        // The credit of 50 covers the 26.5 fare in full.
        operator("POST", "/operator/credit", "{\"mobileNumber\":\"" + MOBILE + "\",\"amount\":50}");
        JsonObject[] r = new JsonObject[1];
        ShowRideActivity show = ended(main, r);
        assertTrue(screen(show).contains("26.5元"));
        // The whole fare of 26.5 comes off the balance, which leaves 0.0 to pay; a line break in
        // the panel's text separates the two parts.
        assertTrue(screen(show), screen(show).contains("余额抵扣26.5元，还需支付\n0.0元"));
        assertEquals(View.GONE, show.findViewById(R.id.toolbar_left_icon).getVisibility());
        // A back press while the fare is unpaid does not close the screen.
        show.onBackPressed();
        assertFalse(show.isFinishing());

        click(show.findViewById(R.id.ll_pop_wait_pay), "立即支付");
        JsonObject paid = sent("POST", "payment/ride");
        assertEquals("saving", paid.get("paidThrough").getAsString());
        assertEquals(order().get("number").getAsString(), paid.get("number").getAsString());
        waitFor("paid", () -> "支付成功".equals(toast()));
        // The 26.5 fare earns +26 points.
        waitFor("completed with points", () -> screen(show).contains("行程结束，获赠奖励") && screen(show).contains("+26积分"));
        assertTrue(screen(show).contains("行程详情"));
        assertEquals("done", order().get("state").getAsString());
        // 50 less the 26.5 fare leaves a balance of 23.5.
        assertEquals(23.5, list("/operator/users").get(0).getAsJsonObject().get("balance").getAsDouble(), 1e-9);
        // The back icon comes back only after the fare is paid.
        waitFor("the back icon", () -> show.findViewById(R.id.toolbar_left_icon).getVisibility() == View.VISIBLE);
    }

    /** The sales around a ride: a red packet waiting for the user, then the running sale's lucky cards and the ride's reward once paid. */
    @Test
    public void paidRideBringsTheSaleGiftsAndTheReward() {
        // The sale carries two gifts, which matches the "2张福卡" message after paying.
        long sale = operator("POST", "/operator/sale/auto", "{\"gifts\":[\"诚信福\",\"安全福\"]}").get("id").getAsLong();
        Main2Activity main = home();
        operator("POST", "/operator/credit", "{\"mobileNumber\":\"" + MOBILE + "\",\"amount\":50}");
        operator("POST", "/operator/redpacket", "{\"mobileNumber\":\"" + MOBILE + "\",\"amount\":8}");
        JsonObject[] r = new JsonObject[1];
        ShowRideActivity show = ended(main, r);
        // The app keeps the waiting red packet as a flag in the "sale" MMKV store.
        waitFor("the red packet kept", () -> MMKVUtil.getInstance("sale").getBoolean("saleRideRedpacket"));
        operator("POST", "/operator/reward", "{\"rideId\":" + r[0].get("id").getAsLong() + ",\"type\":\"voucher\",\"value\":6}");

        click(show.findViewById(R.id.ll_pop_wait_pay), "立即支付");
        waitFor("the lucky cards", () -> popupText().contains("恭喜您获得2张福卡"));
        // The sale request names the paid order as "order." followed by the order's id.
        assertEquals("order." + order().get("id").getAsLong(), sent("POST", "sale/" + sale).get("ref").getAsString());
        View reward = show.findViewById(R.id.ll_pop_redpacket_share);
        waitFor("the reward", () -> reward.getVisibility() == View.VISIBLE);
        // The voucher reward of 6 shows as "6.00元".
        assertTrue(text(reward), text(reward).contains("6.00元"));
    }

    @Test
    public void payThroughChoosePaywayWithACoupon() {
        Main2Activity main = home();
        operator("POST", "/operator/coupon", "{\"mobileNumber\":\"" + MOBILE + "\",\"category\":\"reduction\",\"digit\":5}");
        JsonObject[] r = new JsonObject[1];
        ShowRideActivity show = ended(main, r);
        View panel = show.findViewById(R.id.ll_pop_wait_pay);
        // The one coupon, a reduction of 5, is taken on its own, so 26.5 − 5 leaves 21.5 to pay.
        waitFor("best coupon taken", () -> text(panel).contains("-5.0元"));
        assertTrue(text(panel), text(panel).contains("还需支付\n21.5元"));

        tap(show.findViewById(R.id.rtv_coupon_digit));
        CouponListActivity coupons = next(show, CouponListActivity.class);
        click(coupons.getWindow().getDecorView(), "不使用优惠券");
        returnTo(show, coupons);
        waitFor("no coupon", () -> text(panel).contains("1张优惠券可用"));
        // The latest compute request sends selectedCouponId −1, meaning no coupon, and the panel
        // goes back to the full 26.5.
        assertEquals(-1, body(requests("POST", "payment/ride/compute").get(requests("POST", "payment/ride/compute").size() - 1)).get("selectedCouponId").getAsLong());
        assertTrue(text(panel).contains("还需支付\n26.5元"));

        tap(show.findViewById(R.id.rtv_coupon_digit));
        CouponListActivity again = next(show, CouponListActivity.class);
        ViewGroup rows = again.findViewById(R.id.rv_coupon);
        waitFor("coupon listed", () -> rows.getChildCount() > 0);
        // Tapping the first row picks the coupon again, and the −5.0 comes back.
        tap(rows.getChildAt(0));
        returnTo(show, again);
        waitFor("coupon back", () -> text(panel).contains("-5.0元"));

        click(panel, "立即支付");
        ChoosePaywayActivity payway = next(show, ChoosePaywayActivity.class);
        String pay = screen(payway);
        assertTrue(pay, pay.contains("支付苏A12345王师傅车费") && pay.contains("确认支付21.5元"));
        // The full fare of 26.50 and the saving of 5.00 match the coupon that is applied.
        assertTrue(pay.contains("全程费用26.50元 叫了个车为您节省5.00元"));

        click(payway.getWindow().getDecorView(), "确认支付21.5元");
        JsonObject sent = sent("POST", "v1/ride/taxi/pay");
        // Alipay is the method posted when none was chosen, and the coupon's id goes along with
        // it.
        assertEquals("alipay", sent.get("paidThrough").getAsString());
        assertTrue(sent.has("couponId"));
        waitFor("alipay unpaid", () -> toast() != null && toast().startsWith("支付失败"));

        tap(payway.findViewById(R.id.iv_recharge_union));
        click(payway.getWindow().getDecorView(), "确认支付21.5元");
        waitFor("unionpay unpaid", () -> "用户取消了支付".equals(toast()));
        // The second pay request carries the method chosen by the tap, unionpay.
        assertEquals("unionpay", body(requests("POST", "v1/ride/taxi/pay").get(1)).get("paidThrough").getAsString());
        assertEquals("init", order().get("state").getAsString());
        // Neither failed payment changes the order or closes the pay screen.
        assertFalse(payway.isFinishing());

        // The operator marks the order paid, so going back lets the ride screen show the completed
        // ride.
        operator("POST", "/operator/pay", "{\"number\":\"" + order().get("number").getAsString() + "\"}");
        tap(payway.findViewById(R.id.toolbar_back));
        returnTo(show, payway);
        waitFor("completed", () -> screen(show).contains("行程详情"));
        assertEquals("done", order().get("state").getAsString());
    }
}
