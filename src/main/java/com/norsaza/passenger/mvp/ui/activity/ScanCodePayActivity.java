/*
 * Lets a passenger pay a driver after scanning a code. The scanned parameter and location go to
 * the presenter, which reports back through initRide with the driver and any discount. The user
 * then picks a pay channel and types an amount. The channel starts from the "pay_channel" value
 * stored in MMKV and is kept in payThrough, and the three channel rows act as a radio group in
 * which the selected row is disabled and shows the "on" icon. Each edit of the amount is
 * normalised and used to preview the charge after discount. Pressing pay sends rideId, payThrough
 * and the typed text to the presenter. Success, reported through paySuccess or the pay_result
 * extra in onActivityResult, opens the result screen and closes this one.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerScanCodePayComponent;
import com.norsaza.passenger.mvp.contract.ScanCodePayContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.presenter.ScanCodePayPresenter;
import com.jess.arms.di.component.AppComponent;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public class ScanCodePayActivity extends BaseActivity<ScanCodePayPresenter> implements ScanCodePayContract.View {
    @BindView(R.id.tv_driver_plant)
    TextView tvDriverPlant;
    @BindView(R.id.rtv_driver_name)
    RTextView rtvDriverName;
    @BindView(R.id.tv_sale_amount)
    TextView tvSaleAmount;
    @BindView(R.id.tv_sale_name)
    RTextView tvSaleName;
    @BindView(R.id.iv_weixin_pay)
    ImageView ivWeixinPay;
    @BindView(R.id.rl_weixin_pay)
    RelativeLayout rlWeixinPay;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.iv_union_pay)
    ImageView ivUnionPay;
    @BindView(R.id.rl_union_pay)
    RelativeLayout rlUnionPay;

    @BindView(R.id.ret_money)
    REditText retMoney;
    @BindView(R.id.rtv_btn_pay)
    RTextView rtvBtnPay;
    @BindView(R.id.tv_actually_amount)
    TextView tvActuallyAmount;

    /**
     * Scan ride ID taken from initRide; it stays 0 until the presenter delivers the ride, and it
     * is the ID that pay sends.
     */
    private long rideId;
    /**
     * Amount at or above which discountAmount is subtracted in the preview; 0 until initRide sets
     * it.
     */
    private double minPrice;
    /**
     * Discount kept as a decimal string; starting at "0" lets afterTextChanged parse it before
     * initRide, and it is replaced only for discountable rides.
     */
    private String discountAmount = "0";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scan_code_pay;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerScanCodePayComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Uses R.id.toolbar as the title bar and asks for dark status-bar icons.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        mPresenter.init();
        // The coordinates default to 0.0 when the launching intent lacks them.
        mPresenter.initRide(getIntent().getStringExtra("intent_scan_code_param"),
                getIntent().getDoubleExtra("intent_scan_code_longitude", 0.0),
                getIntent().getDoubleExtra("intent_scan_code_latitude", 0.0));
        // The stored channel is matched by substring in the order "ali", "w", "union"; a non-empty
        // value matching none keeps payThrough at its field default ali_pay and leaves the rows as
        // the layout set them.
        String payChannel = MMKVUtil.getInstance("pay").getString("pay_channel", "");
        if (!TextUtils.isEmpty(payChannel)) {
            if (payChannel.contains("ali")) {
                payThrough = EnumEntity.PayWay.ali_pay;
                rlWeixinPay.setEnabled(true);
                rlAliPay.setEnabled(false);
                rlUnionPay.setEnabled(true);
                ivWeixinPay.setImageResource(R.drawable.svg_btn_radio_off);
                ivAliPay.setImageResource(R.drawable.svg_btn_radio_on);
                ivUnionPay.setImageResource(R.drawable.svg_btn_radio_off);
            } else if (payChannel.contains("w")) {
                payThrough = EnumEntity.PayWay.wx_pay;
                rlWeixinPay.setEnabled(false);
                rlAliPay.setEnabled(true);
                rlUnionPay.setEnabled(true);
                ivWeixinPay.setImageResource(R.drawable.svg_btn_radio_on);
                ivAliPay.setImageResource(R.drawable.svg_btn_radio_off);
                ivUnionPay.setImageResource(R.drawable.svg_btn_radio_off);
            } else if (payChannel.contains("union")) {
                payThrough = EnumEntity.PayWay.union_pay;
                rlWeixinPay.setEnabled(true);
                rlAliPay.setEnabled(true);
                rlUnionPay.setEnabled(false);
                ivWeixinPay.setImageResource(R.drawable.svg_btn_radio_off);
                ivAliPay.setImageResource(R.drawable.svg_btn_radio_off);
                ivUnionPay.setImageResource(R.drawable.svg_btn_radio_on);
            }
        } else {
            // With no stored channel, ali_pay is selected.
            payThrough = EnumEntity.PayWay.ali_pay;
            rlWeixinPay.setEnabled(true);
            rlAliPay.setEnabled(false);
            rlUnionPay.setEnabled(true);
            ivWeixinPay.setImageResource(R.drawable.svg_btn_radio_off);
            ivAliPay.setImageResource(R.drawable.svg_btn_radio_on);
            ivUnionPay.setImageResource(R.drawable.svg_btn_radio_off);
        }
    }

    /**
     * Selected channel, passed to pay and, via name(), to the result screen; its initialiser runs
     * at construction, before initData.
     */
    private EnumEntity.PayWay payThrough = EnumEntity.PayWay.ali_pay;

    @OnClick({R.id.rl_weixin_pay, R.id.rl_ali_pay, R.id.rl_union_pay, R.id.rtv_btn_pay, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_weixin_pay:
                // Each channel row disables itself and enables the other two, so tapping the
                // already selected row does nothing and exactly one row shows the radio-on icon.
                payThrough = EnumEntity.PayWay.wx_pay;
                rlWeixinPay.setEnabled(false);
                rlAliPay.setEnabled(true);
                rlUnionPay.setEnabled(true);
                ivWeixinPay.setImageResource(R.drawable.svg_btn_radio_on);
                ivAliPay.setImageResource(R.drawable.svg_btn_radio_off);
                ivUnionPay.setImageResource(R.drawable.svg_btn_radio_off);
                break;
            case R.id.rl_ali_pay:
                payThrough = EnumEntity.PayWay.ali_pay;
                rlWeixinPay.setEnabled(true);
                rlAliPay.setEnabled(false);
                rlUnionPay.setEnabled(true);
                ivWeixinPay.setImageResource(R.drawable.svg_btn_radio_off);
                ivAliPay.setImageResource(R.drawable.svg_btn_radio_on);
                ivUnionPay.setImageResource(R.drawable.svg_btn_radio_off);
                break;
            case R.id.rl_union_pay:
                payThrough = EnumEntity.PayWay.union_pay;
                rlWeixinPay.setEnabled(true);
                rlAliPay.setEnabled(true);
                rlUnionPay.setEnabled(false);
                ivWeixinPay.setImageResource(R.drawable.svg_btn_radio_off);
                ivAliPay.setImageResource(R.drawable.svg_btn_radio_off);
                ivUnionPay.setImageResource(R.drawable.svg_btn_radio_on);
                break;
            case R.id.rtv_btn_pay:
                // Passes the raw typed text, not the discounted figure shown in tvActuallyAmount.
                mPresenter.pay(rideId, payThrough, retMoney.getText().toString());
                break;
            case R.id.toolbar_back:
                killMyself();
                break;
        }
    }

    @OnTextChanged(value = R.id.ret_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Empty input disables the pay button and shows "--" as the payable amount.
        if (!TextUtils.isEmpty(s)) {
            rtvBtnPay.setEnabled(true);
            String amount = s.toString();

            //验证输入金额的小数位数是否合法
            if (amount.contains(".")) {
                // Keeps at most two decimals: "12.345" has three digits after the point at index
                // 2, so it is cut to substring(0, 5) = "12.34" with the cursor at the end; setText
                // fires this callback again with the trimmed text, which then passes through
                // unchanged.
                if (amount.length() - 1 - amount.indexOf(".") > 2) {
                    amount = amount.subSequence(0, amount.indexOf(".") + 2 + 1).toString();
                    retMoney.setText(amount);
                    retMoney.setSelection(amount.length());
                }
            }

            //处理"."开头
            if (".".equals(amount.substring(0, 1))) {
                amount = "0" + amount;
                retMoney.setText(amount);
                retMoney.setSelection(2);
            }

            //处理"0"开头
            if (amount.startsWith("0")
                    && amount.trim().length() > 1) {
                if (!".".equals(amount.substring(1, 2))) {
                    amount = amount.subSequence(0, 1).toString();
                    retMoney.setText(amount);
                    retMoney.setSelection(1);
                }
            }
            double payFee;
            // The discount applies only once the amount reaches minPrice: with minPrice 20 and
            // discountAmount "5", typing 30 previews 25.0 while typing 10 previews 10.0.
            if (Double.parseDouble(amount) >= minPrice) {
                payFee = Double.parseDouble(amount) - Double.parseDouble(discountAmount);
            } else {
                payFee = Double.parseDouble(amount);
            }
            if (payFee > 0) {
                // Rounds to two decimals, e.g. 25.456 gives Math.round(2545.6) = 2546 and then
                // 25.46; a discount at or above the amount shows "0" instead of a negative figure.
                tvActuallyAmount.setText(String.valueOf(Math.round(payFee * 100) / 100.0));
            } else {
                tvActuallyAmount.setText("0");
            }
        } else {
            rtvBtnPay.setEnabled(false);
            tvActuallyAmount.setText("--");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // The pay_result extra is compared ignoring case; only "success" goes on to paySuccess,
        // while "fail" and "cancel" just show their message.
        String str = bundle.getString("pay_result");
        if (str != null) {
            String msg = "";
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功";
                paySuccess();
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "支付取消";
            }
            showMessage(msg);
        }
    }

    @Override
    public View getRootView() {
        // The root view can be reached from any bound view; rlAliPay is the one used here.
        return rlAliPay.getRootView();
    }

    @Override
    public void initRide(ResponseEntity.ScanPayRide scanPayRide) {
        rideId = scanPayRide.scan.scanRideId;
        minPrice = scanPayRide.minPrice;
        // Discountable rides show the discount in a distinct color and keep its value for the
        // preview and the result screen; otherwise the label is greyed out and shows a fixed
        // unavailable text, or the ride's nonDiscountReason when nonDiscountCode is 0.
        if (scanPayRide.scan.isDiscountable) {
            tvSaleName.setEnabled(true);
            tvSaleAmount.setTextColor(Color.parseColor("#FF5353"));
            tvSaleAmount.setText(String.format("-%s元", scanPayRide.scan.discountAmount));
            discountAmount = scanPayRide.scan.discountAmount;
        } else {
            tvSaleName.setEnabled(false);
            tvSaleAmount.setTextColor(Color.parseColor("#999999"));
            if (scanPayRide.scan.hasSale) {
                tvSaleAmount.setText("不可用");
            } else {
                tvSaleAmount.setText("不可用");
            }
            if (scanPayRide.scan.nonDiscountCode == 0) {
                tvSaleAmount.setText(scanPayRide.scan.nonDiscountReason);
            }
        }
        // Only the first character of the driver's name appears in the payee line.
        rtvDriverName.setText(String.format("付款给%s师傅", scanPayRide.driver.name.substring(0, 1)));
        tvDriverPlant.setText(scanPayRide.driver.taxiPlate);
    }

    @Override
    public void paySuccess() {
        // Passes the channel name, the typed amount and the discount string to the result screen,
        // then finishes this activity.
        launchActivity(new Intent(ScanCodePayActivity.this, PayResultActivity.class)
                .putExtra("intent_pay_way", payThrough.name())
                .putExtra("intent_pay_amount", retMoney.getText().toString())
                .putExtra("intent_digit_amount", discountAmount));
        killMyself();
    }

    @Override
    public void reScan() {
        // Reopens the scanner with the same coordinates this screen was started with.
        launchActivity(new Intent(ScanCodePayActivity.this, QRCodeScanActivity.class)
                .putExtra("intent_scan_code_longitude", getIntent().getDoubleExtra("intent_scan_code_longitude", 0.0))
                .putExtra("intent_scan_code_latitude", getIntent().getDoubleExtra("intent_scan_code_latitude", 0.0)));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
