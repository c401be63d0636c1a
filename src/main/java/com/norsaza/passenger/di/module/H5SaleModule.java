/*
 * Dagger module for the H5Sale screen. It keeps the view passed in at construction and serves it
 * back, and it exposes an injected H5SaleModel as the H5SaleContract.Model, both under activity
 * scope.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.H5SaleContract;
import com.norsaza.passenger.mvp.model.H5SaleModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class H5SaleModule {
  /**
   * Set only in the constructor; provideH5SaleView returns it unchanged.
   */
  private H5SaleContract.View view;

  /**
   * 构建H5SaleModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
   *
   * @param view
   */
  public H5SaleModule(H5SaleContract.View view) {
    this.view = view;
  }

  @ActivityScope
  @Provides
  H5SaleContract.View provideH5SaleView() {
    return this.view;
  }

  @ActivityScope
  @Provides
  H5SaleContract.Model provideH5SaleModel(H5SaleModel model) {
    return model;
  }

}
