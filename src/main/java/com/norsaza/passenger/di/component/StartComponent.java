/*
 * Activity-scoped Dagger component that injects StartActivity, using StartModule for its view and
 * model and AppComponent for shared objects.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.StartModule;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;
import dagger.Component;

@ActivityScope
@Component(modules = StartModule.class, dependencies = AppComponent.class)
public interface StartComponent {
  void inject(StartActivity activity);
}
