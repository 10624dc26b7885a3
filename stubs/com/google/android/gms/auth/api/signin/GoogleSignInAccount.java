package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a signed-in account (the sign-in service is not rebuilt here): just its name.
 */
public final class GoogleSignInAccount {
    final String name;

    GoogleSignInAccount(String name) {
        this.name = name;
    }
}
