// Stand-in for the one-click login SDK (number auth, com.mobile.auth.gatewayauth): TokenResultListener; the answer to a token request.
package com.mobile.auth.gatewayauth;

/** Receives the JSON answer of {@link PhoneNumberAuthHelper#getLoginToken}. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
