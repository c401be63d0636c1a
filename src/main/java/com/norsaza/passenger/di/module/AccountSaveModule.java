/*
 * Tells Dagger to supply AccountSaveModel wherever AccountSaveContract.Model is requested, with no
 * instance of this abstract module needed.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.AccountSaveContract;
import com.norsaza.passenger.mvp.model.AccountSaveModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AccountSaveModule {

    @Binds
    abstract AccountSaveContract.Model bindAccountSaveModel(AccountSaveModel model);

}
