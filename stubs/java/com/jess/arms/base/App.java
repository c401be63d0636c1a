// Stand-in for MVPArms (me.jessyan:arms): App; only the members this app calls.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

/** An Application that holds the app-wide AppComponent. */
public interface App {
    AppComponent getAppComponent();
}
