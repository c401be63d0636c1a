/*
 * Dagger module that holds the LoginContract.View given to its constructor and returns it as the
 * view binding, and hands LoginModel back as the contract's Model. Both are activity-scoped, so
 * each component keeps one of each.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.LoginContract;
import com.norsaza.passenger.mvp.model.LoginModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class LoginModule {
  private LoginContract.View view;

  /**
   * 构建LoginModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
   *
   * @param view
   */
  public LoginModule(LoginContract.View view) {
    this.view = view;
  }

  @ActivityScope
  @Provides
  LoginContract.View provideLoginView() {
    return this.view;
  }

  @ActivityScope
  @Provides
  LoginContract.Model provideLoginModel(LoginModel model) {
    return model;
  }

}
