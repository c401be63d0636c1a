/*
 * Dagger component at activity scope that injects MessagesActivity, drawing on MessagesModule and
 * on objects shared through AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.MessagesModule;
import com.norsaza.passenger.mvp.ui.activity.MessagesActivity;
import dagger.Component;

@ActivityScope
@Component(modules = MessagesModule.class, dependencies = AppComponent.class)
public interface MessagesComponent {
  void inject(MessagesActivity activity);
}
