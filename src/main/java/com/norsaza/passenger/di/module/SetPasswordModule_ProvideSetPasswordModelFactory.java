/*
 * Exposes SetPasswordModel under the SetPasswordContract.Model interface for Dagger. get() hands
 * the stored module and model provider to provideInstance, which gets a SetPasswordModel from the
 * provider and passes it through the proxy to the module's provideSetPasswordModel. The static
 * create and proxy methods let a caller build the factory or run the binding without an instance.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.SetPasswordContract;
import com.norsaza.passenger.mvp.model.SetPasswordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SetPasswordModule_ProvideSetPasswordModelFactory implements Factory<SetPasswordContract.Model> {
  private final SetPasswordModule module;

  // Resolved on every get(), before the module method runs, so a failure in building the model
  // surfaces here.
  private final Provider<SetPasswordModel> modelProvider;

  public SetPasswordModule_ProvideSetPasswordModelFactory(SetPasswordModule module,
      Provider<SetPasswordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SetPasswordContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static SetPasswordContract.Model provideInstance(SetPasswordModule module,
      Provider<SetPasswordModel> modelProvider) {
    return proxyProvideSetPasswordModel(module, modelProvider.get());
  }

  public static SetPasswordModule_ProvideSetPasswordModelFactory create(SetPasswordModule module,
      Provider<SetPasswordModel> modelProvider) {
    return new SetPasswordModule_ProvideSetPasswordModelFactory(module, modelProvider);
  }

  public static SetPasswordContract.Model proxyProvideSetPasswordModel(SetPasswordModule instance,
      SetPasswordModel model) {
    return Preconditions.checkNotNull(instance.provideSetPasswordModel(model), "Cannot return null"
        + " from a non-@Nullable @Provides method");
  }
}
