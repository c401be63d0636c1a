/*
 * Shows at most one privacy dialog at a time, remembered weakly; one button records consent and
 * runs the caller's action, the other finishes the activity.
 */
package com.norsaza.passenger.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.norsaza.passenger.R;

import java.lang.ref.WeakReference;

/**
 * The privacy terms, shown until the user accepts them. Accepting stores MMKV app.agreementPass
 * and runs the given action; declining closes the screen.
 */
public class SecretProtectPopUtil {
    /**
     * Weak, so a dismissed dialog, and the activity it holds, can still be collected.
     */
    private static WeakReference<Dialog> showing = new WeakReference<>(null);

    public static void showSecretProtectPop(Activity activity, Runnable onAgreed) {
        Dialog current = showing.get();
        // A second call while the dialog is up, or on a finishing activity, shows nothing and does
        // not run onAgreed.
        if (activity.isFinishing() || (current != null && current.isShowing())) return;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_secret_protect);
        // The back key and outside touches cannot close it, so one of the two buttons must be
        // chosen.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_secret_agree).setOnClickListener(v -> {
            MMKVUtil.getInstance("app").put("agreementPass", true);
            dialog.dismiss();
            onAgreed.run();
        });
        dialog.findViewById(R.id.tv_secret_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        showing = new WeakReference<>(dialog);
        dialog.show();
    }
}
