/*
 * One screen handles two flows, chosen by an intent extra on every resume. Reset mode takes a
 * mobile number, an SMS code and a new password. Set mode asks for the password twice and takes
 * the mobile number and code from the launching intent. The commit button sends the fields to the
 * injected presenter according to current_mode. The presenter calls back through the contract
 * methods, and registerSuccess moves on to the next screen. A 60-second countdown limits SMS
 * resends and is cancelled whenever the screen closes.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerSetPasswordComponent;
import com.norsaza.passenger.di.module.SetPasswordModule;
import com.norsaza.passenger.mvp.contract.SetPasswordContract;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.presenter.SetPasswordPresenter;
import com.jess.arms.di.component.AppComponent;
import com.ruffian.library.widget.RTextView;

import javax.inject.Inject;

/**
 * Implements the contract view so the presenter can call back into registerSuccess, getLocation
 * and getRootView.
 */
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements SetPasswordContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_forget_password)
    LinearLayout llForgetPassword;
    @BindView(R.id.rl_set_password)
    RelativeLayout rlSetPassword;
    @BindView(R.id.et_login_mobile)
    EditText etLoginMobile;

    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.tv_login_code)
    TextView tvLoginCode;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.iv_password_visibility)
    ImageView ivPasswordVisibility;
    @BindView(R.id.et_login_password_up)
    EditText etLoginPasswordUp;
    @BindView(R.id.iv_password_visibility_up)
    ImageView ivPasswordVisibilityUp;
    @BindView(R.id.rtv_btn_commit)
    RTextView rtvBtnCommit;
    /**
     * Resend countdown; set only in sendMessage and cancelled and nulled on close so its callbacks
     * stop touching views after finish.
     */
    private CountDownTimer cdt;

    /**
     * Mode codes, compared with the value of the "intent_set_password_type" extra.
     */
    public static final int FORGET_PASSWORD = 0;
    public static final int SET_PASSWORD = 1;
    /**
     * Stays -1 until showViewByCode receives a known code. While it is -1, commit shows an error
     * and closes the screen.
     */
    private int current_mode = -1;
    private boolean isPasswordVisible = false;
    private boolean isPasswordUpVisible = false;

    /**
     * Used only in registerSuccess to parse the scheme JSON carried in the intent.
     */
    @Inject
    Gson mGson;



    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that holds this view and injects mPresenter and
        // mGson. Both fields are null until this has run.
        DaggerSetPasswordComponent
                .builder()
                .appComponent(appComponent)
                .setPasswordModule(new SetPasswordModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout resource for this screen.
        return R.layout.activity_set_password;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume. A missing extra defaults to SET_PASSWORD.
        showViewByCode(getIntent().getIntExtra("intent_set_password_type", SET_PASSWORD));
    }

    @Override
    public void killMyself() {
        // Cancelled before finish so no tick fires between finish and destruction.
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Also covers closings that bypass killMyself. Nulling cdt there makes this second cancel
        // a no-op.
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_back,  R.id.iv_mobile_clear, R.id.iv_password_clear, R.id.rtv_btn_commit
            , R.id.tv_login_code, R.id.iv_password_visibility, R.id.iv_password_visibility_up
            , R.id.iv_password_clear_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_password_clear:
                etLoginPassword.setText("");
                break;
            case R.id.iv_password_visibility:
                // Each visibility toggle keeps its own flag, so a click only flips the state of the
                // field it applies to.
                isPasswordVisible = !isPasswordVisible;
                LocalUtil.setPasswordVisibility(isPasswordVisible, etLoginPassword, ivPasswordVisibility);
                break;
            case R.id.iv_password_visibility_up:
                isPasswordUpVisible = !isPasswordUpVisible;
                LocalUtil.setPasswordVisibility(isPasswordUpVisible, etLoginPasswordUp, ivPasswordVisibilityUp);
                break;
            case R.id.iv_password_clear_up:
                etLoginPasswordUp.setText("");
                break;
            case R.id.iv_mobile_clear:
                etLoginMobile.setText("");
                break;
            case R.id.tv_login_code:
                sendMessage();
                break;
            case R.id.toolbar_back:
                killMyself();
                break;
            case R.id.rtv_btn_commit:
                // The action depends on the mode last set by showViewByCode.
                switch (current_mode) {
                    case FORGET_PASSWORD:
                        // Reset mode passes the mobile, new password and code fields as typed. The
                        // confirmation field is not compared in this branch.
                        mPresenter.forgetPassword(etLoginMobile.getText().toString(), etLoginPassword.getText().toString(), etLoginCode.getText().toString());
                        break;
                    case SET_PASSWORD:
                        // Set mode sends only when both password entries match exactly, and it
                        // sends the mobile and code from the launching intent, not from the
                        // screen's fields.
                        if (etLoginPassword.getText().toString().equals(etLoginPasswordUp.getText().toString())) {
                            mPresenter.register(getIntent().getStringExtra("intent_mobile_number")
                                    , etLoginPassword.getText().toString()
                                    , getIntent().getStringExtra("intent_verify_code"));
                        } else {
                            showMessage("两次密码输入不一致");
                        }
                        break;
                    default:
                        showMessage("发生未知错误,请重试");
                        killMyself();
                        break;
                }

                break;
            default:
                break;
        }
    }

    // An empty field disables the button; it is only enabled again once the fields of either mode are filled
    public void afterTextChanged(Editable s) {
        // Enables the button when the password is filled together with either the confirmation, or
        // both code and mobile. Example: with password and confirmation filled, typing into any
        // field enables it. A non-empty edit that meets neither condition leaves the button as it
        // was.
        if (s.length() <= 0) {
            rtvBtnCommit.setEnabled(false);
        } else if (!TextUtils.isEmpty(etLoginPassword.getText())
                && (!TextUtils.isEmpty(etLoginPasswordUp.getText())
                || (!TextUtils.isEmpty(etLoginCode.getText()) && !TextUtils.isEmpty(etLoginMobile.getText())))) {
            rtvBtnCommit.setEnabled(true);
        }
    }

    public void showViewByCode(int code) {
        // An unknown code changes nothing, so current_mode and the visible section keep their
        // previous values.
        switch (code) {
            case FORGET_PASSWORD:
                current_mode = FORGET_PASSWORD;
                toolbarTitle.setText("重置密码");
                llForgetPassword.setVisibility(View.VISIBLE);
                rlSetPassword.setVisibility(View.GONE);
                break;
            case SET_PASSWORD:
                current_mode = SET_PASSWORD;
                toolbarTitle.setText("设置密码");
                llForgetPassword.setVisibility(View.GONE);
                rlSetPassword.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void sendMessage() {
        // An empty or malformed number stops here with a message, before any request or timer.
        if (TextUtils.isEmpty(etLoginMobile.getText())) {
            showMessage("请填写手机号码");
            return;
        }
        if (!RegexUtils.isMobileSimple(etLoginMobile.getText())) {
            showMessage("请填写有效手机号码");
            return;
        }
        // The presenter is asked about this number, and then the "account" store's logoutState
        // flag is read straight away. Unless it is true at that moment, no timer starts and no
        // code is sent.
        mPresenter.getLogoutState(etLoginMobile.getText().toString());
        if (!MMKVUtil.getInstance("account").getBoolean("logoutState")) return;
        // Runs 60 s with 1 s ticks. The label shows whole seconds left: 59999 ms / 1000 = 59 gives
        // "59s后重试".
        cdt = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvLoginCode.setEnabled(false);
                tvLoginCode.setText(millisUntilFinished / 1000 + "s后重试");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its accent colour and original label once the
                // 60 s have run out.
                tvLoginCode.setEnabled(true);
                tvLoginCode.setTextColor(Color.rgb(250, 173, 20));
                tvLoginCode.setText(R.string.app_get_sms_code);
            }
        };

        if (RegexUtils.isMobileSimple(etLoginMobile.getText())) {
            // The timer starts and the label turns grey before LocalUtil sends the SMS, so the
            // button is locked while the request is under way.
            cdt.start();
            tvLoginCode.setTextColor(Color.rgb(146, 149, 156));
            LocalUtil.sendMessage(etLoginMobile.getText().toString());
        } else showMessage("请输入有效的手机号");
    }

    @Override
    public void getLocation() {
        // Explains that location access is missing. Confirming the popup opens the app's system
        // settings page.
        PopupWindowUtils.showMessagePop(this, rtvBtnCommit.getRootView(), "位置信息", "", 1, "好的", "无法获取您的位置信息，请立即前往授权", false, false, view -> PermissionUtils.launchAppDetailsSettings());
    }

    @Override
    public View getRootView() {
        // Root of the commit button's view hierarchy, used as the anchor for popups.
        return rtvBtnCommit.getRootView();
    }

    @Override
    public void registerSuccess() {
        // A missing or empty extra leads to Main2Activity. Otherwise the JSON is parsed into a
        // SchemeIntent, whose url and isFinishToMain are passed to LocalLifeActivity.
        String jump = getIntent().getStringExtra("intent_wait_login_scheme");
        if (TextUtils.isEmpty(jump)) {
            launchActivity(new Intent(this, Main2Activity.class));
        } else {
            OtherEntity.SchemeIntent schemeIntent = mGson.fromJson(jump, OtherEntity.SchemeIntent.class);
            launchActivity(new Intent(this, LocalLifeActivity.class)
                    .putExtra("intent_finish_to_main", schemeIntent.isFinishToMain)
                    .putExtra("url", schemeIntent.url));
        }
        // Closes this screen after launching the next one, cancelling any running countdown.
        killMyself();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
