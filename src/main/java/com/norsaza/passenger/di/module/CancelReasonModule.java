/*
 * Tells Dagger to supply CancelReasonModel wherever CancelReasonContract.Model is requested, with
 * no instance of this abstract module needed.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.CancelReasonContract;
import com.norsaza.passenger.mvp.model.CancelReasonModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CancelReasonModule {

    @Binds
    abstract CancelReasonContract.Model bindCancelReasonModel(CancelReasonModel model);

}
