/*
 * Dagger module for the set-password screen: it returns the view stored by its constructor and
 * hands SetPasswordModel back as the contract's Model. Both bindings are activity-scoped, so one
 * component keeps a single instance of each.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.SetPasswordContract;
import com.norsaza.passenger.mvp.model.SetPasswordModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SetPasswordModule {
  private SetPasswordContract.View view;

  /**
   * 构建SetPasswordModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
   *
   * @param view
   */
  public SetPasswordModule(SetPasswordContract.View view) {
    this.view = view;
  }

  @ActivityScope
  @Provides
  SetPasswordContract.View provideSetPasswordView() {
    return this.view;
  }

  @ActivityScope
  @Provides
  SetPasswordContract.Model provideSetPasswordModel(SetPasswordModel model) {
    return model;
  }

}
