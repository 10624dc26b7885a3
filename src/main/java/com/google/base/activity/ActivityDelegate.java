package com.google.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

/**
 * Signs the player in to the games services for one activity: silently on every start, through
 * the sign-in screen when the player asks, and by itself after a failed silent try only while the
 * player has turned that screen down fewer times than allowed.
 */
public class ActivityDelegate {

    /**
     * The outcome of each sign-in attempt, told to the activity.
     */
    public interface DelegateCallbacks {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    static final int RC_SIGN_IN = 9001;
    private static final String TAG = "ActivityDelegate";
    private static final String KEY_REFUSALS = "SIGN_IN_REFUSALS";

    private final Activity activity;
    private final int theme;
    private final SharedPreferences prefs;
    private boolean debug;
    private DelegateCallbacks callbacks;
    private GoogleSignInClient signInClient;
    private int maxAutoSignInAttempts = 1;
    private boolean signedIn;
    /**
     * True while the sign-in screen is open, so a start in between does not open it again.
     */
    private boolean resolving;

    public ActivityDelegate(Activity activity, int theme) {
        this.activity = activity;
        this.theme = theme;
        prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    public void enableDebugLog(boolean debug) {
        this.debug = debug;
    }

    /**
     * How many refusals of the sign-in screen still let a failed silent sign-in open it again.
     */
    public void setMaxAutoSignInAttempts(int maxAutoSignInAttempts) {
        this.maxAutoSignInAttempts = maxAutoSignInAttempts;
    }

    public void setup(DelegateCallbacks callbacks) {
        this.callbacks = callbacks;
        signInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }

    public void onStart(Activity activity) {
        if (resolving) return;
        debugLog("silent sign-in");
        signInClient.silentSignIn().addOnCompleteListener(activity, this::onSilentSignIn);
    }

    private void onSilentSignIn(Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
            succeed();
        } else if (prefs.getInt(KEY_REFUSALS, 0) < maxAutoSignInAttempts) {
            beginUserInitiatedSignIn();
        } else {
            fail();
        }
    }

    public void onStop() {
        debugLog("stopped");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) return;
        resolving = false;
        if (resultCode == Activity.RESULT_CANCELED) {
            prefs.edit().putInt(KEY_REFUSALS, prefs.getInt(KEY_REFUSALS, 0) + 1).apply();
            fail();
            return;
        }
        GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                succeed();
            } else {
                new AlertDialog.Builder(activity, theme)
                        .setMessage(activity.getString(PlayServicesResources.StringResources.sign_in_failed))
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
                fail();
            }
        });
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /**
     * The player asked to sign in: opens the sign-in screen.
     */
    public void beginUserInitiatedSignIn() {
        debugLog("opening the sign-in screen");
        resolving = true;
        activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * The player asked to sign out, so the sign-in screen no longer opens by itself.
     */
    public void signOut() {
        signedIn = false;
        maxAutoSignInAttempts = 0;
        signInClient.signOut();
    }

    private void succeed() {
        debugLog("signed in");
        signedIn = true;
        callbacks.onSignInSucceeded();
    }

    private void fail() {
        debugLog("not signed in");
        signedIn = false;
        callbacks.onSignInFailed();
    }

    private void debugLog(String message) {
        if (debug) Log.d(TAG, message);
    }
}
