/*
 * Hands a view and a model to the dependency graph. The view is stored by the constructor and
 * returned as it is, and the model is whatever UpdateProfileModel the graph injects.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.UpdateProfileContract;
import com.norsaza.passenger.mvp.model.UpdateProfileModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class UpdateProfileModule {
    /**
     * This is set once in the constructor. A null stored here is rejected by the view factory's
     * null check when the view is requested.
     */
    private UpdateProfileContract.View view;

    /**
     * 构建UpdateProfileModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public UpdateProfileModule(UpdateProfileContract.View view) {
        this.view = view;
    }

    /**
     * Activity scope keeps one result per scoped component, so repeated requests in that component
     * return the same view.
     */
    @ActivityScope
    @Provides
    UpdateProfileContract.View provideUpdateProfileView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    UpdateProfileContract.Model provideUpdateProfileModel(UpdateProfileModel model) {
        return model;
    }
}
