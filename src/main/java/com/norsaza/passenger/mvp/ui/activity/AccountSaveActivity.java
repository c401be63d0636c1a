/*
 * Shows the account-security screen: the toolbar title is set in initData, and taps on three views
 * go to one click handler. Back closes the screen. The password row opens UpdateProfileActivity
 * with an update-type extra. The account-delete row opens LocalLifeActivity on a fixed web
 * address. The presenter is injected through the Dagger component built in setupActivityComponent.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerAccountSaveComponent;
import com.norsaza.passenger.mvp.contract.AccountSaveContract;
import com.norsaza.passenger.mvp.presenter.AccountSavePresenter;
import com.jess.arms.di.component.AppComponent;

public class AccountSaveActivity extends BaseActivity<AccountSavePresenter> implements AccountSaveContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The builder takes this activity as the view, so the presenter it creates is bound to
        // this screen.
        DaggerAccountSaveComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText("账户安全");
    }

    @Override
    public int initView(Bundle savedState) {
        return R.layout.activity_account_save;
    }

    @OnClick({R.id.toolbar_back, R.id.rl_user_password, R.id.rl_account_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                killMyself();
                break;
            case R.id.rl_user_password:
                // 这里是更新密码
                Intent intent = new Intent(this, UpdateProfileActivity.class);
                // UpdateProfileActivity reads this key to pick its mode, and 4 is the value sent
                // for the password row.
                intent.putExtra("intent_profile_update_type", 4);
                launchActivity(intent);
                break;
            case R.id.rl_account_delete:
                // The web address goes to LocalLifeActivity through its "url" extra. This branch
                // calls startActivity directly, not launchActivity as the password branch does.
                startActivity(new Intent(this, LocalLifeActivity.class)
                .putExtra("url", "https://app.ride-service.example/passenger_h5/cancel"));
                break;
        }
    }
}
