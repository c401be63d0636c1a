/*
 * Binds ScanCodePayModel as the ScanCodePayContract.Model, letting Dagger inject the concrete
 * model wherever the contract is requested.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ScanCodePayContract;
import com.norsaza.passenger.mvp.model.ScanCodePayModel;

import dagger.Binds;

@dagger.Module
public abstract class ScanCodePayModule {

    @Binds
    abstract ScanCodePayContract.Model bindScanCodePayModel(ScanCodePayModel model);

}
