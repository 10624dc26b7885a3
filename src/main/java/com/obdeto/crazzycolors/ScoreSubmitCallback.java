/*
 * Receives the player's loaded leaderboard score, requested only when no local best exists, and
 * passes its raw value narrowed to int to updateHighScore, which keeps it only if it is positive
 * and higher than the stored best.
 */
package com.obdeto.crazzycolors;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.tasks.OnSuccessListener;

class ScoreSubmitCallback implements OnSuccessListener<AnnotatedData<com.google.android.gms.games.leaderboard.LeaderboardScore>> {
    final HomeScreenActivity activity;

    ScoreSubmitCallback(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AnnotatedData<com.google.android.gms.games.leaderboard.LeaderboardScore> task) {
        // Any exception while reading the score is dropped without logging.
        try {
            activity.updateHighScore((int) task.get().getRawScore());
        } catch (Exception ignored) {
        }
    }
}
