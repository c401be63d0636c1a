/*
 * Tests scan-to-pay from a signed-in start. The operator endpoint registers a taxi and returns its
 * code, the scanner starts with the passenger's position, and CaptureFragment.showToCamera feeds
 * it text as if the camera had read it. next from RideTest then follows the app to
 * ScanCodePayActivity. The tests check the scan and order requests the app sent, the amount field
 * and total, and the order state the server keeps.
 */
package com.norsaza.passenger.ride;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.PayResultActivity;
import com.norsaza.passenger.mvp.ui.activity.QRCodeScanActivity;
import com.norsaza.passenger.mvp.ui.activity.ScanCodePayActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Scan to pay: the scanner reads the taxi's code, ScanCodePayActivity takes the amount and pays. */
public class ScanPayTest extends RideTest {
    /**
     * Scanned text is this prefix plus a taxi code; the second test shows that text with another
     * prefix keeps the scanner open.
     */
    private static final String PAGE = "https://app.ridehail.example/download/passenger-download.html#";

    /** The scanner as the re-scan opens it, with where the passenger stands (GCJ-02). */
    private static QRCodeScanActivity scanner() {
        // The scan request carries these coordinates, and the pay screen's re-scan passes the
        // longitude on to the new scanner.
        return start(QRCodeScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class)
                .putExtra("intent_scan_code_longitude", 118.7787).putExtra("intent_scan_code_latitude", 32.0414));
    }

    private static String taxi() {
        // The server makes up the code for the new taxi, so each test must scan the value returned
        // here.
        return operator("POST", "/operator/taxi", "{\"plateNumber\":\"苏A88888\",\"driverName\":\"张国强\"}").get("code").getAsString();
    }

    @Test
    public void scanATaxiAndPayUnpaidThroughAlipayAndUnionPay() {
        signedIn(MOBILE, "secret1");
        String code = taxi();
        QRCodeScanActivity scan = scanner();
        // The test requires this call to report true for a known taxi code.
        assertTrue(CaptureFragment.showToCamera(PAGE + code));
        ScanCodePayActivity pay = next(scan, ScanCodePayActivity.class);
        JsonObject sent = sent("POST", "v1/ride/taxi/scan");
        assertEquals(code, sent.get("code").getAsString());
        assertEquals(118.7787, sent.get("longitude").getAsDouble(), 1e-9);
        assertEquals(32.0414, sent.get("latitude").getAsDouble(), 1e-9);
        // The pay screen fills in the driver's line and the plate only after the scan answer, so
        // wait for it before reading the screen.
        waitFor("driver", () -> screen(pay).contains("付款给张师傅"));
        assertTrue(screen(pay).contains("苏A88888") && screen(pay).contains("暂无可用优惠券"));

        EditText money = pay.findViewById(R.id.ret_money);
        // With "25.555" the field keeps only two decimals ("25.55"), and the total below follows
        // it; an empty field shows "--".
        money.setText("25.555");
        assertEquals("25.55", money.getText().toString());
        assertEquals("25.55", text(pay.findViewById(R.id.tv_actually_amount)).trim());
        money.setText("");
        assertEquals("--", text(pay.findViewById(R.id.tv_actually_amount)).trim());
        money.setText("25.5");

        // No payment way has been tapped yet, so this first order goes out as ali_pay.
        click(pay.getWindow().getDecorView(), "立即支付");
        JsonObject order = sent("POST", "v1/ride/taxi/scan/order");
        assertEquals("25.5", order.get("amount").getAsString());
        assertEquals("ali_pay", order.get("payWay").getAsString());
        // The payment is not completed here, so the app shows the cancel toast.
        waitFor("alipay unpaid", () -> "支付取消".equals(toast()));

        tap(pay.findViewById(R.id.rl_union_pay));
        // The UnionPay attempt ends in the same toast text, so the toast count shows that a new
        // toast has appeared.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        click(pay.getWindow().getDecorView(), "立即支付");
        waitFor("unionpay asked", () -> requests("POST", "v1/ride/taxi/scan/order").size() == 2);
        assertEquals("union_pay", sent("POST", "v1/ride/taxi/scan/order").get("payWay").getAsString());
        // The request count must stay at 2, so the cancel toast must not lead to a third order
        // request.
        waitFor("unionpay unpaid", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts && toast().equals("支付取消") && requests("POST", "v1/ride/taxi/scan/order").size() == 2);
        JsonObject kept = list("/operator/orders").get(0).getAsJsonObject();
        assertEquals("scan", kept.get("kind").getAsString());
        // Neither attempt was paid, so the one kept order stays in init and the pay screen stays
        // open.
        assertEquals("init", kept.get("state").getAsString());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void unreadableAndUnknownCodesThenACouponCoversTheFare() {
        signedIn(MOBILE, "secret1");
        // The 15-unit reduction coupon must exist before the scan so that the pay screen offers
        // it.
        operator("POST", "/operator/coupon", "{\"mobileNumber\":\"" + MOBILE + "\",\"category\":\"reduction\",\"digit\":15}");
        String code = taxi();
        QRCodeScanActivity scan = scanner();
        CaptureFragment.showToCamera("https://elsewhere.example/page");
        // Unrecognised text is handled on the scanner itself; after 3 s of app clock the usual
        // hint comes back.
        idle();
        assertTrue(screen(scan).contains("未能识别，请重试"));
        advance(3);
        assertTrue(screen(scan).contains("将二维码放入框内，即可自动扫描"));

        CaptureFragment.showToCamera(PAGE + "T1");
        // An unknown code still opens the pay screen, which then shows the invalid-code pop-up
        // with a re-scan button.
        ScanCodePayActivity wrong = next(scan, ScanCodePayActivity.class);
        waitFor("unknown code", () -> popupText().contains("无效的二维码，请重新扫码"));
        click(popup(), "重新扫码");
        QRCodeScanActivity again = next(wrong, QRCodeScanActivity.class);
        assertEquals(118.7787, again.getIntent().getDoubleExtra("intent_scan_code_longitude", 0), 1e-9);

        CaptureFragment.showToCamera(PAGE + code);
        ScanCodePayActivity pay = next(again, ScanCodePayActivity.class);
        waitFor("coupon", () -> screen(pay).contains("-15.00元"));
        ((EditText) pay.findViewById(R.id.ret_money)).setText("12");
        // 12 paid against a 15.00 reduction leaves "0" as the total, not a negative sum.
        assertEquals("0", text(pay.findViewById(R.id.tv_actually_amount)).trim());
        click(pay.getWindow().getDecorView(), "立即支付");
        // With nothing left to pay, the tap goes straight to PayResultActivity with the entered
        // amount and the coupon value as extras.
        PayResultActivity result = next(pay, PayResultActivity.class);
        assertEquals("12", result.getIntent().getStringExtra("intent_pay_amount"));
        assertEquals("15.00", result.getIntent().getStringExtra("intent_digit_amount"));
        JsonObject kept = list("/operator/orders").get(0).getAsJsonObject();
        // The order is done with no operator payment step.
        assertEquals("done", kept.get("state").getAsString());
    }
}
