/*
 * Launch screen that may show a startup ad with a countdown and then moves on to login or the main
 * screen. When the window first gains focus, it sets up third-party SDKs, either at once if the
 * privacy agreement is stored or through the privacy popup's callback. Before calling init, it
 * hands the presenter any deep-link target. The presenter drives the view through showAd,
 * updateCounts and setIsNeedLogin. A tap on the ad or the skip control stops the countdown,
 * launches the next screen and finishes this one.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapsInitializer;
import com.google.gson.Gson;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.InitUtils;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.SecretProtectPopUtil;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerStartComponent;
import com.norsaza.passenger.di.module.StartModule;
import com.norsaza.passenger.mvp.contract.StartContract;
import com.norsaza.passenger.mvp.presenter.StartPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.smtt.sdk.QbSdk;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import javax.inject.Inject;

import timber.log.Timber;

public class StartActivity extends BaseActivity<StartPresenter> implements StartContract.View {
    @Inject
    Gson mGson;
    @BindView(R.id.iv_startup_ad)
    ImageView ivStartupAd;
    @BindView(R.id.tv_count_timer)
    TextView tvCountTimer;
    @BindView(R.id.ll_cancel_ad)
    LinearLayout llCancelAd;
    @BindView(R.id.rl_logo)
    RelativeLayout rlLogo;
    /**
     * Starts true, so skipping leads to login unless the presenter reports otherwise.
     */
    private boolean isNeedLogin = true;
    /**
     * Set on the first initialisation, so later focus gains or popup callbacks do not repeat SDK
     * setup.
     */
    private boolean isInitDone = false;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerStartComponent
                .builder().appComponent(appComponent)
                .startModule(new StartModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is set, so the window is
        // configured here, before the returned layout is used.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_start;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void showAd(String adUrl) {
        mPresenter.loadingAd(adUrl, ivStartupAd);
        rlLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAd(String adUrl, String pointTo) {
        // The ad is made tappable only when it points somewhere; otherwise its enabled and
        // clickable flags are left as they are.
        if (!TextUtils.isEmpty(pointTo)) {
            ivStartupAd.setEnabled(true);
            ivStartupAd.setClickable(true);
        }
        showAd(adUrl);
    }

    @Override
    public void updateCounts(int counts) {
        // The skip control appears on the first count update, so it stays hidden until counting
        // starts.
        if (llCancelAd.getVisibility() == View.GONE) {
            llCancelAd.setVisibility(View.VISIBLE);
        }
        // For example, a count of 3 shows "3s".
        tvCountTimer.setText(counts + "s");
    }

    @Override
    public void setIsNeedLogin(boolean isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    @OnClick({R.id.iv_startup_ad, R.id.ll_cancel_ad})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_startup_ad:
                // The target address is read from the "ad" MMKV store under pointTo rather than
                // from showAd's argument; if that value is empty, the tap does nothing.
                String url = MMKVUtil.getInstance("ad").getString("pointTo", "");
                if (!TextUtils.isEmpty(url)) {
                    mPresenter.stopCountDown();
                    intent = new Intent(this, SimpleWebActivity.class);
                    intent.putExtra(SimpleWebActivity.URL, url);
                    // These extras let SimpleWebActivity's finish route on to login or the main
                    // screen, because this screen is finished right afterwards.
                    intent.putExtra("adStartup",true);
                    intent.putExtra("needLogin",isNeedLogin);
                    launchActivity(intent);
                    killMyself();
                }
                break;
            case R.id.ll_cancel_ad:
                mPresenter.stopCountDown();
                if (isNeedLogin) {
                    Intent loginIntent=new Intent(this, LoginActivity.class);
                    launchActivity(loginIntent);
                }else {
                    Intent mainIntent=new Intent(this, Main2Activity.class);
                    launchActivity(mainIntent);
                }
                killMyself();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain, but initialisation runs only once. The log line
        // marks that single run.
        if (hasFocus) {
            boolean agreementPassed = MMKVUtil.getInstance("app").getBoolean("agreementPass");
            if (agreementPassed) {
                initSDKAndRouter();
            } else {
                // Without a stored agreement, the privacy popup receives initSDKAndRouter as its
                // callback.
                SecretProtectPopUtil.showSecretProtectPop(this, this::initSDKAndRouter);
            }
        }
    }

    private void initSDKAndRouter() {
        if (isInitDone) {
            return;
        }
        isInitDone = true;
        Timber.e("initSDKAndRouter times=============================");
        InitUtils.initBugly(getApplication());

        InitUtils.initMob(getApplication());

        InitUtils.initUMen(getApplication());

        try {
            MapsInitializer.initialize(getApplication());
            // The map SDK's privacy-show and privacy-agree flags are set here, a point reached
            // only after the agreement check.
            com.amap.api.maps.MapsInitializer.updatePrivacyShow(getApplication(), true, true);
            com.amap.api.maps.MapsInitializer.updatePrivacyAgree(getApplication(), true);
        } catch (RemoteException e) {
            Timber.w(e);
        }
        ZXingLibrary.initDisplayOpinion(getApplicationContext());
        QbSdk.initX5Environment(getApplicationContext(), null);

        //call from site
        Uri data = getIntent().getData();
        // A launching URI with a non-empty path query parameter becomes a LocalLifeActivity intent
        // whose address is a fixed market base plus that path; for example, path "deals" ends in
        // "/market/deals".
        if (data != null) {
            String path = data.getQueryParameter("path");
            if (!TextUtils.isEmpty(path)) {
                Intent schemeIntent = new Intent(this, LocalLifeActivity.class)
                        .putExtra("intent_finish_to_main",true)
                        .putExtra("url", "https://app.ridehail.example/market/" + path);
                mPresenter.setSchemeIntent(schemeIntent);
            }
        }

        // The scheme intent is handed over first, so the presenter already holds it when init
        // runs.
        mPresenter.init();
    }

    @Override
    protected void onDestroy() {
        // Stopping here also covers exits that never passed through a click handler.
        mPresenter.stopCountDown();
        super.onDestroy();
    }
}
