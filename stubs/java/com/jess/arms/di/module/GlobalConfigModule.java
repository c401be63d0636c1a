// Stand-in for MVPArms (me.jessyan:arms): GlobalConfigModule; only the members this app calls.
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;

/** The options a ConfigModule sets: base URL, HTTP handler and error listener. */
public final class GlobalConfigModule {
    private final HttpUrl mApiUrl;
    private final GlobalHttpHandler mHandler;
    private final ResponseErrorListener mErrorListener;

    private GlobalConfigModule(Builder builder) {
        mApiUrl = builder.apiUrl;
        mHandler = builder.handler;
        mErrorListener = builder.responseErrorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HttpUrl provideBaseUrl() {
        // With no baseurl call this stub throws; the library's module falls back to a built-in
        // default URL instead.
        if (mApiUrl == null) throw new IllegalStateException("No base URL: call GlobalConfigModule.Builder.baseurl");
        return mApiUrl;
    }

    public GlobalHttpHandler provideGlobalHttpHandler() {
        return mHandler;
    }

    public ResponseErrorListener provideResponseErrorListener() {
        // A listener that was never set comes back as null here; the library returns its EMPTY
        // listener instead.
        return mErrorListener;
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private GlobalHttpHandler handler;
        private ResponseErrorListener responseErrorListener;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            if (baseUrl == null || baseUrl.isEmpty()) throw new NullPointerException("BaseUrl can not be empty");
            this.apiUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
