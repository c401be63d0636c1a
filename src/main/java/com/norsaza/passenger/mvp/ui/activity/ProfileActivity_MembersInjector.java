/*
 * Sets a ProfileActivity's presenter. The provider given to create or the constructor is kept, and
 * each injectMembers call takes a new ProfilePresenter from it and stores it through the
 * BaseActivity injector.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.ProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfilePresenter> mPresenterProvider;

  public ProfileActivity_MembersInjector(Provider<ProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfilePresenter> mPresenterProvider) {
    return new ProfileActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // The presenter field belongs to BaseActivity, so it is set through that class's injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
