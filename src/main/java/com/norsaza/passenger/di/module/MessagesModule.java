/*
 * Binds the messages screen's contract types: the view passed to the constructor is returned
 * unchanged, and the model interface resolves to the injected MessagesModel.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.MessagesContract;
import com.norsaza.passenger.mvp.model.MessagesModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MessagesModule {
	@ActivityScope
	@Provides
	MessagesContract.View provideMessagesView() { return view; }

	@ActivityScope
	@Provides
	MessagesContract.Model provideMessagesModel(MessagesModel model) { return model; }

	private MessagesContract.View view;
	/**
	 * A null view is accepted here but fails the non-null check when the view is first injected.
	 */
	public MessagesModule(MessagesContract.View view) { this.view = view; }
}
