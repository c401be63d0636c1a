/*
 * Supplies the RecyclerView.LayoutManager binding by calling
 * BenefitListModule.provideLayoutManager through get, provideInstance and the proxy in turn.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BenefitListModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final BenefitListModule module;

  public BenefitListModule_ProvideLayoutManagerFactory(BenefitListModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(module);
  }

  public static RecyclerView.LayoutManager provideInstance(BenefitListModule module) {
    return proxyProvideLayoutManager(module);
  }

  public static BenefitListModule_ProvideLayoutManagerFactory create(BenefitListModule module) {
    return new BenefitListModule_ProvideLayoutManagerFactory(module);
  }

  /**
   * Nothing here caches: each call makes a new manager through the module, which reads the view's
   * activity, and a null result throws NullPointerException with the message below.
   */
  public static RecyclerView.LayoutManager proxyProvideLayoutManager(BenefitListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
