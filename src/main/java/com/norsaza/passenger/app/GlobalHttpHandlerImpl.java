package com.norsaza.passenger.app;

import android.content.Context;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局Http请求处理
 */
public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context context;
    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * Every request gets a "log" header with a serialized HttpHeader.
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        /**请求接口前调用，添加自定义头信息**/
        RequestEntity.HttpHeader header = new RequestEntity.HttpHeader();

        //自定义token请求---------begin-----------
        //放置token
        String token = request.header("Authorization");
        if(token!=null)
        {
            // An Authorization value shorter than 10 characters, such as "1", triggers the cached
            // Bearer token. header replaces it, so the short value is not sent. A value of 10 or
            // more characters passes unchanged.
            if(token.length()<10)
            {
                //从缓存读取token添加到请求头
                return chain.request().newBuilder()
                        .header("Authorization", "Bearer "+ CacheDiskUtils.getInstance("account").getString("token"))
                        .addHeader("log", GsonUtils.toJson(header))
                        .build();
            }
        }
        //自定义token请求---------end-----------
        return chain.request().newBuilder()
                .addHeader("log", GsonUtils.toJson(header))
                .build();

    }

    /**
     * Responses pass through untouched.
     */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }
}
