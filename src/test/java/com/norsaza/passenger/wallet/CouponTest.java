/*
 * Checks the coupon list in its two modes, and the coupon detail screen, against coupons the
 * operator seeds for the user. Opened from the wallet, the list shows each coupon's usage, scope
 * and end date; its rows open the detail, whose use button returns to the home screen. Opened by
 * the fare screen with the intent from Fare, it splits coupons into usable and unusable groups for
 * the ride's kind and price. It then finishes with the tapped coupon, or with none when the
 * applied coupon or the no-coupon row is tapped. unpaidRide builds that ride end to end through
 * operator and user API calls.
 */
package com.norsaza.passenger.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.Coupon;
import com.norsaza.passenger.mvp.ui.activity.CouponDetailActivity;
import com.norsaza.passenger.mvp.ui.activity.CouponListActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ShareActivity;
import com.norsaza.passenger.mvp.ui.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car coupons: browsing from the wallet, the detail, and choosing one on the fare screen. */
public class CouponTest extends WalletAreaTest {

    @Test
    public void browseFromWalletOpenDetailAndUseIt() {
        user(MOBILE, PASSWORD);
        // Three coupons, one of each category; with no scope given, the reduction coupon applies
        // to both ride kinds.
        coupon("{\"category\":\"reduction\",\"digit\":5}");
        JsonObject full = coupon("{\"category\":\"fullreduction\",\"digit\":10,\"limitation\":\"min.30\",\"scope\":\"realtime\"}");
        coupon("{\"category\":\"discount\",\"digit\":8,\"limitation\":\"max.3\",\"scope\":\"appointment\"}");
        Main2Activity main = home();
        row(main.findViewById(R.id.lv_menu), "我的钱包").performClick();
        WalletActivity wallet = follow(main, WalletActivity.class);
        wallet.findViewById(R.id.rl_benefit_for_car).performClick();
        CouponListActivity list = follow(wallet, CouponListActivity.class);
        assertEquals("打车优惠券", text(list, R.id.toolbar_title));
        assertEquals("platform=app", request("GET", "v1/coupon").get("query").getAsString());
        ViewGroup rows = list.findViewById(R.id.rv_coupon);
        View reduction = row(rows, "无门槛现金券");
        // digit is shown with one decimal (5 gives 5.0), while the limitation number stays whole
        // (min.30 gives 满30元, max.3 gives 最高抵3元).
        assertEquals("抵5.0元，每天限用两次", text(reduction, R.id.tv_item_usage));
        assertEquals("实时单、预约单均可使用", text(reduction, R.id.tv_item_tip));
        View discount = row(rows, "出租车折扣券");
        assertEquals("8.0折", text(discount, R.id.tv_item_money));
        assertEquals("最高抵3元，每天限用两次", text(discount, R.id.tv_item_usage));
        assertEquals("仅限预约单使用", text(discount, R.id.tv_item_tip));
        View fullRow = row(rows, "出租车满减券");
        assertEquals("满30元抵10.0元，每天限用两次", text(fullRow, R.id.tv_item_usage));
        // Coupon timestamps are in seconds, so they are multiplied by 1000 before formatting.
        String until = new SimpleDateFormat("yyyy.MM.dd").format(new Date(full.get("endedTimestamp").getAsLong() * 1000));
        assertEquals("有效期至" + until, text(fullRow, R.id.tv_item_time));

        fullRow.performClick();
        idle();
        // The detail intent is read from the application's shadow and then used to open the detail
        // screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CouponDetailActivity detail = open(CouponDetailActivity.class, next);
        assertEquals("出租车满减券", text(detail, R.id.tv_coupon_name));
        assertEquals("满30元立减10.0元", text(detail, R.id.tv_coupon_category));
        assertEquals("仅限实时单使用", text(detail, R.id.tv_item_tip));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(f.format(new Date(full.get("startedTimestamp").getAsLong() * 1000)) + " 至\n"
                + f.format(new Date(full.get("endedTimestamp").getAsLong() * 1000)), text(detail, R.id.tv_coupon_usable_time));

        // "use" takes the user back to the home screen to call a taxi
        detail.findViewById(R.id.rtv_btn_use_coupon).performClick();
        idle();
        assertTrue(detail.isFinishing());
        assertTrue(list.isFinishing());
        assertTrue(wallet.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void chooseOnTheFareScreenReturnsTheTappedCoupon() {
        Fare fare = unpaidRide();
        Activity list = open(CouponListActivity.class, fare.intent());
        assertEquals("选择优惠券", text(list, R.id.toolbar_title));
        // In choose mode the list asks v1/coupon/qualified instead of v1/coupon.
        request("GET", "v1/coupon/qualified");
        ViewGroup rows = list.findViewById(R.id.rv_coupon);
        // For a 40 yuan realtime ride, the 5-off and the 10-off-from-30 coupons are usable. The
        // appointment-only 8折 and the 20-off-from-100 coupons are not, so each group's header
        // counts 2.
        View first = row(rows, "无门槛现金券");
        assertEquals(View.VISIBLE, first.findViewById(R.id.coupon_head).getVisibility());
        assertEquals("可用优惠券", text(first, R.id.coupon_title));
        assertEquals("2", text(first, R.id.coupon_num));
        // Only the first row of each group carries the header.
        assertEquals(View.GONE, row(rows, "满30元抵10.0元").findViewById(R.id.coupon_head).getVisibility());
        View unusable = row(rows, "出租车折扣券");
        assertEquals(View.VISIBLE, unusable.findViewById(R.id.coupon_head).getVisibility());
        assertEquals("不可用优惠券", text(unusable, R.id.coupon_title));
        assertEquals("2", text(unusable, R.id.coupon_num));

        first.performClick();
        idle();
        ShadowActivity shadow = shadowOf(list);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Bundle chosen = shadow.getResultIntent().getBundleExtra("intent_coupon_detail");
        // The returned Coupon is the tapped 5-off one, not the 10-off coupon the payment applied.
        assertEquals(fare.reduction, (long) ((Coupon) chosen.getSerializable("intent_bundle_coupon")).id);
    }

    @Test
    public void choosingTellsWhyACouponDoesNotApplyAndCanDropTheCoupon() {
        Fare fare = unpaidRide();
        Activity list = open(CouponListActivity.class, fare.intent());
        ViewGroup rows = list.findViewById(R.id.rv_coupon);
        // Each unusable coupon gives its own reason: the scope one names the ride kind, the amount
        // one gives the general condition.
        tap(row(rows, "出租车折扣券"));
        assertEquals("该券只支持预约单使用", toast());
        tap(row(rows, "满100元抵20.0元"));
        assertEquals("不满足使用条件", toast());
        assertFalse(list.isFinishing());
        // tapping the coupon already applied drops it
        tap(row(rows, "满30元抵10.0元"));
        assertTrue(list.isFinishing());
        assertNull(shadowOf(list).getResultIntent().getBundleExtra("intent_coupon_detail"));

        // so does "不使用优惠券"
        Activity again = open(CouponListActivity.class, fare.intent());
        // The rows are waited for before the head row is tapped, so the list has its answer first.
        row(again.findViewById(R.id.rv_coupon), "无门槛现金券");
        tap(again.findViewById(R.id.rl_coupon_item_head));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertNull(shadowOf(again).getResultIntent().getBundleExtra("intent_coupon_detail"));

        // without the ride's kind, only the general reason can be given
        Intent noCategory = fare.intent();
        noCategory.removeExtra("intent_ride_category");
        Activity noKind = open(CouponListActivity.class, noCategory);
        tap(row(noKind.findViewById(R.id.rv_coupon), "出租车折扣券"));
        assertEquals("不满足使用条件", toast());

        // a detail screen without its coupon closes
        CouponDetailActivity lost = open(CouponDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CouponDetailActivity.class).putExtra("intent_coupon_detail", new Bundle()));
        // An empty bundle under intent_coupon_detail holds no coupon, so the detail toasts and
        // finishes.
        assertEquals("优惠券信息丢失", toast());
        assertTrue(lost.isFinishing());
    }

    @Test
    public void noCouponsLinksToSharing() {
        // No coupons are seeded, so the list's answer is empty.
        signedIn(MOBILE, PASSWORD);
        CouponListActivity list = open(CouponListActivity.class);
        request("GET", "v1/coupon");
        // the empty view is there from the start; the answer ends the loading
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = list.findViewById(R.id.srl_coupon);
        waitFor("the answer", () -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_coupon).getVisibility());
        TextView empty = list.findViewById(R.id.rtv_no_coupon);
        assertEquals("没有优惠券, 点击可获取", empty.getText().toString());
        // The first clickable span must cover exactly 点击可获取, and calling its onClick must open the
        // share screen.
        ClickableSpan[] links = ((Spanned) empty.getText()).getSpans(0, empty.length(), ClickableSpan.class);
        assertEquals("点击可获取", empty.getText().subSequence(((Spanned) empty.getText()).getSpanStart(links[0]),
                ((Spanned) empty.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(empty);
        follow(list, ShareActivity.class);
    }

    /**
     * Uses the same merging as the other seed helpers: coupon("{\"digit\":5}") sends
     * {"mobileNumber":"…","digit":5}.
     */
    private static JsonObject coupon(String json) {
        return operator("POST", "/operator/coupon", "{\"mobileNumber\":\"" + MOBILE + "\"," + json.substring(1));
    }

    /**
     * Clicks and then calls idle, with no check that the view is shown or enabled.
     */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /** What the fare screen hands over: its ride, the price and the coupon the payment applies. */
    private static final class Fare {
        /**
         * current is the coupon id the payment computation applied; reduction is the id of the
         * 5-off coupon. unpaidRide sets both.
         */
        long current, reduction;
        double price;

        /**
         * The list in choose mode for a realtime ride. Each call builds a fresh intent, so a test
         * may drop an extra from one without touching the others.
         */
        Intent intent() {
            return new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class)
                    .putExtra("intent_choose_coupon", true)
                    .putExtra("intent_current_coupon", current)
                    .putExtra("intent_ride_category", "realtime")
                    .putExtra("intent_ride_price", price);
        }
    }

    /**
     * A realtime ride of 40 yuan waiting for payment, with four coupons: 5 off, 10 off from 30
     * (realtime), 8折 (appointment only) and 20 off from 100; the payment applies the 10 off.
     */
    private static Fare unpaidRide() {
        signedIn(MOBILE, PASSWORD);
        Fare fare = new Fare();
        // Only the 5-off coupon's id is kept; the others are found later by their row texts.
        fare.reduction = coupon("{\"category\":\"reduction\",\"digit\":5}").get("id").getAsLong();
        coupon("{\"category\":\"fullreduction\",\"digit\":10,\"limitation\":\"min.30\",\"scope\":\"realtime\"}");
        coupon("{\"category\":\"discount\",\"digit\":8,\"limitation\":\"max.3\",\"scope\":\"appointment\"}");
        coupon("{\"category\":\"fullreduction\",\"digit\":20,\"limitation\":\"min.100\"}");
        // The realtime call gives a callId inside data, which the operator accepts with a plate
        // number to make a ride.
        long callId = asUser("POST", "v1/call/taxi/realtime", "{\"origin\":{\"coordinate\":{\"latitude\":32.04,\"longitude\":118.78}},"
                + "\"destination\":{\"coordinate\":{\"latitude\":32.06,\"longitude\":118.80}}}")
                .getAsJsonObject().getAsJsonObject("data").get("callId").getAsLong();
        long rideId = operator("POST", "/operator/ride/accept", "{\"callId\":" + callId + ",\"plateNumber\":\"苏A12345\"}")
                .get("id").getAsLong();
        operator("POST", "/operator/ride/start", "{\"rideId\":" + rideId + "}");
        // Ending the ride with amount 40 yields the order whose payment is computed next.
        JsonObject ended = operator("POST", "/operator/ride/end", "{\"rideId\":" + rideId + ",\"amount\":40}");
        long orderId = ended.getAsJsonObject("order").get("id").getAsLong();
        JsonObject pay = asUser("POST", "payment/ride/compute", "{\"id\":" + orderId + "}").getAsJsonObject();
        // The compute answer is accepted both wrapped in data and bare.
        if (pay.has("data")) pay = pay.getAsJsonObject("data");
        fare.current = pay.get("couponId").getAsLong();
        // 40 matches the ended ride's amount, which puts min.30 within reach and min.100 out of
        // it.
        fare.price = 40;
        return fare;
    }
}
