/*
 * Assembles the recharge list screen: it creates a model, presenter, item list, list adapter and
 * layout manager, and hands the presenter, layout manager and adapter to a RechargeListActivity
 * through inject. Screen-specific pieces come from a RechargeListModule and app-wide services from
 * an AppComponent, both passed in through the Builder. The initialize method only links providers
 * together, so nothing is created until the first inject asks for it. The list and adapter
 * providers cache their results, so the presenter and the activity end up holding the same adapter
 * and the same list.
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
import com.norsaza.passenger.di.module.RechargeListModule;
import com.norsaza.passenger.di.module.RechargeListModule_ProvideLayoutManagerFactory;
import com.norsaza.passenger.di.module.RechargeListModule_ProvideRechargeDetailModelFactory;
import com.norsaza.passenger.di.module.RechargeListModule_ProvideRechargeDetailViewFactory;
import com.norsaza.passenger.di.module.RechargeListModule_ProvideRechargeListAdapterFactory;
import com.norsaza.passenger.di.module.RechargeListModule_ProvideRechargeListFactory;
import com.norsaza.passenger.mvp.contract.RechargeDetailContract;
import com.norsaza.passenger.mvp.model.RechargeListModel;
import com.norsaza.passenger.mvp.model.RechargeListModel_Factory;
import com.norsaza.passenger.mvp.model.entity.RechargeItem;
import com.norsaza.passenger.mvp.presenter.RechargeListPresenter;
import com.norsaza.passenger.mvp.presenter.RechargeListPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.RechargeListActivity;
import com.norsaza.passenger.mvp.ui.activity.RechargeListActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRechargeListComponent implements RechargeListComponent {
  /**
   * Each AppComponent-backed field like this one forwards every get() to the AppComponent without
   * caching, so any reuse comes from the AppComponent itself.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * DoubleCheck caches this, so one RechargeListModel is built per component. Its only consumer
   * here is the module's detail model factory, which exposes it as RechargeDetailContract.Model.
   */
  private Provider<RechargeListModel> rechargeListModelProvider;

  private Provider<RechargeDetailContract.Model> provideRechargeDetailModelProvider;

  private Provider<RechargeDetailContract.View> provideRechargeDetailViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * The adapter factory and the presenter factory both receive this provider, so both hold the
   * same list object, and a change made through one reference is visible through the other.
   */
  private Provider<List<RechargeItem>> provideRechargeListProvider;

  private Provider<RecyclerView.Adapter> provideRechargeListAdapterProvider;

  private Provider<RechargeListPresenter> rechargeListPresenterProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  /**
   * Private, so the only way in is Builder.build, which has already rejected a missing module or
   * AppComponent.
   */
  private DaggerRechargeListComponent(RechargeListModule rechargeListModuleParam, AppComponent appComponentParam) {
    initialize(rechargeListModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each factory keeps the provider references
   * it is given at this moment. Moving, say, the presenter line above the adapter line would hand
   * the factory a field that is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RechargeListModule rechargeListModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // On the first get(), the AppComponent is asked for the repository manager, Gson and
    // Application, and the model is built from them and stored. Later calls return the stored
    // model and do not touch the AppComponent again.
    this.rechargeListModelProvider = DoubleCheck.provider(RechargeListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideRechargeDetailModelProvider = DoubleCheck.provider(RechargeListModule_ProvideRechargeDetailModelFactory.create(rechargeListModuleParam, rechargeListModelProvider));
    this.provideRechargeDetailViewProvider = DoubleCheck.provider(RechargeListModule_ProvideRechargeDetailViewFactory.create(rechargeListModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    this.provideRechargeListProvider = DoubleCheck.provider(RechargeListModule_ProvideRechargeListFactory.create(rechargeListModuleParam));
    // This factory gets the same cached list provider that the presenter factory receives on the
    // next line.
    this.provideRechargeListAdapterProvider = DoubleCheck.provider(RechargeListModule_ProvideRechargeListAdapterFactory.create(rechargeListModuleParam, provideRechargeListProvider));
    // The presenter's last two inputs are the cached list and adapter, so it works on the very
    // objects the activity is given.
    this.rechargeListPresenterProvider = DoubleCheck.provider(RechargeListPresenter_Factory.create(provideRechargeDetailModelProvider, provideRechargeDetailViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideRechargeListProvider, provideRechargeListAdapterProvider));
    this.provideLayoutManagerProvider = DoubleCheck.provider(RechargeListModule_ProvideLayoutManagerFactory.create(rechargeListModuleParam));
  }

  @Override
  public void inject(RechargeListActivity activity) {
    // A second inject, on this activity or another one, receives the same presenter, adapter and
    // layout manager, because every provider read below caches per component.
    injectRechargeListActivity(activity);
  }

  private RechargeListActivity injectRechargeListActivity(RechargeListActivity instance) {
    // Requesting the presenter first builds the model, view, list and adapter along the way. The
    // adapter get() two lines down then returns that cached adapter rather than a new one.
    BaseActivity_MembersInjector.injectMPresenter(instance, rechargeListPresenterProvider.get());
    RechargeListActivity_MembersInjector.injectMLayoutManager(instance, provideLayoutManagerProvider.get());
    RechargeListActivity_MembersInjector.injectMAdapter(instance, provideRechargeListAdapterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters reject null right away, and build catches any
   * input that was never set.
   */
  public static final class Builder {
    private RechargeListModule rechargeListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rechargeListModule(RechargeListModule rechargeListModule) {
      this.rechargeListModule = Preconditions.checkNotNull(rechargeListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RechargeListComponent build() {
      // If an input was never set, checkBuilderRequirement throws IllegalStateException naming the
      // missing class, so an incomplete builder fails here instead of during injection.
      Preconditions.checkBuilderRequirement(rechargeListModule, RechargeListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRechargeListComponent(rechargeListModule, appComponent);
    }
  }

  /**
   * Turns one AppComponent method into a Provider. get() asks the AppComponent on every call, and
   * a null answer throws NullPointerException with the message below; this shows up at first
   * injection, not in build.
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
