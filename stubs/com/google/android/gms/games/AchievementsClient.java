package com.google.android.gms.games;

import android.content.SharedPreferences;

/**
 * Stand-in for the Play Games achievements (the game's server is not rebuilt here): an unlock is
 * recorded under "unlocked/" and the achievement's id, the steps of increments under "steps/".
 */
public final class AchievementsClient {
    private final SharedPreferences prefs;

    AchievementsClient(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void unlock(String id) {
        prefs.edit().putBoolean("unlocked/" + id, true).apply();
    }

    public void increment(String id, int numSteps) {
        prefs.edit().putInt("steps/" + id, prefs.getInt("steps/" + id, 0) + numSteps).apply();
    }
}
