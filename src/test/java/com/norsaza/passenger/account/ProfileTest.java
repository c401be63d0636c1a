package com.norsaza.passenger.account;

import android.os.Looper;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Main2Activity main = follow(start, Main2Activity.class);
        waitFor("the drawer menu", () -> withText(main.findViewById(R.id.lv_menu), "设置") != null);
        waitFor("the pushes subscribed", () -> topics().contains("passenger/ride/" + userId));
        main.findViewById(R.id.toolbar_left_icon).performClick();
        clickText(main, "设置");
        ProfileActivity profile = follow(main, ProfileActivity.class);

        // The user comes from the server; the upload token is fetched for the avatar.
        waitFor("the user", () -> ((TextView) profile.findViewById(R.id.tv_user_mobile)).getText().toString().equals("138****5678"));
        request("GET", "general/qtoken/passenger-avatar");
        String version = AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode();
        assertEquals("v" + version, ((TextView) profile.findViewById(R.id.tv_version)).getText().toString());

        // A newer version is offered: its popup downloads the package.
        operator("POST", "/operator/version", "{\"newVersion\":\"9.1.0\",\"label\":2,\"title\":\"新版本上线\","
                + "\"contentList\":[\"修复已知问题\",\"优化叫车\"],\"image\":\"\"}");
        profile.findViewById(R.id.rl_version).performClick();
        JsonObject check = request("POST", "v1/edition");
        assertEquals("{\"version\":\"" + version + "\"}", check.get("body").getAsString());
        waitFor("the version popup", () -> screenText(profile).contains("新版本上线"));
        assertTrue(screenText(profile).contains("修复已知问题\n\n优化叫车"));
        clickText(profile, "立即更新");
        request("GET", "passenger-v-9-1-0.apk");
        waitFor("the download's end", () -> screenText(profile).contains("下载失败，点击重试"));

        // Logout: the server drops the token, the app its stores and pushes, and the login screen opens.
        profile.findViewById(R.id.rl_logout).performClick();
        JsonObject logout = request("POST", "user/logout");
        waitFor("the login screen", () -> LoginActivity.class.getName().equals(nextClass(profile)));
        assertEquals("退出登录", toast());
        assertTrue(profile.isFinishing() && main.isFinishing());
        assertEquals("", MMKVUtil.getInstance("account").getString("token", ""));
        waitFor("the pushes dropped", () -> !topics().contains("passenger/ride/" + userId));
        assertFalse(topics().contains("passenger/login/" + userId));
        assertEquals(401, status("GET", "user/", logout.get("authorization").getAsString()));
    }

    static java.util.List<String> topics() {
        java.util.List<String> out = new java.util.ArrayList<>();
        operator("GET", "/operator/mqtt", null).getAsJsonArray("topics").forEach(t -> out.add(t.getAsString()));
        return out;
    }
}
