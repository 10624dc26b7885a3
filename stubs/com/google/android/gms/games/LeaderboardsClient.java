package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the Play Games leaderboards (the game's server is not rebuilt here): each
 * leaderboard keeps the player's highest submitted score, under "leaderboard/" and its id.
 */
public final class LeaderboardsClient {
    private final SharedPreferences prefs;

    LeaderboardsClient(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void submitScore(String leaderboardId, long score) {
        String key = "leaderboard/" + leaderboardId;
        if (score > prefs.getLong(key, Long.MIN_VALUE)) {
            prefs.edit().putLong(key, score).apply();
        }
    }

    /**
     * The data is null while the player has no score on that leaderboard.
     */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        String key = "leaderboard/" + leaderboardId;
        LeaderboardScore score = prefs.contains(key) ? new LeaderboardScore(prefs.getLong(key, 0)) : null;
        return Tasks.forResult(new AnnotatedData<>(score));
    }

    /**
     * The leaderboard screen, naming the leaderboard in the extra "leaderboardId".
     */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId));
    }
}
