/*
 * Sorts each failed request's throwable into a numeric code and passes it to AppManager, where
 * GlobalHandlerListener turns it into a message or a logout dialog. An unknown host maps to 4001,
 * a timeout to 4003 and an HTTP error to 4004 with the exception attached.
 */
package com.norsaza.passenger.app;

import android.content.Context;
import android.net.ParseException;
import android.os.Message;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.jess.arms.integration.AppManager;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONException;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * 请求错误处理
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    /**
     * Every failure produces exactly one message; msg.obj starts as the throwable itself and is
     * replaced only in the 407 case.
     */
    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t.getMessage());
        // Exception types not listed keep 4000. JSON parse errors also use 4000, so the listener
        // hides loading.
        Message msg = new Message();
        msg.what = 4000;
        msg.obj = t;
        if(t instanceof UnknownHostException){
            msg.what = 4001;
        }else if(t instanceof SocketTimeoutException){
            msg.what = 4003;
        }else if(t instanceof HttpException){
            msg.what = 4004;
            msg.obj = t;
        }
        else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            //Json解析的报错信息
            msg.what = 4000;
        } else if (t instanceof NullPointerException || t instanceof java.net.ProtocolException){
            //java.lang.NullPointerException: Attempt to invoke virtual method 'java.net.Proxy$Type java.net.Proxy.type()'
            //按407状态码处理 (OkHttp 3.14 reports a 407 without a proxy as "Received HTTP_PROXY_AUTH (407) ...")
            if(t.getMessage() != null && (t.getMessage().contains("java.net.Proxy$Type java.net.Proxy.type()") || t.getMessage().contains("HTTP_PROXY_AUTH (407)"))){
                // Both message patterns are treated as an HTTP 407, so the user sees the
                // account-deleted dialog instead of a generic failure; other NullPointerExceptions
                // and ProtocolExceptions keep 4000.
                msg.what = 4004;
                // A stub body with no content type, zero length and no source is enough here,
                // because Response.error needs only a body and an error status code.
                ResponseBody responseBody = new ResponseBody() {
                    @Override
                    public MediaType contentType() {
                        return null;
                    }

                    @Override
                    public long contentLength() {
                        return 0;
                    }

                    @Override
                    public BufferedSource source() {
                        return null;
                    }
                };
                // Wrapping the synthetic response in HttpException lets the handler's 4004 branch
                // read code() as 407.
                HttpException e = new HttpException(Response.error(407,responseBody));
                msg.obj = e;
            }
        }
        //统一分发到AppManager处理
        AppManager.getAppManager().onReceive(msg);
    }

    private String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 401) {
            msg = "身份验证已超时,请重新登录";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }

}
