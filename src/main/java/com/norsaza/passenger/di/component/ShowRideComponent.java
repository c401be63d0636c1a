/*
 * Dagger component at activity scope that injects ShowRideActivity, drawing on ShowRideModule and
 * on objects shared through AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.ShowRideModule;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ShowRideModule.class, dependencies = AppComponent.class)
public interface ShowRideComponent {
  void inject(ShowRideActivity activity);
}
