/*
 * Checks the texts the app shows when a server call fails, and the dialogs that ask the user to
 * sign in again. Each test signs in, seeds data through operator calls and opens a screen. It then
 * has the test server answer a path with a given status or delay through fault, or ends the
 * session from outside the app. The assertions read the latest toast, the refresh state and the
 * latest dialog. signInAgain then taps the dialog's confirm button and checks that the front
 * screen finishes, the sign-in screen starts and the stored token is empty.
 */
package com.norsaza.passenger.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jess.arms.utils.ArmsUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.CouponListActivity;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.RechargeActivity;
import com.norsaza.passenger.mvp.ui.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.UnknownHostException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app says when a call fails, on the screen in front (GlobalHandlerListener). */
public class AppMessagesTest extends WalletAreaTest {

    @Test
    public void httpErrorsShowTheirTextAndStopTheLoading() {
        signedIn(MOBILE, PASSWORD);
        operator("POST", "/operator/coupon", "{\"mobileNumber\":\"" + MOBILE + "\"}");
        CouponListActivity list = open(CouponListActivity.class);
        SwipeRefreshLayout refresh = list.findViewById(R.id.srl_coupon);
        // The seeded coupon's row is found before any fault is set, so the first load has answered
        // normally and each pull below is a reload.
        row(list.findViewById(R.id.rv_coupon), "无门槛现金券");
        String[][] cases = {{"304", "304 Not Modified"}, {"307", "请求被重定向到其他页面"}, {"403", "请求被服务器拒绝"},
                {"404", "请求地址不存在"}, {"409", "409 Conflict"}, {"412", "412 Precondition Failed"},
                {"500", "服务器发生错误"}, {"502", "服务器发生错误"}};
        for (String[] c : cases) {
            // 500 and 502 share a text, so without clearing the toast the 502 wait would pass on
            // the toast left by 500.
            ShadowToast.reset();
            fault("v1/coupon", "{\"status\":" + c[0] + "}");
            pull(list.findViewById(R.id.srl_coupon));
            waitFor(c[0] + " said", () -> c[1].equals(toast()));
            assertFalse(refresh.isRefreshing());
        }
        // other codes only stop the loading
        ShadowToast.reset();
        fault("v1/coupon", "{\"status\":503}");
        pull(list.findViewById(R.id.srl_coupon));
        waitFor("loading stops", () -> !refresh.isRefreshing());
        // After the reset, no toast at all may have been shown for 503.
        assertNull(toast());
    }

    @Test
    public void aSlowServerIsAnUnsteadyNetworkAndNoNetworkIsSaid() {
        signedIn(MOBILE, PASSWORD);
        operator("POST", "/operator/coupon", "{\"mobileNumber\":\"" + MOBILE + "\"}");
        CouponListActivity list = open(CouponListActivity.class);
        row(list.findViewById(R.id.rv_coupon), "无门槛现金券");
        fault("v1/coupon", "{\"delay\":12000}");
        pull(list.findViewById(R.id.srl_coupon));
        // The delayed answer runs on the real clock, so the loop both runs the main looper in 100
        // ms steps and sleeps the thread. It stops after at most 20 s of wall time, longer than
        // the 12 s delay.
        long end = System.currentTimeMillis() + 20_000;
        while (!"当前网络不稳定".equals(toast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(100);
        }
        assertEquals("当前网络不稳定", toast());

        // no network: the call fails before it leaves the device
        ArmsUtils.obtainAppComponentFromContext(list).rxErrorHandler()
                .handleError(new UnknownHostException("app.ridehail.example"));
        idle();
        assertEquals("网络不可用,请检查网络", toast());
    }

    @Test
    public void rechargeFailuresAreSaidOnTheRechargeScreen() {
        signedIn(MOBILE, PASSWORD);
        RechargeActivity recharge = open(RechargeActivity.class);
        waitForText(recharge, "赠送5元");
        // The path is faulted before the taps, so the recharge button's call, made after an option
        // row is selected, answers 500.
        fault("recharge/init", "{\"status\":500}");
        recharge.findViewById(R.id.rl_recharge_part_one).performClick();
        idle();
        recharge.findViewById(R.id.rtv_btn_recharge).performClick();
        waitFor("服务器发生错误", () -> "服务器发生错误".equals(toast()));
    }

    @Test
    public void anEndedSessionAsksToSignInAgain() {
        signedIn(MOBILE, PASSWORD);
        // The session is ended with a direct API call rather than from a screen. The wallet opened
        // next is expected to get the 401 text and a non-cancelable dialog.
        asUser("POST", "user/logout", "{}");
        WalletActivity wallet = open(WalletActivity.class);
        AlertDialog dialog = dialog("账号信息已失效");
        waitFor("the 401 text", () -> "身份验证不通过,请重新登录".equals(toast()));
        assertTrue(screenText(wallet).contains("您的叫了个车账号信息已失效，请重新登录"));
        signInAgain(wallet, dialog);
    }

    @Test
    public void aSignInElsewhereAsksToSignInAgain() {
        signedIn(MOBILE, PASSWORD);
        // An operator sign-in with the same credentials stands for another device. The wallet
        // opened after it expects the 410 text and a dialog with a different title.
        operator("POST", "/account/customer/signin", "{\"mobileNumber\":\"" + MOBILE + "\",\"password\":\"" + PASSWORD + "\"}");
        WalletActivity wallet = open(WalletActivity.class);
        AlertDialog dialog = dialog("账号在其他设备登录");
        waitFor("the 410 text", () -> "您的账号已在异地登录".equals(toast()));
        signInAgain(wallet, dialog);
    }

    /**
     * Merges the fault settings into one object with the path first: fault("v1/coupon",
     * "{\"status\":503}") sends {"path":"v1/coupon","status":503}. json must be a non-empty object
     * literal, because substring(1) only drops its opening brace.
     */
    private static void fault(String path, String json) {
        operator("POST", "/operator/fault", "{\"path\":\"" + path + "\"," + json.substring(1));
    }

    private static AlertDialog dialog(String title) {
        // Each check reads the latest dialog again, since it may not exist yet or may be another
        // one; the title is read from its shadow.
        waitFor("dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Not cancelable, so the user cannot dismiss it without choosing a button.
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    /** "确定" signs out here and opens the sign-in screen. */
    private static void signInAgain(Activity front, AlertDialog dialog) {
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The started screen is taken from the application's shadow, not the front activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(front.isFinishing());
        // An empty token in the account store shows that the sign-out happened.
        assertEquals("", MMKVUtil.getInstance("account").getString("token", ""));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception clears, so the caller can
            // still see it.
            Thread.currentThread().interrupt();
        }
    }
}
