/*
 * Supplies the ShowRideContract.View binding by calling ShowRideModule.provideShowRideView on each
 * get(), with no other inputs. The static create and provideInstance methods do the same lookup
 * without a factory instance.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ShowRideContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowRideModule_ProvideShowRideViewFactory
    implements Factory<ShowRideContract.View> {
  /**
   * This is held for the factory's lifetime, so every get() asks this one module instance.
   */
  private final ShowRideModule module;

  public ShowRideModule_ProvideShowRideViewFactory(ShowRideModule module) {
    this.module = module;
  }

  @Override
  public ShowRideContract.View get() {
    return provideInstance(module);
  }

  public static ShowRideContract.View provideInstance(ShowRideModule module) {
    return proxyProvideShowRideView(module);
  }

  public static ShowRideModule_ProvideShowRideViewFactory create(ShowRideModule module) {
    return new ShowRideModule_ProvideShowRideViewFactory(module);
  }

  public static ShowRideContract.View proxyProvideShowRideView(ShowRideModule instance) {
    // A null view from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideShowRideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
