/*
 * Wires the coupon-list screen from a CouponListModule and an AppComponent. It builds a model, a
 * view, a coupon list, an adapter, a layout manager and a presenter, then injects the presenter,
 * layout manager and adapter into CouponListActivity. The coupon-list provider is shared by the
 * adapter provider and the presenter provider, and the adapter provider is shared by the presenter
 * and the activity. Because all of these are memoized, any list or adapter the presenter obtains
 * is the same object the activity sees. Providers are created in initialize and build their
 * objects lazily, once per component.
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
import com.norsaza.passenger.di.module.CouponListModule;
import com.norsaza.passenger.di.module.CouponListModule_ProvideCouponAdapterFactory;
import com.norsaza.passenger.di.module.CouponListModule_ProvideCouponListFactory;
import com.norsaza.passenger.di.module.CouponListModule_ProvideCouponListModelFactory;
import com.norsaza.passenger.di.module.CouponListModule_ProvideCouponListViewFactory;
import com.norsaza.passenger.di.module.CouponListModule_ProvideLayoutManagerFactory;
import com.norsaza.passenger.mvp.contract.CouponListContract;
import com.norsaza.passenger.mvp.model.CouponListModel;
import com.norsaza.passenger.mvp.model.CouponListModel_Factory;
import com.norsaza.passenger.mvp.model.entity.Coupon;
import com.norsaza.passenger.mvp.presenter.CouponListPresenter;
import com.norsaza.passenger.mvp.presenter.CouponListPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.CouponListActivity;
import com.norsaza.passenger.mvp.ui.activity.CouponListActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCouponListComponent implements CouponListComponent {
  /**
   * Calls repositoryManager() on the AppComponent on every get(), with no caching of its own.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * The concrete model, cached. It is read only by the module's contract-model provider.
   */
  private Provider<CouponListModel> couponListModelProvider;

  /**
   * The module's contract-typed model, cached, so the module method runs at most once per
   * component.
   */
  private Provider<CouponListContract.Model> provideCouponListModelProvider;

  private Provider<CouponListContract.View> provideCouponListViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Cached, so every get() on this provider returns the same List instance, whether the adapter
   * factory or the presenter factory asks.
   */
  private Provider<List<Coupon>> provideCouponListProvider;

  /**
   * Uses the raw RecyclerView.Adapter type. It is cached, so an adapter the presenter reaches
   * through this provider is the one injected into the activity.
   */
  private Provider<RecyclerView.Adapter> provideCouponAdapterProvider;

  private Provider<CouponListPresenter> couponListPresenterProvider;

  /**
   * Depends only on the module and is consumed only by injection, never by another provider.
   */
  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  /**
   * Private so that only Builder.build(), after its null checks, can construct the component.
   */
  private DaggerCouponListComponent(CouponListModule couponListModuleParam, AppComponent appComponentParam) {
    initialize(couponListModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CouponListModule couponListModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // The model is not built here. DoubleCheck creates it on the first get() and caches it.
    this.couponListModelProvider = DoubleCheck.provider(CouponListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideCouponListModelProvider = DoubleCheck.provider(CouponListModule_ProvideCouponListModelFactory.create(couponListModuleParam, couponListModelProvider));
    this.provideCouponListViewProvider = DoubleCheck.provider(CouponListModule_ProvideCouponListViewFactory.create(couponListModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Must precede the adapter provider, because the adapter factory captures this field. Swapping
    // the two lines would hand null to the adapter factory.
    this.provideCouponListProvider = DoubleCheck.provider(CouponListModule_ProvideCouponListFactory.create(couponListModuleParam));
    // The adapter factory receives the cached list provider, so an adapter and a presenter fed
    // from this component share one list.
    this.provideCouponAdapterProvider = DoubleCheck.provider(CouponListModule_ProvideCouponAdapterFactory.create(couponListModuleParam, provideCouponListProvider));
    // Takes eight providers in this order. The last two give this presenter access to the shared
    // list and the shared adapter.
    this.couponListPresenterProvider = DoubleCheck.provider(CouponListPresenter_Factory.create(provideCouponListModelProvider, provideCouponListViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideCouponListProvider, provideCouponAdapterProvider));
    // Wired last; nothing above depends on it, so its position among the other lines has no
    // effect.
    this.provideLayoutManagerProvider = DoubleCheck.provider(CouponListModule_ProvideLayoutManagerFactory.create(couponListModuleParam));
  }

  @Override
  public void inject(CouponListActivity activity) {
    // Delegates to the private injector and discards its return value.
    injectCouponListActivity(activity);
  }

  private CouponListActivity injectCouponListActivity(CouponListActivity instance) {
    // The presenter is resolved first, then the layout manager and the adapter. Since all three
    // are cached, this order does not change which objects are injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, couponListPresenterProvider.get());
    CouponListActivity_MembersInjector.injectMLayoutManager(instance, provideLayoutManagerProvider.get());
    // The same adapter object that any other holder of provideCouponAdapterProvider receives.
    CouponListActivity_MembersInjector.injectMAdapter(instance, provideCouponAdapterProvider.get());
    return instance;
  }

  /**
   * Requires both the module and the AppComponent before build() succeeds.
   */
  public static final class Builder {
    private CouponListModule couponListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder couponListModule(CouponListModule couponListModule) {
      // A null module is rejected at once with a NullPointerException, and calling again
      // overwrites the stored module.
      this.couponListModule = Preconditions.checkNotNull(couponListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CouponListComponent build() {
      // Throws IllegalStateException if either setter was skipped, so a half-configured component
      // is never created.
      Preconditions.checkBuilderRequirement(couponListModule, CouponListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCouponListComponent(couponListModule, appComponent);
    }
  }

  /**
   * Exposes one AppComponent accessor as a Provider. The following five bridges repeat this for
   * Gson, Application, RxErrorHandler, ImageLoader and AppManager.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null return from the AppComponent raises NullPointerException with this message instead
      // of reaching a factory.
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

  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Asks the AppComponent on each call. The presenter factory receives this bridge rather than
      // a cached instance.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
