/*
 * Animation update listener that counts the game-over score text up from zero, working the same
 * way as ScoreUpdateListener on the home screen.
 */
package com.obdeto.crazzycolors;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

class GameOverScoreAnimator implements ValueAnimator.AnimatorUpdateListener {
    final GameOverActivity activity;
    final int score;
    final TextView scoreText;

    GameOverScoreAnimator(GameOverActivity activity, int score, TextView scoreText) {
        this.activity = activity;
        this.score = score;
        this.scoreText = scoreText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The fraction runs from 0 to 1, so a score of 47 at fraction 0.5 truncates to 23 and
        // shows as 023; the three-digit padding keeps the width steady.
        int value = (int) (score * animation.getAnimatedFraction());
        scoreText.setText(String.format(Locale.getDefault(), "%03d", value));
    }
}
