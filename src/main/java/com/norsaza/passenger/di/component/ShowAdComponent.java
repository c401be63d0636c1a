/*
 * Activity-scoped Dagger component whose inject() fills ShowAdActivity, taking bindings from
 * ShowAdModule and shared objects from AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.ShowAdModule;
import com.norsaza.passenger.mvp.ui.activity.ShowAdActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ShowAdModule.class, dependencies = AppComponent.class)
public interface ShowAdComponent {
  void inject(ShowAdActivity activity);
}
