// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android): PayTask; a billing service that is not reachable here, so payV2 answers unpaid (resultStatus 6001, user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The served SDK, with no Alipay app installed, opens Alipay's web cashier (its own activity, pages
 * from Alipay's servers) and blocks until that activity answers; neither can happen here. This
 * stand-in answers at once what the SDK answers when the payer leaves the cashier: resultStatus
 * "6001". It never reports a payment.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
