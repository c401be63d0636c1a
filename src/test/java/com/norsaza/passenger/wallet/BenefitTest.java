/*
 * Checks the merchant ticket list and detail screens against tickets the operator seeds for the
 * signed-in user. The list asks ticket/customer with an isValid flag. A valid ticket opens a
 * detail screen given the ticket's orderDetail id; the detail fetches that ticket and offers a
 * dial button. The helpers build seed requests and count list requests, so a test can tell whether
 * switching tabs or pulling to refresh called the server again.
 */
package com.norsaza.passenger.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.BenefitDetailActivity;
import com.norsaza.passenger.mvp.ui.activity.BenefitListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Merchant benefits (shop tickets). Nothing in the app opens the list now (the wallet's shop row
 * goes to a web page), so the tests open it as a caller would: with no extras.
 */
public class BenefitTest extends WalletAreaTest {

    @Test
    public void validTicketOpensItsDetailAndDialsTheSeller() {
        signedIn(MOBILE, PASSWORD);
        JsonObject ticket = ticket("{\"sellerName\":\"老王面馆\",\"pointGoodsName\":\"双人套餐\",\"pointGoodsTitle\":\"双人套餐8折\","
                + "\"sellerPhone\":\"02588886666\",\"sellerAddress\":\"南京市中山路1号\",\"mark\":\"周末通用\"}");
        // This ticket with days -1 is not valid, so the valid list must not show its seller.
        ticket("{\"sellerName\":\"小李咖啡\",\"days\":-1}");
        BenefitListActivity list = open(BenefitListActivity.class);
        assertEquals("{\"isValid\":true}", request("POST", "ticket/customer").get("body").getAsString());
        View row = row(list.findViewById(R.id.rv_ticket), "双人套餐8折");
        assertEquals("老王面馆", text(row, R.id.tv_seller_name));
        // expireTime is used as milliseconds here, with no scaling.
        assertEquals("有效期至" + new SimpleDateFormat("yyyy.MM.dd").format(new Date(ticket.get("expireTime").getAsLong())),
                text(row, R.id.tv_expire_time));
        assertFalse(screenText(list).contains("小李咖啡"));

        row.performClick();
        idle();
        BenefitDetailActivity detail = follow(list, BenefitDetailActivity.class);
        long id = ticket.get("orderDetail").getAsLong();
        // The id handed over is the ticket's orderDetail field, which the detail then requests as
        // ticket/customer/<id>.
        assertEquals(id, detail.getIntent().getLongExtra("shopTicketId", 0));
        request("GET", "ticket/customer/" + id);
        waitForText(detail, "核销码：" + ticket.get("code").getAsString());
        assertEquals("老王面馆", text(detail, R.id.tv_seller_name));
        assertEquals("双人套餐", text(detail, R.id.tv_ticket_detail));
        assertEquals("双人套餐8折", text(detail, R.id.tv_ticket_title));
        assertEquals("周末通用", text(detail, R.id.tv_ticket_rule));
        assertEquals("地址：南京市中山路1号", text(detail, R.id.tv_seller_address));
        assertEquals(new SimpleDateFormat("有效期yyyy年MM月dd日").format(new Date(ticket.get("startTime").getAsLong()))
                + new SimpleDateFormat("至yyyy年MM月dd日").format(new Date(ticket.get("expireTime").getAsLong())),
                text(detail, R.id.tv_expireTime));
        // The QR image is waited for, since it may be set after the detail's texts.
        waitFor("QR code", () -> ((ImageView) detail.findViewById(R.id.iv_code)).getDrawable() != null);

        detail.findViewById(R.id.iv_seller_contact).performClick();
        idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02588886666", dial.getDataString());
    }

    @Test
    public void tabsShowValidAndExpiredTickets() {
        signedIn(MOBILE, PASSWORD);
        ticket("{\"sellerName\":\"老王面馆\",\"pointGoodsName\":\"双人套餐\"}");
        ticket("{\"sellerName\":\"小李咖啡\",\"pointGoodsName\":\"拿铁一杯\",\"days\":-1}");
        BenefitListActivity list = open(BenefitListActivity.class);
        ViewGroup rows = list.findViewById(R.id.rv_ticket);
        row(rows, "双人套餐");

        list.findViewById(R.id.tv_invalid_ticket).performClick();
        idle();
        assertEquals(Color.parseColor("#FF3232"), ((TextView) list.findViewById(R.id.tv_invalid_ticket)).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) list.findViewById(R.id.tv_valid_ticket)).getCurrentTextColor());
        View expired = row(rows, "拿铁一杯");
        assertEquals("{\"isValid\":false}", request("POST", "ticket/customer").get("body").getAsString());
        assertFalse(screenText(list).contains("双人套餐"));
        // Expired rows are drawn at half opacity, and a tap on one starts nothing.
        assertEquals(0.5f, expired.getAlpha(), 0);
        expired.performClick();
        idle();
        assertNull(shadowOf(list).getNextStartedActivity());

        // back on the valid tab, the tickets loaded before are shown again without asking
        int asked = ticketRequests();
        list.findViewById(R.id.tv_valid_ticket).performClick();
        idle();
        row(rows, "双人套餐");
        assertEquals(asked, ticketRequests());

        pull(list.findViewById(R.id.srl_ticket));
        // Pulling to refresh must make exactly one more list request.
        waitFor("reloaded", () -> ticketRequests() == asked + 1);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = list.findViewById(R.id.srl_ticket);
        // The refresh must end before the row is checked, so the row seen comes from the reload's
        // answer.
        waitFor("the reload's answer", () -> !refresh.isRefreshing());
        row(rows, "双人套餐");
    }

    @Test
    public void detailWithoutTicketCloses() {
        signedIn(MOBILE, PASSWORD);
        BenefitDetailActivity detail = open(BenefitDetailActivity.class);
        // Opened with no extras, the detail has no ticket id, so it shows this toast and finishes.
        assertEquals("无法获取商家券详情", toast());
        assertTrue(detail.isFinishing());
    }

    /**
     * Adds the user's mobile number to the given object: ticket("{\"days\":-1}") sends
     * {"mobileNumber":"…","days":-1}. json must be a non-empty object literal.
     */
    private static JsonObject ticket(String json) {
        return operator("POST", "/operator/ticket", "{\"mobileNumber\":\"" + MOBILE + "\"," + json.substring(1));
    }

    private static int ticketRequests() {
        int n = 0;
        // Only requests whose path is exactly /ticket/customer count, so detail requests to
        // /ticket/customer/<id> are left out.
        for (JsonObject r : server.requests()) if (r.get("path").getAsString().equals("/ticket/customer")) n++;
        return n;
    }
}
