/*
 * Returns the View held by a ShowAdModule for Dagger: get() forwards the stored module to
 * provideInstance, which calls provideShowAdView through the proxy method and so yields the View
 * the module was constructed with.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ShowAdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShowAdModule_ProvideShowAdViewFactory implements Factory<ShowAdContract.View> {
  private final ShowAdModule module;

  public ShowAdModule_ProvideShowAdViewFactory(ShowAdModule module) {
    this.module = module;
  }

  @Override
  public ShowAdContract.View get() {
    return provideInstance(module);
  }

  public static ShowAdContract.View provideInstance(ShowAdModule module) {
    return proxyProvideShowAdView(module);
  }

  public static ShowAdModule_ProvideShowAdViewFactory create(ShowAdModule module) {
    return new ShowAdModule_ProvideShowAdViewFactory(module);
  }

  public static ShowAdContract.View proxyProvideShowAdView(ShowAdModule instance) {
    // Throws a NullPointerException with this message if that View is null.
    return Preconditions.checkNotNull(instance.provideShowAdView(), "Cannot return null from a non"
        + "-@Nullable @Provides method");
  }
}
