/*
 * Activity-scoped Dagger component for WalletActivity, implemented by DaggerWalletComponent, which
 * needs a WalletModule and an AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.WalletModule;
import com.norsaza.passenger.mvp.ui.activity.WalletActivity;
import dagger.Component;

@ActivityScope
@Component(modules = WalletModule.class, dependencies = AppComponent.class)
public interface WalletComponent {
  void inject(WalletActivity activity);
}
