/*
 * Covers the profile screen end to end: reaching it from the main screen's drawer, the masked
 * number, the version row and update popups, avatar upload and logout. Each flow acts on the
 * screen and then waits on what the test server recorded or what the screen shows. The version
 * check sends the installed version, and the server's newVersion and label decide whether a popup
 * is offered and whether it can be closed. Logout is checked on the server, in the local stores
 * and in the push topics that topics() reads from the server.
 */
package com.norsaza.passenger.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ProfileActivity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AccountTest {

    /** The settings row of the main screen's drawer opens the profile: user, version and update, logout. */
    @Test
    public void profileFromDrawerShowsUserChecksVersionAndLogsOut() {
        signedIn("13812345678", "abc123");
        long userId = MMKVUtil.getInstance("account").getLong("userId");
        StartActivity start = open(StartActivity.class);
        // The looper is advanced by four seconds so the start screen's timed step runs and the
        // main screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Main2Activity main = follow(start, Main2Activity.class);
        waitFor("the drawer menu", () -> withText(main.findViewById(R.id.lv_menu), "设置") != null);
        // The user's ride topic must be subscribed before logout, so its later removal means
        // something.
        waitFor("the pushes subscribed", () -> topics().contains("passenger/ride/" + userId));
        // The left toolbar icon opens the drawer, whose "设置" row is then clicked.
        main.findViewById(R.id.toolbar_left_icon).performClick();
        clickText(main, "设置");
        ProfileActivity profile = follow(main, ProfileActivity.class);

        // The user comes from the server; the upload token is fetched for the avatar.
        waitFor("the user", () -> ((TextView) profile.findViewById(R.id.tv_user_mobile)).getText().toString().equals("138****5678"));
        request("GET", "general/qtoken/passenger-avatar");
        // The version shown is name, a dot, then code, e.g. name 3.0 and code 12 give "v3.0.12".
        // The same string without the "v" is what v1/edition receives.
        String version = AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode();
        assertEquals("v" + version, ((TextView) profile.findViewById(R.id.tv_version)).getText().toString());

        // A newer version is offered: its popup downloads the package.
        operator("POST", "/operator/version", "{\"newVersion\":\"9.1.0\",\"label\":2,\"title\":\"新版本上线\","
                + "\"contentList\":[\"修复已知问题\",\"优化叫车\"],\"image\":\"\"}");
        profile.findViewById(R.id.rl_version).performClick();
        JsonObject check = request("POST", "v1/edition");
        assertEquals("{\"version\":\"" + version + "\"}", check.get("body").getAsString());
        waitFor("the version popup", () -> screenText(profile).contains("新版本上线"));
        // The popup joins the contentList items with a blank line between them.
        assertTrue(screenText(profile).contains("修复已知问题\n\n优化叫车"));
        clickText(profile, "立即更新");
        // The package name is built from newVersion with its dots turned into dashes: 9.1.0
        // becomes passenger-v-9-1-0.apk.
        request("GET", "passenger-v-9-1-0.apk");
        // The server does not serve the package, so the popup ends on its retry text.
        waitFor("the download's end", () -> screenText(profile).contains("下载失败，点击重试"));

        // Logout: the server drops the token, the app its stores and pushes, and the login screen opens.
        profile.findViewById(R.id.rl_logout).performClick();
        // The logout request is kept so its authorization header can be replayed against user/ at
        // the end.
        JsonObject logout = request("POST", "user/logout");
        waitFor("the login screen", () -> LoginActivity.class.getName().equals(nextClass(profile)));
        assertEquals("退出登录", toast());
        // Logout finishes both the profile and the main screen below it, not only the current one.
        assertTrue(profile.isFinishing() && main.isFinishing());
        assertEquals("", MMKVUtil.getInstance("account").getString("token", ""));
        // each topic is dropped by an unsubscribe of its own, the login topic last
        waitFor("the pushes dropped", () -> !topics().contains("passenger/ride/" + userId)
                && !topics().contains("passenger/login/" + userId));
        assertFalse(topics().contains("passenger/login/" + userId));
        // Replaying the old token now gets 401, which shows the server dropped it and not just the
        // app.
        assertEquals(401, status("GET", "user/", logout.get("authorization").getAsString()));
    }

    /** The album's answer (a picked picture) is uploaded to Qiniu and becomes the user's avatar. */
    @Test
    public void pickedPictureBecomesAvatarThroughQiniu() throws Exception {
        signedIn("13812345678", "abc123");
        ProfileActivity profile = open(ProfileActivity.class, profileIntent());
        request("GET", "general/qtoken/passenger-avatar");
        // The avatar upload needs the upload certificate saved under qtoken in the "upload" store,
        // so the test waits for it before picking.
        waitFor("the upload token", () -> !MMKVUtil.getInstance("upload").getString("qtoken", "").isEmpty());
        File picture = new File(profile.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8×8 PNG in the cache directory serves as the picked picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's answer is delivered as a result for PROFILE_USER_HEAD carrying the file's
        // Uri.
        shadowOf(profile).callOnActivityResult(ProfileActivity.PROFILE_USER_HEAD, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));

        JsonObject put = request("PUT", "user");
        String avatarUrl = GSON.fromJson(put.get("body").getAsString(), JsonObject.class).get("avatarUrl").getAsString();
        // The uploaded picture's address lies under files/passenger-avatar/ on the test server,
        // and the PUT to user carries it as avatarUrl.
        assertTrue(avatarUrl, avatarUrl.startsWith(server.getBaseUrl() + "files/passenger-avatar/"));
        waitFor("the saved avatar", () -> "更新信息成功".equals(toast()));
        // After saving, the user is read again and the new address lands in userHead.
        waitFor("the user read again", () -> avatarUrl.equals(MMKVUtil.getInstance("account").getString("userHead", "")));
        // The address is made relative to the server's base URL, so the uploaded file itself is
        // fetched from it.
        assertEquals(200, status("GET", avatarUrl.substring(server.getBaseUrl().length()), null));

        // An upload certificate the upload host refuses is fetched again.
        MMKVUtil.getInstance("upload").put("qtoken", "standin:bad:" + android.util.Base64.encodeToString(
                "{\"scope\":\"passenger-avatar\",\"deadline\":4102444800}".getBytes(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP));
        profile.finish();
        // A new profile screen is opened so the next pick runs with the replaced certificate.
        ProfileActivity again = open(ProfileActivity.class, profileIntent());
        shadowOf(again).callOnActivityResult(ProfileActivity.PROFILE_USER_HEAD, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        waitFor("the refusal", () -> "上传证书过期，正在重新获取，请稍后再试".equals(toast()));
        // The refusal makes the app fetch a certificate again, seen when qtoken no longer has the
        // refused prefix.
        waitFor("a new certificate", () -> !MMKVUtil.getInstance("upload").getString("qtoken", "").startsWith("standin:bad:"));
    }

    /** A forced update cannot be closed; no newer version, a refused logout and the debug mode say so. */
    @Test
    public void versionLabelsLogoutFailureAndDebugMode() {
        signedIn("13812345678", "abc123");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, profileIntent()).setup();
        ProfileActivity profile = controller.get();
        profile.findViewById(R.id.rl_version).performClick();
        // With no newer version on the server, the check answers with a toast and no popup.
        waitFor("the answer", () -> "当前已是最新版本".equals(toast()));

        operator("POST", "/operator/version", "{\"newVersion\":\"9.1.0\",\"label\":1,\"title\":\"必须更新\",\"contentList\":[],\"image\":\"\"}");
        profile.findViewById(R.id.rl_version).performClick();
        waitFor("the forced popup", () -> screenText(profile).contains("必须更新"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A label-1 popup hides its close icon, so the test dismisses it directly before going on.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.iv_version_tip_close).getVisibility());
        popup.dismiss();

        // Ten quick taps on the title switch the debug mode, shown on the version row.
        for (int i = 0; i < 10; i++) {
            profile.findViewById(R.id.toolbar_title).performClick();
            // The main looper runs after each tap, so every click's posted work is done before the
            // next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("进入测试模式", toast());
        // The version row is read only after a pause and resume, and then it carries the " -debug"
        // suffix.
        controller.pause().resume();
        assertTrue(((TextView) profile.findViewById(R.id.tv_version)).getText().toString().endsWith(" -debug"));

        // Signed in on another device: the logout is refused and the user stays signed in.
        operator("POST", "/account/customer/signin", "{\"mobileNumber\":\"13812345678\",\"password\":\"abc123\"}");
        profile.findViewById(R.id.rl_logout).performClick();
        // the 410's own text can come before or after it
        waitFor("the refusal", () -> ShadowToast.showedToast("退出登录失败"));
        assertTrue(screenText(profile).contains("账号在其他设备登录"));
        // The login screen must not be started, because the user stays signed in on this device.
        assertFalse(LoginActivity.class.getName().equals(nextClass(profile)));
    }

    /**
     * The profile screen is given its city as JSON under intent_object_city.
     */
    static Intent profileIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("intent_object_city", "{\"n\":\"南京\",\"g\":\"118.7781,32.0415\",\"p\":\"nanjing\"}");
    }

    /**
     * Each call asks the server for the current push topics, so a waitFor that calls it sees the
     * latest list on every poll.
     */
    static java.util.List<String> topics() {
        java.util.List<String> out = new java.util.ArrayList<>();
        operator("GET", "/operator/mqtt", null).getAsJsonArray("topics").forEach(t -> out.add(t.getAsString()));
        return out;
    }
}
