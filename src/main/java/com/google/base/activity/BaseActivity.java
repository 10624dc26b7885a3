/*
 * Base activity that hands its lifecycle and activity-result callbacks to an ActivityDelegate and
 * gives subclasses the delegate's sign-in check, user-started sign-in and sign-out.
 * getActivityDelegate creates the delegate once, using the theme and debugLog values set at that
 * moment; onCreate calls it at the latest. Every other method here uses delegate with no null
 * check, so each relies on onCreate having run first.
 */
package com.google.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements ActivityDelegate.DelegateCallbacks {

    protected BaseActivity() {
    }

    protected BaseActivity(int theme) {
        setDelegateTheme(theme);
    }

    protected void setDelegateTheme(int theme) {
        this.theme = theme;
    }

    protected ActivityDelegate delegate;
    /**
     * theme and debugLog are read only when the delegate is first created. Changes after that
     * do not reach it.
     */
    protected int theme = 1;
    protected boolean debugLog = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a delegate a subclass already made through getActivityDelegate, so a theme set
        // before that call is the one used.
        if (delegate == null) getActivityDelegate();
        delegate.setup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegate.onStop();
    }

    public ActivityDelegate getActivityDelegate() {
        if (delegate == null) {
            delegate = new ActivityDelegate(this, theme);
            delegate.enableDebugLog(debugLog);
        }
        return delegate;
    }

    protected boolean isSignedIn() {
        return delegate.isSignedIn();
    }

    protected void beginUserInitiatedSignIn() {
        delegate.beginUserInitiatedSignIn();
    }

    protected void signOut() {
        delegate.signOut();
    }
}
