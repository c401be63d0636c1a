/*
 * Wires the sale list screen: it creates a SaleListModel, view, list of SaleItem, adapter,
 * presenter and layout manager from a SaleListModule and an AppComponent, then gives the
 * presenter, layout manager and adapter to a SaleListActivity through inject. The Builder must
 * receive both inputs before build. initialize only connects providers, and each object is built
 * on its first request and then cached. The cached list is shared by the adapter and the
 * presenter, and the cached adapter is shared by the presenter and the activity.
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
import com.norsaza.passenger.di.module.SaleListModule;
import com.norsaza.passenger.di.module.SaleListModule_ProvideLayoutManagerFactory;
import com.norsaza.passenger.di.module.SaleListModule_ProvideSaleListAdapterFactory;
import com.norsaza.passenger.di.module.SaleListModule_ProvideSaleListFactory;
import com.norsaza.passenger.di.module.SaleListModule_ProvideSaleListModelFactory;
import com.norsaza.passenger.di.module.SaleListModule_ProvideSaleListViewFactory;
import com.norsaza.passenger.mvp.contract.SaleListContract;
import com.norsaza.passenger.mvp.model.SaleListModel;
import com.norsaza.passenger.mvp.model.SaleListModel_Factory;
import com.norsaza.passenger.mvp.model.entity.SaleItem;
import com.norsaza.passenger.mvp.presenter.SaleListPresenter;
import com.norsaza.passenger.mvp.presenter.SaleListPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.SaleListActivity;
import com.norsaza.passenger.mvp.ui.activity.SaleListActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSaleListComponent implements SaleListComponent {
  /**
   * This provider and the other AppComponent-backed ones call the AppComponent on every get() and
   * keep nothing themselves.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Cached, giving one SaleListModel per component, which the module's factory turns into the
   * SaleListContract.Model that the presenter uses.
   */
  private Provider<SaleListModel> saleListModelProvider;

  private Provider<SaleListContract.Model> provideSaleListModelProvider;

  private Provider<SaleListContract.View> provideSaleListViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * The one list provider handed to both the adapter and the presenter factories, so both hold the
   * same list object.
   */
  private Provider<List<SaleItem>> provideSaleListProvider;

  private Provider<RecyclerView.Adapter> provideSaleListAdapterProvider;

  private Provider<SaleListPresenter> saleListPresenterProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  /**
   * Private, so instances always come from Builder.build, which first checks that both inputs are
   * set.
   */
  private DaggerSaleListComponent(SaleListModule saleListModuleParam, AppComponent appComponentParam) {
    initialize(saleListModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider references passed to it now, so every provider is assigned
   * before any line that uses it. Reordering would leave a null captured inside a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SaleListModule saleListModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // On the first get(), the model is built from the AppComponent's repository manager, Gson and
    // Application and then stored; later gets skip the AppComponent entirely.
    this.saleListModelProvider = DoubleCheck.provider(SaleListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideSaleListModelProvider = DoubleCheck.provider(SaleListModule_ProvideSaleListModelFactory.create(saleListModuleParam, saleListModelProvider));
    this.provideSaleListViewProvider = DoubleCheck.provider(SaleListModule_ProvideSaleListViewFactory.create(saleListModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    this.provideSaleListProvider = DoubleCheck.provider(SaleListModule_ProvideSaleListFactory.create(saleListModuleParam));
    // The adapter is built over the same cached list that the presenter factory receives on the
    // next line.
    this.provideSaleListAdapterProvider = DoubleCheck.provider(SaleListModule_ProvideSaleListAdapterFactory.create(saleListModuleParam, provideSaleListProvider));
    // Besides the four AppComponent services, the presenter receives the cached model, view, list
    // and adapter, so it works on the same adapter the activity receives.
    this.saleListPresenterProvider = DoubleCheck.provider(SaleListPresenter_Factory.create(provideSaleListModelProvider, provideSaleListViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideSaleListProvider, provideSaleListAdapterProvider));
    this.provideLayoutManagerProvider = DoubleCheck.provider(SaleListModule_ProvideLayoutManagerFactory.create(saleListModuleParam));
  }

  @Override
  public void inject(SaleListActivity activity) {
    // Injecting again through this component reuses the presenter, layout manager and adapter,
    // because each of their providers caches.
    injectSaleListActivity(activity);
  }

  private SaleListActivity injectSaleListActivity(SaleListActivity instance) {
    // Fetching the presenter first builds the model, view, list and adapter, so the later adapter
    // get() returns that already cached object.
    BaseActivity_MembersInjector.injectMPresenter(instance, saleListPresenterProvider.get());
    // Depends on the module only, so it is built on the first injection and reused after that.
    SaleListActivity_MembersInjector.injectMLayoutManager(instance, provideLayoutManagerProvider.get());
    SaleListActivity_MembersInjector.injectMAdapter(instance, provideSaleListAdapterProvider.get());
    return instance;
  }

  /**
   * The setters reject null right away, and build throws IllegalStateException naming the class of
   * any input still unset.
   */
  public static final class Builder {
    private SaleListModule saleListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder saleListModule(SaleListModule saleListModule) {
      this.saleListModule = Preconditions.checkNotNull(saleListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SaleListComponent build() {
      Preconditions.checkBuilderRequirement(saleListModule, SaleListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSaleListComponent(saleListModule, appComponent);
    }
  }

  /**
   * Turns one AppComponent method into a Provider. Each get() calls it afresh and throws
   * NullPointerException with the message below on a null result.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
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

  /**
   * The presenter receives its AppManager through this same uncached, null-checked adapter.
   */
  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
