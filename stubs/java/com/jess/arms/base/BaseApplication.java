// Stand-in for MVPArms (me.jessyan:arms): BaseApplication; only the members this app calls.
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppComponentImpl;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Reads every manifest meta-data whose value is "ConfigModule" (its name is the class), lets each
 * apply its options, builds the AppComponent, and tracks activities for AppManager and RxLifecycle.
 */
public class BaseApplication extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : parseConfigModules()) {
            // Only applyOptions is called here; the library's delegate also lets each ConfigModule
            // inject app, activity and fragment lifecycle callbacks, and none of those run in this
            // stub.
            module.applyOptions(this, builder);
        }
        AppManager appManager = AppManager.getAppManager().init(this);
        mAppComponent = new AppComponentImpl(this, builder.build(), appManager);
        registerActivityLifecycleCallbacks(new Tracker(appManager));
    }

    @Override
    public AppComponent getAppComponent() {
        if (mAppComponent == null) {
            throw new IllegalStateException("AppComponent is not built yet: Application.onCreate has not run");
        }
        return mAppComponent;
    }

    @SuppressWarnings("deprecation")
    private java.util.List<ConfigModule> parseConfigModules() {
        java.util.List<ConfigModule> modules = new java.util.ArrayList<>();
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) return modules;
            for (String key : info.metaData.keySet()) {
                if ("ConfigModule".equals(info.metaData.get(key))) {
                    modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to load the ConfigModule named in the manifest", e);
        }
        return modules;
    }

    /** Keeps AppManager's activity list and pushes lifecycle events to ActivityLifecycleable screens. */
    private static final class Tracker implements ActivityLifecycleCallbacks {
        private final AppManager mAppManager;

        Tracker(AppManager appManager) {
            mAppManager = appManager;
        }

        private static void emit(Activity activity, ActivityEvent event) {
            if (activity instanceof ActivityLifecycleable) {
                ((ActivityLifecycleable) activity).provideLifecycleSubject().onNext(event);
            }
        }

        /**
         * Here the tracker only records the activity and emits CREATE; the library also sets up a
         * delegate for each activity and registers fragment lifecycle callbacks at this point, and
         * this stub does neither.
         */
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mAppManager.addActivity(activity);
            emit(activity, ActivityEvent.CREATE);
        }

        @Override public void onActivityStarted(Activity activity) {
            emit(activity, ActivityEvent.START);
        }

        @Override public void onActivityResumed(Activity activity) {
            mAppManager.setCurrentActivity(activity);
            emit(activity, ActivityEvent.RESUME);
        }

        @Override public void onActivityPaused(Activity activity) {
            emit(activity, ActivityEvent.PAUSE);
        }

        @Override public void onActivityStopped(Activity activity) {
            if (mAppManager.getCurrentActivity() == activity) mAppManager.setCurrentActivity(null);
            emit(activity, ActivityEvent.STOP);
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override public void onActivityDestroyed(Activity activity) {
            mAppManager.removeActivity(activity);
            emit(activity, ActivityEvent.DESTROY);
        }
    }
}
