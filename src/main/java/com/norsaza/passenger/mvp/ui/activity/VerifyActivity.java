/*
 * Screen where the user types the SMS code sent to a mobile number. initData reads the number from
 * the intent, closes the screen if it is empty, and starts a 60-second lock on resending. When the
 * code input is complete, it hides the keyboard and asks the presenter to log in after a short
 * delay. setErrorTips, loginSuccess, signUp and cancelCdt implement the contract's view side and
 * are called from outside this class. The timer field cdt is shared by sendSMSCountDown,
 * cancelCdt, onDestroy and the timer's own onFinish.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerVerifyComponent;
import com.norsaza.passenger.mvp.contract.VerifyContract;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.presenter.VerifyPresenter;
import com.jess.arms.di.component.AppComponent;
import com.wynsbin.vciv.VerificationCodeInputView;

import javax.inject.Inject;

public class VerifyActivity extends BaseActivity<VerifyPresenter> implements VerifyContract.View {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_error_tips)
    TextView tvErrorTips;
    @BindView(R.id.tv_contract_tip)
    TextView tvContactTip;
    @BindView(R.id.vciv_code)
    VerificationCodeInputView vcivCode;

    /**
     * Set once in initData from the intent, then used both for login and for resending the code.
     */
    private String mobile;

    /**
     * Non-null only while a countdown runs. onFinish and cancelCdt reset it to null, and
     * sendSMSCountDown creates a timer only when it is null.
     */
    private CountDownTimer cdt;

    @Inject
    Gson mGson;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then fills mPresenter
        // and mGson.
        DaggerVerifyComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.init();
        mobile = getIntent().getStringExtra("intent_mobile_number");
        // A missing or empty number shows a failure message and finishes the screen; the return
        // skips the input listener and the timer.
        if (TextUtils.isEmpty(mobile)) {
            showMessage("发送失败");
            killMyself();
            return;
        }
        tvMobile.setText(String.format("验证码已发至+86 %s", mobile));
        vcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onComplete(String code) {
                // On a full code, the old error tip is hidden and the keyboard is closed. Login is
                // then posted 300 ms later through a Handler on the current thread's looper.
                tvErrorTips.setVisibility(View.GONE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(vcivCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                new Handler().postDelayed(() -> mPresenter.login(mobile, code), 300);

            }
        });
        vcivCode.clearCode();
        // The countdown starts at once, so the resend text stays disabled for the first 60 seconds
        // on screen.
        sendSMSCountDown();
    }

    @OnClick({R.id.toolbar_back, R.id.tv_send_sms, R.id.tv_contract_tip})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                killMyself();
                break;
            case R.id.tv_contract_tip:
                LocalUtil.getContact(this);
                break;
            case R.id.tv_send_sms:
                //重新发送验证码
                if (NetworkUtils.isConnected()) {
                    LocalUtil.sendMessage(mobile);
                    sendSMSCountDown();
                } else {
                    showMessage("暂无网络连接，无法发送验证码");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onTick and onFinish no longer touch tvSendSms once the screen is
        // destroyed.
        cancelCdt();
    }

    @Override
    public View getRootView() {
        return tvMobile.getRootView();
    }

    @Override
    public void setErrorTips(int errorCode) {
        tvErrorTips.setVisibility(View.VISIBLE);
        tvContactTip.setVisibility(View.GONE);
        switch (errorCode) {
            case 401:
                tvErrorTips.setText("验证码错误,请重新输入");
                break;
            case 406:
                tvErrorTips.setText("账号已被注销，请重新注册");
                tvContactTip.setVisibility(View.VISIBLE);
                break;
            default:
                tvErrorTips.setText("验证码错误");
                break;

        }
    }

    @Override
    public void cancelCdt() {
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
    }

    @Override
    public void loginSuccess() {
        // With no waiting scheme, Main2Activity opens. Otherwise the JSON is parsed into
        // SchemeIntent, and its url and isFinishToMain go to LocalLifeActivity. Both paths finish
        // this screen.
        String waitLoginScheme = getIntent().getStringExtra("intent_wait_login_scheme");
        if (TextUtils.isEmpty(waitLoginScheme)) {
            launchActivity(new Intent(VerifyActivity.this, Main2Activity.class));
        } else {
            //打开登录前等待的网页
            OtherEntity.SchemeIntent schemeIntent = mGson.fromJson(waitLoginScheme, OtherEntity.SchemeIntent.class);
            launchActivity(new Intent(this, LocalLifeActivity.class).putExtra("intent_finish_to_main", schemeIntent.isFinishToMain).putExtra("url", schemeIntent.url));
        }
        killMyself();
    }

    @Override
    public void signUp(Intent intent) {
        // The waiting scheme is handed on to the sign-up screen, so the waiting page can still
        // open after registration.
        String waitLoginScheme = getIntent().getStringExtra("intent_wait_login_scheme");
        if (!TextUtils.isEmpty(waitLoginScheme)) {
            intent.putExtra("intent_wait_login_scheme", waitLoginScheme);
        }
        launchActivity(intent);
        killMyself();
    }

    /**
     * Disables resend on every call, but builds a timer only when none is running: 60000 ms in
     * total with a tick each 1000 ms.
     */
    public void sendSMSCountDown() {
        //发送验证码倒计时 1分钟
        tvSendSms.setEnabled(false);
        if (cdt == null) {
            cdt = new CountDownTimer(60000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the remainder, so 59400 ms left shows as 59s.
                    tvSendSms.setText((millisUntilFinished / 1000) + "s后可重新发送验证码");
                }

                @Override
                public void onFinish() {
                    tvSendSms.setEnabled(true);
                    tvSendSms.setText("发送验证码");
                    // Clearing the field lets the next sendSMSCountDown build a fresh timer.
                    cdt = null;
                }
            };
            cdt.start();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
