/*
 * Binds the recharge screen's contract types: the view passed to the constructor is returned
 * unchanged, and the model interface resolves to the injected RechargeModel.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.RechargeContract;
import com.norsaza.passenger.mvp.model.RechargeModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RechargeModule {
	@ActivityScope
	@Provides
	RechargeContract.View provideRechargeView() { return view; }

	@ActivityScope
	@Provides
	RechargeContract.Model provideRechargeModel(RechargeModel model) { return model; }

	private RechargeContract.View view;
	public RechargeModule(RechargeContract.View view) {
		this.view = view;
	}
}
