/*
 * Drives the launch screen: it works out whether the user is logged in, shows a cached
 * advertisement while asking the server for a fresh one, and runs a three-second countdown that
 * then routes to login, the main screen or a pending scheme intent. init() must run first, because
 * it sets the login flag, installs the message listener on the app manager and creates the timer
 * that prepareLoadAd(String,String), loadingAd() and the listener depend on. The countdown starts
 * at once when no ad image is cached, or when loadingAd() is called. stopCountDown() cancels the
 * timer and nulls it.
 */
package com.norsaza.passenger.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.norsaza.passenger.app.GlobalHandlerListener;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.MqttClientUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.StartContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

@ActivityScope
public class StartPresenter extends BasePresenter<StartContract.Model, StartContract.View> {
    /**
     * Deep-link intent from the view; when present, onFinish forwards it, passing through login
     * first if needed, instead of opening the main screen.
     */
    private Intent schemeIntent;
    private CountDownTimer cdt;
    /**
     * Ad image URL and link read from the ad store in init(); prepareLoadAd(item) compares server
     * data against these values, not against what the store holds now.
     */
    private String imgUrl;
    private String pointTo;
    /**
     * Starts true so the login screen is the target until checkLoginState() finds a complete
     * session.
     */
    private boolean isNeedLogin = true;

    @Inject
    public StartPresenter(StartContract.Model model, StartContract.View rootView) {
        super(model, rootView);
    }

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    @Inject
    Gson mGson;

    @Override
    public void onDestroy() {
        // Cancelled before the base teardown so onFinish cannot fire later and launch an activity
        // from a destroyed view.
        stopCountDown();
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void init() {
        // Runs before the timer is created so isNeedLogin is settled before the countdown can
        // finish.
        checkLoginState();
        // 弹广告
        globalHandlerListener = new GlobalHandlerListener(mRootView) {
            @Override
            public void handleMessage(AppManager am, Message msg) {
                switch (msg.what) {
                    // 3002 is caught and ignored so it never reaches the default handler.
                    case 3002:

                        break;
                    case 3003:
                        // A null timer means init() has not created it yet or stopCountDown() has
                        // run, and the message is dropped; otherwise the same fetch-and-show
                        // sequence as at the end of init() runs again.
                        if (cdt == null) break;
                        getAd("startup", MMKVUtil.getInstance("map").getString("adCode", "0"));
                        imgUrl = MMKVUtil.getInstance("ad").getString("imageUrl", "");
                        pointTo = MMKVUtil.getInstance("ad").getString("pointTo", "");
                        prepareLoadAd(imgUrl, pointTo);
                        break;
                    default:
                        super.handleMessage(am, msg);
                        break;
                }
            }
        };

        mAppManager.setHandleListener(globalHandlerListener);

        // 3000 ms in total with 1000 ms ticks; onTick truncates, so 2999 ms remaining shows as 2.
        cdt = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mRootView != null)
                    mRootView.updateCounts((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Four routes: logged out with a scheme goes to login with the scheme as JSON
                // under intent_wait_login_scheme; logged out without one goes to plain login;
                // logged in with a scheme launches that intent; logged in without one opens
                // Main2Activity. Afterwards the start screen closes itself when the view is
                // present.
                if (isNeedLogin) {
                    if (schemeIntent != null) {
                        mRootView.launchActivity(new Intent((Context) mRootView, LoginActivity.class)
                                .putExtra("intent_wait_login_scheme", mGson.toJson(new OtherEntity.SchemeIntent(schemeIntent))));
                    } else if (mRootView != null)
                        mRootView.launchActivity(new Intent((Context) mRootView, LoginActivity.class));
                } else {
                    if (schemeIntent != null) {
                        mRootView.launchActivity(schemeIntent);
                    } else if (mRootView != null)
                        mRootView.launchActivity(new Intent((Context) mRootView, Main2Activity.class));
                }
                if (mRootView != null)
                    mRootView.killMyself();
            }
        };

        // Sends the ad request, then reads the cached image and link into imgUrl and pointTo; the
        // response handler compares the server's ad against these stored values.
        getAd("startup", MMKVUtil.getInstance("map").getString("adCode", "0"));
        imgUrl = MMKVUtil.getInstance("ad").getString("imageUrl", "");
        pointTo = MMKVUtil.getInstance("ad").getString("pointTo", "");
        // An empty cache starts the countdown at once; a cached image is shown instead and the
        // countdown is not started here.
        prepareLoadAd(imgUrl, pointTo);
    }

    private void checkLoginState() {
        String token = MMKVUtil.getInstance("account").getString("token");
        long  userId = MMKVUtil.getInstance("account").getLong("userId");
        String mobile = MMKVUtil.getInstance("account").getString("mobile");
        // 判断登录状态 连接mqtt
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(mobile) || userId == 0) { // 未登录
            Timber.d("没有token");
            isNeedLogin = true;
            mRootView.setIsNeedLogin(true);
        } else { // 已登录
            Timber.d("有token，不用登陆--------");
            isNeedLogin = false;
            mRootView.setIsNeedLogin(false);

            //已登录则订阅个人Mqtt通道
            MqttClientUtil.subcribeTopic(MqttClientUtil.RIDE(userId));
            MqttClientUtil.subcribeTopic(MqttClientUtil.APPOINT_RIDE_WILL_START(userId));
            MqttClientUtil.subcribeTopic(MqttClientUtil.APPOINT_RIDE_STATE(userId));
            MqttClientUtil.subcribeTopic(MqttClientUtil.ORDER(userId));
            MqttClientUtil.subcribeTopic(MqttClientUtil.REMOTE_LOGIN(userId));
        }
    }

    public void getAd(String attach, String adCode) {
        // Requests ads for client type customerapp with the given code and attach tag; loading is
        // hidden after success or failure, and errors go to the app-wide RxErrorHandler rather
        // than the injected field.
        handleWithObservableInMainThread(mModel.getAd("customerapp", adCode, attach))
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<List<ResponseEntity.AdResponseEntity>>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                    @Override
                    public void onNext(List<ResponseEntity.AdResponseEntity> adResponseEntities) {
                        // Only the first ad is used; an empty list clears the whole ad store, so
                        // the next launch finds no cached image and only counts down.
                        if (adResponseEntities.size() != 0) {
                            prepareLoadAd(adResponseEntities.get(0));
                        } else {
                            MMKVUtil.getInstance("ad").clear();
                        }
                    }
                });
    }

    public void prepareLoadAd(ResponseEntity.AdResponseEntity item) {
        String mediaUrl = item.mediaUrl;
        String pointTo = item.pointTo;
        EnumEntity.ADCategory category = item.category;
        // Redirect ads keep both image and link. With a cached a.png and link L1: a response of
        // a.png/L1 changes nothing, a.png/L2 stores only L2, and b.png/L3 stores both. None of
        // these is shown now, so a new ad first appears from the cache on the next launch; only
        // when no image was cached is it shown at once.
        if (category == EnumEntity.ADCategory.webredirect) {
            if (TextUtils.isEmpty(imgUrl)) {
                mRootView.showAd(mediaUrl, pointTo);
                MMKVUtil.getInstance("ad").put("imageUrl", item.mediaUrl);
                MMKVUtil.getInstance("ad").put("pointTo", item.pointTo);
            } else {
                if (TextUtils.equals(imgUrl, mediaUrl)) {
                    // 保存的图片和跳转的地址都没有改变
                    if (TextUtils.equals(this.pointTo, pointTo)) {
                        return;
                    } else {
                        // 保存的图片没有改变,但是跳转地址变了,不应该弹出,只改变保存的跳转地址
                        MMKVUtil.getInstance("ad").put("pointTo", item.pointTo);
                    }
                } else {
                    MMKVUtil.getInstance("ad").put("imageUrl", item.mediaUrl);
                    MMKVUtil.getInstance("ad").put("pointTo", item.pointTo);
                }
            }
        } else {
            // Other categories carry no link, so any stored link is removed first; the image is
            // shown now only if none was cached, otherwise a changed URL is saved for the next
            // launch.
            MMKVUtil.getInstance("ad").remove("pointTo");
            if (TextUtils.isEmpty(imgUrl)) {
                mRootView.showAd(mediaUrl);
                MMKVUtil.getInstance("ad").put("imageUrl", item.mediaUrl);
            } else {
                if (TextUtils.equals(imgUrl, mediaUrl)) return;
                else {
                    MMKVUtil.getInstance("ad").put("imageUrl", item.mediaUrl);
                }
            }
        }
    }

    public void prepareLoadAd(String imageUrl, String pointToUrl) {
        // An image without a link is shown as a plain ad; with a link it is shown as a clickable
        // one.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (TextUtils.isEmpty(pointToUrl)){
                mRootView.showAd(imageUrl);
            }else{
                mRootView.showAd(imageUrl,pointToUrl);
            }
        } else {
            // cancel() before start() makes a count that is already running begin again from the
            // full 3 seconds instead of leaving the earlier one going.
            cdt.cancel();
            cdt.start();
            Timber.e("cdt times=============================");
        }
    }

    /**
     * Starting the timer only after the image request gives the ad the full 3 seconds on screen.
     * A count already running (nothing was cached) is cancelled first, so it finishes once.
     */
    public void loadingAd(String imageUrl, ImageView view) {
        mImageLoader.loadImage((Context) mRootView, ImageConfigImpl.builder()
                .url(imageUrl)
                .cacheStrategy(2)
                .imageView(view)
                .build());
        cdt.cancel();
        cdt.start();
    }


    /**
     * Nulling the timer also makes the 3003 handler ignore later messages; a second call does
     * nothing because of the null check.
     */
    public void stopCountDown() {
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
    }

    private void initPermission() {
        // Only the permissions not yet granted are requested, and none at all when both are
        // granted; the grant and denial callbacks are empty, so the result does not change the
        // flow.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        String[] mPermissions = new String[mPermissionList.size()];
        // 有未授予的权限时才申请
        if (!mPermissionList.isEmpty()) {
            requestPermission(new PermissionUtils.FullCallback() {
                                  @Override
                                  public void onGranted(@NonNull List<String> granted) {
                                  }

                                  @Override
                                  public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                                  }
                              }
                    , mPermissionList.toArray(mPermissions));
        }
    }

    /**
     * Affects routing only if set before the countdown ends, since onFinish reads this field when
     * it fires.
     */
    public void setSchemeIntent(Intent schemeIntent) {
        this.schemeIntent = schemeIntent;
    }
}
