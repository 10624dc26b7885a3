/*
 * Counts the home screen's best box up from zero while the animator created in animateScore runs.
 */
package com.obdeto.crazzycolors;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

class ScoreUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeScreenActivity activity;
    final int score;
    final TextView scoreText;

    ScoreUpdateListener(HomeScreenActivity activity, int score, TextView scoreText) {
        this.activity = activity;
        this.score = score;
        this.scoreText = scoreText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Score times fraction, truncated: a best of 150 at fraction 0.4 gives 60, shown as 060,
        // while scores above 999 print in full.
        int value = (int) (score * animation.getAnimatedFraction());
        scoreText.setText(String.format(Locale.getDefault(), "%03d", value));
    }
}
