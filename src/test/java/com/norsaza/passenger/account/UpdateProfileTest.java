/*
 * Covers every mode of the profile-editing screen: name, the two-step mobile change, changing or
 * adding a password, and saved addresses. The screen is reached either directly, from a profile
 * row, or from the account-safety password row, and that entry point decides the mode. Tests fill
 * fields with type() and press commit, then read the server request, the toast, and the server's
 * stored account, which is fetched from the operator user list. SMS codes come from smsCode() on
 * the test server, and the mobile tests idle past the sixty-second resend countdown before asking
 * for a second code.
 */
package com.norsaza.passenger.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.AccountSaveActivity;
import com.norsaza.passenger.mvp.ui.activity.ChoosePoiActivity;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.ProfileActivity;
import com.norsaza.passenger.mvp.ui.activity.UpdateProfileActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateProfileTest extends AccountTest {

    /** The name mode (the screen's default): the new name is put to the server. */
    @Test
    public void changesName() {
        signedIn("13812345678", "abc123");
        // This stale local name is expected to be cleared, not replaced, once the server accepts
        // the new one.
        MMKVUtil.getInstance("account").put("userName", "旧名");
        UpdateProfileActivity update = open(UpdateProfileActivity.class);
        // Opened with no extras, the screen shows the "change name" title, so name mode is its
        // default.
        assertEquals("修改姓名", text(update, R.id.tv_title));
        type(update, R.id.et_update_user_name, "张三");
        update.findViewById(R.id.rtv_btn_commit).performClick();
        JsonObject put = request("PUT", "user");
        // Only the name is sent; the body has no other fields.
        assertEquals("{\"name\":\"张三\"}", put.get("body").getAsString());
        waitFor("the answer", () -> "更新信息成功".equals(toast()));
        assertTrue(update.isFinishing());
        // After success the locally kept name is blank; the new name is only on the server, as the
        // next line checks.
        assertEquals("", MMKVUtil.getInstance("account").getString("userName", ""));
        assertEquals("张三", account("13812345678").get("name").getAsString());
    }

    /** Profile's mobile row: the current number is verified by a code, then the new one replaces it. */
    @Test
    public void changesMobileInTwoSteps() {
        signedIn("13812345678", "abc123");
        UpdateProfileActivity update = fromProfile(R.id.rl_user_mobile);
        // Step one asks for the current number to verify it.
        assertEquals("第一步，输入当前手机号码进行验证", text(update, R.id.tv_tip));
        type(update, R.id.et_login_mobile, "13812345678");
        update.findViewById(R.id.tv_login_code).performClick();
        String code = smsCode("13812345678");
        type(update, R.id.et_login_code, code);
        // Once the code is sent, the button turns into a countdown ending in "s后重试" ("retry after
        // N s").
        assertTrue(text(update, R.id.tv_login_code).endsWith("s后重试"));
        update.findViewById(R.id.rtv_btn_commit).performClick();
        // The verify request carries the typed code in its "code" field.
        assertEquals(code, request("POST", "account/sms/verify").get("code").getAsString());
        waitFor("the second step", () -> "第二步，输入新手机号码确认修改".equals(text(update, R.id.tv_tip)));
        assertEquals("手机号验证成功", toast());
        // Step two starts with the mobile field emptied, ready for the new number.
        assertEquals("", text(update, R.id.et_login_mobile));
        // Pausing and resuming must not drop the screen back to step one.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(update);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(update);
        assertEquals("第二步，输入新手机号码确认修改", text(update, R.id.tv_tip));

        // The code button comes back after its minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After 61 idle seconds the button reads "get code" again, so a code can be requested for
        // the new number.
        assertEquals("获取验证码", text(update, R.id.tv_login_code));
        type(update, R.id.et_login_mobile, "13900001111");
        update.findViewById(R.id.tv_login_code).performClick();
        type(update, R.id.et_login_code, smsCode("13900001111"));
        update.findViewById(R.id.rtv_btn_commit).performClick();
        JsonObject change = request("POST", "user/mobile");
        // The change request sends only the new number.
        assertEquals("{\"mobileNumber\":\"13900001111\"}", change.get("body").getAsString());
        // Changing the number ends the session: the login screen is started and the locally stored
        // mobile is cleared.
        waitFor("the login screen", () -> LoginActivity.class.getName().equals(nextClass(update)));
        assertEquals("修改成功,请重新登录", toast());
        assertEquals("", MMKVUtil.getInstance("account").getString("mobile", ""));
        // The server record is now found under the new number.
        assertEquals("13900001111", account("13900001111").get("mobileNumber").getAsString());
    }

    /** Only the bound number is verified; a wrong code and a number in use are refused. */
    @Test
    public void mobileChangeRefusals() {
        signedIn("13812345678", "abc123");
        // A second account owns this number, so it later serves both as a number that is not bound
        // here and as a number already in use.
        user("13900002222", "abc123");
        UpdateProfileActivity update = fromProfile(R.id.rl_user_mobile);
        // Ten digits fail the local format check before any code is requested.
        type(update, R.id.et_login_mobile, "1381234567");
        update.findViewById(R.id.tv_login_code).performClick();
        assertEquals("请填写有效手机号码", toast());
        type(update, R.id.et_login_mobile, "13900002222");
        type(update, R.id.et_login_code, "123456");
        update.findViewById(R.id.rtv_btn_commit).performClick();
        // A valid number that is not the signed-in one is refused locally in step one.
        assertEquals("请填写当前绑定的手机号", toast());

        type(update, R.id.et_login_mobile, "13812345678");
        update.findViewById(R.id.tv_login_code).performClick();
        // wrong() gives a six-digit code that differs from the real one, which the server rejects
        // with "验证码错误" (wrong code).
        type(update, R.id.et_login_code, wrong(smsCode("13812345678")));
        update.findViewById(R.id.rtv_btn_commit).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        type(update, R.id.et_login_code, smsCode("13812345678"));
        update.findViewById(R.id.rtv_btn_commit).performClick();
        waitFor("the second step", () -> "第二步，输入新手机号码确认修改".equals(text(update, R.id.tv_tip)));

        // Waits out the countdown left from step one so the code button works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(update, R.id.et_login_mobile, "13900002222");
        update.findViewById(R.id.tv_login_code).performClick();
        // Step two checks the code before the number, so the wrong code is refused first.
        type(update, R.id.et_login_code, wrong(smsCode("13900002222")));
        update.findViewById(R.id.rtv_btn_commit).performClick();
        waitFor("the wrong code", () -> "验证码错误".equals(toast()));
        type(update, R.id.et_login_code, smsCode("13900002222"));
        update.findViewById(R.id.rtv_btn_commit).performClick();
        // With a correct code the server refuses the number as already existing; the screen stays
        // open and starts nothing.
        waitFor("the number in use", () -> "手机号已存在".equals(toast()));
        assertNull(nextClass(update));
        // The original account keeps its number.
        assertEquals("13812345678", account("13812345678").get("mobileNumber").getAsString());
    }

    /** Account safety's password row: the old password and a new one; then the new one signs in. */
    @Test
    public void changesPassword() {
        signedIn("13812345678", "abc123");
        UpdateProfileActivity update = fromAccountSafety();
        assertEquals("修改密码", text(update, R.id.tv_title));
        type(update, R.id.et_old_password, "abc123");
        type(update, R.id.et_login_password, "xyz789");
        update.findViewById(R.id.rtv_btn_commit).performClick();
        // The change sends the old and the new password together in one body.
        assertEquals("{\"oldPassword\":\"abc123\",\"newPassword\":\"xyz789\"}",
                request("POST", "user/password").get("body").getAsString());
        waitFor("the login screen", () -> LoginActivity.class.getName().equals(nextClass(update)));
        assertEquals("修改成功,请重新登录", toast());
        // As with a mobile change, the session ends: login is started and the stored password is
        // cleared.
        assertEquals("", MMKVUtil.getInstance("account").getString("password", ""));
        // Signing in with the new password through the operator endpoint checks that the server
        // took it.
        operator("POST", "/account/customer/signin", "{\"mobileNumber\":\"13812345678\",\"password\":\"xyz789\"}");
    }

    /** A short new password is not sent; a wrong old one is refused by the server. */
    @Test
    public void passwordChangeRefusals() {
        signedIn("13812345678", "abc123");
        UpdateProfileActivity update = fromAccountSafety();
        type(update, R.id.et_old_password, "abc123");
        // Five characters fail the six-character minimum, and the toast says so.
        type(update, R.id.et_login_password, "xyz78");
        update.findViewById(R.id.rtv_btn_commit).performClick();
        assertEquals("密码长度不能少于6位", toast());
        type(update, R.id.et_old_password, "abc124");
        type(update, R.id.et_login_password, "xyz789");
        update.findViewById(R.id.rtv_btn_commit).performClick();
        waitFor("the refusal", () -> "旧密码输入不正确".equals(toast()));
        assertFalse(update.isFinishing());
        // Only the second attempt reaches the server; the short password was never sent.
        assertEquals(1, paths().stream().filter("POST /user/password"::equals).count());
    }

    /** An account without a password (one-click sign-in) adds one from account safety. */
    @Test
    public void addsPasswordWhenNoneIsSet() {
        signedIn("13812345678", "abc123");
        // Clears the server-side password, as an account made by one-click sign-in would have.
        operator("POST", "/operator/users", "{\"mobileNumber\":\"13812345678\",\"password\":null}");
        // This local flag switches the screen into "add password" mode, which hides the
        // old-password card.
        MMKVUtil.getInstance("account").put("passwordHad", false);
        UpdateProfileActivity update = fromAccountSafety();
        assertEquals("添加密码", text(update, R.id.tv_title));
        assertEquals(View.GONE, update.findViewById(R.id.cv_old_password).getVisibility());
        type(update, R.id.et_login_password, "xyz789");
        // With the old-password card hidden, the new password alone is enough to enable commit.
        assertTrue(update.findViewById(R.id.rtv_btn_commit).isEnabled());
        update.findViewById(R.id.rtv_btn_commit).performClick();
        // Adding uses its own endpoint, and its body holds only the new password.
        assertEquals("{\"password\":\"xyz789\"}", request("POST", "user/change/password").get("body").getAsString());
        waitFor("the answer", () -> "添加密码成功".equals(toast()));
        assertTrue(update.isFinishing());
        // Success sets the local flag, and the server record now reports a password.
        assertTrue(MMKVUtil.getInstance("account").getBoolean("passwordHad", true));
        assertTrue(account("13812345678").get("hasPassword").getAsBoolean());

        // The server's refusal is shown as it says it.
        MMKVUtil.getInstance("account").put("passwordHad", false);
        // The server now has a password, so a second add with the flag reset is refused, and its
        // message is shown unchanged.
        UpdateProfileActivity again = fromAccountSafety();
        type(again, R.id.et_login_password, "xyz789");
        again.findViewById(R.id.rtv_btn_commit).performClick();
        waitFor("the refusal", () -> "已设置过密码".equals(toast()));
        assertFalse(again.isFinishing());
    }

    /** Profile's address row shows the saved places and opens the place picker for home. */
    @Test
    public void addressesShowSavedPlaces() {
        signedIn("13812345678", "abc123");
        // A saved home place is stored as JSON in the "address" store under "address_home"; only
        // its title is shown.
        MMKVUtil.getInstance("address").put("address_home",
                "{\"title\":\"新街口\",\"latLonPoint\":{\"latitude\":32.0415,\"longitude\":118.7781}}");
        UpdateProfileActivity update = fromProfile(R.id.rl_user_address);
        assertEquals("常用地址", text(update, R.id.tv_title));
        assertEquals("新街口", text(update, R.id.tv_user_address_home));
        // With no company place saved, the row shows the "set company address" prompt.
        assertEquals("设置公司地址", text(update, R.id.tv_user_address_company));
        // The address list saves nothing itself, so commit is hidden.
        assertEquals(View.GONE, update.findViewById(R.id.rtv_btn_commit).getVisibility());
        update.findViewById(R.id.ll_update_user_address_home).performClick();
        Intent pick = shadowOf(update).getNextStartedActivity();
        assertEquals(ChoosePoiActivity.class.getName(), pick.getComponent().getClassName());
        // Home picking starts the picker with mode 3 and passes on the city that the profile
        // screen was opened with.
        assertEquals(3, pick.getIntExtra("intent_choose_poi_mode", 0));
        assertEquals(ProfileTest.profileIntent().getStringExtra("intent_object_city"), pick.getStringExtra("intent_object_city"));
    }

    /**
     * Opens the profile with the intent from ProfileTest, taps the given row, and returns the
     * editing screen it started.
     */
    private static UpdateProfileActivity fromProfile(int row) {
        ProfileActivity profile = open(ProfileActivity.class, ProfileTest.profileIntent());
        profile.findViewById(row).performClick();
        return follow(profile, UpdateProfileActivity.class);
    }

    /**
     * Opens account safety and taps its password row; the add or change mode then depends on the
     * "passwordHad" flag.
     */
    private static UpdateProfileActivity fromAccountSafety() {
        AccountSaveActivity safety = open(AccountSaveActivity.class);
        safety.findViewById(R.id.rl_user_password).performClick();
        return follow(safety, UpdateProfileActivity.class);
    }

    /**
     * Reads a TextView's current text as a String; this also works for EditText.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text and then idles, so anything posted by text listeners, such as the commit
     * button's enabled state, has run before the next step.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /**
     * For example, if the real code is "000000" it returns "111111"; for any other code it returns
     * "000000", so the result always differs.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /**
     * Searches the operator user list for a matching mobileNumber and fails the test with an
     * AssertionError if there is none.
     */
    private static JsonObject account(String mobile) {
        for (JsonElement u : operatorArray("/operator/users")) {
            if (mobile.equals(u.getAsJsonObject().get("mobileNumber").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("no account " + mobile);
    }

    /**
     * The GET is made with null body and headers, and the answer is expected to be a JSON array.
     */
    private static com.google.gson.JsonArray operatorArray(String path) {
        return call("GET", path, null, null).getAsJsonArray();
    }
}
