/*
 * Dagger component at activity scope that injects RideDetailActivity, drawing on RideDetailModule
 * and on objects shared through AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.RideDetailModule;
import com.norsaza.passenger.mvp.ui.activity.RideDetailActivity;
import dagger.Component;

@ActivityScope
@Component(modules = RideDetailModule.class, dependencies = AppComponent.class)
public interface RideDetailComponent {
  void inject(RideDetailActivity activity);
}
