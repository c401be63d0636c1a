/*
 * Supplies the List<ShopTicket> binding by delegating from get through provideInstance to
 * BenefitListModule.provideShopTicketList.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.model.entity.ShopTicket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class BenefitListModule_ProvideShopTicketListFactory implements Factory<List<ShopTicket>> {
  private final BenefitListModule module;

  public BenefitListModule_ProvideShopTicketListFactory(BenefitListModule module) {
    this.module = module;
  }

  @Override
  public List<ShopTicket> get() {
    return provideInstance(module);
  }

  public static List<ShopTicket> provideInstance(BenefitListModule module) {
    return proxyProvideShopTicketList(module);
  }

  /**
   * Static entry point that builds the factory from a module instance; the module is the only
   * state it keeps.
   */
  public static BenefitListModule_ProvideShopTicketListFactory create(BenefitListModule module) {
    return new BenefitListModule_ProvideShopTicketListFactory(module);
  }

  /**
   * The module returns a new empty ArrayList on each call, and a null would throw
   * NullPointerException, so consumers can rely on getting a non-null list.
   */
  public static List<ShopTicket> proxyProvideShopTicketList(BenefitListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideShopTicketList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
