/*
 * Activity-scoped Dagger component that injects LoginActivity, combining LoginModule, which
 * carries the view and model, with the AppComponent's shared objects.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.LoginModule;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
  void inject(LoginActivity activity);
}
