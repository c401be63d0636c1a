/*
 * Wires a MessagesListActivity with a presenter, a RecyclerView layout manager and an adapter. The
 * builder requires a MessagesListModule and an AppComponent, and the constructor runs initialize
 * once to build the providers that inject later reads. AppComponent adapters feed a cached
 * MessagesListModel, which the module turns into the contract model. The module also supplies a
 * cached message list, an adapter built over that list, a view and a layout manager. The presenter
 * takes the model, the view, four AppComponent values, the list and the adapter, so the presenter
 * and the activity share one adapter per component.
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
import com.norsaza.passenger.di.module.MessagesListModule;
import com.norsaza.passenger.di.module.MessagesListModule_ProvideLayoutManagerFactory;
import com.norsaza.passenger.di.module.MessagesListModule_ProvideMessageAdapterFactory;
import com.norsaza.passenger.di.module.MessagesListModule_ProvideMessageListFactory;
import com.norsaza.passenger.di.module.MessagesListModule_ProvideMessagesListModelFactory;
import com.norsaza.passenger.di.module.MessagesListModule_ProvideMessagesListViewFactory;
import com.norsaza.passenger.mvp.contract.MessagesListContract;
import com.norsaza.passenger.mvp.model.MessagesListModel;
import com.norsaza.passenger.mvp.model.MessagesListModel_Factory;
import com.norsaza.passenger.mvp.model.entity.Message;
import com.norsaza.passenger.mvp.presenter.MessagesListPresenter;
import com.norsaza.passenger.mvp.presenter.MessagesListPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.MessagesListActivity;
import com.norsaza.passenger.mvp.ui.activity.MessagesListActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMessagesListComponent implements MessagesListComponent {
  /**
   * Adapter over AppComponent.repositoryManager(). This adapter and the other AppComponent
   * adapters keep nothing, so each get() reaches the AppComponent again; only DoubleCheck-wrapped
   * providers hold on to results.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Built once from the repository manager, Gson and application adapters, then reused for every
   * later get() on this component.
   */
  private Provider<MessagesListModel> messagesListModelProvider;

  private Provider<MessagesListContract.Model> provideMessagesListModelProvider;

  private Provider<MessagesListContract.View> provideMessagesListViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Cached, so the adapter factory and the presenter receive the same List instance.
   */
  private Provider<List<Message>> provideMessageListProvider;

  /**
   * Built by the module from the cached list and then cached itself, so the presenter and the
   * activity's adapter field hold one object.
   */
  private Provider<RecyclerView.Adapter> provideMessageAdapterProvider;

  private Provider<MessagesListPresenter> messagesListPresenterProvider;

  /**
   * Depends only on the module, and no other provider takes it; inject is its only reader.
   */
  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  /**
   * Reachable only through Builder.build, which has already checked both arguments.
   */
  private DaggerMessagesListComponent(MessagesListModule messagesListModuleParam, AppComponent appComponentParam) {
    initialize(messagesListModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignment follows dependencies. provideMessageListProvider must be set before
   * provideMessageAdapterProvider, and both must be set before messagesListPresenterProvider,
   * which takes them; otherwise a factory would receive null. The layout manager comes last
   * because nothing depends on it. No object is built here, since DoubleCheck waits for the first
   * get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MessagesListModule messagesListModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.messagesListModelProvider = DoubleCheck.provider(MessagesListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideMessagesListModelProvider = DoubleCheck.provider(MessagesListModule_ProvideMessagesListModelFactory.create(messagesListModuleParam, messagesListModelProvider));
    this.provideMessagesListViewProvider = DoubleCheck.provider(MessagesListModule_ProvideMessagesListViewFactory.create(messagesListModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    this.provideMessageListProvider = DoubleCheck.provider(MessagesListModule_ProvideMessageListFactory.create(messagesListModuleParam));
    this.provideMessageAdapterProvider = DoubleCheck.provider(MessagesListModule_ProvideMessageAdapterFactory.create(messagesListModuleParam, provideMessageListProvider));
    // Eight providers in the order model, view, error handler, application, image loader, app
    // manager, list, adapter. applicationProvider is the same adapter object the model factory
    // received.
    this.messagesListPresenterProvider = DoubleCheck.provider(MessagesListPresenter_Factory.create(provideMessagesListModelProvider, provideMessagesListViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideMessageListProvider, provideMessageAdapterProvider));
    this.provideLayoutManagerProvider = DoubleCheck.provider(MessagesListModule_ProvideLayoutManagerFactory.create(messagesListModuleParam));
  }

  @Override
  public void inject(MessagesListActivity activity) {
    injectMessagesListActivity(activity);
  }

  private MessagesListActivity injectMessagesListActivity(MessagesListActivity instance) {
    // Fetching the presenter first forces the list and adapter to be built along the way, so the
    // adapter get() below returns that already-built instance rather than a new one.
    BaseActivity_MembersInjector.injectMPresenter(instance, messagesListPresenterProvider.get());
    // The first call builds the layout manager from the module; later injections through this
    // component receive the same instance.
    MessagesListActivity_MembersInjector.injectMLayoutManager(instance, provideLayoutManagerProvider.get());
    MessagesListActivity_MembersInjector.injectMAdapter(instance, provideMessageAdapterProvider.get());
    return instance;
  }

  /**
   * Collects the module and the AppComponent. Both must be set before build, in either order;
   * calling a setter again overwrites the earlier value.
   */
  public static final class Builder {
    private MessagesListModule messagesListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder messagesListModule(MessagesListModule messagesListModule) {
      // A null module throws NullPointerException immediately instead of at build or injection
      // time.
      this.messagesListModule = Preconditions.checkNotNull(messagesListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MessagesListComponent build() {
      // A missing module or AppComponent throws IllegalStateException naming the absent class, and
      // no component is created.
      Preconditions.checkBuilderRequirement(messagesListModule, MessagesListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMessagesListComponent(messagesListModule, appComponent);
    }
  }

  /**
   * Holds the AppComponent and forwards each get() to one accessor, turning a null result into a
   * NullPointerException with the message below. The adapters after it repeat this for their own
   * types.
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

  /**
   * Used only by the presenter factory, together with the image loader and app manager adapters
   * below; the model takes the repository manager, Gson and application instead.
   */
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
