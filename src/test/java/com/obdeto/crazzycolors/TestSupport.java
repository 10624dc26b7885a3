package com.obdeto.crazzycolors;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * What the tests share: the app's preferences, the main looper, and the home screen started as
 * Android starts it, with the window focus that Android then gives it.
 */
final class TestSupport {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences(app().getPackageName() + "." + app().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /** The Play Games stand-in's records. */
    static SharedPreferences games() {
        return app().getSharedPreferences("gms_games", Context.MODE_PRIVATE);
    }

    static Intent chosenAccount(String name) {
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name);
    }

    /** An account that signed in on an earlier run. */
    static void storeAccount(String name) {
        GoogleSignIn.getClient(app(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        GoogleSignIn.getSignedInAccountFromIntent(chosenAccount(name));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controller.windowFocusChanged(true);
        idle(0);
        return controller;
    }

    static HomeScreenActivity startHome() {
        return start(HomeScreenActivity.class, null).get();
    }
}
