package com.norsaza.passenger.app.utils;

import android.app.Application;

import timber.log.Timber;

/**
 * Starts the services that may only run after the user accepted the privacy terms. The crash
 * reporter writes the crash to the log before the system's handler ends the app; the share SDK
 * (stand-in) and the analytics SDK (not part of this build) need nothing started here.
 */
public class InitUtils {
    private static boolean crashReporting;

    public static synchronized void initBugly(Application application) {
        if (crashReporting) return;
        crashReporting = true;
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Timber.e(e, "crash in %s", thread.getName());
            if (next != null) next.uncaughtException(thread, e);
        });
    }

    public static void initMob(Application application) {
    }

    public static void initUMen(Application application) {
    }
}
