/*
 * Supplies the menu list from Main2Module's static provideMenuList, which returns a new empty
 * ArrayList.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.model.entity.MenuItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class Main2Module_ProvideMenuListFactory implements Factory<List<MenuItem>> {
  /**
   * The factory holds no state, so this one shared instance serves every create() call.
   */
  private static final Main2Module_ProvideMenuListFactory INSTANCE = new Main2Module_ProvideMenuListFactory();

  @Override
  public List<MenuItem> get() {
    return provideInstance();
  }

  public static List<MenuItem> provideInstance() {
    return proxyProvideMenuList();
  }

  public static Main2Module_ProvideMenuListFactory create() {
    return INSTANCE;
  }

  public static List<MenuItem> proxyProvideMenuList() {
    // A null list throws with this message.
    return Preconditions.checkNotNull(Main2Module.provideMenuList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
