// Stand-in for MVPArms (me.jessyan:arms): BasePresenter; only the members this app calls.
package com.jess.arms.mvp;

/** Holds the model and the view until onDestroy, which also ends the model. */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        if (model == null) throw new NullPointerException("model is required");
        if (rootView == null) throw new NullPointerException("rootView is required");
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onDestroy() {
        if (mModel != null) mModel.onDestroy();
        this.mModel = null;
        this.mRootView = null;
    }
}
