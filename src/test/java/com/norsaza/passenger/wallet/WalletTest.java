/*
 * Checks the wallet screen: the balance and its breakdown once the account has been credited
 * through an operator call, with the wallet reached from the home screen's drawer, and where each
 * of its entry rows leads. The second test opens the wallet directly and reads the intents it
 * starts from its ShadowActivity, then feeds a result back to check that the wallet hands it on to
 * its own caller and closes.
 */
package com.norsaza.passenger.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.CouponListActivity;
import com.norsaza.passenger.mvp.ui.activity.LocalLifeActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, opened from the drawer of the home screen. */
public class WalletTest extends WalletAreaTest {

    @Test
    public void drawerWalletShowsBalanceAndBreakdown() {
        user(MOBILE, PASSWORD);
        // The credit is 120.5 paid, 5 donated and 120 points, so the wallet should show 120.5 + 5
        // = 125.50.
        operator("POST", "/operator/credit", "{\"mobileNumber\":\"" + MOBILE + "\",\"amount\":120.5,\"donation\":5,\"points\":120}");
        Main2Activity main = home();
        main.findViewById(R.id.toolbar_left_icon).performClick();
        idle();
        row(main.findViewById(R.id.lv_menu), "我的钱包").performClick();
        WalletActivity wallet = follow(main, WalletActivity.class);
        waitFor("balance", () -> text(wallet, R.id.tv_wallet_saving).equals("125.50"));
        assertEquals("充值金额120.5元，平台奖励5.0元", text(wallet, R.id.tv_left_bottom));
        // the rows the wallet binds but never fills show no made-up count (the user has 120 points)
        for (int id : new int[]{R.id.tv_user_points, R.id.tv_benefit_for_car, R.id.tv_benefit_for_shop}) {
            // Each of these three rows must stay empty, even though the account holds 120 points.
            assertEquals("", text(wallet, id));
        }
        // The balance request carries the stored token as a Bearer header.
        assertEquals("Bearer " + token(), request("GET", "v1/customer/balance").get("authorization").getAsString());
        // the recharge entries stay hidden
        assertEquals(View.GONE, wallet.findViewById(R.id.rtv_btn_recharge).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.rl_recharge_list).getVisibility());
    }

    @Test
    public void entriesOpenPointsMallCouponsAndShopBenefits() {
        signedIn(MOBILE, PASSWORD);
        WalletActivity wallet = open(WalletActivity.class);
        ShadowActivity shadow = shadowOf(wallet);

        wallet.findViewById(R.id.rl_benefit_for_car).performClick();
        idle();
        Intent coupons = shadow.getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(), coupons.getComponent().getClassName());
        // The coupon list is opened with no extras; a null bundle or an empty one both pass.
        assertTrue(coupons.getExtras() == null || coupons.getExtras().isEmpty());

        wallet.findViewById(R.id.rl_benefit_for_shop).performClick();
        idle();
        Intent shop = shadow.getNextStartedActivity();
        assertEquals(LocalLifeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://app.ridemall.example/market/order", shop.getStringExtra("url"));

        wallet.findViewById(R.id.rl_user_points).performClick();
        idle();
        ShadowActivity.IntentForResult points = shadow.getNextStartedActivityForResult();
        // The points mall is started for a result with request code 3, unlike the two plain starts
        // before it.
        assertEquals(3, points.requestCode);
        assertEquals("https://app.ridemall.example/market/", points.intent.getStringExtra("url"));
        // a place picked in the points mall goes back to the wallet's caller, and the wallet closes
        Intent picked = new Intent().putExtra("intent_object_poi", "{\"title\":\"南京南站\"}");
        // The result is delivered under the same intent the wallet started, as the points mall
        // would return it.
        shadow.receiveResult(points.intent, Activity.RESULT_OK, picked);
        // The wallet hands the picked place on under the same key, then finishes.
        assertTrue(wallet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("{\"title\":\"南京南站\"}", shadow.getResultIntent().getStringExtra("intent_object_poi"));
    }
}
