package com.obdeto.crazzycolors;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Adopts a leaderboard score only when it beats activity.bestScore. Equal or lower results are
 * ignored, and failures are only printed.
 */
class GameOverHighScoreCallback implements OnSuccessListener<AnnotatedData<com.google.android.gms.games.c.e>> {
    final GameOverActivity activity;

    GameOverHighScoreCallback(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AnnotatedData<com.google.android.gms.games.c.e> task) {
        try {
            if (((int)(task.a().e())) > activity.bestScore)
                activity.saveHighScore(((int)(task.a().e())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
