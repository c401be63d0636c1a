/*
 * Activity-scoped Dagger component whose inject() fills ShareActivity, taking bindings from
 * ShareModule and shared objects from AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.ShareModule;
import com.norsaza.passenger.mvp.ui.activity.ShareActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ShareModule.class, dependencies = AppComponent.class)
public interface ShareComponent {
  void inject(ShareActivity activity);
}
