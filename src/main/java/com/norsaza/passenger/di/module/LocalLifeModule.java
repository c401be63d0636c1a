/*
 * Dagger module that binds LocalLifeModel as the implementation whenever LocalLifeContract.Model
 * is requested.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.LocalLifeContract;
import com.norsaza.passenger.mvp.model.LocalLifeModel;

import dagger.Binds;

@dagger.Module
public abstract class LocalLifeModule {
    @Binds
    abstract LocalLifeContract.Model bindLocalLifeModel(LocalLifeModel model);
}
