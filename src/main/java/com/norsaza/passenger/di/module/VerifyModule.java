/*
 * Maps every request for VerifyContract.Model to the injected VerifyModel. @Binds declares the
 * link with no method body to run.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.VerifyContract;
import com.norsaza.passenger.mvp.model.VerifyModel;

import dagger.Binds;

@dagger.Module
public abstract class VerifyModule {
    @Binds
    abstract VerifyContract.Model bindVerifyModel(VerifyModel model);
}
