/*
 * Drives profile editing. It checks input locally, reads the stored token from the "account" MMKV
 * store and sends the model's request, then turns the outcome into view messages, stored-value
 * cleanup and navigation. Each request goes through handleWithObservable and an
 * ErrorHandleSubscriber built on the injected mErrorHandler. Except in setPassword, success is
 * taken from onError as an EOFException rather than from onNext. Chosen HTTP status codes map to
 * specific messages, and everything else falls back to the subscriber's default handling. A
 * changed mobile number or password forces a new login by closing the main and profile screens and
 * opening LoginActivity.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.RegexUtils;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.UpdateProfileContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.User;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ProfileActivity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.io.EOFException;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

/**
 * With this scope, one presenter instance is shared within the scoped activity component.
 */
@ActivityScope
public class UpdateProfilePresenter extends BasePresenter<UpdateProfileContract.Model, UpdateProfileContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public UpdateProfilePresenter(UpdateProfileContract.Model model, UpdateProfileContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references after the base cleanup, so the presenter no longer holds the
        // application, app manager, image loader or error handler once it is destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 给用户信息修改请求
     *
     * @param user 用户对象
     */
    public void changeUserInfo(User user) {
        // The header value is the stored token with a "Bearer " prefix; for example, a stored
        // token abc becomes "Bearer abc".
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");

        // onNext does nothing here; both the success path and the failure path live in onError
        // below.
        handleWithObservable(mModel.putUser(user, token))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.NoBodyResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.NoBodyResponseEntity o) {
                    }

                    /**
                     * 响应体为空时抛出EOFException，此处视为更新成功
                     *
                     * @param t Throwable
                     */
                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof EOFException) {
                            mRootView.showMessage("更新信息成功");
                            mRootView.killMyself();
                        } else {
                            // Lets the injected error handler process the failure first, then also
                            // shows a generic update-failed message.
                            super.onError(t);
                            mRootView.showMessage("更新信息失败");
                        }
                    }
                });
    }

    /**
     * 发送手机号请求
     *
     * @param mobileNumber 新手机号
     */
    public void changeMobile(String mobileNumber, String smsVerify) {
        // Rejects a malformed number before any request is sent, using RegexUtils.isMobileSimple
        // for the format check.
        if(!RegexUtils.isMobileSimple(mobileNumber)){
            mRootView.showMessage("请填写有效手机号码");
            return;
        }

        RequestEntity.MobileRequestEntity mobileRequestEntity = new RequestEntity.MobileRequestEntity();
        mobileRequestEntity.mobileNumber = mobileNumber;

        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");

        // The SMS code goes to the model as its own argument, next to the request body and the
        // token.
        handleWithObservable(mModel.changeMobile(mobileRequestEntity, token, smsVerify))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.NoBodyResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.NoBodyResponseEntity o) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof EOFException) {

                            // Success runs in a fixed order: show the message, remove the saved
                            // mobile, close the main and profile screens, open login, and close
                            // this screen last because it is still needed as the Context for the
                            // Intent.
                            mRootView.showMessage("修改成功,请重新登录");

                            //清除保存的手机号
                            MMKVUtil. getInstance("account").remove("mobile");
                            //清除主页面
                            AppManager.getAppManager().killActivity(Main2Activity.class);
                            //清除个人资料页面
                            AppManager.getAppManager().killActivity(ProfileActivity.class);

                            // The cast requires the view implementation to be a Context, such as
                            // an Activity; any other View implementation throws ClassCastException
                            // here.
                            mRootView.launchActivity(new Intent((Context) mRootView, LoginActivity.class));
                            mRootView.killMyself();

                        } else if (t instanceof HttpException) {
                            HttpException httpException = (HttpException) t;
                            // Only 401 and 409 get a message. Any other HTTP status goes to
                            // super.onError.
                            if (httpException.code() == 401) {
                                mRootView.showMessage("验证码错误");
                            } else if (httpException.code() == 409) {
                                mRootView.showMessage("手机号已存在");
                            } else {
                                super.onError(t);
                            }
                        }else{
                            super.onError(t);
                        }
                    }
                });
    }

    public void changeAddress() {

    }

    /**
     * 发送修改密码请求
     *
     * @param oldPassword old password
     * @param newPassword new password
     */
    public void changePassword(String oldPassword, String newPassword) {
        // Only the new password is length-checked. For example, "12345" (5 characters) is rejected
        // without a request while "123456" passes, and a null newPassword throws
        // NullPointerException here.
        if(newPassword.length()<6){
            mRootView.showMessage("密码长度不能少于6位");
            return;
        }

        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.ChangePasswordRequestEntity requestEntity = new RequestEntity.ChangePasswordRequestEntity();
        requestEntity.oldPassword = oldPassword;
        requestEntity.newPassword = newPassword;

        handleWithObservable(mModel.changePassword(requestEntity, token))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.NoBodyResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.NoBodyResponseEntity o) {
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Follows the same logout flow as changeMobile, but here the saved
                        // password entry is removed before LoginActivity opens.
                        if (t instanceof EOFException) {
                            mRootView.showMessage("修改成功,请重新登录");
                            //清除密码
                            MMKVUtil. getInstance("account").remove("password");
                            //清除主页面
                            AppManager.getAppManager().killActivity(Main2Activity.class);
                            //清除个人资料页面
                            AppManager.getAppManager().killActivity(ProfileActivity.class);

                            mRootView.launchActivity(new Intent((Context) mRootView, LoginActivity.class));
                            mRootView.killMyself();


                        } else if (t instanceof HttpException) {
                            // Only 403 is reported here. Other HTTP statuses go to
                            // super.onError.
                            HttpException httpException = (HttpException) t;
                            //认证失败
                            if (httpException.code() == 403) {
                                mRootView.showMessage("旧密码输入不正确");
                            } else {
                                super.onError(t);
                            }
                        }else{
                            super.onError(t);
                        }
                    }
                });
    }

    public void setPassword(String password) {
        // Applies the same six-character minimum as changePassword, and likewise sends nothing
        // when it fails.
        if(password.length()<6){
            mRootView.showMessage("密码长度不能少于6位");
            return;
        }

        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.SetPasswordEntity setPasswordEntity = new RequestEntity.SetPasswordEntity();
        setPasswordEntity.password= password;

        // Unlike the other requests, this one reports its result in a BaseResponse body, so
        // success is read in onNext through isSuccess rather than from an EOFException.
        handleWithObservable(mModel.setPassword(authorization, setPasswordEntity))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.isSuccess()){
                            mRootView.showMessage("添加密码成功");
                            mRootView.killMyself();
                            // The stored passwordHad entry is removed only on success; on failure
                            // the server's getMsg text is shown and the entry stays.
                            MMKVUtil.getInstance("account").remove("passwordHad");
                        }else {
                            mRootView.showMessage(baseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Checks the number's format, then requires an exact match with the mobile saved in the
     * account store. Only after both checks does it ask the model to verify the SMS code.
     */
    public void smsVerify(String mobileNumber, String smsCode){
        if(!RegexUtils.isMobileSimple(mobileNumber)){
            mRootView.showMessage("请填写有效手机号码");
            return;
        }

        String phone =  MMKVUtil.getInstance("account").getString("mobile","");
        if(!phone.equals(mobileNumber)){
            mRootView.showMessage("请填写当前绑定的手机号");
            return;
        }

        RequestEntity.MobileRequestEntity mobileRequestEntity = new RequestEntity.MobileRequestEntity();
        mobileRequestEntity.mobileNumber = mobileNumber;

        // No bearer token is read or passed for this call, unlike the other requests.
        handleWithObservable(mModel.smsVerify(mobileRequestEntity, smsCode))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.NoBodyResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.NoBodyResponseEntity o) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        if(t instanceof EOFException){
                            // Success hands control back to the view through smsVerifySuccess;
                            // unlike the other flows, this screen is not closed.
                            mRootView.showMessage("手机号验证成功");
                            //验证成功，通知UI层
                            mRootView.smsVerifySuccess();
                        }else if (t instanceof HttpException) {
                            HttpException httpException = (HttpException) t;
                            // 401 and 406 both show the same message. Other statuses go to super.onError.
                            if (httpException.code() == 401) {
                                mRootView.showMessage("验证码错误");
                            }else if (httpException.code() == 406) {
                                mRootView.showMessage("验证码错误");
                            }else{
                                super.onError(t);
                            }
                        }else{
                            super.onError(t);
                        }
                    }
                });
    }
}
