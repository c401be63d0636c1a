/*
 * Activity-scoped Dagger component that injects SetPasswordActivity, using SetPasswordModule for
 * its view and model and AppComponent for shared objects.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.SetPasswordModule;
import com.norsaza.passenger.mvp.ui.activity.SetPasswordActivity;
import dagger.Component;

@ActivityScope
@Component(modules = SetPasswordModule.class, dependencies = AppComponent.class)
public interface SetPasswordComponent {
  void inject(SetPasswordActivity activity);
}
