package com.norsaza.passenger.start;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.CouponListActivity;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ShareActivity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A signed-in user loses the login: a newer login elsewhere (push or HTTP 410), a void token (401), a closed account (407). */
public class RemoteLoginTest extends SignInBase {

    /** The main screen of a stored login, reached from the splash screen. */
    private static Main2Activity mainScreen(String mobile) {
        signedIn(mobile, "secret1");
        StartActivity start = open(StartActivity.class);
        passTime(Duration.ofSeconds(3));
        return follow(start, Main2Activity.class);
    }

    /** The dialog with that title among those open (the location-permission note may stand over it). */
    private static AlertDialog dialogTitled(String title) {
        AlertDialog[] found = new AlertDialog[1];
        waitFor("the dialog " + title, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                StringBuilder text = new StringBuilder();
                if (d.isShowing()) texts(d.getWindow().getDecorView(), text);
                if (d instanceof AlertDialog && text.toString().startsWith(title + "\n")) found[0] = (AlertDialog) d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** "确定" ends the login: the login screen opens and the stores hold no account any more. */
    private static void confirmSignedOut(Main2Activity main, AlertDialog dialog) {
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertStarted(main, LoginActivity.class);
        assertNull(MMKVUtil.getInstance("account").getString("token"));
        assertEquals(0, MMKVUtil.getInstance("account").getLong("userId"));
        assertNull(CacheDiskUtils.getInstance("account").getString("token"));
    }

    @Test
    public void aLoginOnAnotherDeviceSignsThisOneOut() {
        Main2Activity main = mainScreen("13800000021");
        long userId = MMKVUtil.getInstance("account").getLong("userId");
        waitForUserTopics(userId);

        operator("POST", "/account/customer/signin", "{\"mobileNumber\":\"13800000021\",\"password\":\"secret1\"}");
        AlertDialog dialog = dialogTitled("账号在其他设备登录");
        StringBuilder text = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), text);
        assertTrue(text.toString().contains("您的叫了个车账号已在其他设备登录。如不是您本人操作，您的登录密码已泄露，请尽快修改"));
        confirmSignedOut(main, dialog);
        waitFor("the topics dropped", () -> !subscriptions().contains("passenger/login/" + userId));
    }

    /** Each HTTP answer that voids the login has its own dialog and ends on the login screen. */
    @Test
    public void answersThatVoidTheLoginSignOut() {
        String[][] cases = {
                {"13800000022", "401", "账号信息已失效"},
                {"13800000023", "407", "账号已注销"},
                {"13800000024", "410", "账号在其他设备登录"}};
        for (String[] c : cases) {
            String mobile = c[0];
            Main2Activity main;
            switch (c[1]) {
                case "401": // signed out on the web with this token
                    signedIn(mobile, "secret1");
                    assertEquals(200, api("POST", "user/logout", MMKVUtil.getInstance("account").getString("token")));
                    break;
                case "407": // the account was closed
                    signedIn(mobile, "secret1");
                    operator("POST", "/operator/users", "{\"mobileNumber\":\"" + mobile + "\",\"status\":\"closed\"}");
                    break;
                default: // signed in elsewhere while the app was not running
                    signedIn(mobile, "secret1");
                    operator("POST", "/account/customer/signin", "{\"mobileNumber\":\"" + mobile + "\",\"password\":\"secret1\"}");
            }
            String token = MMKVUtil.getInstance("account").getString("token");
            assertEquals(Integer.parseInt(c[1]), api("GET", "user/", token));
            StartActivity start = open(StartActivity.class);
            passTime(Duration.ofSeconds(3));
            main = follow(start, Main2Activity.class);
            confirmSignedOut(main, dialogTitled(c[2]));
        }
    }

    /** The login ends while a screen stands over another; closing it, the screen below asks the server and stays. */
    @Test
    public void aVoidLoginAnsweredBelowAClosedScreen() {
        signedIn("13800000025", "secret1");
        ActivityController<CouponListActivity> list = Robolectric.buildActivity(CouponListActivity.class).setup();
        SwipeRefreshLayout refresh = list.get().findViewById(R.id.srl_coupon);
        waitFor("no coupons", () -> !refresh.isRefreshing());
        TextView empty = list.get().findViewById(R.id.rtv_no_coupon);
        ((Spanned) empty.getText()).getSpans(0, empty.length(), ClickableSpan.class)[0].onClick(empty);
        list.pause();
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class, assertStarted(list.get(), ShareActivity.class)).setup();
        list.stop();

        assertEquals(200, api("POST", "user/logout", MMKVUtil.getInstance("account").getString("token")));
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        Throwable[] crash = {null};
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e); // what ends the app on a phone
        try {
            tap(share.get(), R.id.toolbar_back);
            share.pause();
            list.restart().resume();
            share.stop().destroy();
            waitFor("the list answered", () -> !refresh.isRefreshing());
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        assertNull(String.valueOf(crash[0]), crash[0]);
        assertFalse(list.get().isFinishing());
    }
}
