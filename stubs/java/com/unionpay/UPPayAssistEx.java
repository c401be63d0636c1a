// Stand-in for the UnionPay payment control (com.unionpay UPPayAssistEx): a billing service that is not reachable here, so every payment comes back unpaid ("cancel").
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * The real control opens UnionPay's payment screen and, when it closes, the calling activity gets
 * onActivityResult with the extra "pay_result" = "success", "fail" or "cancel". No UnionPay
 * service exists here, so the payment never happens: the activity gets "cancel" on the main thread
 * once the current message is done, as if the user closed the payment screen.
 */
public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) return -1;
        Activity activity = (Activity) context;
        Intent data = new Intent().putExtra("pay_result", "cancel");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            try {
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return 0;
    }
}
