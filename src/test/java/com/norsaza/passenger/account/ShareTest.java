/*
 * Exercises the invite-sharing screen and the startup ad under Robolectric, against a test server
 * whose recorded requests the tests read back through request() and paths(). Each test signs in
 * first, which fills the "account" MMKV store that the screens read. It then drives the UI by
 * clicks and lets queued main-thread work run with idle() or idleFor() before checking results. A
 * handoff to another app is seen as the next started Intent, so whether a client package was
 * installed decides whether anything is handed on.
 */
package com.norsaza.passenger.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.LocalLifeActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ShareActivity;
import com.norsaza.passenger.mvp.ui.activity.ShowAdActivity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AccountTest {

    /** Inviting friends: the server makes the invite page, which goes to WeChat Moments. */
    @Test
    public void inviteGoesToWeChatMoments() {
        signedIn("13812345678", "abc123");
        // The expected request body puts this id in as a bare number, so it must be the one that
        // signedIn stored.
        long userId = MMKVUtil.getInstance("account").getLong("userId");
        // The WeChat package is installed so the share has a target; the second test installs
        // nothing and expects no handoff.
        install("com.tencent.mm");
        ShareActivity share = open(ShareActivity.class);
        share.findViewById(R.id.rtv_btn_share).performClick();
        // The panel only exists after the click's posted work has run, so its text is read after
        // idle().
        idle();
        String panel = screenText(share);
        // The four labels must appear in exactly this order, one per line: share picture, WeChat
        // friends, Moments, QQ.
        assertTrue(panel, panel.contains("分享图片\n微信好友\n朋友圈\nQQ"));
        clickText(share, "朋友圈");
        JsonObject invite = request("POST", "share/member");
        assertEquals("{\"category\":\"invite\",\"channel\":\"wxstory\",\"customerId\":" + userId + "}", invite.get("body").getAsString());
        Intent[] sent = new Intent[1];
        // A one-element array lets the lambda store the Intent it finds; polling stops at the
        // first non-null started(share) and leaves that Intent in sent[0].
        waitFor("the share handed to WeChat", () -> (sent[0] = started(share)) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.tencent.mm", sent[0].getPackage());
        // The shared text must hold a link under the test server's base URL, so the link comes
        // from the server's answer rather than a fixed host.
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT), sent[0].getStringExtra(Intent.EXTRA_TEXT).contains(server.getBaseUrl() + "share/"));

        // The invite as a picture (banner, value and the page's QR code) goes to a WeChat chat.
        share.findViewById(R.id.rtv_btn_share).performClick();
        idle();
        // Reopening the panel and choosing the picture makes a second invite request, which the
        // next lines read.
        clickText(share, "分享图片");
        waitFor("the picture handed to WeChat", () -> (sent[0] = started(share)) != null);
        assertTrue(request("POST", "share/member").get("body").getAsString().contains("\"channel\":\"wxchatPictorial\""));
        // The picture handoff is typed as an image, unlike the first handoff, which is checked as
        // a text send.
        assertEquals("image/*", sent[0].getType());
    }

    /** Without QQ nothing is handed on; without an account the invite is not asked for. */
    @Test
    public void shareNeedsTheClientAndTheAccount() {
        signedIn("13812345678", "abc123");
        ShareActivity share = open(ShareActivity.class);
        share.findViewById(R.id.rtv_btn_share).performClick();
        idle();
        // QQ is chosen without installing its package, because this test makes no install call.
        clickText(share, "QQ");
        // The invite request is still made, and is waited for before checking that nothing was
        // started.
        request("POST", "share/member");
        idle();
        assertNull(started(share));

        // With the user id removed, the next share has no account to put in its request body.
        MMKVUtil.getInstance("account").remove("userId");
        share.findViewById(R.id.rtv_btn_share).performClick();
        idle();
        clickText(share, "微信好友");
        assertEquals("账号信息有误，请重新登录后重试", toast());
        // Exactly one POST is expected, the QQ one, so the WeChat-friends attempt is stopped on
        // the device with the "account info is wrong, sign in again" toast.
        assertEquals(1, paths().stream().filter("POST /share/member"::equals).count());
    }

    /** The main screen shows the city's ad; tapping it opens its page, closing it goes back. */
    @Test
    public void mainScreenAdOpensItsPage() {
        signedIn("13812345678", "abc123");
        // Sets up an ad for the "index" spot whose tap redirects to a web page; its image URL
        // points at the test server.
        operator("POST", "/operator/ad", "{\"locate\":\"index\",\"mediaUrl\":\"" + server.getBaseUrl()
                + "static/ad/index.png\",\"category\":\"webredirect\",\"pointTo\":\"https://app.passenger.example/team_activity/\"}");
        StartActivity start = open(StartActivity.class);
        // Runs four seconds of scheduled main-looper work, after which the start screen is
        // expected to have started Main2Activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Main2Activity main = follow(start, Main2Activity.class);
        // The ad screen is started after the main screen, so the test polls until it is the next
        // started class.
        waitFor("the ad", () -> ShowAdActivity.class.getName().equals(nextClass(main)));
        ShowAdActivity ad = follow(main, ShowAdActivity.class);
        assertEquals(server.getBaseUrl() + "static/ad/index.png", ad.getIntent().getStringExtra("adImageUrl"));
        ad.findViewById(R.id.iv_show_ad).performClick();
        LocalLifeActivity page = follow(ad, LocalLifeActivity.class);
        // Tapping the ad loads the ad's pointTo address in the page's web view.
        assertEquals("https://app.passenger.example/team_activity/", shadowOf(webView(page)).getLastLoadedUrl());
        // The ad screen finishes once it opens the page, so closing the page does not return to
        // the ad.
        assertTrue(ad.isFinishing());

        // An ad to look at only: a tap does nothing, the close button closes it.
        ShowAdActivity still = open(ShowAdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShowAdActivity.class)
                .putExtra("adImageUrl", server.getBaseUrl() + "static/ad/index.png").putExtra("adShowCategory", "view"));
        // The "view" category makes the ad display-only, so a tap starts nothing.
        still.findViewById(R.id.iv_show_ad).performClick();
        idle();
        assertNull(nextClass(still));
        // In this mode the close button is shown, and it is the only way out that the test checks.
        assertEquals(View.VISIBLE, still.findViewById(R.id.iv_show_ad_close).getVisibility());
        still.findViewById(R.id.iv_show_ad_close).performClick();
        assertTrue(still.isFinishing());
    }
}
