/*
 * Supplies the UpdateProfileContract.View binding. Each get() calls
 * UpdateProfileModule.provideUpdateProfileView, which returns the view given to the module's
 * constructor, and null-checks that value.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.UpdateProfileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateProfileModule_ProvideUpdateProfileViewFactory
    implements Factory<UpdateProfileContract.View> {
  /**
   * The view comes from this module, so the factory must be built with the module that received
   * the screen's view.
   */
  private final UpdateProfileModule module;

  public UpdateProfileModule_ProvideUpdateProfileViewFactory(UpdateProfileModule module) {
    this.module = module;
  }

  @Override
  public UpdateProfileContract.View get() {
    return provideInstance(module);
  }

  public static UpdateProfileContract.View provideInstance(UpdateProfileModule module) {
    return proxyProvideUpdateProfileView(module);
  }

  public static UpdateProfileModule_ProvideUpdateProfileViewFactory create(
      UpdateProfileModule module) {
    return new UpdateProfileModule_ProvideUpdateProfileViewFactory(module);
  }

  public static UpdateProfileContract.View proxyProvideUpdateProfileView(
      UpdateProfileModule instance) {
    // This throws a NullPointerException with this message when the module was constructed with a
    // null view.
    return Preconditions.checkNotNull(
        instance.provideUpdateProfileView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
