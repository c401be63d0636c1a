/*
 * Drives the login screen's two sign-in paths: login checks a phone number and posts a password
 * login, and oneLogin exchanges a one-tap auth token for a session. On success both store the
 * access token and account id in the "account" stores and then call loginSuccess, which subscribes
 * the account's MQTT topics, marks the login state and tells the view. Failures either become
 * popups on the view's root view or go to the injected RxErrorHandler through
 * ErrorHandleSubscriber. The injected fields must be set before login or oneLogin runs, because
 * each subscriber is built from mErrorHandler.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.MqttClientUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.LoginContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.CustomPopupWindow;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    /**
     * Every ErrorHandleSubscriber below is built with this handler, and errors that onError does
     * not map fall through to it.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    /**
     * Only model and view come through the constructor; the four fields above are assigned
     * afterwards, so they are still null while the constructor runs.
     */
    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the injected references are dropped; login and oneLogin
        // build subscribers from mErrorHandler, so they should not be called after this.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    //登录
    public void login(String mobile, String password, int type) {
        // The number check runs before the type branch, so an invalid number shows a message and
        // sends no request whatever the type.
        if (!RegexUtils.isMobileSimple(mobile)) {
            mRootView.showMessage("请填写有效手机号码");
            return;
        }
        //密码
        if (type == 0) {
            RequestEntity.LoginRequestEntity loginRequestEntity = new RequestEntity.LoginRequestEntity();
            loginRequestEntity.mobileNumber = mobile;
            loginRequestEntity.password = password;
            handleWithObservable(mModel.loginByPassword(loginRequestEntity))
                    .subscribe(new ErrorHandleSubscriber<ResponseEntity.LoginResponseEntity>(mErrorHandler) {
                        @Override
                        public void onNext(ResponseEntity.LoginResponseEntity entity) {
                            // The token is written to both the key-value store and the disk cache
                            // under the same "account" keys, and every write here finishes before
                            // loginSuccess runs.
                            MMKVUtil.getInstance("account").put("mobile", mobile);
                            // Each successful password login overwrites the saved password entry
                            // with an empty string.
                            MMKVUtil.getInstance("account").put("password", "");
                            MMKVUtil.getInstance("account").put("token", entity.access_token);
                            CacheDiskUtils.getInstance("account").put("token", entity.access_token);
                            MMKVUtil.getInstance("account").put("userId", entity.account_id);
                            loginSuccess(mobile, entity);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Only HttpException codes are mapped: 404, 401, 417 and 422 each show
                            // a one-button notice, and 406 shows the two-button frozen-account
                            // dialog. Any other code, or any non-HTTP error, goes to the
                            // RxErrorHandler through super.onError. For example, a 401 shows the
                            // password-mismatch notice, and nothing is stored.
                            if (t instanceof HttpException) {
                                HttpException e = (HttpException) t;
                                if (e.code() == 404) {
                                    PopupWindowUtils.showMessagePop(mRootView.getActivity(),
                                            mRootView.getRootView(),
                                            "",
                                            "您输入的手机号不存在,请重新输入",
                                            1,
                                            "知道了", "",
                                            false, false, null);
                                } else if (e.code() == 401) {
                                    PopupWindowUtils.showMessagePop(mRootView.getActivity(),
                                            mRootView.getRootView(),
                                            "",
                                            "密码不匹配,请重新输入",
                                            1,
                                            "知道了", "",
                                            false, false, null);
                                } else if (e.code() == 406) {
                                    // The returned window is kept so that both of its buttons can
                                    // be rewired below.
                                    CustomPopupWindow popupWindow1 = PopupWindowUtils.showMessagePop(mRootView.getActivity(),
                                            mRootView.getRootView(),
                                            "账户异常提示",
                                            "已提交注销申请，账号已被冻结，请耐心等待审核结果。审核期间暂时无法使用app。",
                                            2,
                                            "关闭", "联系客服",
                                            true, true, null);
                                    // setOnClickListener replaces any handler already on the
                                    // confirm button, so it now opens the contact action through
                                    // LocalUtil, while the cancel button only dismisses.
                                    popupWindow1.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(v -> {
                                        LocalUtil.getContact(mRootView);
                                    });
                                    popupWindow1.getContentView().findViewById(R.id.tv_pop_btn_cancel).setOnClickListener(v -> {
                                        popupWindow1.dismiss();
                                    });
                                } else if (e.code() == 417) {
                                    PopupWindowUtils.showMessagePop(mRootView.getActivity(),
                                            mRootView.getRootView(),
                                            "",
                                            "还未设置密码,请用验证码登录激活账号",
                                            1,
                                            "知道了", "",
                                            false, false, null);
                                } else if (e.code() == 422) {
                                    PopupWindowUtils.showMessagePop(mRootView.getActivity(),
                                            mRootView.getRootView(),
                                            "",
                                            "账号未激活,请用验证码登录激活账号",
                                            1,
                                            "知道了", "",
                                            false, false, null);
                                } else {
                                    super.onError(t);
                                }
                            } else {
                                super.onError(t);
                            }
                        }
                    });
        }
    }

    //一键登录
    public void oneLogin(String token, String openId, PhoneNumberAuthHelper mPhoneNumberAuthHelper) {
        // The auth token is sent as adCode and openId as cid; this path does no phone-number
        // check.
        RequestEntity.OneLoginRequestEntity entity = new RequestEntity.OneLoginRequestEntity();
        entity.adCode = token;
        entity.cid = openId;
        handleWithObservable(mModel.oneLogin(entity))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.LoginResponseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.LoginResponseEntity> entity) {
                        // This response is wrapped in BaseResponse, so a call that succeeds at the
                        // transport level can still carry a failing code, which the branches below
                        // handle.
                        if (entity.isSuccess()) {
                            // Records whether the account already has a password, then stores the
                            // session fields before loginSuccess; an empty mobile is passed
                            // because this path has no number.
                            MMKVUtil.getInstance("account").put("passwordHad", entity.getData().hadPassword);
                            MMKVUtil.getInstance("account").put("token", entity.getData().access_token);
                            CacheDiskUtils.getInstance("account").put("token", entity.getData().access_token);
                            MMKVUtil.getInstance("account").put("userId", entity.getData().account_id);
                            loginSuccess("", entity.getData());
                        } else if (entity.getCode() == 156) {
                            mPhoneNumberAuthHelper.quitLoginPage();
                            // A main-looper Handler runs the popup on the UI thread, and the delay
                            // places it after quitLoginPage has been called.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> {
                                CustomPopupWindow popupWindow1 = PopupWindowUtils.showMessagePop(mRootView.getActivity(),
                                        mRootView.getRootView(),
                                        "账户异常提示",
                                        "已提交注销申请，账号已被冻结，请耐心等待审核结果。审核期间暂时无法使用app。",
                                        2,
                                        "关闭", "联系客服",
                                        true, true, null);
                                popupWindow1.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(v -> {
                                    LocalUtil.getContact(mRootView);
                                });
                                popupWindow1.getContentView().findViewById(R.id.tv_pop_btn_cancel).setOnClickListener(v -> {
                                    popupWindow1.dismiss();
                                });
                                mPhoneNumberAuthHelper.hideLoginLoading();
                            }, 500);
                        } else {
                            // Any other failing code shows the server's message and stores
                            // nothing.
                            mRootView.showMessage(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This only delegates, so every transport error on this path goes to the
                        // RxErrorHandler; no HTTP codes are mapped here.
                        super.onError(t);
                    }
                });
    }

    /**
     * Shared last step of both login paths; it runs after the caller has stored the session
     * fields.
     */
    public void loginSuccess(String mobile, ResponseEntity.LoginResponseEntity entity) {
        // All five topic names are built from the response's account_id, so every subscription is
        // tied to that one account.
        MqttClientUtil.subcribeTopic(MqttClientUtil.RIDE(entity.account_id));
        MqttClientUtil.subcribeTopic(MqttClientUtil.APPOINT_RIDE_STATE(entity.account_id));
        MqttClientUtil.subcribeTopic(MqttClientUtil.APPOINT_RIDE_WILL_START(entity.account_id));
        MqttClientUtil.subcribeTopic(MqttClientUtil.ORDER(entity.account_id));
        MqttClientUtil.subcribeTopic(MqttClientUtil.REMOTE_LOGIN(entity.account_id));

        // The "sign_in" state is written after the subscriptions and before the view is notified.
        MMKVUtil.getInstance("account").put("loginState", "sign_in");

        mRootView.loginSuccess();
    }
}
