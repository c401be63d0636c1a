/*
 * Shows the passenger's profile screen and routes its actions: editing the phone number or service
 * address, account security, the agreement page, logout, version checks and a hidden test-mode
 * switch. Cached account values in the "account" MMKV store fill the screen on each resume, and
 * the presenter is asked to load the user only when the cache is incomplete. The presenter calls
 * back through the ProfileContract.View methods to deliver the user, an upload token, upload
 * progress and results, and version info. An avatar upload depends on setQiNiuToken having stored
 * the base URL and token first. onActivityResult turns the returned image into a Uri and uploads
 * it, and uploadSuccess builds the avatar URL and asks the presenter to save it.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerProfileComponent;
import com.norsaza.passenger.di.module.ProfileModule;
import com.norsaza.passenger.mvp.contract.ProfileContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.User;
import com.norsaza.passenger.mvp.presenter.ProfilePresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.widget.CustomPopupWindow;

import org.json.JSONException;

import butterknife.BindView;
import butterknife.OnClick;
import timber.log.Timber;

/**
 * @Description: 个人中心页面
 */
public class ProfileActivity extends BaseActivity<ProfilePresenter> implements ProfileContract.View {

    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    public final static int PROFILE_USER_HEAD = 4000;
    /**
     * Time of the last counted tap on the toolbar title. It starts at 0, so the first tap always
     * falls outside the 500 ms window and restarts the count.
     */
    private long mExitTime = 0;
    /**
     * Number of title taps so far, each within 500 ms of the one before it; ten such taps toggle
     * test mode.
     */
    private int mClickTimes = 0;
    /**
     * Mirrors the persisted "debug" flag so the title-tap toggle can flip it and write it back.
     */
    private boolean isTest = false;
    /**
     * Set only by setQiNiuToken. The token is sent with avatar uploads, and the base URL is the
     * prefix of the stored avatar URL.
     */
    private String uploadBaseUrl, uploadToken;
    private long setTokenMilliseconds;
    /**
     * Kept in a field so the popup's own click lambdas can dismiss it.
     */
    private CustomPopupWindow mPop;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and a ProfileModule bound to this view, then
        // injects the presenter used throughout.
        DaggerProfileComponent
                .builder()
                .appComponent(appComponent)
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_profile;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The cached test flag is read here so the first title-tap toggle starts from the
        // persisted value.
        mPresenter.init();
        isTest = MMKVUtil.getInstance("account").getBoolean("debug", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so edits made in UpdateProfileActivity appear when the user
        // returns.
        setUserInfo(MMKVUtil.getInstance("account").getString("userHead", ""),
                MMKVUtil.getInstance("account").getString("mobile", ""),
                MMKVUtil.getInstance("account").getString("userName", ""));

        String version = "";
        version += "";
        version += MMKVUtil.getInstance("account").getBoolean("debug", false) ? " -debug" : "";
        tvVersion.setText("v" + AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode() + version);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.w("requestCode: " + requestCode + " data: " + data);
        // Any OK result is handled as an image, whatever its requestCode. A gallery pick returns a
        // Uri directly. Otherwise the bitmap in the "data" extra is written to MediaStore, and the
        // Uri returned by insertImage is uploaded.
        if (resultCode == RESULT_OK) {
            Uri imageUri = data.getData() != null ? data.getData() : Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), (Bitmap) data.getExtras().get("data"), null, null));
            mPresenter.uploadUserHead(imageUri, uploadToken);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.toolbar_back, R.id.rl_user_mobile, R.id.rl_account_save, R.id.rl_user_address,
            R.id.rl_agreement, R.id.rl_logout, R.id.toolbar_title, R.id.rl_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                killMyself();
                break;
            case R.id.rl_user_mobile:
                Intent intentMobile = new Intent(this, UpdateProfileActivity.class);
                // Type 2 makes UpdateProfileActivity edit the phone number.
                intentMobile.putExtra("intent_profile_update_type", 2); //修改手机号
                launchActivity(intentMobile);
                break;
            case R.id.rl_account_save:
                launchActivity(new Intent(this, AccountSaveActivity.class));
                break;
            case R.id.rl_user_address:
                Intent intentOrder = new Intent(this, UpdateProfileActivity.class);
                // Type 5 shows the service address. The city extra this activity received is
                // passed on unchanged.
                intentOrder.putExtra("intent_profile_update_type", 5); //查看服务地址
                intentOrder.putExtra("intent_object_city", getIntent().getStringExtra("intent_object_city"));
                launchActivity(intentOrder);
                break;
            case R.id.rl_agreement:
                launchActivity(new Intent(this, SimpleWebActivity.class).putExtra("url", "https://app.service-host.example/static/agreement_passenger/index.html"));
                break;
            case R.id.rl_logout:
                mPresenter.logout();
                break;

            case R.id.rl_version:
                mPresenter.checkVersion();
                break;
            case R.id.toolbar_title:
                // Ten quick taps toggle the persisted debug flag, which adds the "-debug" suffix
                // to the version text on the next resume. A tap more than 500 ms after the
                // previous one sets the count back to 1. At 10 the flag flips, is saved, and the
                // count returns to 0, so the next ten quick taps flip it back.
                if (mClickTimes < 11) {
                    if (System.currentTimeMillis() - mExitTime < 500) {
                        mClickTimes++;
                        mExitTime = System.currentTimeMillis();
                        if (mClickTimes == 10) {
                            isTest = !isTest;
                            Timber.e("isTest: " + isTest);
                            if (isTest) {
                                showMessage("进入测试模式");
                            } else {
                                showMessage("进入线上模式");
                            }
                            MMKVUtil.getInstance("account").put("debug", isTest);
                            mClickTimes = 0;
                        }
                    } else {
                        //间隔达到500ms则重新开始计数
                        mExitTime = System.currentTimeMillis();
                        mClickTimes = 1;
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void setUserInfo(User user) {
        // The mobile number is masked by LocalUtil.replaceByStar before it is shown.
        tvUserMobile.setText(LocalUtil.replaceByStar(user.mobileNumber));
    }

    @Override
    public void setQiNiuToken(String baseUrl, String token, long tokenMilliseconds) {
        this.uploadBaseUrl = baseUrl;
        this.uploadToken = token;
        this.setTokenMilliseconds = tokenMilliseconds;
    }

    @Override
    public void setUploadProgress(int percent) {
        // Each progress callback shows a new message with the current percent.
        showMessage("正在上传..." + percent + "%");
    }

    @Override
    public void uploadSuccess(OtherEntity.QiNiuUploadCompletion completion) {
        // A 401 status means the upload token has expired. The cached "upload" store is cleared
        // and a new avatar-bucket token is requested, and the user must upload again.
        if (completion.info.statusCode == 401) {
            MMKVUtil.getInstance("upload").clear();
            LocalUtil.getQNToken(this, EnumEntity.QNBucket.avatar);
            showMessage("上传证书过期，正在重新获取，请稍后再试");
        } else if (completion.info.statusCode == 200) {
            try {
                // The avatar URL is the stored base URL, a slash and the returned key; base "b"
                // and key "k1" give "b/k1". A missing key throws JSONException and shows the
                // re-upload message. Status codes other than 401 and 200 do nothing.
                String avatarUrl = uploadBaseUrl + "/" + completion.response.getString("key");
                User user = new User();
                user.avatarUrl = avatarUrl;
                mPresenter.updateUserInfo(user);
                showMessage("上传完成");
            } catch (JSONException e) {
                e.printStackTrace();
                showMessage("解析失败,请重新上传");
            }
        }
    }

    @Override
    public void checkVersion(ResponseEntity.Version version) {
        if (version != null) {
            String newVersion = version.newVersion;
            // The newest version string is saved before the label is checked, so it is stored even
            // when label 0 reports no update.
            MMKVUtil.getInstance("version").put("versionNew", newVersion);
            // Label 2 or 3 shows a popup that can be closed. Label 1 hides the close icon, so the
            // user can only update. Label 0, like a null version, reports that the app is already
            // current, and any other label does nothing.
            switch (version.label) {
                case 2:
                case 3:
                    mPop = PopupWindowUtils.showVersionTipPop(this, tvVersion.getRootView(), version,
                            view -> {
                                view.findViewById(R.id.iv_version_tip_close).setOnClickListener(v -> mPop.dismiss());
                                // Tapping update hides the button, shows the download area and
                                // starts updateApk at once. A tap on the tips text calls updateApk
                                // again with the same views.
                                view.findViewById(R.id.btn_update_version).setOnClickListener(v -> {
                                    view.findViewById(R.id.btn_update_version).setVisibility(View.GONE);

                                    view.findViewById(R.id.ll_download).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.tv_download_tips).setOnClickListener(v1 ->
                                            LocalUtil.updateApk(this, newVersion, view.findViewById(R.id.tv_download_info),
                                                    view.findViewById(R.id.pb_download), view.findViewById(R.id.tv_download_tips)));
                                    LocalUtil.updateApk(this, newVersion, view.findViewById(R.id.tv_download_info),
                                            view.findViewById(R.id.pb_download), view.findViewById(R.id.tv_download_tips));

                                });
                            });
                    mPop.setBackgroundDrawable(null);

                    break;
                case 1:
                    mPop = PopupWindowUtils.showVersionTipPop(this, tvVersion.getRootView(), version,
                            view -> {
                                view.findViewById(R.id.iv_version_tip_close).setVisibility(View.GONE);

                                view.findViewById(R.id.btn_update_version).setOnClickListener(v -> {
                                    view.findViewById(R.id.btn_update_version).setVisibility(View.GONE);
                                    view.findViewById(R.id.ll_download).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.tv_download_tips).setOnClickListener(v1 ->
                                            LocalUtil.updateApk(this, newVersion, view.findViewById(R.id.tv_download_info),
                                                    view.findViewById(R.id.pb_download), view.findViewById(R.id.tv_download_tips)));
                                    LocalUtil.updateApk(this, newVersion, view.findViewById(R.id.tv_download_info),
                                            view.findViewById(R.id.pb_download), view.findViewById(R.id.tv_download_tips));

                                    // This listener is set only after update is tapped. It returns
                                    // true for every back-key event, consuming it, so the
                                    // forced-update popup stays open while downloading.
                                    view.setOnKeyListener((v1, keyCode, event) -> event.getKeyCode() == KeyEvent.KEYCODE_BACK);

                                });
                            });
                    break;
                case 0:

                    showMessage("当前已是最新版本");
                    break;
                default:
                    break;
            }
        } else {
            showMessage("当前已是最新版本");
        }
    }

    /**
     * The cache is used only when avatar, mobile and name are all non-empty, though only the
     * masked mobile is displayed. If any of them is empty, the presenter is asked for the user
     * instead.
     */
    public void setUserInfo(String userHead, String mobile, String userName) {
        if (!TextUtils.isEmpty(userHead) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(userName)) {
            tvUserMobile.setText(LocalUtil.replaceByStar(mobile));
        } else {
            mPresenter.getUser();
        }
    }
}
