// Stand-in for MVPArms (me.jessyan:arms): the AppComponent Dagger would generate, written by hand.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app-wide objects from the GlobalConfigModule: Retrofit on the base URL with an
 * OkHttp client whose interceptor runs the GlobalHttpHandler around every call.
 */
public final class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final AppManager mAppManager;
    /**
     * This is a default Gson; the library builds its Gson through a GsonConfiguration from the
     * ConfigModule, which no module can set here.
     */
    private final Gson mGson = new Gson();
    private final ImageLoader mImageLoader = new ImageLoader();
    private final RxErrorHandler mRxErrorHandler;
    private final IRepositoryManager mRepositoryManager;

    public AppComponentImpl(Application application, GlobalConfigModule config, AppManager appManager) {
        mApplication = application;
        mAppManager = appManager;
        mRxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(config.provideResponseErrorListener())
                .build();
        final GlobalHttpHandler handler = config.provideGlobalHttpHandler();
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        if (handler != null) {
            // The interceptor only passes the request and the peeked body text to the handler; the
            // library's RequestInterceptor also logs each request and response, and this one does
            // not.
            client.addInterceptor(chain -> {
                Request request = handler.onHttpRequestBefore(chain, chain.request());
                Response response = chain.proceed(request);
                ResponseBody body = response.body();
                String result = body == null ? null : response.peekBody(Long.MAX_VALUE).string();
                return handler.onHttpResultResponse(result, chain, response);
            });
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.provideBaseUrl())
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .build();
        mRepositoryManager = new RepositoryManager(retrofit);
    }

    @Override public Application application() { return mApplication; }

    @Override public AppManager appManager() { return mAppManager; }

    @Override public IRepositoryManager repositoryManager() { return mRepositoryManager; }

    @Override public RxErrorHandler rxErrorHandler() { return mRxErrorHandler; }

    @Override public ImageLoader imageLoader() { return mImageLoader; }

    @Override public Gson gson() { return mGson; }
}
