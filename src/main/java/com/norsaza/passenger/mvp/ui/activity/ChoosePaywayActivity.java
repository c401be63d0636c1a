/*
 * Pays the fare for a ride. initData reads a PayBundle from the "intent_ride_detail" bundle and
 * fills the driver line, the discount line, the styled amount and the pay button text. It hides
 * channel rows based on stored extra info, restores the last stored channel through setPayThrough,
 * then calls the presenter's init. Tapping a channel icon updates payThrough and the check marks.
 * The pay button sends payThrough and the order number to the presenter, using the cancel-fee call
 * or the normal call, which also sends the coupon id, as payBundle.isCancel decides. A "success"
 * result makes paySuccess close the screen two seconds later.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerChoosePaywayComponent;
import com.norsaza.passenger.di.module.ChoosePaywayModule;
import com.norsaza.passenger.mvp.contract.ChoosePaywayContract;
import com.norsaza.passenger.mvp.model.entity.PayBundle;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.presenter.ChoosePaywayPresenter;
import com.jess.arms.di.component.AppComponent;
import com.ruffian.library.widget.RTextView;

public class ChoosePaywayActivity extends BaseActivity<ChoosePaywayPresenter> implements ChoosePaywayContract.View {

    TextView toolbarTitle;
    TextView tvRideDiver;
    TextView tvRideAmount;
    TextView tvRideDiscount;
    TextView tvAlipayExtra;
    ImageView ivRechargeAlipay;
    RelativeLayout rlAlipay;
    TextView tvWeixinpayExtra;
    ImageView ivRechargeWeixin;
    RelativeLayout rlWeixin;
    TextView tvUnionpayExtra;
    ImageView ivRechargeUnion;
    RelativeLayout rlUnion;
    RTextView rtvBtnPay;

    boolean isCancel;
    /**
     * This is the channel key sent to the presenter. setPayThrough replaces a null or unrecognised
     * key with "alipay".
     */
    private String payThrough;//user choose payment
    /**
     * Created lazily by paySuccess. killMyself removes its pending callback and nulls it.
     */
    Handler mHandler;
    PayBundle payBundle;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerChoosePaywayComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .choosePaywayModule(new ChoosePaywayModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_choose_payway;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getBundleExtra("intent_ride_detail");
        payBundle = (PayBundle) bundle.getSerializable("intent_bundle_pay");
        if (null == payBundle) {
            showMessage("发现未知错误，请稍后重试");
            killMyself();
        } else {
            // The driver line uses only the first character of driverName, after the taxi number.
            tvRideDiver.setText("支付"
                    + payBundle.taxiNumber
                    + payBundle.driverName.substring(0, 1)
                    + "师傅车费");
            // With no discount text the discount line is hidden. Otherwise it shows the full ride
            // amount and the amount saved.
            if (TextUtils.isEmpty(payBundle.discount)) {
                tvRideDiscount.setVisibility(View.GONE);
            } else {
                tvRideDiscount.setVisibility(View.VISIBLE);
                tvRideDiscount.setText("全程费用"
                        + payBundle.rideAmount
                        + "元 叫了个车为您节省"
                        + payBundle.discount
                        + "元");
            }

            // The amount is bold and large, and the unit is smaller, both in the same grey. Both
            // sizes are converted to pixels with dp2px before they are passed in.
            SpanUtils.with(tvRideAmount)
                    .append(payBundle.payAmount)
                    .setBold()
                    .setFontSize(SizeUtils.dp2px(48.0f), false)
                    .setForegroundColor(Color.parseColor("#333333"))
                    .append("元")
                    .setFontSize(SizeUtils.dp2px(18.0f), false)
                    .setForegroundColor(Color.parseColor("#333333"))
                    .create();
            rtvBtnPay.setText("确认支付" + payBundle.payAmount + "元");

            setPayExtra();
        }

        // Restores the channel stored under "pay_channel". If none is stored, setPayThrough falls
        // back to "alipay".
        payThrough = MMKVUtil.getInstance("pay").getString("pay_channel");
        setPayThrough(payThrough);

        mPresenter.init();
    }

    @Override
    public void killMyself() {
        // Removing the callback before finishing stops a queued checkPayState from calling
        // killMyself again on a screen that is already closing.
        if (mHandler != null) {
            mHandler.removeCallbacks(checkPayState);
            mHandler = null;
        }
        super.killMyself();
    }

    /**
     * Posted by paySuccess. When it runs, it closes the screen through killMyself.
     */
    Runnable checkPayState = new Runnable() {
        @Override
        public void run() {
            killMyself();
        }
    };

    @Override
    public void paySuccess() {
        // Each call posts another delayed close. The first one to run finishes the screen, and
        // killMyself removes any still in the queue.
        if (mHandler == null) {
            mHandler = new Handler();
        }

        mHandler.postDelayed(checkPayState, 2000);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Checks exactly one of the three icons. "unionpay" selects the union row. "wxapp", "wechat"
     * or "jybwxapp" select the weixin row and leave payThrough unchanged, so a stored "wechat" is
     * sent as is. Any other value, including null, selects the alipay row and also overwrites
     * payThrough with "alipay".
     */
    public void setPayThrough(String payment) {
        if ("unionpay".equals(payment) //user select unionpay
        ) {
            ivRechargeAlipay.setImageResource(R.drawable.svg_checked_off);
            ivRechargeWeixin.setImageResource(R.drawable.svg_checked_off);
            ivRechargeUnion.setImageResource(R.drawable.svg_checked_on);
        } else if ("wxapp".equals(payment) //user select weixin
                || "wechat".equals(payment)
                || "jybwxapp".equals(payment)) {
            ivRechargeWeixin.setImageResource(R.drawable.svg_checked_on);
            ivRechargeAlipay.setImageResource(R.drawable.svg_checked_off);
            ivRechargeUnion.setImageResource(R.drawable.svg_checked_off);
        } else {                // user select alipay
            payThrough = "alipay";
            ivRechargeAlipay.setImageResource(R.drawable.svg_checked_on);
            ivRechargeWeixin.setImageResource(R.drawable.svg_checked_off);
            ivRechargeUnion.setImageResource(R.drawable.svg_checked_off);
        }
    }

    public void setPayExtra() {
        // Parses the JSON stored under "payExtra" in the "account" store. If it yields null, every
        // row keeps its layout state.
        String payExtra = MMKVUtil.getInstance("account").getString("payExtra");
        SBOuter.PayExtraInfoSBOuter payExtraInfoSBOuter = GsonUtils.fromJson(payExtra, SBOuter.PayExtraInfoSBOuter.class);

        if (payExtraInfoSBOuter != null) {
            // A null channel entry hides that whole row.
            if (payExtraInfoSBOuter.aliPay == null) {
                rlAlipay.setVisibility(View.GONE);
            } else {
                // A non-empty msg that differs from the channel's default label is shown in
                // parentheses, so msg "x" appears as "(x)".
                if (!TextUtils.isEmpty(payExtraInfoSBOuter.aliPay.msg)
                        && !TextUtils.equals("支付宝", payExtraInfoSBOuter.aliPay.msg)) {
                    tvAlipayExtra.setText(String.format("(%s)", payExtraInfoSBOuter.aliPay.msg));
                    tvAlipayExtra.findViewById(R.id.tv_alipay_extra).setVisibility(View.VISIBLE);
                }
            }

            if (payExtraInfoSBOuter.wechat == null) {
                rlWeixin.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(payExtraInfoSBOuter.wechat.msg)
                        && !TextUtils.equals("微信", payExtraInfoSBOuter.wechat.msg)) {
                    tvWeixinpayExtra.setText(String.format("(%s)", payExtraInfoSBOuter.wechat.msg));
                    tvWeixinpayExtra.findViewById(R.id.tv_weixinpay_extra).setVisibility(View.VISIBLE);
                }
            }

            if (payExtraInfoSBOuter.unionPay == null) {
                rlUnion.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(payExtraInfoSBOuter.unionPay.msg)
                        && !TextUtils.equals("云闪付", payExtraInfoSBOuter.unionPay.msg)) {
                    tvUnionpayExtra.setText(String.format("(%s)", payExtraInfoSBOuter.unionPay.msg));
                    tvUnionpayExtra.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * @param data Intent.String "pay_result" success fail cancel
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent returns before super is called.
        if (data == null) {
            return;
        }
        String msg = "";

        // Matching ignores case. An unrecognised value shows an empty message, and a missing
        // "pay_result" shows nothing.
        String str = data.getExtras().getString("pay_result");
        if (str != null) {
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功！";
                paySuccess();
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            showMessage(msg);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles clicks for every bound view and chooses the action by view id. The pay case sends
     * whatever payThrough holds at that moment.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                killMyself();
                break;
            case R.id.iv_recharge_alipay:
                payThrough = "alipay";
                setPayThrough(payThrough);
                break;
            case R.id.iv_recharge_weixin:
                // Tapping the weixin icon always sets the "jybwxapp" key, even if another weixin
                // key was restored.
                payThrough = "jybwxapp";
                setPayThrough(payThrough);
                break;
            case R.id.iv_recharge_union:
                payThrough = "unionpay";
                setPayThrough(payThrough);
                break;
            case R.id.rtv_btn_pay:
                if (payBundle.isCancel) {
                    mPresenter.rideTaxiCancelPay(payThrough, payBundle.orderNumber);
                } else {
                    mPresenter.rideTaxiPay(payThrough, payBundle.couponId, payBundle.orderNumber);
                }
                break;

        }
    }
}
