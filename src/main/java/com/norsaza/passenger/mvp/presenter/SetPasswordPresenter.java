/*
 * Drives the set-password screen for two flows, registering a new account and resetting a
 * forgotten password, plus a check of whether an account may reset its password. Each public
 * action checks its input where needed, builds a request entity, and sends it through the model's
 * observable wrapped by handleWithObservable. An ErrorHandleSubscriber then either updates the
 * view or passes the error to the shared RxErrorHandler. Results are kept in MMKV stores:
 * registration writes credentials and a login state to "account", and the account check writes a
 * logoutState flag. After a successful registration, registerSuccess changes MQTT topic
 * subscriptions for the new account id before it tells the view.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.MqttClientUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.SetPasswordContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.CustomPopupWindow;

import java.io.EOFException;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

/**
 * 账号注册和重置密码
 */
@ActivityScope
public class SetPasswordPresenter extends BasePresenter<SetPasswordContract.Model, SetPasswordContract.View> {
    /**
     * Set by field injection after the constructor runs. Each of the three request methods hands
     * it to its ErrorHandleSubscriber, so errors not handled locally go through it.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;

    /**
     * Model and view come through the constructor; the four fields above are assigned afterwards,
     * so none of them can be used inside the constructor.
     */
    @Inject
    public SetPasswordPresenter(SetPasswordContract.Model model, SetPasswordContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references only after the base class teardown has run.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    //注册
    public void register(String mobileNumber, String password, String vercode) {

        // The checks run in this order and stop at the first failure. A 5-character password is
        // therefore reported even when the number is also invalid, and nothing is sent in either
        // case.
        if (password.length() < 6) {
            mRootView.showMessage("密码长度不能少于6位");
            return;
        }

        if (!RegexUtils.isMobileSimple(mobileNumber)) {
            mRootView.showMessage("请填写有效手机号码");
            return;
        }

        RequestEntity.RegisterRequestEntity requestEntity = new RequestEntity.RegisterRequestEntity();
        requestEntity.mobileNumber = mobileNumber;
        requestEntity.password = password;
        // adCode is read from the "map" store and falls back to an empty string when nothing is
        // saved under that key.
        requestEntity.adCode = MMKVUtil.getInstance("map").getString("adCode", "");

        // The verification code goes to the model as a separate argument, not inside the request
        // entity.
        handleWithObservable(mModel.register(requestEntity, vercode))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.RegisterResponseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.RegisterResponseEntity> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // On success the returned number, account id and access token are
                            // saved in the "account" store. The token is written both to MMKV and
                            // to the disk cache, so code that reads either one finds it.
                            MMKVUtil.getInstance("account").put("mobile", baseResponse.getData().mobileNumber);
                            MMKVUtil.getInstance("account").put("userId", baseResponse.getData().accountId);
                            MMKVUtil.getInstance("account").put("token", baseResponse.getData().accessToken);
                            CacheDiskUtils.getInstance("account").put("token", baseResponse.getData().accessToken);

                            // registerSuccess runs only after the credentials are stored; a failed
                            // response only shows the server's message.
                            registerSuccess(baseResponse.getData().mobileNumber, baseResponse.getData());
                        } else
                            mRootView.showMessage(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    //忘记密码重置密码
    public void forgetPassword(String phone, String password, String vercode) {
        // Same checks as register, in the same order, with the same early return.
        if (password.length() < 6) {
            mRootView.showMessage("密码长度不能少于6位");
            return;
        }

        if (!RegexUtils.isMobileSimple(phone)) {
            mRootView.showMessage("请填写有效手机号码");
            return;
        }

        // The reset request reuses the login request shape and carries only the number and
        // password; no adCode is sent.
        RequestEntity.LoginRequestEntity requestEntity = new RequestEntity.LoginRequestEntity();
        requestEntity.mobileNumber = phone;
        requestEntity.password = password;

        handleWithObservable(mModel.resetPassword(requestEntity, vercode))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.NoBodyResponseEntity>(mErrorHandler) {
                    // onNext does nothing, so in this method success feedback comes only from the
                    // EOFException branch below.
                    @Override
                    public void onNext(ResponseEntity.NoBodyResponseEntity o) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A 422 shows the activation popup, a 401 shows the code-error message,
                        // and any other code is passed to super.onError.
                        if (t instanceof HttpException) {
                            HttpException httpException = (HttpException) t;
                            if (httpException.code() == 422) //账户未激活 用验证码登录方式激活
                                PopupWindowUtils.showMessagePop(mRootView.getActivity(), mRootView.getRootView(),
                                        "", "账号未激活,请用验证码登录激活账号", 1, "知道了", "", false, false, null);
                            else if (httpException.code() == 401)
                                mRootView.showMessage("验证码错误");
                            else
                                super.onError(t);
                        } else if (t instanceof EOFException) {
                            // An EOFException is treated as a completed reset: the view shows a
                            // success message and closes itself.
                            mRootView.showMessage("重置成功");
                            mRootView.killMyself();
                        } else {
                            // Any error that is neither an HttpException nor an EOFException goes
                            // to the shared handler.
                            super.onError(t);
                        }
                    }
                });
    }

    // 获取账号状态
    public void getLogoutState(String phone){
        // Unlike register and forgetPassword, the number is sent without any format check.
        RequestEntity.MobileRequestEntity requestEntity = new RequestEntity.MobileRequestEntity();
        requestEntity.mobileNumber = phone;

        handleWithObservable(mModel.getLogoutState(requestEntity))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.LoginResponseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.LoginResponseEntity> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // A successful response stores logoutState true and shows nothing.
                            MMKVUtil.getInstance("account").put("logoutState", true);
                        } else{
                            // isLogout starts true, so a failure code not listed below still
                            // stores true and shows no popup. Each listed code stores false and
                            // sets the reason text for the popup.
                            boolean isLogout = true;
                            int code = (int) baseResponse.getCode();
                            String reason = "";

                            // For example, code 44 sets isLogout to false, stores false, and the
                            // popup text becomes the code-44 reason followed by the fixed suffix.
                            switch (code) {
                                case 3: /* 缺少必要参数 */
                                    isLogout = false;
                                    reason = "缺少必要参数";
                                    break;

                                case 24: /* 该用户未注册 */
                                    isLogout = false;
                                    reason = "当前账号不存在";
                                    break;

                                case 44: /* 用户处于冻结状态 */
                                    isLogout = false;
                                    reason = "当前账号被冻结";
                                    break;

                                case 46: /* 用户没有激活 */
                                    isLogout = false;
                                    reason = "当前账号未激活";
                                    break;

                                case 156: /* 用户正在注销审核中 */
                                    isLogout = false;
                                    reason = "当前账号正在注销审核中";
                                    break;

                                case 157: /* 用户已冻结 */
                                    isLogout = false;
                                    reason = "当前账号为冻结状态";
                                    break;
                            }

                            MMKVUtil.getInstance("account").put("logoutState", isLogout);
                            if (!isLogout) {
                                CustomPopupWindow popupWindow = PopupWindowUtils.showMessagePop(mRootView.getActivity(),
                                        mRootView.getRootView(), "温馨提示", reason + "，无法重置密码",
                                        1, "知道了", "", false, false, null);
                                popupWindow.show();
                                // The OK button's listener is replaced here, so a tap only
                                // dismisses this popup.
                                popupWindow.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(v -> {
                                    popupWindow.dismiss();
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        super.onError(t);
                    }
                });
    }

    /**
     * Finishes registration once the credentials are stored. It changes topic subscriptions keyed
     * by the account id from the response, then records loginState as sign_up, and notifies the
     * view last.
     */
    public void registerSuccess(String phone, ResponseEntity.RegisterResponseEntity entity) {
        // Every topic name is built from entity.accountId, so these calls depend on the
        // registration response carrying that id.
        MqttClientUtil.subcribeTopic(MqttClientUtil.RIDE(entity.accountId)); //订阅即时服务通知
        MqttClientUtil.unSubcribeTopic(MqttClientUtil.APPOINT_RIDE_WILL_START(entity.accountId));//取消订阅预约服务即将开始通知主题
        MqttClientUtil.unSubcribeTopic(MqttClientUtil.APPOINT_RIDE_STATE(entity.accountId));//取消订阅预约服务状态通知
        MqttClientUtil.subcribeTopic(MqttClientUtil.ORDER(entity.accountId)); //订阅订单通知
        MqttClientUtil.subcribeTopic(MqttClientUtil.REMOTE_LOGIN(entity.accountId)); //订阅异地登录消息
        MMKVUtil.getInstance("account").put("loginState", "sign_up");
        mRootView.registerSuccess();
    }
}
