// Stand-in for the one-click login SDK (number auth, com.mobile.auth.gatewayauth): PhoneNumberAuthHelper; a sign-in service that is unavailable here, so its login page is never open.
package com.mobile.auth.gatewayauth;

/**
 * The carrier sign-in needs the carrier's gateway, which does not exist here: no login page is
 * ever shown and the app signs in with an SMS code. The two calls the app makes on an open page
 * therefore find nothing to close or hide.
 */
public class PhoneNumberAuthHelper {
    /** Closes the one-click login page; none is open. */
    public void quitLoginPage() {
    }

    /** Hides the loading state of the page's login button; no page is open. */
    public void hideLoginLoading() {
    }
}
