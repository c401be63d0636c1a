/*
 * Activity-scoped Dagger component that injects ProfileActivity, using ProfileModule for its view
 * and model and AppComponent for shared objects.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.ProfileModule;
import com.norsaza.passenger.mvp.ui.activity.ProfileActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ProfileModule.class, dependencies = AppComponent.class)
public interface ProfileComponent {
  void inject(ProfileActivity activity);
}
