/*
 * Tests the payment round trips around the web page and the scan-payment result screen. A WeChat
 * order passed to the bridge's norsazaPay stores the channel and app id. Each WeChat answer is
 * then delivered through wechatAnswers to WXPayEntryActivity and must reach the page as a
 * getPayResult call. Alipay and UnionPay orders end with the cancel result. PayResultActivity is
 * started with the extras built by payResult, and its amount, channel, discount and paid-amount
 * texts are checked.
 */
package com.norsaza.passenger.account;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.LocalLifeActivity;
import com.norsaza.passenger.mvp.ui.activity.PayResultActivity;
import com.norsaza.passenger.wxapi.WXEntryActivity;
import com.norsaza.passenger.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AccountTest {
    /**
     * payThrough picks the channel and orderNumber names the order. The order object holds the
     * fields WeChat's pay request needs, and its appid is what the app should store under "wx".
     */
    private static final String WECHAT_ORDER = "{\"payThrough\":\"wechat\",\"orderNumber\":\"E10005\",\"origin\":\"market\","
            + "\"order\":{\"appid\":\"wx5f0a1c\",\"partnerid\":\"1900000109\",\"prepayid\":\"wx201410272009395522657a690389285100\","
            + "\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\",\"timestamp\":\"1412000000\",\"resign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}}";

    /** A page pays with WeChat: WeChat's answer comes back through WXPayEntryActivity to the page. */
    @Test
    public void wechatAnswersReachThePageThatPaid() {
        signedIn("13812345678", "abc123");
        LocalLifeActivity page = LocalLifeTest.open(LocalLifeTest.MARKET);
        ShadowWebView web = shadowOf(webView(page));
        LocalLifeTest.bridge(page).norsazaPay(WECHAT_ORDER);
        idle();
        // The chosen channel is kept in the "pay" store under pay_channel.
        assertEquals("wechat", MMKVUtil.getInstance("pay").getString("pay_channel"));
        assertEquals("wx5f0a1c", MMKVUtil.getInstance("wx").getString("wxAppId"));

        // WeChat's codes map to the page's results: 0 gives '0' and 支付成功, -2 gives '2' and 支付取消,
        // and -1 gives '1' and 支付失败. The errStr is not part of the page's answer.
        wechatAnswers(WXPayEntryActivity.class, payResp(0, null));
        assertEquals("javascript:getPayResult('0','支付成功')", web.getLastEvaluatedJavascript());
        wechatAnswers(WXPayEntryActivity.class, payResp(-2, null));
        assertEquals("javascript:getPayResult('2','支付取消')", web.getLastEvaluatedJavascript());
        wechatAnswers(WXPayEntryActivity.class, payResp(-1, "签名错误"));
        assertEquals("javascript:getPayResult('1','支付失败')", web.getLastEvaluatedJavascript());
    }

    /** Alipay and UnionPay cannot be paid here: the page is told the payment was cancelled. */
    @Test
    public void alipayAndUnionPayComeBackUnpaid() {
        signedIn("13812345678", "abc123");
        LocalLifeActivity page = LocalLifeTest.open(LocalLifeTest.MARKET);
        ShadowWebView web = shadowOf(webView(page));
        // The Alipay answer is polled for rather than read after one idle, and it comes back as
        // '2', the cancel result.
        LocalLifeTest.bridge(page).norsazaPay("{\"payThrough\":\"alipay\",\"orderNumber\":\"E10006\",\"order\":{\"orderStr\":\"app_id=2021&biz_content=x\"}}");
        waitFor("Alipay's answer", () -> "javascript:getPayResult('2','支付取消')".equals(web.getLastEvaluatedJavascript()));
        assertEquals("alipay", MMKVUtil.getInstance("pay").getString("pay_channel"));

        LocalLifeTest.bridge(page).norsazaPay("{\"payThrough\":\"unionpay\",\"orderNumber\":\"E10007\",\"order\":{\"tn\":\"201912180000001\"}}");
        idle();
        // UnionPay first shows a cancel toast and then gives the page the same '2' result.
        assertEquals("用户取消了支付", toast());
        assertEquals("javascript:getPayResult('2','支付取消')", web.getLastEvaluatedJavascript());
    }

    /** WeChat's answer to a share closes its entry screen. */
    @Test
    public void wechatShareAnswerClosesEntry() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The entry screen returned by wechatAnswers must already be finishing after a successful
        // share answer.
        assertTrue(wechatAnswers(WXEntryActivity.class, resp).isFinishing());
    }

    /** The result of a scan payment: paid amount, channel, discount and what was really paid. */
    @Test
    public void payResultShowsAmountsAndReturns() {
        // The paid text is amount minus discount, shown to two decimals: 25.5 − 10.333 = 15.167,
        // shown as "15.17". The discount keeps its own digits as "-10.333元".
        PayResultActivity result = open(PayResultActivity.class, payResult("ali_pay", "25.5", "10.333"));
        assertEquals("25.5元", UpdateProfileTest.text(result, R.id.tv_pay_amount));
        assertEquals("支付宝支付", UpdateProfileTest.text(result, R.id.tv_pay_way));
        assertEquals("15.17", UpdateProfileTest.text(result, R.id.tv_actually_amount));
        assertEquals("-10.333元", UpdateProfileTest.text(result, R.id.tv_sale_amount));
        result.findViewById(R.id.rtv_btn_return).performClick();
        assertTrue(result.isFinishing());

        // A discount larger than the amount does not go negative: 8 − 9 shows "0.0".
        PayResultActivity bigDiscount = open(PayResultActivity.class, payResult("wx_pay", "8", "9"));
        assertEquals("微信支付", UpdateProfileTest.text(bigDiscount, R.id.tv_pay_way));
        assertEquals("0.0", UpdateProfileTest.text(bigDiscount, R.id.tv_actually_amount));

        // With a zero discount the amount is shown as given ("12") and the discount row is hidden
        // but keeps its space.
        PayResultActivity noDiscount = open(PayResultActivity.class, payResult("union_pay", "12", "0"));
        assertEquals("云闪付支付", UpdateProfileTest.text(noDiscount, R.id.tv_pay_way));
        assertEquals("12", UpdateProfileTest.text(noDiscount, R.id.tv_actually_amount));
        assertEquals(View.INVISIBLE, noDiscount.findViewById(R.id.rl_sale).getVisibility());
        noDiscount.findViewById(R.id.toolbar_back).performClick();
        assertTrue(noDiscount.isFinishing());
    }

    /**
     * way takes one of ali_pay, wx_pay or union_pay, shown as the three Chinese channel names. The
     * discount travels under "intent_digit_amount".
     */
    private static Intent payResult(String way, String amount, String discount) {
        return new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra("intent_pay_way", way).putExtra("intent_pay_amount", amount).putExtra("intent_digit_amount", discount);
    }

    /**
     * The answer carries the same prepay id as WECHAT_ORDER, so it matches the order the page
     * started.
     */
    private static PayResp payResp(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        resp.prepayId = "wx201410272009395522657a690389285100";
        return resp;
    }

    /**
     * WeChat hands its answer to the app's entry activity as its SDK channel does (the extras of the
     * channel, with the SDK's own checksum), and Android opens that activity.
     */
    private static <T extends android.app.Activity> T wechatAnswers(Class<T> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle, as the SDK does when it sends it.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx5f0a1c";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent().setClassName(app.getPackageName(), entry.getName()).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        app.startActivity(intent);
        // The intent the Application just started is taken from its queue and used to create the
        // entry activity. idle then lets the activity handle it.
        T activity = open(entry, shadowOf(app).getNextStartedActivity());
        idle();
        return activity;
    }
}
