/*
 * Shows up to four recharge options and two payment ways, and starts a recharge through the
 * presenter. initData picks the payment way from a stored channel and fills the label list. It
 * then shows or hides the payment rows from stored extra info and calls mPresenter.init(). The
 * view methods setRechargeBenefit and setAd receive the option list and the banner. Clicking an
 * option copies its amount into rechargeAmount, works out the credited total and enables the pay
 * button, which hands rechargeWay and rechargeAmount to the presenter. In each group the selected
 * view is the one set disabled, while its siblings are enabled.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerRechargeComponent;
import com.norsaza.passenger.di.module.RechargeModule;
import com.norsaza.passenger.mvp.contract.RechargeContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.presenter.RechargePresenter;
import com.jess.arms.di.component.AppComponent;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

public class RechargeActivity
        extends BaseActivity<RechargePresenter>
        implements
        RechargeContract.View
{
    @BindView(R.id.tv_recharge_part_one)
    TextView tvRechargePartOne;
    @BindView(R.id.tv_recharge_part_one_benefit)
    TextView tvRechargePartOneBenefit;
    @BindView(R.id.rl_recharge_part_one)
    RelativeLayout rlRechargePartOne;
    @BindView(R.id.tv_recharge_part_two)
    TextView tvRechargePartTwo;
    @BindView(R.id.tv_recharge_part_two_benefit)
    TextView tvRechargePartTwoBenefit;
    @BindView(R.id.rl_recharge_part_two)
    RelativeLayout rlRechargePartTwo;
    @BindView(R.id.tv_recharge_part_three)
    TextView tvRechargePartThree;
    @BindView(R.id.tv_recharge_part_three_benefit)
    TextView tvRechargePartThreeBenefit;
    @BindView(R.id.rl_recharge_part_three)
    RelativeLayout rlRechargePartThree;
    @BindView(R.id.tv_recharge_part_four)
    TextView tvRechargePartFour;
    @BindView(R.id.tv_recharge_part_four_benefit)
    TextView tvRechargePartFourBenefit;
    @BindView(R.id.rl_recharge_part_four)
    RelativeLayout rlRechargePartFour;
    @BindView(R.id.iv_recharge_alipay)
    ImageView ivRechargeAlipay;
    @BindView(R.id.iv_recharge_weixin)
    ImageView ivRechargeWeixin;
    @BindView(R.id.rtv_btn_recharge)
    RTextView rtvBtnRecharge;
    @BindView(R.id.tv_recharge_agreement)
    TextView tvRechargeAgreement;
    @BindView(R.id.tv_alipay_extra)
    TextView tvAliPayExtra;
    @BindView(R.id.tv_weixinpay_extra)
    TextView tvWeixinPayExtra;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    @Inject
    Gson mGson;

    /**
     * Payment way sent with the recharge; it stays alipay until the stored channel or a payment
     * row click changes it.
     */
    private EnumEntity.RechargeWay rechargeWay = EnumEntity.RechargeWay.alipay;
    /**
     * Amount string of the chosen option; it stays null until an option row is clicked, and
     * checkoutRechargeAmount keys the pay button on it.
     */
    private String rechargeAmount;
    private String benefitAmount;
    /**
     * Amount plus benefit of the chosen option, parsed as doubles and shown on the pay button.
     */
    private Double totalAmount;
    /**
     * Options from the latest non-empty setRechargeBenefit call; null before that, so option
     * clicks are ignored until a list arrives.
     */
    private List<ResponseEntity.RechargeResponseEntity> rechargeResponseEntities;
    // Amount and benefit labels, in pairs per recharge option
    List<TextView> views;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module wrapping this view, then
        // injects mPresenter and mGson, both of which initData relies on.
        DaggerRechargeComponent
                .builder()
                .appComponent(appComponent)
                .rechargeModule(new RechargeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout that every bound view and click id is looked up in.
        return R.layout.activity_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Presets alipay as selected; the branch below sets the same pair again once the stored
        // channel is read.
        ivRechargeAlipay.setEnabled(false);
        ivRechargeWeixin.setEnabled(true);

        // Order matters: setRechargeBenefit writes option i's amount label to slot 2*i and its
        // benefit label to 2*i+1, so four options fill all eight slots.
        views = new ArrayList<>();

        views.add(tvRechargePartOne);
        views.add(tvRechargePartOneBenefit);

        views.add(tvRechargePartTwo);
        views.add(tvRechargePartTwoBenefit);

        views.add(tvRechargePartThree);
        views.add(tvRechargePartThreeBenefit);

        views.add(tvRechargePartFour);
        views.add(tvRechargePartFourBenefit);

        String payChannel = MMKVUtil.getInstance("pay")
                .getString("pay_channel", "");
        // The ali test runs first, so a channel such as 'ali_w' picks alipay. A channel such as
        // 'wx' has no 'ali' but contains 'w' and picks jybwxapp. Anything else falls back to
        // alipay.
        if (TextUtils.isEmpty(payChannel) || payChannel.contains("ali")) {
            rechargeWay = EnumEntity.RechargeWay.alipay;
            ivRechargeAlipay.setEnabled(false);
            ivRechargeWeixin.setEnabled(true);
        } else if (payChannel.contains("w")) {
            rechargeWay = EnumEntity.RechargeWay.jybwxapp;
            ivRechargeAlipay.setEnabled(true);
            ivRechargeWeixin.setEnabled(false);
        } else {
            rechargeWay = EnumEntity.RechargeWay.alipay;
            ivRechargeAlipay.setEnabled(false);
            ivRechargeWeixin.setEnabled(true);
        }
        // Called only after the label list exists, since setRechargeBenefit indexes into views.
        mPresenter.init();

        // Stored JSON describing the available payment ways; if parsing yields null, both payment
        // rows stay as laid out.
        String payExtraStr = MMKVUtil.getInstance("account").getString("payExtra");
        SBOuter.PayExtraInfoSBOuter payExtraInfoSBOuter = mGson.fromJson(payExtraStr, SBOuter.PayExtraInfoSBOuter.class);
        if (null != payExtraInfoSBOuter) {
            // A way missing from the info hides its whole row. Its extra label is shown only when
            // msg is non-empty and differs from the row's fixed title, e.g. msg 'promo' becomes
            // '(promo)'.
            if (null == payExtraInfoSBOuter.aliPay) {
                findViewById(R.id.rl_recharge_alipay).setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(payExtraInfoSBOuter.aliPay.msg)
                        && !TextUtils.equals("支付宝", payExtraInfoSBOuter.aliPay.msg)) {
                    tvAliPayExtra.setText(String.format("(%s)", payExtraInfoSBOuter.aliPay.msg));
                    tvAliPayExtra.setVisibility(View.VISIBLE);
                }
            }
            // Same rule for the weixin row, compared against its own fixed title.
            if (null == payExtraInfoSBOuter.wechat) {
                findViewById(R.id.rl_recharge_weixin).setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(payExtraInfoSBOuter.wechat.msg)
                        && !TextUtils.equals("微信", payExtraInfoSBOuter.wechat.msg)) {
                    tvWeixinPayExtra.setText(String.format("(%s)", payExtraInfoSBOuter.wechat.msg));
                    tvWeixinPayExtra.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void killMyself() {
        // Closes the screen; the toolbar back click also goes through here.
        finish();
    }

    @Override
    public Activity getActivity() {
        // Exposes this screen as an Activity through the view contract.
        return this;
    }

    /**
     * Single handler for every clickable id; the view binding forwards each registered click here
     * and the switch picks the action by id.
     */
    @OnClick({
            R.id.rl_recharge_part_one,
            R.id.rl_recharge_part_two,
            R.id.rl_recharge_part_three,
            R.id.rl_recharge_part_four,
            R.id.rl_recharge_alipay,
            R.id.rl_recharge_weixin,
            R.id.rtv_btn_recharge,
            R.id.tv_recharge_agreement,
            R.id.toolbar_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge_agreement:
                launchActivity(
                        new Intent(this, SimpleWebActivity.class)
                                .putExtra("url", "https://app.rideservice.example/static/agreement_passenger/index.html")
                );
                break;
            // Selecting a payment way only changes rechargeWay and which icon is disabled; the
            // chosen amount is left as is.
            case R.id.rl_recharge_alipay:
                rechargeWay = EnumEntity.RechargeWay.alipay;
                ivRechargeAlipay.setEnabled(false);
                ivRechargeWeixin.setEnabled(true);
                break;
            case R.id.rl_recharge_weixin:
                rechargeWay = EnumEntity.RechargeWay.jybwxapp;
                ivRechargeAlipay.setEnabled(true);
                ivRechargeWeixin.setEnabled(false);
                break;
            case R.id.rtv_btn_recharge:
                // Passes the way and amount current at click time; the amount is still null if no
                // option has been chosen.
                mPresenter.initRecharge(rechargeWay, rechargeAmount);
                break;
            case R.id.rl_recharge_part_one:
                // The guard skips the click while the list is missing or shorter than this
                // option's position, so clicks before data arrive change nothing. Example: amount
                // '100' with benefit '20' gives totalAmount 120.0 and a button label built from
                // '100' and '120.0'. An empty benefit gives 100.0. Both strings must parse as
                // numbers.
                if (rechargeResponseEntities == null || rechargeResponseEntities.size() <= 0) break;
                rechargeAmount = rechargeResponseEntities.get(0).amount;
                if (!TextUtils.isEmpty(rechargeResponseEntities.get(0).benefit)) {
                    benefitAmount = rechargeResponseEntities.get(0).benefit;
                    totalAmount = Double.parseDouble(rechargeResponseEntities.get(0).amount)
                            + Double.parseDouble(rechargeResponseEntities.get(0).benefit);
                } else {
                    // Here benefit is empty or null, and benefitAmount takes that value as is.
                    benefitAmount = rechargeResponseEntities.get(0).benefit;
                    totalAmount = Double.parseDouble(rechargeResponseEntities.get(0).amount);
                }
                rtvBtnRecharge.setText("支付" + rechargeAmount + "元，到账" + totalAmount + "元");
                // The chosen row is disabled and the other three enabled, marking the selection.
                rlRechargePartOne.setEnabled(false);
                rlRechargePartTwo.setEnabled(true);
                rlRechargePartThree.setEnabled(true);
                rlRechargePartFour.setEnabled(true);
                // Re-evaluates the pay button now that rechargeAmount has changed.
                checkoutRechargeAmount();
                break;
            case R.id.rl_recharge_part_two:
                // Same steps as option one for index 1; needs at least two entries.
                if (rechargeResponseEntities == null || rechargeResponseEntities.size() <= 1) break;
                rechargeAmount = rechargeResponseEntities.get(1).amount;
                if (!TextUtils.isEmpty(rechargeResponseEntities.get(1).benefit)) {
                    benefitAmount = rechargeResponseEntities.get(1).benefit;
                    totalAmount = Double.parseDouble(rechargeResponseEntities.get(1).amount)
                            + Double.parseDouble(rechargeResponseEntities.get(1).benefit);
                } else {
                    benefitAmount = rechargeResponseEntities.get(1).benefit;
                    totalAmount = Double.parseDouble(rechargeResponseEntities.get(1).amount);
                }
                rtvBtnRecharge.setText("支付" + rechargeAmount + "元，到账" + totalAmount + "元");
                rlRechargePartOne.setEnabled(true);
                rlRechargePartTwo.setEnabled(false);
                rlRechargePartThree.setEnabled(true);
                rlRechargePartFour.setEnabled(true);
                checkoutRechargeAmount();
                break;
            case R.id.rl_recharge_part_three:
                // Same steps for index 2; needs at least three entries.
                if (rechargeResponseEntities == null || rechargeResponseEntities.size() <= 2) break;
                rechargeAmount = rechargeResponseEntities.get(2).amount;
                if (!TextUtils.isEmpty(rechargeResponseEntities.get(2).benefit)) {
                    benefitAmount = rechargeResponseEntities.get(2).benefit;
                    totalAmount = Double.parseDouble(rechargeResponseEntities.get(2).amount)
                            + Double.parseDouble(rechargeResponseEntities.get(2).benefit);
                } else {
                    benefitAmount = rechargeResponseEntities.get(2).benefit;
                    totalAmount = Double.parseDouble(rechargeResponseEntities.get(2).amount);
                }
                rtvBtnRecharge.setText("支付" + rechargeAmount + "元，到账" + totalAmount + "元");
                rlRechargePartOne.setEnabled(true);
                rlRechargePartTwo.setEnabled(true);
                rlRechargePartThree.setEnabled(false);
                rlRechargePartFour.setEnabled(true);
                checkoutRechargeAmount();
                break;
            case R.id.rl_recharge_part_four:
                // Same steps for index 3; needs at least four entries.
                if (rechargeResponseEntities == null || rechargeResponseEntities.size() <= 3) break;
                rechargeAmount = rechargeResponseEntities.get(3).amount;
                if (!TextUtils.isEmpty(rechargeResponseEntities.get(3).benefit)) {
                    benefitAmount = rechargeResponseEntities.get(3).benefit;
                    totalAmount = Double.parseDouble(rechargeResponseEntities.get(3).amount)
                            + Double.parseDouble(rechargeResponseEntities.get(3).benefit);
                } else {
                    benefitAmount = rechargeResponseEntities.get(3).benefit;
                    totalAmount = Double.parseDouble(rechargeResponseEntities.get(3).amount);
                }
                rtvBtnRecharge.setText("支付" + rechargeAmount + "元，到账" + totalAmount + "元");
                rlRechargePartOne.setEnabled(true);
                rlRechargePartTwo.setEnabled(true);
                rlRechargePartThree.setEnabled(true);
                rlRechargePartFour.setEnabled(false);
                checkoutRechargeAmount();
                break;
            case R.id.toolbar_back:
                killMyself();
                break;
            default:
                break;
        }
    }

    /**
     * Enables the pay button exactly when an option amount is set; an empty or null rechargeAmount
     * disables it.
     */
    private void checkoutRechargeAmount() {
        if (TextUtils.isEmpty(rechargeAmount)) {
            rtvBtnRecharge.setEnabled(false);
        } else {
            rtvBtnRecharge.setEnabled(true);
        }
    }

    @Override
    public void setRechargeBenefit(List<ResponseEntity.RechargeResponseEntity> rechargeResponseEntities) {
        // An empty list is ignored, which keeps any earlier options. The list may hold at most
        // four entries, since views has eight slots.
        if (rechargeResponseEntities.size() != 0) {
            this.rechargeResponseEntities = rechargeResponseEntities;
            for (int i = 0; i < rechargeResponseEntities.size(); i++) {
                // Example: i = 1 writes tvRechargePartTwo and tvRechargePartTwoBenefit, slots 2
                // and 3.
                views.get(i * 2).setText("充" + rechargeResponseEntities.get(i).amount + "元");
                // A missing or zero benefit, such as '0' or '0.00', hides the benefit label; any
                // other value must parse as a number. A label hidden here is not made visible
                // again by a later call.
                if (TextUtils.isEmpty(rechargeResponseEntities.get(i).benefit) || Double.parseDouble(rechargeResponseEntities.get(i).benefit) == 0) {
                    views.get((i * 2 + 1)).setVisibility(View.GONE);
                } else {
                    views.get((i * 2 + 1)).setText("赠送" + rechargeResponseEntities.get(i).benefit + "元");
                }
            }
        }
    }

    @Override
    public void setAd(ResponseEntity.AdResponseEntity adResponseEntity) {
        // No ad or an empty media URL hides the banner; otherwise the banner is shown and the
        // presenter loads the image into it.
        if (adResponseEntity == null || TextUtils.isEmpty(adResponseEntity.mediaUrl)) {
            ivBanner.setVisibility(View.GONE);
        } else {
            ivBanner.setVisibility(View.VISIBLE);
            mPresenter.showImage(adResponseEntity.mediaUrl, ivBanner);
        }
    }
}
