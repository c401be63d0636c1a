// Stand-in for MVPArms (me.jessyan:arms): IPresenter; only the members this app calls.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
