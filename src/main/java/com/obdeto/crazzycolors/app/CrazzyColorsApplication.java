/*
 * Process-wide startup: onCreate records the singleton, gets the Firebase Analytics instance,
 * gives itself to AdManager as context and installs CrashHandler. getInstance, logEvent and
 * getAnalytics return null or throw if used before onCreate runs.
 */
package com.obdeto.crazzycolors.app;

import android.app.Application;
import android.os.Bundle;

import com.obdeto.crazzycolors.ads.AdManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class CrazzyColorsApplication extends Application {

    private static CrazzyColorsApplication instance;
    private static FirebaseAnalytics analytics;

    public static CrazzyColorsApplication getInstance() {
        return instance;
    }

    public static void logEvent(Bundle bundle, String event) {
        analytics.logEvent(event, bundle);
    }

    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because AdManager and GameActivity call getInstance.
        instance = this;
        analytics = FirebaseAnalytics.getInstance(this);
        AdManager.initialize(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }
}
