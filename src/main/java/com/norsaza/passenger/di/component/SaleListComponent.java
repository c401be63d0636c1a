/*
 * Dagger component at activity scope that injects SaleListActivity, drawing on SaleListModule and
 * on objects shared through AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.SaleListModule;
import com.norsaza.passenger.mvp.ui.activity.SaleListActivity;
import dagger.Component;

@ActivityScope
@Component(modules = SaleListModule.class, dependencies = AppComponent.class)
public interface SaleListComponent {
  void inject(SaleListActivity activity);
}
