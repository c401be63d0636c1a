/*
 * Builds and holds the object graph for the benefit-list screen from a BenefitListModule and the
 * AppComponent. Besides the model, view and presenter, the module supplies a ShopTicket list, a
 * RecyclerView adapter created from that list, and a layout manager. initialize wires every
 * provider in dependency order, and inject writes the presenter, layout manager and adapter into
 * the activity. The list and adapter providers are DoubleCheck-cached, so the activity and the
 * presenter hold the same adapter. That adapter is created from the same cached list the presenter
 * is given.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.BenefitListModule;
import com.norsaza.passenger.di.module.BenefitListModule_ProvideBenefitListModelFactory;
import com.norsaza.passenger.di.module.BenefitListModule_ProvideBenefitListViewFactory;
import com.norsaza.passenger.di.module.BenefitListModule_ProvideLayoutManagerFactory;
import com.norsaza.passenger.di.module.BenefitListModule_ProvideShopTicketAdapterFactory;
import com.norsaza.passenger.di.module.BenefitListModule_ProvideShopTicketListFactory;
import com.norsaza.passenger.mvp.contract.BenefitListContract;
import com.norsaza.passenger.mvp.model.BenefitListModel;
import com.norsaza.passenger.mvp.model.BenefitListModel_Factory;
import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.norsaza.passenger.mvp.presenter.BenefitListPresenter;
import com.norsaza.passenger.mvp.presenter.BenefitListPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.BenefitListActivity;
import com.norsaza.passenger.mvp.ui.activity.BenefitListActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBenefitListComponent implements BenefitListComponent {
  /**
   * This bridge to the AppComponent makes a fresh call on every get and stores nothing.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<BenefitListModel> benefitListModelProvider;

  /**
   * This is the contract model the presenter receives, produced by the module from the cached
   * concrete model.
   */
  private Provider<BenefitListContract.Model> provideBenefitListModelProvider;

  private Provider<BenefitListContract.View> provideBenefitListViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * This cached list is shared by the adapter factory and the presenter factory, so both see one
   * list object.
   */
  private Provider<List<ShopTicket>> provideShopTicketListProvider;

  /**
   * The adapter is cached, so the presenter's adapter and the activity's mAdapter are one object,
   * and whatever the presenter does to it acts on the one the activity holds.
   */
  private Provider<RecyclerView.Adapter> provideShopTicketAdapterProvider;

  private Provider<BenefitListPresenter> benefitListPresenterProvider;

  /**
   * The layout manager is used only for the activity's injection, not by the presenter.
   */
  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  /**
   * Only Builder.build calls this constructor, after checking both arguments.
   */
  private DaggerBenefitListComponent(BenefitListModule benefitListModuleParam, AppComponent appComponentParam) {
    initialize(benefitListModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the field values at the moment of the call, so inputs are assigned
   * before the providers that take them. Traced through: the three bridges feed
   * benefitListModelProvider, which feeds the module model provider; the list feeds the adapter;
   * and the model, view, bridges, list and adapter all feed the presenter. The layout manager
   * depends on nothing and comes last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BenefitListModule benefitListModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.benefitListModelProvider = DoubleCheck.provider(BenefitListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideBenefitListModelProvider = DoubleCheck.provider(BenefitListModule_ProvideBenefitListModelFactory.create(benefitListModuleParam, benefitListModelProvider));
    // The view provider takes only the module, so the view comes out of the module object itself.
    this.provideBenefitListViewProvider = DoubleCheck.provider(BenefitListModule_ProvideBenefitListViewFactory.create(benefitListModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The list must exist before the adapter and presenter lines below, since both factories take
    // this provider.
    this.provideShopTicketListProvider = DoubleCheck.provider(BenefitListModule_ProvideShopTicketListFactory.create(benefitListModuleParam));
    this.provideShopTicketAdapterProvider = DoubleCheck.provider(BenefitListModule_ProvideShopTicketAdapterFactory.create(benefitListModuleParam, provideShopTicketListProvider));
    // The presenter factory takes eight inputs: the model, the view, four AppComponent bridges,
    // the list and the adapter.
    this.benefitListPresenterProvider = DoubleCheck.provider(BenefitListPresenter_Factory.create(provideBenefitListModelProvider, provideBenefitListViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideShopTicketListProvider, provideShopTicketAdapterProvider));
    this.provideLayoutManagerProvider = DoubleCheck.provider(BenefitListModule_ProvideLayoutManagerFactory.create(benefitListModuleParam));
  }

  @Override
  public void inject(BenefitListActivity activity) {
    injectBenefitListActivity(activity);
  }

  /**
   * The fields are injected in order: presenter first, then layout manager, then adapter. Each get
   * on a cached provider returns that provider's single object, so a second inject on this
   * component sets the same three objects again.
   */
  private BenefitListActivity injectBenefitListActivity(BenefitListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, benefitListPresenterProvider.get());
    BenefitListActivity_MembersInjector.injectMLayoutManager(instance, provideLayoutManagerProvider.get());
    // The adapter handed out here is the cached one, identical to any adapter the presenter
    // obtains from this component.
    BenefitListActivity_MembersInjector.injectMAdapter(instance, provideShopTicketAdapterProvider.get());
    return instance;
  }

  /**
   * The builder needs the module and the AppComponent; its private constructor leaves builder() as
   * the only way to get one.
   */
  public static final class Builder {
    private BenefitListModule benefitListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder benefitListModule(BenefitListModule benefitListModule) {
      // A null argument fails immediately with a NullPointerException instead of at build time.
      this.benefitListModule = Preconditions.checkNotNull(benefitListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming whichever of BenefitListModule
     * or AppComponent was never set.
     */
    public BenefitListComponent build() {
      Preconditions.checkBuilderRequirement(benefitListModule, BenefitListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBenefitListComponent(benefitListModule, appComponent);
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If the AppComponent hands back null, this throws a NullPointerException with the message
      // before any factory can use the value.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // application() is queried on each get; the model and presenter factories share this one
      // bridge.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // This is fetched anew on each get, like the other bridges.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
