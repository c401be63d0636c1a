package com.norsaza.passenger.app;

import android.content.Context;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.norsaza.passenger.mvp.model.api.Api;
import com.tencent.mmkv.MMKV;

/**
 * App-wide MVPArms settings, read once when the Application starts. The system property
 * "norsaza.api" points the app at another server than Api.APP_DOMAIN.
 */
public final class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        MMKV.initialize(context);
        builder.baseurl(System.getProperty("norsaza.api", Api.APP_DOMAIN))
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .responseErrorListener(new ResponseErrorListenerImpl());
    }
}
