/*
 * Dagger module that stores a StartContract.View from its constructor, returns it as the view
 * binding, and exposes StartModel as the contract's Model. Both are activity-scoped, one per
 * component.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.StartContract;
import com.norsaza.passenger.mvp.model.StartModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class StartModule {
  private StartContract.View view;

  /**
   * 构建StartModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
   *
   * @param view
   */
  public StartModule(StartContract.View view) {
    this.view = view;
  }

  @ActivityScope
  @Provides
  StartContract.View provideStartView() {
    return this.view;
  }

  @ActivityScope
  @Provides
  StartContract.Model provideStartModel(StartModel model) {
    return model;
  }

}
