/*
 * Connects the views of the profile-update screen to fields of UpdateProfileActivity and sends
 * their events back to it. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the activity. Edit texts get a TextWatcher that forwards only
 * afterTextChanged, and clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked. Every view that receives a listener is also kept in this object's own fields, so
 * unbind can detach exactly those listeners. unbind works once after construction, and a second
 * call throws.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; null means the binding has already
   * been released.
   */
  private UpdateProfileActivity target;

  /**
   * Each xxxView field holds a view that received a listener, and each xxxWatcher holds that
   * listener. removeTextChangedListener matches by instance, so unbind must pass the same watcher
   * object that was added.
   */
  private View etUpdateUserNameView;

  private TextWatcher etUpdateUserNameWatcher;

  private View etLoginMobileView;

  private TextWatcher etLoginMobileWatcher;

  private View tvLoginCodeView;

  private View etLoginCodeView;

  private TextWatcher etLoginCodeWatcher;

  private View ivPasswordVisibilityView;

  private View etOldPasswordView;

  private TextWatcher etOldPasswordWatcher;

  private View etLoginPasswordView;

  private TextWatcher etLoginPasswordWatcher;

  private View rtvBtnCommitView;

  private View llUpdateUserAddressHomeView;

  private View llUpdateUserAddressCompanyView;

  private View toolbarBackView;

  private View ivMobileClearView;

  private View ivPasswordClearView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window; the
   * content view must already be set or the required lookups throw.
   */
  @UiThread
  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateProfileActivity_ViewBinding(final UpdateProfileActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs a listener: it is found once, cast for the
    // activity field, and the same instance is kept for unbind.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The description string is used only to build the error message when the id is missing or the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.et_update_user_name, "field 'etUpdateUserName' and method 'afterTextChanged'");
    target.etUpdateUserName = Utils.castView(view, R.id.et_update_user_name, "field 'etUpdateUserName'", EditText.class);
    etUpdateUserNameView = view;
    // Only afterTextChanged forwards, and the other two callbacks do nothing. Every edit text here
    // calls the same target.afterTextChanged, which receives just the Editable and not the field
    // it came from.
    etUpdateUserNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etUpdateUserNameWatcher);
    // Views bound with findRequiredViewAsType get no listener, so nothing is kept for them in this
    // object.
    target.llUpdateUserName = Utils.findRequiredViewAsType(source, R.id.ll_update_user_name, "field 'llUpdateUserName'", CardView.class);
    view = Utils.findRequiredView(source, R.id.et_login_mobile, "field 'etLoginMobile' and method 'afterTextChanged'");
    target.etLoginMobile = Utils.castView(view, R.id.et_login_mobile, "field 'etLoginMobile'", EditText.class);
    etLoginMobileView = view;
    etLoginMobileWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etLoginMobileWatcher);
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tvLoginCode' and method 'onViewClicked'");
    target.tvLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'tvLoginCode'", TextView.class);
    tvLoginCodeView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once. All clickable views share that
    // one method, which gets the clicked view as its only way to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_code, "field 'etLoginCode' and method 'afterTextChanged'");
    target.etLoginCode = Utils.castView(view, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    etLoginCodeView = view;
    etLoginCodeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etLoginCodeWatcher);
    target.llUpdateUserMobile = Utils.findRequiredViewAsType(source, R.id.ll_update_user_mobile, "field 'llUpdateUserMobile'", LinearLayout.class);
    target.cvOldPassword = Utils.findRequiredViewAsType(source, R.id.cv_old_password, "field 'cvOldPassword'", CardView.class);
    view = Utils.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword' and method 'afterTextChanged'");
    target.etOldPassword = Utils.castView(view, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    etOldPasswordView = view;
    etOldPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etOldPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.iv_password_visibility, "field 'ivPasswordVisibility' and method 'onViewClicked'");
    target.ivPasswordVisibility = Utils.castView(view, R.id.iv_password_visibility, "field 'ivPasswordVisibility'", ImageView.class);
    ivPasswordVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword' and method 'afterTextChanged'");
    target.etLoginPassword = Utils.castView(view, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    etLoginPasswordView = view;
    etLoginPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etLoginPasswordWatcher);
    target.llUpdateUserPassword = Utils.findRequiredViewAsType(source, R.id.ll_update_user_password, "field 'llUpdateUserPassword'", LinearLayout.class);
    // The commit button is typed as RTextView; castView fails if the layout holds a view of
    // another class under this id.
    view = Utils.findRequiredView(source, R.id.rtv_btn_commit, "field 'rtvBtnCommit' and method 'onViewClicked'");
    target.rtvBtnCommit = Utils.castView(view, R.id.rtv_btn_commit, "field 'rtvBtnCommit'", RTextView.class);
    rtvBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserAddressHome = Utils.findRequiredViewAsType(source, R.id.tv_user_address_home, "field 'tvUserAddressHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_user_address_home, "field 'llUpdateUserAddressHome' and method 'onViewClicked'");
    target.llUpdateUserAddressHome = Utils.castView(view, R.id.ll_update_user_address_home, "field 'llUpdateUserAddressHome'", LinearLayout.class);
    llUpdateUserAddressHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserAddressCompany = Utils.findRequiredViewAsType(source, R.id.tv_user_address_company, "field 'tvUserAddressCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_user_address_company, "field 'llUpdateUserAddressCompany' and method 'onViewClicked'");
    target.llUpdateUserAddressCompany = Utils.castView(view, R.id.ll_update_user_address_company, "field 'llUpdateUserAddressCompany'", LinearLayout.class);
    llUpdateUserAddressCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpdateUserAddress = Utils.findRequiredViewAsType(source, R.id.ll_update_user_address, "field 'llUpdateUserAddress'", LinearLayout.class);
    // toolbar_back, iv_mobile_clear and iv_password_clear are bound for clicks only. The activity
    // has no field for them, so the reference kept here is what unbind uses.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mobile_clear, "method 'onViewClicked'");
    ivMobileClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_clear, "method 'onViewClicked'");
    ivPasswordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases in three steps: the target is taken and cleared, every view field of the activity is
   * set to null, then each listener is detached from the view it was added to.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateProfileActivity target = this.target;
    // Clearing target before any other work makes a second call fail here instead of touching
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.tvTitle = null;
    target.tvTip = null;
    target.etUpdateUserName = null;
    target.llUpdateUserName = null;
    target.etLoginMobile = null;
    target.tvLoginCode = null;
    target.etLoginCode = null;
    target.llUpdateUserMobile = null;
    target.cvOldPassword = null;
    target.etOldPassword = null;
    target.ivPasswordVisibility = null;
    target.etLoginPassword = null;
    target.llUpdateUserPassword = null;
    target.rtvBtnCommit = null;
    target.tvUserAddressHome = null;
    target.llUpdateUserAddressHome = null;
    target.tvUserAddressCompany = null;
    target.llUpdateUserAddressCompany = null;
    target.llUpdateUserAddress = null;

    ((TextView) etUpdateUserNameView).removeTextChangedListener(etUpdateUserNameWatcher);
    // The watcher reference is dropped only after removal; a TextView can hold several watchers,
    // and only this exact instance is taken off.
    etUpdateUserNameWatcher = null;
    etUpdateUserNameView = null;
    ((TextView) etLoginMobileView).removeTextChangedListener(etLoginMobileWatcher);
    etLoginMobileWatcher = null;
    etLoginMobileView = null;
    // A view has a single click listener, so setting null removes the debouncing one added in the
    // constructor.
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
    ((TextView) etLoginCodeView).removeTextChangedListener(etLoginCodeWatcher);
    etLoginCodeWatcher = null;
    etLoginCodeView = null;
    ((TextView) etOldPasswordView).removeTextChangedListener(etOldPasswordWatcher);
    etOldPasswordWatcher = null;
    etOldPasswordView = null;
    ivPasswordVisibilityView.setOnClickListener(null);
    ivPasswordVisibilityView = null;
    ((TextView) etLoginPasswordView).removeTextChangedListener(etLoginPasswordWatcher);
    etLoginPasswordWatcher = null;
    etLoginPasswordView = null;
    rtvBtnCommitView.setOnClickListener(null);
    rtvBtnCommitView = null;
    llUpdateUserAddressHomeView.setOnClickListener(null);
    llUpdateUserAddressHomeView = null;
    llUpdateUserAddressCompanyView.setOnClickListener(null);
    llUpdateUserAddressCompanyView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivMobileClearView.setOnClickListener(null);
    ivMobileClearView = null;
    ivPasswordClearView.setOnClickListener(null);
    ivPasswordClearView = null;
  }
}
