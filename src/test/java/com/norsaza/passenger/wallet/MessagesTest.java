/*
 * Checks the message centre overview and the per-category message list against messages the
 * operator creates for the signed-in user. The overview shows the newest message of each category.
 * A category row opens the list for that category, which pages with limit 10 and growing offsets.
 * offsets() reads the page requests back from the test server, and the waits compare them with the
 * shown row count. read() asks the server whether a tapped message is now marked read.
 */
package com.norsaza.passenger.wallet;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.MessagesActivity;
import com.norsaza.passenger.mvp.ui.activity.MessagesListActivity;
import com.norsaza.passenger.mvp.ui.activity.SimpleWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre. Main2Activity opens it from its map widget's message icon
 * (onMessageIconClicked, with no extras), which no view calls now, so the tests open it directly.
 */
public class MessagesTest extends WalletAreaTest {

    @Test
    public void overviewShowsTheNewestOfEachCategoryAndOpensItsList() {
        signedIn(MOBILE, PASSWORD);
        // The older notice must not reach the overview, only the list.
        message("notice", "旧公告", "内容");
        JsonObject notice = message("notice", "春节服务调整", "春节期间调度时间有变");
        // A taxi message without a title; its content text is what the taxi line shows.
        message("taxiService", "", "您的行程已结束，感谢乘坐");
        MessagesActivity centre = open(MessagesActivity.class);
        request("GET", "message/customer");
        waitFor("overview", () -> text(centre, R.id.tv_last_notice_message_content).equals("春节服务调整"));
        // createdAt is used as milliseconds.
        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(notice.get("createdAt").getAsLong())),
                text(centre, R.id.tv_last_notice_message_time));
        assertEquals("您的行程已结束，感谢乘坐", text(centre, R.id.tv_last_taxi_message_content));
        // No drive message was created, so that line shows the empty text.
        assertEquals("暂无消息", text(centre, R.id.tv_last_drive_message_content));
        assertEquals(View.GONE, centre.findViewById(R.id.iv_last_notice_message_unread).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_last_drive_message_unread).getVisibility());

        centre.findViewById(R.id.rl_group_notice_messages).performClick();
        idle();
        MessagesListActivity list = follow(centre, MessagesListActivity.class);
        assertEquals("notice", list.getIntent().getStringExtra("intent_message_category"));
        assertEquals("公告通知", text(list, R.id.toolbar_title));
        request("POST", "message/customer/notice");
        JsonObject body = null;
        for (JsonObject r : server.requests()) {
            // Only the first notice list request is parsed; it must ask for the first page, with
            // limit 10 and offset 0.
            if (body == null && r.get("path").getAsString().equals("/message/customer/notice")) body = GSON.fromJson(r.get("body").getAsString(), JsonObject.class);
        }
        assertEquals(10, body.get("limit").getAsInt());
        assertEquals(0, body.get("offset").getAsInt());
        ViewGroup rows = list.findViewById(R.id.rv_message);
        row(rows, "旧公告");
        // Child 0 is the newer notice, so the list runs newest first, and a message made now is
        // dated 今天.
        assertEquals("春节服务调整", text(rows.getChildAt(0), R.id.tv_message_title));
        assertEquals("春节期间调度时间有变", text(rows.getChildAt(0), R.id.tv_message_content));
        assertTrue(text(rows.getChildAt(0), R.id.tv_message_time).startsWith("今天 "));
    }

    @Test
    public void listPagesByTenAndMarksTappedMessagesRead() {
        signedIn(MOBILE, PASSWORD);
        JsonObject plain = message("taxiService", "", "第1条");
        // Twelve messages in all: with pages of 10, offset 0 returns 10, offset 10 returns 2 and
        // offset 20 returns none.
        for (int i = 2; i <= 11; i++) message("taxiService", "行程通知" + i, "第" + i + "条");
        JsonObject linked = message("taxiService", "行程回顾", "点击查看", server.getBaseUrl() + "share/ride?id=1");
        // Built through a controller rather than open, so the test can pause and resume the same
        // screen later.
        ActivityController<MessagesListActivity> controller = Robolectric.buildActivity(MessagesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessagesListActivity.class)
                        .putExtra("intent_message_category", "taxiService")).setup();
        MessagesListActivity list = controller.get();
        idle();
        assertEquals("出租车服务", text(list, R.id.toolbar_title));
        ViewGroup rows = list.findViewById(R.id.rv_message);
        row(rows, "行程回顾");
        scrollToEnd(rows);
        // 13 rows are the 12 messages plus the loading row; after the empty third page the loading
        // row goes, leaving 12.
        waitFor("page 2", () -> offsets().contains(10) && count(rows) == 13);
        scrollToEnd(rows);
        // its empty answer ends the list (no loading row); an answer still out when the screen pauses is dropped
        waitFor("page 3, the end", () -> offsets().contains(20) && count(rows) == 12);
        // The titleless message is shown with the title 系统通知.
        assertEquals("系统通知", text(row(rows, "第1条"), R.id.tv_message_title));
        // On this first pass the end of the list is not told with a toast.
        assertFalse("没有更多消息".equals(toast()));

        // a message without a link opens nothing, but is read now
        row(rows, "第1条").performClick();
        idle();
        assertNull(shadowOf(list).getNextStartedActivity());
        waitFor("read", () -> read(plain));
        // one with a link opens its page
        rows.scrollBy(0, -100_000);
        row(rows, "行程回顾").performClick();
        idle();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), page.getComponent().getClassName());
        // The server returns the link as link_to, though it was sent as linkTo.
        assertEquals(linked.get("link_to").getAsString(), page.getStringExtra("url"));
        waitFor("read", () -> read(linked));

        // back from the page the list starts again from the top; its end is now told
        controller.pause().resume();
        idle();
        // lastIndexOf(0) > 0 means a second offset-0 request followed the first; the 11 rows are
        // the first page of 10 plus the loading row.
        waitFor("reloaded", () -> offsets().lastIndexOf(0) > 0 && count(rows) == 11);
        scrollToEnd(rows);
        // The offset-10 request must come after that reload, not be the one from before the pause.
        waitFor("page 2 again", () -> offsets().lastIndexOf(10) > offsets().lastIndexOf(0) && count(rows) == 13);
        scrollToEnd(rows);
        waitFor("没有更多消息", () -> "没有更多消息".equals(toast()));
    }

    private static JsonObject message(String category, String title, String content) {
        return message(category, title, content, null);
    }

    private static JsonObject message(String category, String title, String content, String link) {
        JsonObject m = new JsonObject();
        m.addProperty("mobileNumber", MOBILE);
        m.addProperty("category", category);
        m.addProperty("title", title);
        m.addProperty("content", content);
        if (link != null) m.addProperty("linkTo", link);
        // The operator answer is an array; its first element is the created message.
        return call("POST", "operator/message", m.toString(), false).getAsJsonArray().get(0).getAsJsonObject();
    }

    /** Whether the server has the message as read. */
    private static boolean read(JsonObject message) {
        // Reads up to 100 messages of the message's own category as the user, and finds the one
        // with the same id.
        JsonArray rows = asUser("POST", "message/customer/" + message.get("customer_category").getAsString(),
                "{\"limit\":100,\"offset\":0}").getAsJsonObject().getAsJsonArray("rows");
        for (JsonElement r : rows) {
            if (r.getAsJsonObject().get("id").equals(message.get("id"))) return r.getAsJsonObject().get("is_read").getAsBoolean();
        }
        // A message missing from that page fails the test rather than counting as unread.
        throw new AssertionError("no message " + message.get("id"));
    }

    private static List<Integer> offsets() {
        List<Integer> out = new ArrayList<>();
        for (JsonObject r : server.requests()) {
            // Counts only taxiService page requests made with the current token whose body has the
            // limit 10 text, in request order.
            if (r.get("path").getAsString().equals("/message/customer/taxiService") && r.get("authorization").getAsString().equals("Bearer " + token())
                    && r.get("body").getAsString().contains("\"limit\":10")) {
                out.add(GSON.fromJson(r.get("body").getAsString(), JsonObject.class).get("offset").getAsInt());
            }
        }
        return out;
    }
}
