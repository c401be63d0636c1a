/*
 * Dagger component at activity scope that injects UpdateProfileActivity, drawing on
 * UpdateProfileModule and on objects shared through AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.UpdateProfileModule;
import com.norsaza.passenger.mvp.ui.activity.UpdateProfileActivity;
import dagger.Component;

@ActivityScope
@Component(modules = UpdateProfileModule.class, dependencies = AppComponent.class)
public interface UpdateProfileComponent {
  void inject(UpdateProfileActivity activity);
}
