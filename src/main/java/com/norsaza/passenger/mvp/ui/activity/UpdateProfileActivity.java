/*
 * Runs one profile-editing screen that switches among editing the name, a two-step mobile change,
 * setting or changing the password, and showing the saved home and company addresses. On each
 * resume the intent extra intent_profile_update_type goes to showViewByCode, which stores it in
 * currentMode. onViewClicked and afterTextChanged then read currentMode to decide what the commit
 * button sends to the presenter and when the button is enabled. The mobile change starts in
 * UPDATE_USER_MOBILE_PREPARE, and smsVerifySuccess moves it to UPDATE_USER_MOBILE. The hasPassword
 * flag, read in initData, chooses between changePassword and setPassword.
 */
package com.norsaza.passenger.mvp.ui.activity;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerUpdateProfileComponent;
import com.norsaza.passenger.di.module.UpdateProfileModule;
import com.norsaza.passenger.mvp.contract.UpdateProfileContract;
import com.norsaza.passenger.mvp.model.entity.User;
import com.norsaza.passenger.mvp.presenter.UpdateProfilePresenter;
import com.jess.arms.di.component.AppComponent;
import com.ruffian.library.widget.RTextView;

import javax.inject.Inject;

public class UpdateProfileActivity extends BaseActivity<UpdateProfilePresenter> implements UpdateProfileContract.View {

    /**
     * Mode codes held in currentMode; UPDATE_USER_MOBILE is entered through smsVerifySuccess, and
     * showViewByCode has no case for it.
     */
    public static final int UPDATE_USER_NAME = 1;
    public static final int UPDATE_USER_MOBILE_PREPARE = 2;
    public static final int UPDATE_USER_MOBILE = 3;
    public static final int UPDATE_USER_PASSWORD = 4;
    public static final int UPDATE_USER_ADDRESS = 5;

    @Inject
    Gson mGson;

    CardView cvOldPassword;
    EditText etUpdateUserName;
    EditText etLoginMobile;
    EditText etLoginPassword;
    EditText etLoginCode;
    EditText etOldPassword;
    ImageView ivPasswordVisibility;
    LinearLayout llUpdateUserMobile;
    LinearLayout llUpdateUserPassword;
    CardView llUpdateUserName;
    LinearLayout llUpdateUserAddress;
    RTextView rtvBtnCommit;
    TextView tvLoginCode;
    TextView tvTitle;
    TextView tvTip;
    LinearLayout llUpdateUserAddressHome;
    TextView tvUserAddressHome;
    LinearLayout llUpdateUserAddressCompany;
    TextView tvUserAddressCompany;

    /**
     * Zero matches no mode until onResume calls showViewByCode; while it is zero, the commit click
     * does nothing and afterTextChanged always disables the button.
     */
    private int currentMode = 0;
    /**
     * One flag for both password fields, so the eye icon shows or hides the old and new passwords
     * together.
     */
    private boolean isPasswordVisible = false;
    // 判断当前是否需要验证旧密码
    private boolean hasPassword = true;
    /**
     * Holds the timer from the latest sendMessage call so onDestroy can cancel it before the views
     * go away.
     */
    private CountDownTimer cdt;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide component plus a module wrapping this view, then
        // fills the presenter and the @Inject field mGson.
        DaggerUpdateProfileComponent.builder().appComponent(appComponent).updateProfileModule(new UpdateProfileModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Defaults to true when the account store has no passwordHad entry, so the old-password
        // field is asked for unless the store says otherwise.
        hasPassword = MMKVUtil.getInstance("account").getBoolean("passwordHad", true);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_update_profile;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from ChoosePoiActivity re-reads the saved
        // addresses. A resume during the second mobile step keeps currentMode at UPDATE_USER_MOBILE.
        if (currentMode != UPDATE_USER_MOBILE) {
            // Falls back to UPDATE_USER_NAME when the extra is missing.
            showViewByCode(getIntent().getIntExtra("intent_profile_update_type", UPDATE_USER_NAME));
        }
    }

    @Override
    protected void onDestroy() {
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
        super.onDestroy();
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Single click handler for the toolbar and form views; the commit case dispatches on
     * currentMode, and UPDATE_USER_ADDRESS has no commit branch because showViewByCode hides the
     * button in that mode.
     */
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                killMyself();
                break;
            case R.id.tv_login_code:
                showMessage("获取验证码");
                sendMessage();
                break;
            case R.id.iv_password_visibility:
                isPasswordVisible = !isPasswordVisible;
                LocalUtil.setPasswordVisibility(isPasswordVisible, etLoginPassword, ivPasswordVisibility);
                LocalUtil.setPasswordVisibility(isPasswordVisible, etOldPassword, ivPasswordVisibility);
                break;
            case R.id.ll_update_user_address_home:
                // Home and company rows open ChoosePoiActivity with different modes (3 and 5); the
                // chosen address appears when onResume rebuilds the address view.
                toSetFavAddressActivity(3);
                break;
            case R.id.ll_update_user_address_company:
                toSetFavAddressActivity(5);
                break;
            case R.id.iv_mobile_clear:
                etLoginMobile.setText("");
                break;
            case R.id.iv_password_clear:
                etLoginPassword.setText("");
                etOldPassword.setText("");
                break;
            case R.id.rtv_btn_commit:
                switch (currentMode) {
                    case UPDATE_USER_NAME:
                        // Only name is set on the new User before it goes to changeUserInfo; the
                        // cached userName is removed as soon as the request starts, not after it
                        // succeeds.
                        User user = new User();
                        user.name = etUpdateUserName.getText().toString();
                        mPresenter.changeUserInfo(user);
                        MMKVUtil.getInstance("account").remove("userName");
                        break;
                    case UPDATE_USER_MOBILE_PREPARE:
                        // First mobile step verifies the current number and code; smsVerifySuccess
                        // then switches the screen to the second step.
                        mPresenter.smsVerify(etLoginMobile.getText().toString(), etLoginCode.getText().toString());
                        break;
                    case UPDATE_USER_MOBILE:
                        mPresenter.changeMobile(etLoginMobile.getText().toString(), etLoginCode.getText().toString());
                        break;
                    case UPDATE_USER_PASSWORD:
                        // With an existing password both old and new are sent; otherwise only the
                        // new one is set.
                        if (hasPassword) {
                            mPresenter.changePassword(etOldPassword.getText().toString(), etLoginPassword.getText().toString());
                        } else {
                            mPresenter.setPassword(etLoginPassword.getText().toString());
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Enables the commit button only when the edited field has text and every field the current
     * mode needs is non-empty. Example: in UPDATE_USER_PASSWORD with hasPassword true, typing into
     * the new-password field while the old one is empty leaves flag false, so the button stays
     * disabled.
     */
    public void afterTextChanged(@NonNull Editable editable) {
        if (editable.length() > 0) {
            boolean flag = false;
            switch (currentMode) {
                case UPDATE_USER_NAME:
                    flag = !TextUtils.isEmpty(etUpdateUserName.getText());
                    break;
                case UPDATE_USER_MOBILE_PREPARE:
                case UPDATE_USER_MOBILE:
                    flag = !TextUtils.isEmpty(etLoginMobile.getText()) && !TextUtils.isEmpty(etLoginCode.getText());
                    break;
                case UPDATE_USER_PASSWORD:
                    // 判断是否含有旧密码
                    if (hasPassword) {
                        flag = !TextUtils.isEmpty(etOldPassword.getText()) && !TextUtils.isEmpty(etLoginPassword.getText());
                    } else {
                        flag = !TextUtils.isEmpty(etLoginPassword.getText());
                    }
                    break;
                default:
                    break;
            }
            rtvBtnCommit.setEnabled(flag);
        } else {
            rtvBtnCommit.setEnabled(false);
        }
    }

    /**
     * 更新视图
     *
     * @param code 根据数字展示不同视图
     */
    public void showViewByCode(int code) {
        // Stored before the views change so later clicks and text checks use the new mode.
        currentMode = code;
        switch (code) {
            case UPDATE_USER_NAME:
                tvTitle.setText(R.string.update_user_name);
                tvTip.setVisibility(View.GONE);
                llUpdateUserName.setVisibility(View.VISIBLE);
                llUpdateUserMobile.setVisibility(View.GONE);
                llUpdateUserPassword.setVisibility(View.GONE);
                llUpdateUserAddress.setVisibility(View.GONE);
                rtvBtnCommit.setVisibility(View.VISIBLE);
                break;
            case UPDATE_USER_MOBILE_PREPARE:
                tvTitle.setText(R.string.update_user_mobile);
                tvTip.setText("第一步，输入当前手机号码进行验证");
                etLoginMobile.setHint("请输入当前手机号");
                llUpdateUserName.setVisibility(View.GONE);
                llUpdateUserMobile.setVisibility(View.VISIBLE);
                llUpdateUserPassword.setVisibility(View.GONE);
                llUpdateUserAddress.setVisibility(View.GONE);
                rtvBtnCommit.setVisibility(View.VISIBLE);
                rtvBtnCommit.setText(R.string.update_info_next);
                break;
            case UPDATE_USER_PASSWORD:
                // 判断是否含有旧密码
                if (hasPassword) {
                    tvTitle.setText(R.string.update_user_password);
                    etOldPassword.setHint("请输入旧密码");
                } else {
                    tvTitle.setText(R.string.add_user_password);
                    cvOldPassword.setVisibility(View.GONE);
                    etOldPassword.setVisibility(View.GONE);
                }
                tvTip.setText("密码长度限6-12个字符，仅限英文和数字");
                etLoginPassword.setHint("请输入新密码");
                llUpdateUserName.setVisibility(View.GONE);
                llUpdateUserMobile.setVisibility(View.GONE);
                llUpdateUserPassword.setVisibility(View.VISIBLE);
                llUpdateUserAddress.setVisibility(View.GONE);
                rtvBtnCommit.setText("确认");
                rtvBtnCommit.setVisibility(View.VISIBLE);
                break;
            case UPDATE_USER_ADDRESS:
                tvTitle.setText(R.string.update_user_address);
                tvTip.setVisibility(View.GONE);
                llUpdateUserName.setVisibility(View.GONE);
                llUpdateUserMobile.setVisibility(View.GONE);
                llUpdateUserPassword.setVisibility(View.GONE);
                llUpdateUserAddress.setVisibility(View.VISIBLE);
                rtvBtnCommit.setVisibility(View.GONE);
                // Address mode has no submit; the rows are refreshed from storage each time this
                // runs.
                setFavAddress();
                break;
            default:
                break;
        }
    }

    @Override
    public void smsVerifySuccess() {
        // Only the mode, texts and hints change; the mobile layout stays visible, and both fields
        // are cleared so the second step starts from empty input.
        currentMode = UPDATE_USER_MOBILE;
        etLoginCode.setText("");
        etLoginMobile.setText("");
        etLoginMobile.setHint("请输入要修改的手机号");
        tvTip.setText("第二步，输入新手机号码确认修改");
        rtvBtnCommit.setText(R.string.update_info_submit);
    }

    /**
     * Checks that the number is present and well-formed, then starts a 60-second countdown and
     * asks LocalUtil to send the code. Each tick shows whole seconds left, e.g. 45300 ms remaining
     * shows 45s.
     */
    public void sendMessage() {
        if (TextUtils.isEmpty(etLoginMobile.getText())) {
            showMessage("请填写手机号码");
            return;
        }
        if (!RegexUtils.isMobileSimple(etLoginMobile.getText())) {
            showMessage("请填写有效手机号码");
            return;
        }
        cdt = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                tvLoginCode.setEnabled(false);
                tvLoginCode.setText(millisUntilFinished / 1000 + "s后重试");
            }

            @Override
            public void onFinish() {
                // Restores the clickable state and color that were greyed out when the countdown
                // started.
                tvLoginCode.setEnabled(true);
                tvLoginCode.setTextColor(Color.rgb(250, 173, 20));
                tvLoginCode.setText(R.string.app_get_sms_code);
            }
        };
        if (RegexUtils.isMobileSimple(etLoginMobile.getText())) {
            cdt.start();
            tvLoginCode.setTextColor(Color.rgb(146, 149, 156));
            LocalUtil.sendMessage(etLoginMobile.getText().toString());
        } else {
            showMessage("请输入有效的手机号");
        }
    }

    /**
     * Passes the city extra this screen received on to ChoosePoiActivity unchanged.
     */
    private void toSetFavAddressActivity(int mode) {
        Intent intent = new Intent();
        intent.setClass(this, ChoosePoiActivity.class);
        intent.putExtra("intent_choose_poi_mode", mode);
        intent.putExtra("intent_object_city", getIntent().getStringExtra("intent_object_city"));
        launchActivity(intent);
    }

    private void setFavAddress() {
        // Each stored entry is JSON for a PoiItem; when it parses to null, the row shows a prompt
        // to set that address instead of a title.
        PoiItem homePoi = mGson.fromJson(MMKVUtil.getInstance("address").getString("address_home", ""), PoiItem.class);
        PoiItem companyPoi = mGson.fromJson(MMKVUtil.getInstance("address").getString("address_company", ""), PoiItem.class);
        if (homePoi != null) {
            tvUserAddressHome.setText(homePoi.getTitle());
        } else {
            tvUserAddressHome.setText("设置家庭住址");
        }
        if (companyPoi != null) {
            tvUserAddressCompany.setText(companyPoi.getTitle());
        } else {
            tvUserAddressCompany.setText("设置公司地址");
        }
    }
}
