/*
 * Wires a MessagesActivity to its presenter. The builder takes a MessagesModule and an
 * AppComponent, and the private constructor runs initialize once to set up a chain of providers.
 * That chain runs from adapters over the AppComponent (repository manager, Gson, application) into
 * a cached MessagesModel, then through the module's model and view providers, and into a cached
 * MessagesPresenter that also takes the error handler, image loader and app manager. inject pulls
 * the presenter from the end of that chain, so every activity injected through one component
 * instance receives the same presenter object.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.MessagesModule;
import com.norsaza.passenger.di.module.MessagesModule_ProvideMessagesModelFactory;
import com.norsaza.passenger.di.module.MessagesModule_ProvideMessagesViewFactory;
import com.norsaza.passenger.mvp.contract.MessagesContract;
import com.norsaza.passenger.mvp.model.MessagesModel;
import com.norsaza.passenger.mvp.model.MessagesModel_Factory;
import com.norsaza.passenger.mvp.presenter.MessagesPresenter;
import com.norsaza.passenger.mvp.presenter.MessagesPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.MessagesActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMessagesComponent implements MessagesComponent {
  /**
   * Adapter over AppComponent.repositoryManager(). Like the other AppComponent adapters here, it
   * stores no value of its own. Every get() asks the AppComponent again, and only the DoubleCheck
   * wrappers below keep results.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Cached per component: the first get() builds one MessagesModel from the repository manager,
   * Gson and application adapters, and later calls return that same object.
   */
  private Provider<MessagesModel> messagesModelProvider;

  /**
   * The module's contract-typed form of the cached MessagesModel. The presenter receives this
   * provider, not messagesModelProvider itself.
   */
  private Provider<MessagesContract.Model> provideMessagesModelProvider;

  /**
   * Depends on the module alone, so the view comes only from MessagesModule and is kept after the
   * first call.
   */
  private Provider<MessagesContract.View> provideMessagesViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * End of the chain and the only provider that inject reads directly.
   */
  private Provider<MessagesPresenter> messagesPresenterProvider;

  /**
   * Private so that Builder.build, which checks both inputs first, is the only way to create a
   * component.
   */
  private DaggerMessagesComponent(MessagesModule messagesModuleParam, AppComponent appComponentParam) {
    initialize(messagesModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters, because each provider must be set before any later factory that
   * takes it. For example, messagesModelProvider must come before provideMessagesModelProvider;
   * swapping them would hand a null provider to that factory. DoubleCheck defers each wrapped
   * factory until the first get(), so no model, view or presenter is built here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MessagesModule messagesModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.messagesModelProvider = DoubleCheck.provider(MessagesModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideMessagesModelProvider = DoubleCheck.provider(MessagesModule_ProvideMessagesModelFactory.create(messagesModuleParam, messagesModelProvider));
    this.provideMessagesViewProvider = DoubleCheck.provider(MessagesModule_ProvideMessagesViewFactory.create(messagesModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // applicationProvider is the same adapter object already passed to the model factory. The
    // error handler, image loader and app manager adapters are used only here.
    this.messagesPresenterProvider = DoubleCheck.provider(MessagesPresenter_Factory.create(provideMessagesModelProvider, provideMessagesViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(MessagesActivity activity) {
    injectMessagesActivity(activity);
  }

  private MessagesActivity injectMessagesActivity(MessagesActivity instance) {
    // The first get() runs the whole chain: it fetches the model, the view and the AppComponent
    // values, then builds the presenter. A null from any AppComponent accessor surfaces here as a
    // NullPointerException. Later injections through this component reuse that presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, messagesPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build. Their order does not matter, and a second call to a
   * setter replaces the earlier value.
   */
  public static final class Builder {
    private MessagesModule messagesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder messagesModule(MessagesModule messagesModule) {
      // A null argument throws NullPointerException at once, so a missing module is caught here
      // rather than at first injection.
      this.messagesModule = Preconditions.checkNotNull(messagesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MessagesComponent build() {
      // If the module or the AppComponent was never set, build throws IllegalStateException naming
      // that class, before any provider exists.
      Preconditions.checkBuilderRequirement(messagesModule, MessagesModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMessagesComponent(messagesModule, appComponent);
    }
  }

  /**
   * Forwards get() to one AppComponent accessor and rejects a null result with a
   * NullPointerException carrying the message below. The five adapters that follow repeat this
   * pattern for their own types.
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
   * Unlike the repository manager, Gson and application adapters, this one and the two after it
   * feed only the presenter factory.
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
