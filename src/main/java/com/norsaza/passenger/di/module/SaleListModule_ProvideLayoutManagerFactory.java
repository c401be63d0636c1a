/*
 * Hands Dagger the layout manager from SaleListModule.provideLayoutManager: get() forwards the
 * stored module to provideInstance, which calls the proxy method. Each direct call builds a new
 * WrapContentLinearLayoutManager from the module's View; keeping one per activity scope is left to
 * whatever wraps this factory.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaleListModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final SaleListModule module;

  public SaleListModule_ProvideLayoutManagerFactory(SaleListModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(module);
  }

  public static RecyclerView.LayoutManager provideInstance(SaleListModule module) {
    return proxyProvideLayoutManager(module);
  }

  public static SaleListModule_ProvideLayoutManagerFactory create(SaleListModule module) {
    return new SaleListModule_ProvideLayoutManagerFactory(module);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(SaleListModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLayoutManager(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }
}
