/*
 * Default handler for uncaught exceptions on any thread: it prints the stack trace and reports the
 * error to Crashlytics.
 */
package com.obdeto.crazzycolors.app;

import com.crashlytics.android.Crashlytics;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    final CrazzyColorsApplication application;

    CrashHandler(CrazzyColorsApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        error.printStackTrace();
        Crashlytics.logException(error);
    }

}
