/*
 * Builds the adapter binding for the benefit list: it fetches a List<ShopTicket> from listProvider
 * and hands it to BenefitListModule.provideShopTicketAdapter, then checks that the result is
 * non-null. The list comes from the injected provider rather than being made here, so the adapter
 * gets whatever List<ShopTicket> the component supplies.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.ShopTicket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class BenefitListModule_ProvideShopTicketAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final BenefitListModule module;

  private final Provider<List<ShopTicket>> listProvider;

  public BenefitListModule_ProvideShopTicketAdapterFactory(
      BenefitListModule module, Provider<List<ShopTicket>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideInstance(module, listProvider);
  }

  public static RecyclerView.Adapter provideInstance(
      BenefitListModule module, Provider<List<ShopTicket>> listProvider) {
    // listProvider.get() runs before the module method, so a failure while building the list
    // surfaces here before any adapter exists.
    return proxyProvideShopTicketAdapter(module, listProvider.get());
  }

  public static BenefitListModule_ProvideShopTicketAdapterFactory create(
      BenefitListModule module, Provider<List<ShopTicket>> listProvider) {
    return new BenefitListModule_ProvideShopTicketAdapterFactory(module, listProvider);
  }

  public static RecyclerView.Adapter proxyProvideShopTicketAdapter(
      BenefitListModule instance, List<ShopTicket> list) {
    // A null adapter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideShopTicketAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
