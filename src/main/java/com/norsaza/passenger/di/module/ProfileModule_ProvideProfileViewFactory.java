/*
 * Returns the ProfileContract.View from a ProfileModule. get, provideInstance and the proxy method
 * form one chain ending in provideProfileView, whose result must be non-null or a
 * NullPointerException is thrown.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ProfileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileViewFactory implements Factory<ProfileContract.View> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfileViewFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileContract.View get() {
    return provideInstance(module);
  }

  public static ProfileContract.View provideInstance(ProfileModule module) {
    return proxyProvideProfileView(module);
  }

  /**
   * Static shorthand for the constructor; the module is stored and only read when get runs.
   */
  public static ProfileModule_ProvideProfileViewFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfileViewFactory(module);
  }

  public static ProfileContract.View proxyProvideProfileView(ProfileModule instance) {
    return Preconditions.checkNotNull(instance.provideProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
