/*
 * Drives the SMS-code verification screen. init() installs a message listener on the AppManager
 * that reports code-send results. login() sends the number and code to the model and routes the
 * outcome. On success it writes the session values into the "account" stores and subscribes five
 * per-account MQTT topics before telling the view. Selected HTTP errors instead open
 * SetPasswordActivity to sign up. onDestroy() nulls the injected references, so neither method
 * should be called after it.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.os.Message;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.norsaza.passenger.app.GlobalHandlerListener;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.MqttClientUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.VerifyContract;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.ui.activity.SetPasswordActivity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

@ActivityScope
public class VerifyPresenter extends BasePresenter<VerifyContract.Model, VerifyContract.View> {
    /**
     * These four fields are set by injection after the constructor returns, so they are still null
     * inside the constructor and null again after onDestroy().
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public VerifyPresenter(VerifyContract.Model model, VerifyContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Done after super.onDestroy(), so the base cleanup still sees the fields. Nulling them
        // afterwards stops this activity-scoped presenter from holding the application, app
        // manager, loader and handler.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Registers the listener for the results of LocalUtil.sendMessage (resend): 3101 failed,
     * 3102 too frequent. Other codes go to the base listener.
     */
    public void init() {
        // Stored in the inherited globalHandlerListener field. init() must run after injection,
        // because registering the listener uses mAppManager.
        globalHandlerListener = new GlobalHandlerListener(mRootView) {
            @Override
            public void handleMessage(AppManager appManager, Message msg) {
                switch (msg.what) {
                    // sent
                    case 3100:
                        break;
                    case 3101:
                        mRootView.showMessage("验证码发送失败");
                        break;
                    case 3102:
                        mRootView.showMessage("验证码发送过于频繁");
                        break;
                    default:
                        super.handleMessage(appManager, msg);
                }
            }
        };
        mAppManager.setHandleListener(globalHandlerListener);
    }

    /**
     * 验证码登录. A known account logs in; a number without an account (HTTP 404) or one that
     * still has to be activated (417 no password yet, 422 not activated) goes on to sign up with
     * this code. 401 and 406 (and any other HTTP error) show under the code field.
     */
    public void login(String mobile, String code) {
        RequestEntity.MobileRequestEntity entity = new RequestEntity.MobileRequestEntity();
        // Only the mobile number goes into the request entity; the code is passed to the model as
        // a separate argument.
        entity.mobileNumber = mobile;
        handleWithObservable(mModel.loginByCode(entity, code))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.LoginResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.LoginResponseEntity entity) {
                        // The keys are written to the same "account" store that WalletPresenter
                        // later reads "token" from, so the key names must stay in step across both
                        // classes.
                        MMKVUtil.getInstance("account").put("mobile", mobile);
                        MMKVUtil.getInstance("account").put("token", entity.access_token);
                        // The token is written to both MMKV and the disk cache, so code reading
                        // either store sees the same login.
                        CacheDiskUtils.getInstance("account").put("token", entity.access_token);
                        MMKVUtil.getInstance("account").put("userId", entity.account_id);
                        MMKVUtil.getInstance("account").put("passwordHad", entity.hadPassword);
                        // All five topics are keyed by account_id, so a different account logging
                        // in subscribes to a different set of topics.
                        MqttClientUtil.subcribeTopic(MqttClientUtil.RIDE(entity.account_id));
                        MqttClientUtil.subcribeTopic(MqttClientUtil.APPOINT_RIDE_STATE(entity.account_id));
                        MqttClientUtil.subcribeTopic(MqttClientUtil.APPOINT_RIDE_WILL_START(entity.account_id));
                        MqttClientUtil.subcribeTopic(MqttClientUtil.ORDER(entity.account_id));
                        MqttClientUtil.subcribeTopic(MqttClientUtil.REMOTE_LOGIN(entity.account_id));
                        // loginState is set to sign_in only after the tokens are saved and the
                        // subscriptions are made.
                        MMKVUtil.getInstance("account").put("loginState", "sign_in");
                        // cancelCdt() runs before loginSuccess() here and before signUp() on the
                        // error path. It is not called before setErrorTips().
                        mRootView.cancelCdt();
                        mRootView.loginSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only HTTP failures are sorted by status. Any other throwable goes to the
                        // ErrorHandleSubscriber default, which hands it to mErrorHandler.
                        if (t instanceof HttpException) {
                            int httpCode = ((HttpException) t).code();
                            // Example: a 404 carries the mobile and the same code into
                            // SetPasswordActivity with SET_PASSWORD, so the user does not request
                            // a new code. A 401 stays on this screen and calls setErrorTips(401).
                            if (httpCode == 404 || httpCode == 417 || httpCode == 422) {
                                mRootView.cancelCdt();
                                mRootView.signUp(new Intent(mRootView.getActivity(), SetPasswordActivity.class)
                                        .putExtra("intent_mobile_number", mobile)
                                        .putExtra("intent_verify_code", code)
                                        .putExtra("intent_set_password_type", SetPasswordActivity.SET_PASSWORD));
                            } else {
                                mRootView.setErrorTips(httpCode);
                            }
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }
}
