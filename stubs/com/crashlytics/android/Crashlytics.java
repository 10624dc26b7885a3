package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash reporter, which is not served here: it writes what the app
 * reports to the Android log instead of sending it to a crash service.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, "exception", error);
    }
}
