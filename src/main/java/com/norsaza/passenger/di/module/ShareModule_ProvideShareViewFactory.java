/*
 * Returns the View held by a ShareModule for Dagger: get() forwards the stored module to
 * provideInstance, which calls provideShareView through the proxy method and so yields the View
 * the module was constructed with.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ShareContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShareModule_ProvideShareViewFactory implements Factory<ShareContract.View> {
  private final ShareModule module;

  public ShareModule_ProvideShareViewFactory(ShareModule module) {
    this.module = module;
  }

  @Override
  public ShareContract.View get() {
    return provideInstance(module);
  }

  public static ShareContract.View provideInstance(ShareModule module) {
    return proxyProvideShareView(module);
  }

  public static ShareModule_ProvideShareViewFactory create(ShareModule module) {
    return new ShareModule_ProvideShareViewFactory(module);
  }

  public static ShareContract.View proxyProvideShareView(ShareModule instance) {
    // Throws a NullPointerException with this message if that View is null.
    return Preconditions.checkNotNull(instance.provideShareView(), "Cannot return null from a non-"
        + "@Nullable @Provides method");
  }
}
