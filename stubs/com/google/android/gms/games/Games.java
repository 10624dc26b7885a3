package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for the Play Games service, whose server is not rebuilt here: its clients keep the
 * leaderboards and achievements in the stand-in's own preferences on this device.
 */
public final class Games {
    static final String PREFS = "gms_games";

    private Games() {
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }
}
