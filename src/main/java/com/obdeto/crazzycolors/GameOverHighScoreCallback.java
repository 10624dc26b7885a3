/*
 * Receives the signed-in player's leaderboard score and, when that raw score narrowed to int beats
 * the game-over screen's bestScore, passes it to saveHighScore; any exception while reading the
 * result is printed and otherwise ignored.
 */
package com.obdeto.crazzycolors;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.tasks.OnSuccessListener;

class GameOverHighScoreCallback implements OnSuccessListener<AnnotatedData<com.google.android.gms.games.leaderboard.LeaderboardScore>> {
    final GameOverActivity activity;

    GameOverHighScoreCallback(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AnnotatedData<com.google.android.gms.games.leaderboard.LeaderboardScore> task) {
        try {
            if ((int) task.get().getRawScore() > activity.bestScore)
                activity.saveHighScore((int) task.get().getRawScore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
