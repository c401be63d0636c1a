/*
 * Supplies the H5SaleContract.View stored in an H5SaleModule. get() goes through provideInstance
 * to proxyProvideH5SaleView, which reads the module's view.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.H5SaleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class H5SaleModule_ProvideH5SaleViewFactory implements Factory<H5SaleContract.View> {
  private final H5SaleModule module;

  public H5SaleModule_ProvideH5SaleViewFactory(H5SaleModule module) {
    this.module = module;
  }

  @Override
  public H5SaleContract.View get() {
    return provideInstance(module);
  }

  public static H5SaleContract.View provideInstance(H5SaleModule module) {
    return proxyProvideH5SaleView(module);
  }

  public static H5SaleModule_ProvideH5SaleViewFactory create(H5SaleModule module) {
    return new H5SaleModule_ProvideH5SaleViewFactory(module);
  }

  public static H5SaleContract.View proxyProvideH5SaleView(H5SaleModule instance) {
    // The module returns whatever view it was built with, so a module built with null fails here
    // with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideH5SaleView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
