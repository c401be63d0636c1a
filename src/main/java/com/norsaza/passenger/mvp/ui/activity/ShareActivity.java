/*
 * Shows a back button and a share button. Back closes the activity, and share opens the invite
 * share popup anchored on the screen's root view. Dependencies come from a Dagger component built
 * in setupActivityComponent.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerShareComponent;
import com.norsaza.passenger.di.module.ShareModule;
import com.norsaza.passenger.mvp.contract.ShareContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.presenter.SharePresenter;
import com.jess.arms.di.component.AppComponent;

/**
 * 邀请好友: opens the share panel for the invite category, the same panel the H5 pages use.
 */
public class ShareActivity extends BaseActivity<SharePresenter> implements ShareContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and a ShareModule given this view, then
        // injects this activity.
        DaggerShareComponent.builder().appComponent(appComponent).shareModule(new ShareModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns only the layout id; this method inflates nothing itself.
        return R.layout.activity_share;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Both ids land here, and any other id falls through the switch untouched.
     */
    @OnClick({R.id.toolbar_back, R.id.rtv_btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                killMyself();
                break;
            case R.id.rtv_btn_share:
                // An invite carries no activity id; LocalUtil.share adds the user's own id.
                PopupWindowUtils.showSharePop(this, view.getRootView(), null, EnumEntity.ShareCategory.invite);
                break;
        }
    }
}
