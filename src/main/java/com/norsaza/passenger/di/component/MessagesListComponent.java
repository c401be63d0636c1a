/*
 * Dagger component at activity scope that injects MessagesListActivity, drawing on
 * MessagesListModule and on objects shared through AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.MessagesListModule;
import com.norsaza.passenger.mvp.ui.activity.MessagesListActivity;
import dagger.Component;

@ActivityScope
@Component(modules = MessagesListModule.class, dependencies = AppComponent.class)
public interface MessagesListComponent {
  void inject(MessagesListActivity activity);
}
