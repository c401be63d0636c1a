/*
 * Shows the details of one coupon that the caller passes in, and lets the user close the coupon
 * screens. initData reads the Coupon from a nested Bundle, and showCoupon fills every text view
 * from the coupon's timestamps, category, digit, limitation and scope. The use button closes
 * WalletActivity and CouponListActivity through the injected AppManager and then this activity.
 * The back button closes only this screen.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerCouponDetailComponent;
import com.norsaza.passenger.di.module.CouponDetailModule;
import com.norsaza.passenger.mvp.contract.CouponDetailContract;
import com.norsaza.passenger.mvp.model.entity.Coupon;
import com.norsaza.passenger.mvp.presenter.CouponDetailPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.ruffian.library.widget.RTextView;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class CouponDetailActivity
        extends BaseActivity<CouponDetailPresenter>
        implements CouponDetailContract.View {

    @BindView(R.id.tv_item_title) TextView tvItemTitle;
    @BindView(R.id.tv_item_time) TextView tvItemTime;
    @BindView(R.id.tv_item_money) TextView tvItemMoney;
    @BindView(R.id.tv_item_usage) TextView tvItemUsage;
    @BindView(R.id.tv_item_tip) TextView tvItemTip;
    @BindView(R.id.tv_coupon_name) TextView tvCouponName;
    @BindView(R.id.tv_coupon_usable_time) TextView tvCouponUsableTime;
    @BindView(R.id.tv_coupon_category) TextView tvCouponCategory;
    @BindView(R.id.tv_coupon_tips) TextView tvCouponTips;
    @BindView(R.id.rtv_btn_use_coupon) RTextView rtvBtnUseCoupon;
    /**
     * initData always hides this view, so the detail screen never shows it.
     */
    @BindView(R.id.iv_is_chose) ImageView isChose;
    /**
     * Assigned by CouponDetailActivity_MembersInjector when inject(this) runs; onViewClicked uses
     * it to finish other activities by class.
     */
    @Inject AppManager mAppManager;

    @Override
    public void setupActivityComponent(
            AppComponent appComponent) {
        // inject(this) is what assigns mAppManager and the presenter, so onViewClicked depends on
        // this having run first.
        DaggerCouponDetailComponent
                .builder()
                .appComponent(appComponent)
                .couponDetailModule(new CouponDetailModule(
                        this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_coupon_detail;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initData(Bundle savedInstanceState) {
        isChose.setVisibility(View.GONE);

        // The coupon arrives inside a Bundle stored under intent_coupon_detail, which is the same
        // nesting that CouponListActivity.onItemClick builds; getBundleExtra returns null if that
        // extra is absent.
        Bundle bundle = getIntent().getBundleExtra(
                "intent_coupon_detail");

        Coupon coupon = (Coupon) bundle.getSerializable(
                "intent_bundle_coupon");

        // Without a coupon the screen shows a message and finishes before showCoupon, which reads
        // the coupon's fields.
        if (coupon == null) {
            showMessage("优惠券信息丢失");
            killMyself();
            return;
        }

        showCoupon(coupon);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.rtv_btn_use_coupon, R.id.toolbar_back}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_btn_use_coupon:
                // Finishing WalletActivity and CouponListActivity before this one means closing
                // this screen does not land back on the list or the wallet.
                mAppManager.killActivity(WalletActivity.class);
                mAppManager.killActivity(CouponListActivity.class);
                killMyself();
                break;
            case R.id.toolbar_back:
                killMyself();
                break;
            default:
                break;
        }
    }

    private void showCoupon(Coupon coupon) {
        // The stored timestamps are treated as seconds: multiplying by 1000L gives milliseconds,
        // in long arithmetic, and format(Object) accepts the boxed Long as a Number.
        SimpleDateFormat giftDeadLine = new SimpleDateFormat(
                "有效期至yyyy.MM.dd");
        tvItemTime.setText(
                giftDeadLine.format(coupon.endedTimestamp * 1000L));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        tvCouponUsableTime.setText(
                simpleDateFormat.format(coupon.startedTimestamp * 1000L) + " 至\n" +
                      simpleDateFormat.format(coupon.endedTimestamp * 1000L));

        tvCouponTips.setText("每天限用2次");

        // Each category sets the title, the name, the amount in tvItemMoney and the two usage
        // lines; any other category leaves those views unchanged.
        switch (coupon.category) {
            case reduction:
                tvItemTitle.setText("无门槛现金券");
                tvCouponName.setText("无门槛现金券");

                // Builds one span text with the digit in bold followed by 元 at 12dp, so digit 5
                // reads 5元.
                SpanUtils.with(tvItemMoney)
                        .append(String.valueOf(coupon.digit))
                        .setBold()
                        .append("元")
                        .setFontSize(SizeUtils.dp2px(12), false)
                        .create();

                if (TextUtils.isEmpty(coupon.limitation)) {
                    tvItemUsage.setText("每天限用2次");
                    tvCouponCategory.setText("无门槛现金券");
                }

                // For digit 5 these read 抵5元，每天限用2次 and 立减5元.
                tvItemUsage.setText("抵" + coupon.digit + "元，每天限用2次");
                tvCouponCategory.setText("立减" + coupon.digit + "元");
                break;
            case fullreduction:
                tvItemTitle.setText("出租车满减券");
                tvCouponName.setText("出租车满减券");

                SpanUtils.with(tvItemMoney)
                        .append(String.valueOf(coupon.digit))
                        .setBold()
                        .append("元")
                        .setFontSize(SizeUtils.dp2px(12), false)
                        .create();


                // A non-empty limitation must contain a dot, because index 1 of the split is read
                // as the threshold. Example: limitation a.50 with digit 10 gives 满50元抵10元，每天限用2次
                // and 满50元立减10元.
                if (TextUtils.isEmpty(coupon.limitation)) {
                    tvItemUsage.setText("每天限用2次");
                    tvCouponCategory.setText("出租车满减券");
                } else {
                    tvItemUsage.setText(
                            "满" + coupon.limitation.split("\\.")[1] + "元" + "抵" + coupon.digit + "元，每天限用2次");

                    tvCouponCategory.setText(
                            "满" + coupon.limitation.split("\\.")[1] + "元" + "立减" + coupon.digit + "元");
                }
                break;
            case discount:
                tvItemTitle.setText("出租车折扣券");
                tvCouponName.setText("出租车折扣券");

                SpanUtils.with(tvItemMoney)
                        .append(String.valueOf(coupon.digit))
                        .setBold()
                        .append("折")
                        .setFontSize(SizeUtils.dp2px(12), false)
                        .create();


                if (TextUtils.isEmpty(coupon.limitation)) {
                    tvItemUsage.setText("每天限用2次");
                    tvCouponCategory.setText("出租车折扣券");
                } else {
                    // Here the piece after the first dot is the maximum amount, so limitation x.20
                    // yields 最高抵20元，每天限用2次.
                    tvItemUsage.setText(
                            "最高抵" + coupon.limitation.split("\\.")[1] + "元，每天限用2次");

                    tvCouponCategory.setText(
                            "最高折扣立减" + coupon.limitation.split("\\.")[1] + "元");
                }
                break;
            default:
                break;
        }

        // The scope picks the string resource for tvItemTip; any other scope value leaves the tip
        // as it was.
        switch (coupon.scope){
            case mix:
                tvItemTip.setText(R.string.mix_coupon_tip);
                break;
            case realtime:
                tvItemTip.setText(R.string.realtime_coupon_tip);
                break;
            case appointment:
                tvItemTip.setText(R.string.appointment_coupon_tip);
                break;
        }
    }
}
