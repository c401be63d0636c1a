/*
 * Builds WalletModel instances for Dagger. get() delegates to provideInstance, which runs the
 * constructor with the repository manager and then sets the Gson and Application fields through
 * WalletModel_MembersInjector. create bundles the three providers into a factory, and
 * newWalletModel builds a model without field injection.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletModel_Factory implements Factory<WalletModel> {

    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public WalletModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public WalletModel get() {
        // Each call pulls fresh values from all three providers and builds a new WalletModel.
        return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static WalletModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        // The constructor must run first because the field setters need an existing instance, so
        // mGson and mApplication are still null inside the constructor.
        WalletModel instance = new WalletModel(repositoryManagerProvider.get());
        WalletModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        WalletModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static WalletModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new WalletModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * The returned model has mGson and mApplication unset (null) until a caller injects them
     * separately, for example through WalletModel_MembersInjector.
     */
    public static WalletModel newWalletModel(IRepositoryManager repositoryManager) {
        return new WalletModel(repositoryManager);
    }
}
