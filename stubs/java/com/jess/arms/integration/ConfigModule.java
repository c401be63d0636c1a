// Stand-in for MVPArms (me.jessyan:arms): ConfigModule; only the members this app calls.
package com.jess.arms.integration;

import android.content.Context;

import com.jess.arms.di.module.GlobalConfigModule;

/** Named in the manifest as a meta-data whose value is "ConfigModule"; sets the app-wide options. */
public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);
}
