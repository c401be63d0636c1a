/*
 * Assembles the ride list screen: a RideListModule and an AppComponent, given through the Builder,
 * feed providers for the model, view, ride list, adapter, presenter and layout manager. inject
 * then sets the presenter, layout manager and adapter on a RideListActivity. Nothing is created in
 * initialize; each object is built on first request and kept for the life of the component.
 * Because the list and adapter are cached, the presenter and the activity share one adapter, and
 * the adapter and presenter share one List of Ride.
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
import com.norsaza.passenger.di.module.RideListModule;
import com.norsaza.passenger.di.module.RideListModule_ProvideLayoutManagerFactory;
import com.norsaza.passenger.di.module.RideListModule_ProvideRechargeListAdapterFactory;
import com.norsaza.passenger.di.module.RideListModule_ProvideRechargeListFactory;
import com.norsaza.passenger.di.module.RideListModule_ProvideRideListModelFactory;
import com.norsaza.passenger.di.module.RideListModule_ProvideRideListViewFactory;
import com.norsaza.passenger.mvp.contract.RideListContract;
import com.norsaza.passenger.mvp.model.RideListModel;
import com.norsaza.passenger.mvp.model.RideListModel_Factory;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.presenter.RideListPresenter;
import com.norsaza.passenger.mvp.presenter.RideListPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.RideListActivity;
import com.norsaza.passenger.mvp.ui.activity.RideListActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRideListComponent implements RideListComponent {
  /**
   * Not cached: every get() goes back to the AppComponent, as with the other AppComponent-backed
   * fields below.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Cached, so one RideListModel per component. The module's factory consumes it and exposes it as
   * RideListContract.Model.
   */
  private Provider<RideListModel> rideListModelProvider;

  private Provider<RideListContract.Model> provideRideListModelProvider;

  private Provider<RideListContract.View> provideRideListViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Holds a List of Ride despite its name. The adapter factory and the presenter factory share
   * this one provider, and so share the same list object.
   */
  private Provider<List<Ride>> provideRechargeListProvider;

  private Provider<RecyclerView.Adapter> provideRechargeListAdapterProvider;

  private Provider<RideListPresenter> rideListPresenterProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  /**
   * Private, so creation always goes through Builder.build and its checks.
   */
  private DaggerRideListComponent(RideListModule rideListModuleParam, AppComponent appComponentParam) {
    initialize(rideListModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments follow dependency order because factories keep the provider references given
   * to them at this point. For example, the adapter line must come after the list line, or the
   * adapter factory would keep a null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RideListModule rideListModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // The first get() asks the AppComponent for the repository manager, Gson and Application, then
    // builds and stores the model, which is returned unchanged on every later call.
    this.rideListModelProvider = DoubleCheck.provider(RideListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideRideListModelProvider = DoubleCheck.provider(RideListModule_ProvideRideListModelFactory.create(rideListModuleParam, rideListModelProvider));
    this.provideRideListViewProvider = DoubleCheck.provider(RideListModule_ProvideRideListViewFactory.create(rideListModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    this.provideRechargeListProvider = DoubleCheck.provider(RideListModule_ProvideRechargeListFactory.create(rideListModuleParam));
    // Wraps the adapter around the cached list provider that the presenter also receives on the
    // next line.
    this.provideRechargeListAdapterProvider = DoubleCheck.provider(RideListModule_ProvideRechargeListAdapterFactory.create(rideListModuleParam, provideRechargeListProvider));
    // The last two of the eight inputs are the shared list and adapter, so the presenter and the
    // activity refer to identical objects.
    this.rideListPresenterProvider = DoubleCheck.provider(RideListPresenter_Factory.create(provideRideListModelProvider, provideRideListViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideRechargeListProvider, provideRechargeListAdapterProvider));
    this.provideLayoutManagerProvider = DoubleCheck.provider(RideListModule_ProvideLayoutManagerFactory.create(rideListModuleParam));
  }

  @Override
  public void inject(RideListActivity activity) {
    // Later inject calls on the same component hand out the same presenter, layout manager and
    // adapter, since each of those providers caches.
    injectRideListActivity(activity);
  }

  private RideListActivity injectRideListActivity(RideListActivity instance) {
    // Getting the presenter first builds the model, view, list and adapter, so the adapter get()
    // two lines down returns that cached object.
    BaseActivity_MembersInjector.injectMPresenter(instance, rideListPresenterProvider.get());
    // The layout manager needs only the module, so it is built on the first inject and reused
    // afterwards.
    RideListActivity_MembersInjector.injectMLayoutManager(instance, provideLayoutManagerProvider.get());
    RideListActivity_MembersInjector.injectMAdapter(instance, provideRechargeListAdapterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null immediately, while build throws IllegalStateException naming any
   * input that was never set.
   */
  public static final class Builder {
    private RideListModule rideListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rideListModule(RideListModule rideListModule) {
      this.rideListModule = Preconditions.checkNotNull(rideListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RideListComponent build() {
      Preconditions.checkBuilderRequirement(rideListModule, RideListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRideListComponent(rideListModule, appComponent);
    }
  }

  /**
   * Adapts one AppComponent method to a Provider. A null result throws NullPointerException with
   * the message below, and it appears at the first injection rather than in build.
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
   * Gives the presenter its AppManager through the same uncached, null-checked pattern.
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
