/*
 * Exercises the reset mode of the password screen, opened from the login screen's forgot-password
 * link. Getting a code takes two taps on tv_login_code: the first asks the server for the
 * account's state and stores it, and the second sends the SMS. A successful reset is proved by
 * logging in with the new password on the login screen still below it. Refusals are proved by
 * toasts, pop-ups, the screen staying open and counts of requests that were or were not sent.
 */
package com.norsaza.passenger.start;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password: the reset mode of the password screen, reached from the login screen. */
public class SetPasswordTest extends SignInBase {

    /**
     * The same activity serves setting and resetting a password, and the toolbar title tells which
     * mode it opened in.
     */
    private static SetPasswordActivity resetScreen(LoginActivity login) {
        tap(login, R.id.tv_forget_password);
        SetPasswordActivity reset = follow(login, SetPasswordActivity.class);
        assertEquals("重置密码", ((TextView) reset.findViewById(R.id.toolbar_title)).getText().toString());
        return reset;
    }

    /**
     * Counts the SMS requests over the whole test, including any sent earlier in it.
     */
    private static long smsRequests() {
        return paths().stream().filter(p -> p.endsWith("/account/validation_code")).count();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        user("13800000041", "secret1");
        LoginActivity login = LoginTest.loginScreen();
        SetPasswordActivity reset = resetScreen(login);
        type(reset, R.id.et_login_mobile, "13800000041");
        // The tap asks for the account's state; the code goes out on the tap after the state came back.
        tap(reset, R.id.tv_login_code);
        request("POST", "v1/customer/logout/state");
        // Polls for the state in the "account" store before making the second tap.
        waitFor("the state kept", () -> MMKVUtil.getInstance("account").getBoolean("logoutState"));
        tap(reset, R.id.tv_login_code);
        assertEquals("mobileNumber=13800000041", request("POST", "account/validation_code").get("query").getAsString());
        TextView getCode = reset.findViewById(R.id.tv_login_code);
        // After sending, the button shows a countdown in whole seconds and is disabled.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\d+s后重试"));
        assertFalse(getCode.isEnabled());

        String code = smsCode("13800000041");
        type(reset, R.id.et_login_code, code);
        type(reset, R.id.et_login_password, "secret9");
        tap(reset, R.id.rtv_btn_commit);
        // The code travels in its own field of the request, apart from the JSON body that holds
        // the number and the new password.
        JsonObject sent = request("POST", "account/customer/password");
        assertEquals(code, sent.get("code").getAsString());
        JsonObject body = GSON.fromJson(sent.get("body").getAsString(), JsonObject.class);
        assertEquals("13800000041", body.get("mobileNumber").getAsString());
        assertEquals("secret9", body.get("password").getAsString());
        waitFor("the reset", reset::isFinishing);
        assertEquals("重置成功", toast());

        // The login screen that opened the reset is still there after the reset finishes; logging
        // in with secret9 proves the password changed.
        tap(login, R.id.tv_login_type);
        type(login, R.id.et_login_mobile, "13800000041");
        type(login, R.id.et_login_password, "secret9");
        tap(login, R.id.rtv_btn_login);
        waitFor("the main screen", login::isFinishing);
        assertStarted(login, Main2Activity.class);
    }

    /** What stops a reset: the input, the account's state, the code, an inactive account. */
    @Test
    public void resetRefusals() {
        user("13800000042", "secret1");
        operator("POST", "/operator/users", "{\"mobileNumber\":\"13800000043\",\"password\":\"secret1\",\"status\":\"inactive\"}");
        SetPasswordActivity reset = resetScreen(LoginTest.loginScreen());

        // An empty number and a malformed one are refused on the phone. For example, "2380000004"
        // has ten digits, and no state request leaves for either number.
        tap(reset, R.id.tv_login_code);
        assertEquals("请填写手机号码", toast());
        type(reset, R.id.et_login_mobile, "2380000004");
        tap(reset, R.id.tv_login_code);
        assertEquals("请填写有效手机号码", toast());
        assertFalse(paths().stream().anyMatch(p -> p.contains("logout/state")));

        type(reset, R.id.et_login_mobile, "13800000049");
        tap(reset, R.id.tv_login_code);
        // An unknown number gets a pop-up from the state check instead of a code.
        waitFor("the state pop-up", () -> popup() != null && popup().isShowing());
        String text = screenText(reset);
        assertTrue(text, text.contains("温馨提示") && text.contains("当前账号不存在，无法重置密码"));
        tap(popup().getContentView().findViewById(R.id.tv_pop_btn_ok));
        // A further tap after the pop-up is dismissed still sends no SMS, so the count for this
        // test stays 0.
        tap(reset, R.id.tv_login_code);
        assertEquals("no code for an unknown number", 0, smsRequests());

        type(reset, R.id.et_login_mobile, "13800000042");
        type(reset, R.id.et_login_code, "000000");
        // Five characters, one fewer than the six the screen requires.
        type(reset, R.id.et_login_password, "short");
        tap(reset, R.id.rtv_btn_commit);
        assertEquals("密码长度不能少于6位", toast());
        // Issues a code to the number through the operator endpoint, so a real code exists without
        // the screen's button being used.
        operator("POST", "/account/validation_code?mobileNumber=13800000042", "{}");
        String code = smsCode("13800000042");
        // Types 111111 if the real code is 000000 and 000000 otherwise, so the typed code is wrong
        // in every case.
        type(reset, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.et_login_password, "secret9");
        tap(reset, R.id.rtv_btn_commit);
        waitFor("the wrong-code text", () -> "验证码错误".equals(toast()));
        assertFalse(reset.isFinishing());

        // the inactive account got a code on the login screen's code login
        operator("POST", "/account/validation_code?mobileNumber=13800000043", "{}");
        // The inactive account enters its valid code, yet the reset is refused with the same
        // pop-up text as the password login.
        type(reset, R.id.et_login_mobile, "13800000043");
        type(reset, R.id.et_login_code, smsCode("13800000043"));
        tap(reset, R.id.rtv_btn_commit);
        waitFor("the inactive pop-up", () -> popup() != null && popup().isShowing()
                && screenText(reset).contains("账号未激活,请用验证码登录激活账号"));
        assertFalse(reset.isFinishing());
        // the refused resets left the passwords as they were
        operator("POST", "/account/customer/signin", "{\"mobileNumber\":\"13800000042\",\"password\":\"secret1\"}");
    }
}
