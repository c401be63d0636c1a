/*
 * Dagger module that returns the ProfileContract.View passed to its constructor and exposes
 * ProfileModel as the contract's Model. Both bindings are activity-scoped, so one component reuses
 * the same view and model objects.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ProfileContract;
import com.norsaza.passenger.mvp.model.ProfileModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ProfileModule {
  private ProfileContract.View view;

  /**
   * 构建ProfileModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
   *
   * @param view
   */
  public ProfileModule(ProfileContract.View view) {
    this.view = view;
  }

  @ActivityScope
  @Provides
  ProfileContract.View provideProfileView() {
    return this.view;
  }

  @ActivityScope
  @Provides
  ProfileContract.Model provideProfileModel(ProfileModel model) {
    return model;
  }

}
