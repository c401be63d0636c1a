/*
 * Wallet screen that shows the saving balance and opens coupon, points and shop pages. Dagger
 * supplies the presenter, initData starts it and hides the recharge entries, and the presenter
 * returns figures through setUserWalletInfo. Opening the recharge screen sets isNeedRefresh so the
 * next onResume reloads the saving once, and an OK result from the points page is passed on as
 * this activity's result before the activity closes.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerWalletComponent;
import com.norsaza.passenger.di.module.WalletModule;
import com.norsaza.passenger.mvp.contract.WalletContract;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.presenter.WalletPresenter;
import com.jess.arms.di.component.AppComponent;
import com.ruffian.library.widget.RTextView;

import butterknife.BindView;
import butterknife.OnClick;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletContract.View {

    @BindView(R.id.tv_wallet_saving)
    TextView tvWalletSaving;
    @BindView(R.id.tv_left_bottom)
    TextView tvLeftBottom;
    @BindView(R.id.tv_user_points)
    TextView tvUserPoints;
    @BindView(R.id.tv_benefit_for_car)
    TextView tvBenefitForCar;
    @BindView(R.id.tv_benefit_for_shop)
    TextView tvBenefitForShop;
    @BindView(R.id.rtv_btn_recharge)
    RTextView recharge;
    @BindView(R.id.rl_recharge_list)
    RelativeLayout rechargeList;
    /**
     * Set only on the way to the recharge screen and cleared by every other navigation and by
     * onResume, so at most one reload follows each recharge visit.
     */
    boolean isNeedRefresh = false;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, which initData and onResume call, using a WalletModule that holds
        // this view.
        DaggerWalletComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .walletModule(new WalletModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_wallet; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.init();
        //隐藏充值入口
        recharge.setVisibility(View.GONE);
        // While GONE these two views take no taps, so the recharge cases in onViewClicked are not
        // reached.
        rechargeList.setVisibility(View.GONE);
    }


    @Override
    public void setUserWalletInfo(ResponseEntity.RechargeSavingResponseEntity amount) {
        tvWalletSaving =  findViewById(R.id.tv_wallet_saving);
        //保留两位小数，四舍五入，不足的补0
        String format = "" + Math.round(amount.amount * 100.0) / 100.0;
        if (format.contains(".")) {
            //0.0 -> 0.00
            if (format.length() - format.indexOf(".") < 3) {
                format = format + "0";
            }
        } else {
            format = format + ".00";
        }
        tvWalletSaving.setText(format);

        // Builds one styled line with label text in one color around the paid amount and the
        // donation amount, each bold in a second color and printed with String.valueOf, without
        // the rounding applied above.
        SpanUtils.with(tvLeftBottom)
                .append("充值金额").setForegroundColor(Color.parseColor("#FF454545"))
                .append(String.valueOf(amount.payAmount)).setForegroundColor(Color.parseColor("#111111")).setBold()
                .append("元，平台奖励").setForegroundColor(Color.parseColor("#FF454545"))
                .append(String.valueOf(amount.donationAmount)).setForegroundColor(Color.parseColor("#111111")).setBold()
                .append("元").setForegroundColor(Color.parseColor("#FF454545"))
                .create();
    }


    @OnClick({R.id.rl_recharge_list, R.id.rtv_btn_recharge, R.id.toolbar_back, R.id.rl_user_points, R.id.rl_benefit_for_car, R.id.rl_benefit_for_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recharge_list:
                Intent intent = new Intent(WalletActivity.this, RechargeListActivity.class);
                launchActivity(intent);
                isNeedRefresh = false;
                break;
            case R.id.rtv_btn_recharge:
                Intent intent2 = new Intent(WalletActivity.this,RechargeActivity.class);
                this.launchActivity(intent2);
                isNeedRefresh = true;
                break;
            case R.id.toolbar_back:
                killMyself();
                break;
            case R.id.rl_user_points:
                Intent pointsIntent = new Intent(WalletActivity.this, LocalLifeActivity.class);
                pointsIntent.putExtra("url", "https://app.ridemall.example/market/");
                // Request code 3 is the one matched in onActivityResult.
                startActivityForResult(pointsIntent,3);
                isNeedRefresh = false;
                break;
            case R.id.rl_benefit_for_car:
                Intent couponIntent = new Intent(WalletActivity.this, CouponListActivity.class);
                launchActivity(couponIntent);
                isNeedRefresh = false;
                break;
            case R.id.rl_benefit_for_shop:
                Intent shopIntent = new Intent(WalletActivity.this, LocalLifeActivity.class);
                shopIntent.putExtra("url", "https://app.ridemall.example/market/order");
                launchActivity(shopIntent);
                isNeedRefresh = false;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False on the first resume, so no extra load then; it is cleared before the call so the
        // reload runs once.
        if (isNeedRefresh){
            isNeedRefresh = false;
            mPresenter.getSaving();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request 3 is handed back unchanged with this activity's own OK and the
        // activity closes; any other result only goes to super.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK){
            setResult(RESULT_OK,data);
            killMyself();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
