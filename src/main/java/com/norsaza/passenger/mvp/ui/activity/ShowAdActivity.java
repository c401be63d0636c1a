/*
 * Reads three string extras from its intent. adImageUrl is the image the presenter loads into
 * ivShowAd, and adShowCategory and adPointTo decide what a tap on that image does. A qualifying
 * tap opens LocalLifeActivity with adPointTo as its url extra and then closes the ad.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerShowAdComponent;
import com.norsaza.passenger.di.module.ShowAdModule;
import com.norsaza.passenger.mvp.contract.ShowAdContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.presenter.ShowAdPresenter;
import com.jess.arms.di.component.AppComponent;

/**
 * 首页广告: the ad Main2Presenter found for the city, over the main screen. A web-redirect ad with
 * a target opens that page when tapped; the close button dismisses it.
 */
public class ShowAdActivity extends BaseActivity<ShowAdPresenter> implements ShowAdContract.View {

    @BindView(R.id.iv_show_ad)
    ImageView ivShowAd;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerShowAdComponent.builder().appComponent(appComponent).showAdModule(new ShowAdModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_show_ad;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Passes the image view and the URL to the presenter; this activity does no loading of its
        // own.
        mPresenter.loadAd(ivShowAd, getIntent().getStringExtra("adImageUrl"));
    }

    @OnClick({R.id.iv_show_ad, R.id.iv_show_ad_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_ad:
                String pointTo = getIntent().getStringExtra("adPointTo");
                // The constant's name is the receiver of equals, so a missing category extra
                // compares false. A tap on an ad of another category, or on one with an empty or
                // missing target, does nothing and the ad stays open.
                if (EnumEntity.ADCategory.webredirect.name().equals(getIntent().getStringExtra("adShowCategory"))
                        && !TextUtils.isEmpty(pointTo)) {
                    launchActivity(new Intent(this, LocalLifeActivity.class).putExtra("url", pointTo));
                    // Finished right after the launch, so leaving the web page returns to the
                    // screen under the ad, not to the ad.
                    killMyself();
                }
                break;
            case R.id.iv_show_ad_close:
                killMyself();
                break;
        }
    }

    /**
     * Both exits, the close button and a followed ad, end here; the 0 gives the screen coming back
     * no animation.
     */
    @Override
    public void killMyself() {
        finish();
        // Leaves the way Main2Presenter brought it in, back to the bottom.
        overridePendingTransition(0, R.anim.translate_center_to_bottom);
    }
}
