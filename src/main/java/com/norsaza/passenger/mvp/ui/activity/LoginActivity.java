/*
 * Runs the login screen. A mode flag chooses between password and SMS code. The single login
 * button either calls the presenter's login() or validates the number, sends a code and opens
 * VerifyActivity. A separate link asks the number-auth helper for a token and passes it to the
 * presenter's oneLogin(). The caller's intent_wait_login_scheme extra is forwarded to
 * VerifyActivity, and in loginSuccess() it decides between Main2Activity and LocalLifeActivity.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerLoginComponent;
import com.norsaza.passenger.di.module.LoginModule;
import com.norsaza.passenger.mvp.contract.LoginContract;
import com.norsaza.passenger.mvp.model.entity.OneLoginEntity;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.presenter.LoginPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.ruffian.library.widget.RTextView;

/**
 * Login by password or by SMS code. A code login sends the code and goes on to VerifyActivity;
 * a password login opens the main screen (or the page waiting for the login) and finishes.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.et_login_mobile)
    EditText etLoginMobile;
    @BindView(R.id.ll_login_password)
    LinearLayout llLoginPassword;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.iv_password_visibility)
    ImageView ivPasswordVisibility;
    @BindView(R.id.rtv_btn_login)
    RTextView rtvBtnLogin;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;

    /**
     * Holds LOGIN_BY_CODE or LOGIN_BY_PASSWORD. Change it only through setLoginType, so the
     * password row and the button labels stay in step with it.
     */
    private int loginType = LOGIN_BY_CODE;
    /**
     * Flipped on each tap of the eye icon and passed, with the field and the icon, to
     * LocalUtil.setPasswordVisibility.
     */
    private boolean isPasswordVisible = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the login component with this activity as the view and injects it. mPresenter
        // stays null until this has run.
        DaggerLoginComponent.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // One-click login needs the carrier's number-auth page, which never opens here, so the
        // screen starts in its fallback, the code login.
        setLoginType(LOGIN_BY_CODE);
    }

    @OnClick({R.id.toolbar_back, R.id.iv_mobile_clear, R.id.iv_password_clear, R.id.iv_password_visibility,
            R.id.rtv_btn_login, R.id.tv_login_type, R.id.tv_forget_password, R.id.tv_one_login, R.id.tv_contract_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                killMyself();
                break;
            case R.id.iv_mobile_clear:
                etLoginMobile.setText("");
                break;
            case R.id.iv_password_clear:
                etLoginPassword.setText("");
                break;
            case R.id.iv_password_visibility:
                // The flag flips before the call, so the first tap passes true.
                isPasswordVisible = !isPasswordVisible;
                LocalUtil.setPasswordVisibility(isPasswordVisible, etLoginPassword, ivPasswordVisibility);
                break;
            case R.id.rtv_btn_login:
                // In password mode the number goes to the presenter without a local check. Only
                // the code path validates it here.
                String mobile = etLoginMobile.getText().toString();
                if (loginType == LOGIN_BY_PASSWORD) {
                    mPresenter.login(mobile, etLoginPassword.getText().toString(), LOGIN_BY_PASSWORD);
                } else {
                    sendCode(mobile);
                }
                break;
            case R.id.tv_login_type:
                // Flips the mode: password becomes code, and code becomes password. Example: from
                // LOGIN_BY_CODE a tap shows the password row and the button reads 登录.
                setLoginType(loginType == LOGIN_BY_PASSWORD ? LOGIN_BY_CODE : LOGIN_BY_PASSWORD);
                break;
            case R.id.tv_forget_password:
                launchActivity(new Intent(this, SetPasswordActivity.class)
                        .putExtra("intent_set_password_type", SetPasswordActivity.FORGET_PASSWORD));
                break;
            case R.id.tv_one_login:
                oneLogin();
                break;
            case R.id.tv_contract_tip:
                LocalUtil.getContact(this);
                break;
        }
    }

    /**
     * Asks the number-auth service for a token of this phone's number and signs in with it; when the
     * service has none, the screen falls back to the code login.
     */
    private void oneLogin() {
        // A one-element array lets the anonymous listener reach the helper, which is assigned only
        // after getInstance returns. onTokenSuccess passes helper[0] on to the presenter.
        PhoneNumberAuthHelper[] helper = new PhoneNumberAuthHelper[1];
        helper[0] = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                // The raw result string is parsed with the app's shared Gson into a token and a
                // cid.
                OneLoginEntity result = ArmsUtils.obtainAppComponentFromContext(LoginActivity.this).gson()
                        .fromJson(ret, OneLoginEntity.class);
                mPresenter.oneLogin(result.token, result.cid, helper[0]);
            }

            @Override
            public void onTokenFailed(String ret) {
                showMessage("本机号码一键登录不可用,请使用验证码登录");
                // Switching to code mode leaves the typed number in place, so the user can tap the
                // button again to get a code.
                setLoginType(LOGIN_BY_CODE);
            }
        });
        // Requests the token with a 5000 ms timeout. The answer arrives later through one of the
        // listener's two callbacks.
        helper[0].getLoginToken(this, 5000);
    }

    private void setLoginType(int type) {
        loginType = type;
        boolean byPassword = type == LOGIN_BY_PASSWORD;
        // Example: with LOGIN_BY_CODE the password row is GONE, the button reads 获取验证码 and the
        // switch link offers 密码登录.
        llLoginPassword.setVisibility(byPassword ? View.VISIBLE : View.GONE);
        rtvBtnLogin.setText(byPassword ? "登录" : "获取验证码");
        tvLoginType.setText(byPassword ? "验证码登录" : "密码登录");
    }

    /**
     * Sends the SMS code and opens the code entry, which expects the code to be on its way.
     */
    private void sendCode(String mobile) {
        // Only the shape of the number is checked. A number that does not match, or a missing
        // connection, stops here before any code is sent or screen opened.
        if (!RegexUtils.isMobileSimple(mobile)) {
            showMessage("请填写有效手机号码");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            showMessage("暂无网络连接，无法发送验证码");
            return;
        }
        // The code is requested before VerifyActivity opens. The pending scheme extra is passed on
        // as it was received, which may be null.
        LocalUtil.sendMessage(mobile);
        launchActivity(new Intent(this, VerifyActivity.class)
                .putExtra("intent_mobile_number", mobile)
                .putExtra("intent_wait_login_scheme", getIntent().getStringExtra("intent_wait_login_scheme")));
    }

    @Override
    public void loginSuccess() {
        // Example: with no extra, or an empty one, Main2Activity opens. A JSON scheme string is
        // parsed, and its url and isFinishToMain go to LocalLifeActivity.
        String waitLoginScheme = getIntent().getStringExtra("intent_wait_login_scheme");
        if (TextUtils.isEmpty(waitLoginScheme)) {
            launchActivity(new Intent(this, Main2Activity.class));
        } else {
            OtherEntity.SchemeIntent schemeIntent = ArmsUtils.obtainAppComponentFromContext(this).gson()
                    .fromJson(waitLoginScheme, OtherEntity.SchemeIntent.class);
            launchActivity(new Intent(this, LocalLifeActivity.class)
                    .putExtra("intent_finish_to_main", schemeIntent.isFinishToMain).putExtra("url", schemeIntent.url));
        }
        // killMyself() runs on both branches, after the next screen has been launched.
        killMyself();
    }

    @Override
    public View getRootView() {
        // Any bound view's root would serve; the button is always bound by the time the view is
        // asked for its root.
        return rtvBtnLogin.getRootView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
