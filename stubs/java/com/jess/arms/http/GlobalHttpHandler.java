// Stand-in for MVPArms (me.jessyan:arms): GlobalHttpHandler; only the members this app calls.
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Runs around every HTTP call of the Retrofit client. */
public interface GlobalHttpHandler {
    /** The request actually sent in place of the given one. */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    /** Sees the answer (its body as text, or null when there is none) and returns the one passed on. */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);
}
