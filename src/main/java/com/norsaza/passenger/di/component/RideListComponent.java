/*
 * Dagger component at activity scope that injects RideListActivity, drawing on RideListModule and
 * on objects shared through AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.RideListModule;
import com.norsaza.passenger.mvp.ui.activity.RideListActivity;
import dagger.Component;

@ActivityScope
@Component(modules = RideListModule.class, dependencies = AppComponent.class)
public interface RideListComponent {
  void inject(RideListActivity activity);
}
