// Stand-in for the one-click login SDK (number auth, com.mobile.auth.gatewayauth): PhoneNumberAuthHelper; a sign-in service that is unavailable here, so its login page is never open.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The carrier sign-in needs the carrier's gateway, which does not exist here: every token request
 * fails, no login page is ever shown and the app signs in with an SMS code. The two calls the app
 * makes on an open page therefore find nothing to close or hide.
 */
public class PhoneNumberAuthHelper {
    private final TokenResultListener mListener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        mListener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    /** Asks the carrier gateway for a login token: there is no gateway, so the answer is a failure. */
    public void getLoginToken(Context context, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onTokenFailed("{\"msg\":\"本机号码认证服务不可用\"}"));
    }

    /** Closes the one-click login page; none is open. */
    public void quitLoginPage() {
    }

    /** Hides the loading state of the page's login button; no page is open. */
    public void hideLoginLoading() {
    }
}
