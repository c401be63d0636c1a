/*
 * Tests code login: from the splash screen to the login screen, where the main button in its
 * default code mode sends the SMS, and on to the code screen. The code a number received is read
 * from the server and typed into the code boxes. A known number ends on the main screen, and a new
 * one goes through the password screen in set mode to sign up. A link given to the splash screen
 * decides the page opened after sign-up. Refused codes show their text under the boxes, and
 * resending is tested against both the countdown and the server's SMS interval.
 */
package com.norsaza.passenger.start;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.LocalLifeActivity;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.SetPasswordActivity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;
import com.norsaza.passenger.mvp.ui.activity.VerifyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Code login: the SMS is sent from the login screen, the code entered on the code screen; a new number signs up. */
public class VerifyTest extends SignInBase {

    /** From the splash screen to the code screen: the number typed on the login screen, "获取验证码". */
    static VerifyActivity codeScreen(String mobile) {
        return codeScreen(LoginTest.loginScreen(), mobile);
    }

    /**
     * No mode switch comes first, so the main button sends the SMS. The server's request log is
     * polled for a validation-code request naming this number before the code screen is followed.
     */
    static VerifyActivity codeScreen(LoginActivity login, String mobile) {
        type(login, R.id.et_login_mobile, mobile);
        tap(login, R.id.rtv_btn_login);
        waitFor("the SMS to " + mobile, () -> server.requests().stream().anyMatch(r -> r.get("path").getAsString()
                .endsWith("/account/validation_code") && ("mobileNumber=" + mobile).equals(r.get("query").getAsString())));
        return follow(login, VerifyActivity.class);
    }

    /** Types into the code boxes (one field under them takes the digits). */
    static void enterCode(VerifyActivity verify, String code) {
        // Each EditText among the code view's children receives the whole code at once.
        ViewGroup boxes = verify.findViewById(R.id.vciv_code);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            View child = boxes.getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setText(code);
        }
        // Lets 300 ms of main-looper time run so the screen can react to the text before the
        // caller checks.
        passTime(Duration.ofMillis(300));
    }

    /**
     * Counts code-login requests, which shows that a partial code sends nothing.
     */
    private static long codeRequests() {
        return paths().stream().filter(p -> p.endsWith("/account/customer/code")).count();
    }

    @Test
    public void codeLoginOpensTheMainScreen() {
        long userId = user("13800000031", "secret1").get("id").getAsLong();
        VerifyActivity verify = codeScreen("13800000031");
        assertEquals("验证码已发至+86 13800000031", ((TextView) verify.findViewById(R.id.tv_mobile)).getText().toString());
        TextView resend = verify.findViewById(R.id.tv_send_sms);
        // Right after the SMS, the resend link is disabled and counts down in seconds.
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString(), resend.getText().toString().matches("\\d+s后可重新发送验证码"));

        String code = smsCode("13800000031");
        assertEquals(6, code.length());
        // Four of the six digits send no login request.
        enterCode(verify, code.substring(0, 4));
        assertEquals("four digits are not the whole code", 0, codeRequests());
        enterCode(verify, code);
        // The code goes in its own field, and the number in the JSON body.
        JsonObject sent = request("POST", "account/customer/code");
        assertEquals(code, sent.get("code").getAsString());
        assertEquals("13800000031", GSON.fromJson(sent.get("body").getAsString(), JsonObject.class).get("mobileNumber").getAsString());
        waitFor("the main screen", verify::isFinishing);
        assertStarted(verify, Main2Activity.class);
        assertEquals(userId, MMKVUtil.getInstance("account").getLong("userId"));
        // The server accepts the token kept after code login.
        assertEquals(200, api("GET", "user/", MMKVUtil.getInstance("account").getString("token")));
        waitForUserTopics(userId);
    }

    @Test
    public void aNewNumberSignsUpWithAPassword() {
        VerifyActivity verify = codeScreen("13800000032");
        String code = smsCode("13800000032");
        enterCode(verify, code);
        // A number without an account leaves the code screen for the password screen in set mode,
        // which hides the number field.
        waitFor("the password screen", verify::isFinishing);
        SetPasswordActivity set = follow(verify, SetPasswordActivity.class);
        assertEquals("设置密码", ((TextView) set.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse(set.findViewById(R.id.et_login_mobile).isShown());

        type(set, R.id.et_login_password, "secret2");
        type(set, R.id.et_login_password_up, "secret3");
        tap(set, R.id.rtv_btn_commit);
        // Mismatched passwords are refused with a toast, and the second try matches.
        assertEquals("两次密码输入不一致", toast());
        type(set, R.id.et_login_password_up, "secret2");
        tap(set, R.id.rtv_btn_commit);
        // Sign-up reuses the SMS code already entered on the code screen.
        JsonObject sent = request("POST", "v1/registration/customer/code");
        assertEquals(code, sent.get("code").getAsString());
        waitFor("the main screen", set::isFinishing);
        assertStarted(set, Main2Activity.class);
        assertEquals("sign_up", MMKVUtil.getInstance("account").getString("loginState"));
        // Signing in with the new password through the operator endpoint returns the same account
        // id the app stored.
        JsonObject login = operator("POST", "/account/customer/signin", "{\"mobileNumber\":\"13800000032\",\"password\":\"secret2\"}");
        assertEquals(MMKVUtil.getInstance("account").getLong("userId"), login.get("account_id").getAsLong());
    }

    @Test
    public void aSignUpOpensThePageTheAppWasStartedFor() {
        // A start link whose path goods/1 reappears at the end of the page url opened after
        // sign-up.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .setData(Uri.parse("norsaza://app/open?path=goods/1"));
        VerifyActivity verify = codeScreen(LoginTest.loginScreen(link), "13800000035");
        enterCode(verify, smsCode("13800000035"));
        waitFor("the password screen", verify::isFinishing);
        SetPasswordActivity set = follow(verify, SetPasswordActivity.class);
        type(set, R.id.et_login_password, "secret2");
        type(set, R.id.et_login_password_up, "secret2");
        tap(set, R.id.rtv_btn_commit);
        waitFor("the page", set::isFinishing);
        Intent page = assertStarted(set, LocalLifeActivity.class);
        assertEquals("https://app.ridehail.example/market/goods/1", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("intent_finish_to_main", false));
    }

    /** A refused code shows why under the boxes; the code is sent again only after the countdown. */
    @Test
    public void refusedCodesAndResending() {
        // An account in the deregistering state gets the closed-account text and the contact link
        // under the boxes.
        operator("POST", "/operator/users", "{\"mobileNumber\":\"13800000034\",\"password\":\"secret1\",\"status\":\"deregistering\"}");
        VerifyActivity closed = codeScreen("13800000034");
        enterCode(closed, smsCode("13800000034"));
        TextView closedTips = closed.findViewById(R.id.tv_error_tips);
        waitFor("the closed-account text", closedTips::isShown);
        assertEquals("账号已被注销，请重新注册", closedTips.getText().toString());
        assertTrue(closed.findViewById(R.id.tv_contract_tip).isShown());

        user("13800000033", "secret1");
        VerifyActivity verify = codeScreen("13800000033");
        TextView tips = verify.findViewById(R.id.tv_error_tips);
        String code = smsCode("13800000033");
        // Chooses a code sure to be wrong: 111111 when the real one is 000000, and 000000
        // otherwise.
        enterCode(verify, code.equals("000000") ? "111111" : "000000");
        waitFor("the wrong-code text", tips::isShown);
        assertEquals("验证码错误,请重新输入", tips.getText().toString());
        // The contact link stays hidden for a wrong code.
        assertFalse(verify.findViewById(R.id.tv_contract_tip).isShown());
        assertFalse(verify.isFinishing());

        TextView resend = verify.findViewById(R.id.tv_send_sms);
        // Sixty seconds end the resend countdown and bring back the send text.
        passTime(Duration.ofSeconds(60));
        assertEquals("发送验证码", resend.getText().toString());
        // With a 60-second interval on the server, the resend is refused as too frequent, yet the
        // countdown starts again.
        operator("POST", "/operator/settings", "{\"smsInterval\":60}");
        tap(resend);
        waitFor("too frequent", () -> "验证码发送过于频繁".equals(toast()));
        assertFalse("the countdown runs again", resend.isEnabled());
        // With the interval at 0 and the countdown passed again, the resend reaches the server,
        // which shows as a changed sentAt for the number's last SMS.
        operator("POST", "/operator/settings", "{\"smsInterval\":0}");
        passTime(Duration.ofSeconds(60));
        long sentAt = operator("GET", "/operator/sms?mobileNumber=13800000033", null).get("sentAt").getAsLong();
        tap(resend);
        waitFor("a new code", () -> operator("GET", "/operator/sms?mobileNumber=13800000033", null)
                .get("sentAt").getAsLong() != sentAt);
        // The newly sent code signs the user in.
        enterCode(verify, smsCode("13800000033"));
        waitFor("the main screen", verify::isFinishing);
        assertStarted(verify, Main2Activity.class);
    }
}
