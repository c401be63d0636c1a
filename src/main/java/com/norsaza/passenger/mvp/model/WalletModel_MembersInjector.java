/*
 * Sets WalletModel's package-visible injected fields on an object that already exists.
 * injectMembers takes one value from each provider and passes it to the static setters, which
 * WalletModel_Factory also calls directly after construction.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletModel_MembersInjector implements MembersInjector<WalletModel> {

    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public WalletModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<WalletModel> create(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new WalletModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(WalletModel instance) {
        // The two setters are independent, so calling them in this order or the reverse gives the
        // same result.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * The field is written directly, which works only because this class shares WalletModel's
     * package. A null argument is stored as given.
     */
    public static void injectMGson(WalletModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(WalletModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
