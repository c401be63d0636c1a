/*
 * Activity-scoped Dagger component whose inject() fills H5SaleActivity, taking bindings from
 * H5SaleModule and shared app objects from AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.H5SaleModule;
import com.norsaza.passenger.mvp.ui.activity.H5SaleActivity;
import dagger.Component;

@ActivityScope
@Component(modules = H5SaleModule.class, dependencies = AppComponent.class)
public interface H5SaleComponent {
  void inject(H5SaleActivity activity);
}
