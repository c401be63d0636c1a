/*
 * Dagger module that returns the WalletContract.View given to its constructor and exposes
 * WalletModel as the contract's Model. DaggerWalletComponent wraps both methods in DoubleCheck, so
 * each is called at most once per component.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.WalletContract;
import com.norsaza.passenger.mvp.model.WalletModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class WalletModule {
  private WalletContract.View view;

  /**
   * 构建WalletModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
   *
   * @param view
   */
  public WalletModule(WalletContract.View view) {
    this.view = view;
  }

  @ActivityScope
  @Provides
  WalletContract.View provideWalletView() {
    return this.view;
  }

  @ActivityScope
  @Provides
  WalletContract.Model provideWalletModel(WalletModel model) {
    return model;
  }

}
