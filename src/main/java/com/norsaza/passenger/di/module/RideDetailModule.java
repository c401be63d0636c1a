/*
 * Binds the ride detail screen's contract types: the view given to the constructor is returned
 * unchanged, while the model interface resolves to the injected RideDetailModel.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.RideDetailContract;
import com.norsaza.passenger.mvp.model.RideDetailModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RideDetailModule {
	@ActivityScope
	@Provides
	RideDetailContract.View provideRideDetailView() { return view; }

	@ActivityScope
	@Provides
	RideDetailContract.Model provideRideDetailModel(RideDetailModel model) { return model; }
	
	private RideDetailContract.View view;
	public RideDetailModule(RideDetailContract.View view) { this.view = view; }
}
