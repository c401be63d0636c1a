// Stand-in for MVPArms (me.jessyan:arms): AppManager; only the members this app calls.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (oldest first) and one HandleListener slot: onReceive hands each
 * message to the listener set last, on the caller's thread.
 */
public final class AppManager {
    private static volatile AppManager sAppManager;

    private Application mApplication;
    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;
    private HandleListener mHandleListener;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (sAppManager == null) {
            synchronized (AppManager.class) {
                if (sAppManager == null) sAppManager = new AppManager();
            }
        }
        return sAppManager;
    }

    /** Called when the Application starts: a new process has no activities and no listener yet. */
    public synchronized AppManager init(Application application) {
        mApplication = application;
        mActivityList.clear();
        mCurrentActivity = null;
        mHandleListener = null;
        return this;
    }

    public void onReceive(Message message) {
        HandleListener listener = mHandleListener;
        if (listener != null) listener.handleMessage(this, message);
    }

    public HandleListener getHandleListener() {
        return mHandleListener;
    }

    public void setHandleListener(HandleListener handleListener) {
        mHandleListener = handleListener;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) mActivityList.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) mCurrentActivity = null;
    }

    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(mActivityList);
    }

    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    /** The activity in the foreground, or null between a stop and the next resume. */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** The activity opened last that is still alive, or null. */
    public synchronized Activity getTopActivity() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /** Finishes every open activity of the given class. */
    public synchronized void killActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass().equals(activityClass)) activity.finish();
        }
    }

    /** Finishes every open activity. */
    public synchronized void killAll() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }

    /** Opens an activity from the top activity, or from the Application as a new task. */
    public void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top == null || top.isFinishing()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        } else {
            top.startActivity(intent);
        }
    }

    public interface HandleListener {
        void handleMessage(AppManager appManager, Message message);
    }
}
