/*
 * Dagger component at activity scope that injects RechargeListActivity, drawing on
 * RechargeListModule and on objects shared through AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.RechargeListModule;
import com.norsaza.passenger.mvp.ui.activity.RechargeListActivity;
import dagger.Component;

@ActivityScope
@Component(modules = RechargeListModule.class, dependencies = AppComponent.class)
public interface RechargeListComponent {
  void inject(RechargeListActivity activity);
}
