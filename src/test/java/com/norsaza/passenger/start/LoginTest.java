/*
 * Drives the login screen the way a user does: the splash screen is opened, its countdown is
 * passed, and the login screen it starts is followed. Password login is checked against the
 * request the server received, the values the "account" store keeps afterwards and the user's MQTT
 * topics. Each refusal comes from an account that the operator endpoint creates in a state the
 * server refuses, and is read off the pop-up window it raises. The reset-password and code-login
 * tests start from the same route through loginScreen.
 */
package com.norsaza.passenger.start;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen as reached from the splash screen: password login, its errors, one-click login, contact. */
public class LoginTest extends SignInBase {

    /** The login screen the way a user reaches it: the splash screen routes there after its countdown. */
    static LoginActivity loginScreen() {
        return loginScreen(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
    }

    /** The login screen reached from the splash screen started with the intent (e.g. a link from a web page). */
    static LoginActivity loginScreen(Intent startIntent) {
        // Marks the privacy terms as agreed before the start, so the splash screen goes to its
        // countdown instead of the terms dialog a first start shows.
        MMKVUtil.getInstance("app").put("agreementPass", true);
        StartActivity start = open(StartActivity.class, startIntent);
        // Three seconds cover the splash countdown, after which the splash screen has started the
        // login screen that follow picks up.
        passTime(Duration.ofSeconds(3));
        return follow(start, LoginActivity.class);
    }

    /**
     * Returns the newest pop-up window the application has shown. It is still returned after it is
     * dismissed, which is why callers check isShowing and not just null.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The main button logs in with a password only after tv_login_type has switched the screen to
     * password mode. In code mode the same tap asks for an SMS instead, as VerifyTest.codeScreen
     * uses.
     */
    private static void signIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.et_login_mobile, mobile);
        type(login, R.id.et_login_password, password);
        tap(login, R.id.rtv_btn_login);
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        long userId = user("13800000002", "secret1").get("id").getAsLong();
        LoginActivity login = loginScreen();
        // The screen opens in code login, and this tap switches it to password login, after which
        // the main button reads "登录".
        tap(login, R.id.tv_login_type);
        assertEquals("登录", ((TextView) login.findViewById(R.id.rtv_btn_login)).getText().toString());
        signIn(login, "13800000002", "secret1");

        // The recorded request carries its JSON body as a string, so the body is parsed again
        // before its fields are read.
        JsonObject sent = request("POST", "account/customer/signin");
        JsonObject body = GSON.fromJson(sent.get("body").getAsString(), JsonObject.class);
        assertEquals("13800000002", body.get("mobileNumber").getAsString());
        assertEquals("secret1", body.get("password").getAsString());
        // The screen finishes once the server's answer is handled, which can come after the tap
        // returns, so the test polls.
        waitFor("the main screen", () -> login.isFinishing());
        assertStarted(login, Main2Activity.class);
        assertEquals(userId, MMKVUtil.getInstance("account").getLong("userId"));
        assertEquals("sign_in", MMKVUtil.getInstance("account").getString("loginState"));
        waitForUserTopics(userId);

        // Makes a call with the kept token as another device would; 200 shows that the app kept
        // the token the server issued.
        assertEquals("the kept token is the server's", 200, api("GET", "user/", MMKVUtil.getInstance("account").getString("token")));
    }

    /** Each refusal of the server has its own pop-up; a number that is not a mobile number never leaves. */
    @Test
    public void passwordLoginErrorsByAnswer() {
        user("13800000003", "secret1");
        // Creates accounts in the states the server refuses: frozen, without a password, and
        // inactive. 13800000009 is never created, so it does not exist.
        operator("POST", "/operator/users", "{\"mobileNumber\":\"13800000004\",\"password\":\"secret1\",\"status\":\"frozen\"}");
        operator("POST", "/operator/users", "{\"mobileNumber\":\"13800000005\"}");
        operator("POST", "/operator/users", "{\"mobileNumber\":\"13800000006\",\"password\":\"secret1\",\"status\":\"inactive\"}");
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_login_type);

        // Each row holds a number, a password and the pop-up text that the server's answer must
        // raise.
        String[][] cases = {
                {"13800000009", "secret1", "您输入的手机号不存在,请重新输入"},
                {"13800000003", "wrong12", "密码不匹配,请重新输入"},
                {"13800000005", "secret1", "还未设置密码,请用验证码登录激活账号"},
                {"13800000006", "secret1", "账号未激活,请用验证码登录激活账号"}};
        // All cases run on the same screen, and each pop-up is dismissed before the next try so
        // the wait sees the new one showing.
        for (String[] c : cases) {
            signIn(login, c[0], c[1]);
            waitFor(c[2], () -> popup() != null && popup().isShowing() && screenText(login).contains(c[2]));
            assertTrue(screenText(login).contains("知道了"));
            tap(popup().getContentView().findViewById(R.id.tv_pop_btn_ok));
            assertFalse(popup().isShowing());
        }

        // The frozen account is tested apart because its pop-up has a cancel button and its ok
        // button reads "联系客服".
        signIn(login, "13800000004", "secret1");
        waitFor("the frozen account", () -> popup() != null && popup().isShowing()
                && screenText(login).contains("已提交注销申请，账号已被冻结，请耐心等待审核结果。审核期间暂时无法使用app。"));
        String text = screenText(login);
        assertTrue(text, text.contains("账户异常提示") && text.contains("关闭") && text.contains("联系客服"));
        View contact = popup().getContentView().findViewById(R.id.tv_pop_btn_ok);
        assertEquals("联系客服", ((TextView) contact).getText().toString());
        tap(contact);
        // The contact button fetches the service number from the server, and the dial intent below
        // carries that number.
        request("GET", "general/contact/customer");
        waitFor("the dialer", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        tap(popup().getContentView().findViewById(R.id.tv_pop_btn_cancel));
        assertFalse(popup().isShowing());

        // Counts the requests so far. The ten-digit number below must be refused on the phone
        // without a request being sent.
        int sent = paths().size();
        signIn(login, "1380000000", "secret1");
        assertEquals("请填写有效手机号码", toast());
        assertEquals(sent, paths().size());
        assertFalse(login.isFinishing());
        // Still 0, so none of the refused logins stored an account.
        assertEquals(0, MMKVUtil.getInstance("account").getLong("userId"));
    }

    @Test
    public void oneClickLoginFallsBackToTheCodeLogin() {
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_login_type);
        assertTrue(login.findViewById(R.id.et_login_password).isShown());
        // From password mode, one-click login reports itself unavailable and puts the screen back
        // in code mode, and no quick-registration request goes out.
        tap(login, R.id.tv_one_login);
        assertEquals("本机号码一键登录不可用,请使用验证码登录", toast());
        assertFalse(login.findViewById(R.id.et_login_password).isShown());
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.rtv_btn_login)).getText().toString());
        assertFalse(paths().stream().anyMatch(p -> p.contains("registration/customer/quick")));
    }

    @Test
    public void contactCustomerServiceDialsTheServersNumber() {
        // Sets the contact number on the server, so the dialed number proves the app takes it from
        // the server's answer.
        operator("POST", "/operator/settings", "{\"contact\":\"02566668888\"}");
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_contract_tip);
        request("GET", "general/contact/customer");
        waitFor("the dialer", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02566668888", dial.getDataString());
    }
}
