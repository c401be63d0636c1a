/*
 * Receives app-wide messages sent through AppManager and turns each numeric code into a reaction:
 * exiting the app, showing a message on the bound view, or opening a forced re-login dialog.
 * Network failures arrive as codes 4000 to 4004 carrying the throwable, permission denials arrive
 * as 3000 and 3001, and token checks arrive as 1111 and 1211. The three doWith methods share one
 * dialog field, so at most one blocking dialog is open at a time. Each dialog's button clears
 * subscriptions and cached data before restarting at LoginActivity.
 */
package com.norsaza.passenger.app;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.Utils;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.MqttClientUtil;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * 全局handler处理监听
 */
public class GlobalHandlerListener implements AppManager.HandleListener{
    /**
     * Target for messages and the Context for dialogs; handleMessage and the doWith methods check
     * it for null before use, so after cleanView those codes are only logged.
     */
    IView view;
    /**
     * Last dialog built by any of the three doWith methods; checking isShowing on it keeps a
     * repeated 401, 407 or 410 from stacking another dialog on top.
     */
    AlertDialog dialog;
    public GlobalHandlerListener(IView view){
        this.view = view;
    }
    @Override
    public void handleMessage(AppManager appManager, Message msg) {
        Timber.w("code: " + msg.what + " msg: " + msg.toString());
        // 3000 and 3001 come from GlobalRequestPermissionImpl, and 4000 to 4004 from
        // ResponseErrorListenerImpl. JSON errors come as 4000.
        switch (msg.what) {
            // Code 100 ends the whole app without touching the view, so it still works after
            // cleanView.
            case 100:
                ArmsUtils.exitApp();
                break;
            case 3000:
                if (view != null) {
                    view.showMessage("需要的权限被拒绝");
                }
                break;
            case 3001:
                if (view != null)
                    view.showMessage("需要的权限被拒绝，请到设置里赋予相应的权限");
                break;
            case 1111:
                // Here msg.obj carries the user token as a JSON string, parsed with the app
                // component's Gson; code 1211 below runs the same check when the object arrives
                // already parsed.
                OtherEntity.UserToken userToken = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson()
                        .fromJson(msg.obj.toString(), OtherEntity.UserToken.class);
                //做校验重复登录验证，再此判断
                if(!MMKVUtil.getInstance("account").getString("token", "").equals(userToken.token)){
                    // A stored token that differs from the received one means the account was
                    // signed in elsewhere, so the re-login dialog opens.
                    doWithRemoteLogin();
                }
                break;
            case 1211:
                // Objects of any other type are ignored rather than cast.
                if(msg.obj instanceof OtherEntity.UserToken){
                    OtherEntity.UserToken user = (OtherEntity.UserToken) msg.obj;
                    //做校验重复登录验证，再此判断
                    if(!MMKVUtil.getInstance("account").getString("token", "").equals(user.token)){
                        doWithRemoteLogin();
                    }
                }
                break;
            case 2001:
                // Only logs the stack trace; nothing is shown to the user.
                if(msg.obj instanceof Throwable){
                    ((Throwable) msg.obj).printStackTrace();
                }
                break;
            case 4003:
                if (view != null) {
                    view.hideLoading();
                    view.showMessage("当前网络不稳定");
                }
                break;
            case 4002:
                if (view != null) {
                    view.hideLoading();
                    view.showMessage("链接不到服务器");
                }
                break;
            case 4001:
                if (view != null) {
                    view.hideLoading();
                    view.showMessage("网络不可用,请检查网络");
                }
                break;
            case 4004: {
                // The cast relies on ResponseErrorListenerImpl always putting an HttpException in
                // msg.obj for 4004, including the synthesized 407 case.
                int code = ((HttpException) msg.obj).code();
                String errorMsg;
                switch (code) {
                    case 304:// 	304 Not Modified
                        errorMsg = "304 Not Modified";
                        break;
                    case 307:// 307 Temporary Redirect
                        errorMsg = "请求被重定向到其他页面";
                        break;
                    case 401://Unauthorized
                        // Besides the message, 401, 407 and 410 each open a non-cancelable dialog
                        // whose button logs the user out; if one of the three dialogs is already
                        // showing, no new one opens.
                        doWithRemoteLogin401();
                        errorMsg = "身份验证不通过,请重新登录";
                        break;
                    case 407:
                        // 407 also comes from ResponseErrorListenerImpl when OkHttp reports a
                        // proxy-auth failure, so that path also ends in the account-deleted
                        // dialog.
                        doWithDeleteAccount();
                        errorMsg = "您的账号已注销";
                        break;
                    case 412:// 412 Precondition Failed
                        errorMsg = "412 Precondition Failed";
                        break;
                    case 410:
                        doWithRemoteLogin();
                        errorMsg = "您的账号已在异地登录";
                        break;
                    case 500:
                    case 502:// server error
                        errorMsg = "服务器发生错误";
                        break;
                    case 403:// 请求被服务器拒绝
                        errorMsg = "请求被服务器拒绝";
                        break;
                    case 404:// 请求的资源不存在
                        errorMsg = "请求地址不存在";
                        break;
                    case 409: // 409 Conflict
                        errorMsg = "409 Conflict";
                        break;
                    default:
                        // For unlisted codes this is the exception's toString, which begins with
                        // the class name retrofit2.HttpException, so the check below suppresses
                        // it; a 400 response, for example, only hides the loading indicator.
                        errorMsg = msg.obj.toString();
                        break;
                }
                if (view != null) {
                    view.hideLoading();
                    if (!TextUtils.isEmpty(errorMsg) && !errorMsg.startsWith("retrofit")) {
                        view.showMessage(errorMsg);
                    }
                }
                break;
            }
            // JSON parse failures and unrecognized exceptions land here: loading stops and no
            // message is shown.
            case 4000:
                if (view != null) {
                    view.hideLoading();
                }
                break;
            default:
                break;
        }
    }

    //清空view引用，避免内存泄露
    public void cleanView(){
        Timber.w("cleanView");
        // From here on, the codes that need the view are skipped and the doWith dialogs no longer
        // open.
        view = null;
    }

    public void doWithRemoteLogin(){
        if (view == null || (dialog != null && dialog.isShowing())){
            return;
        }
        // The view is cast to Context to build the dialog, so it has to be an Activity or another
        // Context.
        dialog = new AlertDialog.Builder((Context) view)
                .setTitle("账号在其他设备登录")
                .setMessage("您的叫了个车账号已在其他设备登录。如不是您本人操作，您的登录密码已泄露，请尽快修改")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    //清楚订阅的上报命令
                    MqttClientUtil.cleanSubcribeTopic();
                    // Subscriptions are cleared first, then locally cached preferences, so the
                    // next login starts with no leftover topics or account data.
                    LocalUtil.clearSPCache();
                    // All activities are finished before LoginActivity is launched through the
                    // view, and then the view's own screen is closed.
                    AppManager.getAppManager().killAll();
                    view.launchActivity(new Intent((Context) view, LoginActivity.class));
                    view.killMyself();
                })
                .create();
        dialog.show();
    }

    /**
     * Same flow as doWithRemoteLogin with different text; it is used for HTTP 401.
     */
    public void doWithRemoteLogin401(){
        if (view == null || (dialog != null && dialog.isShowing())){
            return;
        }
        dialog = new AlertDialog.Builder((Context) view)
                .setTitle("账号信息已失效")
                .setMessage("您的叫了个车账号信息已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    //清楚订阅的上报命令
                    MqttClientUtil.cleanSubcribeTopic();
                    LocalUtil.clearSPCache();
                    AppManager.getAppManager().killAll();
                    view.launchActivity(new Intent((Context) view, LoginActivity.class));
                    view.killMyself();
                })
                .create();
        dialog.show();
    }

    /**
     * Same flow again, used for the 407 account-deleted case.
     */
    public void doWithDeleteAccount(){
        if (view == null || (dialog != null && dialog.isShowing())){
            return;
        }
        dialog = new AlertDialog.Builder((Context) view)
                .setTitle("账号已注销")
                .setMessage("您的叫了个车账号信息已注销")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    //清楚订阅的上报命令
                    MqttClientUtil.cleanSubcribeTopic();
                    LocalUtil.clearSPCache();
                    AppManager.getAppManager().killAll();
                    view.launchActivity(new Intent((Context) view, LoginActivity.class));
                    view.killMyself();
                })
                .create();
        dialog.show();
    }
}
