package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for the sign-in options (the sign-in service is not rebuilt here): the games sign-in is
 * the only kind the app asks for, so the options carry nothing.
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return DEFAULT_GAMES_SIGN_IN;
        }
    }
}
