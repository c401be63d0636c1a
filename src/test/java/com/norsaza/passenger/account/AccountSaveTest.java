/*
 * Walks a signed-in user from the profile to the account-safety screen and then to the
 * cancellation web page, checking which screen each row starts. When the server marks the number
 * as deregistering and the page's bridge calls logout, the app should open the login screen,
 * finish all three screens and clear the stored token and user id. Signing in again with the same
 * number and password should show the frozen-account notice.
 */
package com.norsaza.passenger.account;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.AccountSaveActivity;
import com.norsaza.passenger.mvp.ui.activity.LocalLifeActivity;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.ProfileActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSaveTest extends AccountTest {

    /**
     * Account safety: the password row, and the cancellation page, which files the cancellation and
     * signs the user out; the account then stays closed while the cancellation is examined.
     */
    @Test
    public void cancellationPageSignsOutAndAccountStaysClosed() {
        signedIn("13812345678", "abc123");
        ProfileActivity profile = open(ProfileActivity.class, ProfileTest.profileIntent());
        profile.findViewById(R.id.rl_account_save).performClick();
        AccountSaveActivity safety = follow(profile, AccountSaveActivity.class);
        assertEquals("账户安全", UpdateProfileTest.text(safety, R.id.toolbar_title));
        safety.findViewById(R.id.rl_user_password).performClick();
        // getNextStartedActivity takes the password screen's intent off the queue, so the follow
        // below finds the cancellation page's intent instead.
        assertEquals(4, shadowOf(safety).getNextStartedActivity().getIntExtra("intent_profile_update_type", 0));
        idle();

        safety.findViewById(R.id.rl_account_delete).performClick();
        LocalLifeActivity page = follow(safety, LocalLifeActivity.class);
        assertEquals("https://app.ride-service.example/passenger_h5/cancel", shadowOf(webView(page)).getLastLoadedUrl());
        // The page's own server files the cancellation, then the page signs the user out.
        operator("POST", "/operator/users", "{\"mobileNumber\":\"13812345678\",\"status\":\"deregistering\"}");
        LocalLifeTest.bridge(page).logout();
        idle();
        assertEquals(LoginActivity.class.getName(), nextClass(page));
        assertTrue(page.isFinishing() && safety.isFinishing() && profile.isFinishing());
        // The defaults "" and 0L make a removed key read the same as a cleared one.
        assertEquals("", MMKVUtil.getInstance("account").getString("token", ""));
        assertEquals(0L, MMKVUtil.getInstance("account").getLong("userId", 0L));

        // Signing in again shows the account's state.
        LoginActivity login = follow(page, LoginActivity.class);
        login.findViewById(R.id.tv_login_type).performClick();
        UpdateProfileTest.type(login, R.id.et_login_mobile, "13812345678");
        UpdateProfileTest.type(login, R.id.et_login_password, "abc123");
        login.findViewById(R.id.rtv_btn_login).performClick();
        waitFor("the account's state", () -> screenText(login).contains("已提交注销申请，账号已被冻结，请耐心等待审核结果。审核期间暂时无法使用app。"));
    }
}
