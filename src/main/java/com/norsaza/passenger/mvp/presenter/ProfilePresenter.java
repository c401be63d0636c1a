/*
 * Drives the profile screen: it loads and updates the signed-in user, logs out, checks the app
 * version, shows the avatar and starts avatar uploads. Each server call sends a Bearer header
 * built from the token kept in the "account" MMKV store, and results reach the view through
 * ProfileContract.View callbacks. init requests the avatar-bucket upload token and installs the
 * handler listener that turns upload messages into view progress and completion updates. getUser
 * writes the user's mobile, name, avatar and id back into the "account" store, and logout later
 * reads the id from there to drop the user's MQTT topics.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.UriUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.GlobalHandlerListener;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.MqttClientUtil;
import com.norsaza.passenger.app.utils.QiNiuUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.ProfileContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.User;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.integration.AppManager;

import java.io.EOFException;
import java.io.File;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ProfilePresenter extends BasePresenter<ProfileContract.Model, ProfileContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public ProfilePresenter(ProfileContract.Model model, ProfileContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown, then drops the injected collaborators; init and showImage
     * dereference mAppManager and mImageLoader directly, so neither may be called after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Asks LocalUtil for an upload token for the avatar bucket, then replaces the AppManager's
     * handler listener with one bound to this view, so messages routed through AppManager reach
     * this presenter until another listener is set.
     */
    public void init(){
        LocalUtil.getQNToken(mRootView, EnumEntity.QNBucket.avatar);
        globalHandlerListener = new GlobalHandlerListener(mRootView){
            @Override
            public void handleMessage(AppManager appManager,Message msg) {
                switch (msg.what) {
                    // upload completed
                    case 2101:
                        ((ProfileContract.View) ProfilePresenter.this.mRootView).uploadSuccess((OtherEntity.QiNiuUploadCompletion) msg.obj);
                        break;
                    // upload progress
                    case 2103:
                        OtherEntity.QiNiuUploadProgress result = (OtherEntity.QiNiuUploadProgress) msg.obj;
                        ((ProfileContract.View) ProfilePresenter.this.mRootView).setUploadProgress((int) Math.round(result.percent));
                        break;
                    default:
                        // Every other message code falls through to the base listener, so shared
                        // messages keep their default handling.
                        super.handleMessage(appManager,msg);
                }
            }
        };
        mAppManager.setHandleListener(globalHandlerListener);
    }

    /**
     * 获取用户信息
     */
    public void getUser() {
        // Every request here uses the same header: "Bearer " followed by the token read from the
        // "account" store at call time, so a token saved after this presenter was built is still
        // picked up.
        String auth = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getUser(auth)).subscribe(new ErrorHandleSubscriber<User>(mErrorHandler) {
            @Override
            public void onNext(User o) {
                // A null user is reported to the view as a failure that asks the user to sign in
                // again, and the stored account fields are left as they were.
                if (o != null) {
                    mRootView.setUserInfo(o);
                    // Caches the profile in the "account" store; logout reads "userId" back from
                    // here to name the MQTT topics to drop, and RechargeListPresenter uses it as
                    // the search key for recharge records.
                    MMKVUtil.getInstance("account").put("mobile", o.mobileNumber);
                    MMKVUtil.getInstance("account").put("userName", o.name);
                    MMKVUtil.getInstance("account").put("userHead", o.avatarUrl);
                    MMKVUtil.getInstance("account").put("userId", o.id);
                } else {
                    mRootView.showMessage("获取用户信息失败,请重新登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param user 用户信息
     */
    public void updateUserInfo(User user) {
        String auth = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.putUser(user, auth)).subscribe(new ErrorHandleSubscriber<ResponseEntity.NoBodyResponseEntity>(mErrorHandler) {
            @Override
            public void onNext(ResponseEntity.NoBodyResponseEntity o) {
            }

            @Override
            public void onError(Throwable e) {
                // Success is detected through the error path: an EOFException counts as a
                // completed update, and getUser then reloads the profile so the view and the
                // cached account fields show the change. Any other error goes to the shared
                // handler and the view shows a failure message.
                if (e instanceof EOFException) {
                    mRootView.showMessage("更新信息成功");
                    getUser();
                } else {
                    super.onError(e);
                    mRootView.showMessage("更新信息失败");
                }
            }
        });
    }

    /**
     * 注销
     */
    public void logout() {
        String auth = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.logout(auth)).subscribe(new ErrorHandleSubscriber<ResponseEntity.NoBodyResponseEntity>(mErrorHandler) {
            @Override
            public void onNext(ResponseEntity.NoBodyResponseEntity responseEntity) {
            }

            @Override
            public void onError(Throwable e) {
                // As in updateUserInfo, an EOFException counts as a successful logout; any other
                // error leaves the session and caches untouched and only reports failure.
                if (e instanceof EOFException) {
                    mRootView.showMessage("退出登录");
                    AppManager.getAppManager().killActivity(Main2Activity.class);
                    // The user id is read before any cache is cleared here, because the five topic
                    // names below are built from it.
                    long userId = MMKVUtil.getInstance("account").getLong("userId");
                    MqttClientUtil.unSubcribeTopic(MqttClientUtil.RIDE(userId ));
                    MqttClientUtil.unSubcribeTopic(MqttClientUtil.APPOINT_RIDE_WILL_START(userId ));
                    MqttClientUtil.unSubcribeTopic(MqttClientUtil.APPOINT_RIDE_STATE(userId));
                    MqttClientUtil.unSubcribeTopic(MqttClientUtil.ORDER(userId ));
                    MqttClientUtil.unSubcribeTopic(MqttClientUtil.REMOTE_LOGIN(userId ));//取消订阅异地登录
                    // Local state is cleared only after the topics are dropped: the
                    // shared-preferences cache and the "index" and "mmkv_phone_protect" MMKV
                    // stores.
                    LocalUtil.clearSPCache();
                    MMKVUtil.getInstance("index").clear();
                    MMKVUtil.getInstance("mmkv_phone_protect").clear();
                    // The view is cast to Context to build the intent, so it must be one; the
                    // login screen is started before this view finishes itself.
                    mRootView.launchActivity(new Intent((Context) mRootView, LoginActivity.class));
                    mRootView.killMyself();
                } else {
                    super.onError(e);
                    mRootView.showMessage("退出登录失败");
                }
            }
        });
    }

    /**
     * 检查版本
     */
    public void checkVersion() {
        String auth = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.CheckVersionRequestEntity checkVersionRequestEntity = new RequestEntity.CheckVersionRequestEntity();
        checkVersionRequestEntity.version = AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode();
        handleWithObservable(mModel.checkAppVersion(auth, checkVersionRequestEntity)).subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.Version>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<ResponseEntity.Version> o) {
                mRootView.checkVersion(o.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view is called with null on failure, so it hears back from a check whether
                // or not the request succeeds.
                mRootView.checkVersion(null);
            }
        });
    }

    /**
     * 上传头像
     */
    public void uploadUserHead(Uri fileUri, String token) {
        // The Uri is turned into a File through UriUtils and passed to QiNiuUtil with the given
        // token; the listener installed in init handles the upload progress and completion
        // messages.
        File file = UriUtils.uri2File(fileUri);
        QiNiuUtil.putFile(file, token);
    }

    public void showImage(String userHead, ImageView thumb) {
        // The default head icon is both placeholder and error picture, so an empty or failing
        // avatar URL still shows an image; the view is cast to Context here as well.
        mImageLoader.loadImage((Context) mRootView, ImageConfigImpl.builder().url(userHead).placeholder(R.drawable.svg_user_head_default_icon)
                .errorPic(R.drawable.svg_user_head_default_icon).cacheStrategy(2).imageView(thumb).build());
    }
}
