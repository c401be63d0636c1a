package com.norsaza.passenger.app;

import android.content.Context;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.norsaza.passenger.mvp.model.api.Api;
import com.tencent.mmkv.MMKV;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App-wide MVPArms settings, read once when the Application starts. The system property
 * "norsaza.api" points the app at another server than Api.APP_DOMAIN; "norsaza.baidu" does the same
 * for the parking search host that CommonService names.
 */
public final class GlobalConfiguration implements ConfigModule {
    private static final String BAIDU_HOST = "api.map.baidu.com";

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        MMKV.initialize(context);
        HttpUrl baidu = HttpUrl.parse(System.getProperty("norsaza.baidu", "http://" + BAIDU_HOST + "/"));
        builder.baseurl(System.getProperty("norsaza.api", Api.APP_DOMAIN))
                .globalHttpHandler(new GlobalHttpHandlerImpl(context) {
                    @Override
                    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
                        Request sent = super.onHttpRequestBefore(chain, request);
                        if (!BAIDU_HOST.equals(sent.url().host())) return sent;
                        return sent.newBuilder().url(sent.url().newBuilder().scheme(baidu.scheme())
                                .host(baidu.host()).port(baidu.port()).build()).build();
                    }
                })
                .responseErrorListener(new ResponseErrorListenerImpl());
    }
}
