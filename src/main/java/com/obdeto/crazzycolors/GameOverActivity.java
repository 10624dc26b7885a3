/*
 * Shows the result of a finished game, read from the intent extras points, level, best, newScore
 * and gameMode. onCreate counts the play in shared preferences, may show an interstitial, logs a
 * score event and wires the replay button. The first time the window gains focus, the score counts
 * up on screen. After a Play Games sign-in succeeds, the leaderboard client is built, the best
 * score is submitted, the achievements client is built, achievements are unlocked, and the
 * player's leaderboard score is loaded. That order matters because submitBestScore needs
 * leaderboardClient and unlockAchievements quits while achievementsClient is null.
 */
package com.obdeto.crazzycolors;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.obdeto.crazzycolors.ads.AdManager;
import com.obdeto.crazzycolors.app.CrazzyColorsApplication;
import com.google.base.activity.BaseActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Random;

public class GameOverActivity extends BaseActivity {
    /**
     * score, level, bestScore and isNewScore are filled from the extras in onCreate and read later
     * by the animation, achievement and leaderboard code.
     */
    private int score;
    int bestScore;
    private boolean isNewScore, animationStarted = false;
    private int level;
    private TextView pointsBox, highScoreText;
    private GameActivity.GameMode gameMode;

    private SharedPreferences prefs;

    private AchievementsClient achievementsClient;
    private LeaderboardsClient leaderboardClient;


    /**
     * Writes HIGH_SCORE only when the score differs from the bestScore extra and is above zero, so
     * a zero score, or one equal to the best, causes no write. Failures are printed and sent to
     * Crashlytics instead of being thrown.
     */
    final void saveHighScore(int score) {
        try {
            if (score != bestScore) {
                if (score > 0) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("HIGH_SCORE", score);
                    editor.apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Needs a signed-in player and the achievementsClient set in onSignInSucceeded. The level
     * thresholds stack: level 6 unlocks CASUAL, DETAIL_EYE, TAP_MASTER and GODLIKE, but IMPOSSIBLE
     * needs a level above 6. Any client error is caught and logged.
     */
    private void unlockAchievements() {
        if ( !isSignedIn() ) {
            return;
        }
        try {
            if ( achievementsClient == null ) {
                return;
            }
            // Each later match overwrites achievementId, so analytics gets only the last matching
            // id in this order. For example, level 5 logs the TAP_MASTER id unless the LUCK
            // condition also holds.
            String achievementId = null;

            // NOVICE is unlocked and LONG_TIMER is incremented on every call that gets this far,
            // whatever the score.
            achievementsClient.unlock(getString(R.string.ACHIEVEMENT_NOVICE_ID));

            achievementsClient.increment(getString(R.string.ACHIEVEMENT_LONG_TIMER_ID),1);

            // Low scores of 20 or less add one step toward COLORBLIND.
            if (score <= 20) {
                achievementsClient.increment(getString(R.string.ACHIEVEMENT_COLORBLIND_ID),1);
            }

            if (score >= 100) {
                achievementsClient.unlock(getString(R.string.ACHIEVEMENT_CENTURION_ID));
                achievementId = getString(R.string.ACHIEVEMENT_CENTURION_ID);
            }

            if (level >= 3) {
                achievementsClient.unlock(getString(R.string.ACHIEVEMENT_CASUAL_ID));
                achievementId = getString(R.string.ACHIEVEMENT_CASUAL_ID);
            }

            if (level >= 4) {
                achievementsClient.unlock(getString(R.string.ACHIEVEMENT_DETAIL_EYE_ID));
                achievementId = getString(R.string.ACHIEVEMENT_DETAIL_EYE_ID);
            }

            if (level >= 5) {
                achievementsClient.unlock(getString(R.string.ACHIEVEMENT_TAP_MASTER_ID));
                achievementId = getString(R.string.ACHIEVEMENT_TAP_MASTER_ID);
            }

            if (level >= 6) {
                achievementsClient.unlock(getString(R.string.ACHIEVEMENT_GODLIKE_ID));
                achievementId = getString(R.string.ACHIEVEMENT_GODLIKE_ID);
            }
            if (level > 6) {
                achievementsClient.unlock(getString(R.string.ACHIEVEMENT_IMPOSSIBLE_ID));
                achievementId = getString(R.string.ACHIEVEMENT_IMPOSSIBLE_ID);
            }

            // TIMES_PLAYED already counts this game because onCreate raised it first, so a value
            // of 3 or less means one of the player's first three games. For example, a first game
            // scoring 50 unlocks LUCK.
            if (prefs.getInt("TIMES_PLAYED", 0) <= 3 && score >= 50 ) {
                achievementsClient.unlock(getString(R.string.ACHIEVEMENT_LUCK_ID));
                achievementId = getString(R.string.ACHIEVEMENT_LUCK_ID);
            }
            if ( achievementId != null ) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, achievementId);
                CrazzyColorsApplication.logEvent(bundle, FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The animator only runs from 0 to 1 with deceleration. GameOverScoreAnimator receives the
     * target value and the text view, and the caller sets the duration and starts it.
     */
    ValueAnimator createScoreAnimator(TextView textView,int value) {
        ValueAnimator scoreAnimator = ValueAnimator.ofInt(0,1);
        scoreAnimator.setInterpolator( new DecelerateInterpolator());
        scoreAnimator.addUpdateListener( new GameOverScoreAnimator(this,value,textView));
        return scoreAnimator;
    }

    /**
     * EASY restarts the easy game and any other mode starts the hard one. finish closes this
     * screen as the new game opens.
     */
    public void openNextGame() {
        Intent intent = gameMode == GameActivity.GameMode.EASY ?
                new Intent(this,  EasyGameActivity.class) :
                new Intent(this, HardGameActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSignInFailed() {
        Crashlytics.log("Error in Signing in");
    }

    /**
     * The isFinishing checks stop the work once the activity is closing. Each client is built
     * inside its own try, so a failure there is logged and the later steps still run. Any error
     * they then raise is caught by the outer handlers.
     */
    @Override
    public void onSignInSucceeded() {
        try {
            Crashlytics.log("Sign in Success");

            if (GoogleSignIn.getLastSignedInAccount(this) == null) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            try {
                leaderboardClient = Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            submitBestScore();

            try {
                achievementsClient = Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            unlockAchievements();

            if (isFinishing()) {
                return;
            }

            try {
                leaderboardClient.loadCurrentPlayerLeaderboardScore(getString(R.string.LEADER_BOARD_ID), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                        .addOnSuccessListener(new GameOverHighScoreCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_game_over);
            TextView levelIndicator = findViewById(R.id.level_indicator);
            pointsBox = findViewById(R.id.points_box);
            TextView bestBox = findViewById(R.id.best_box);
            highScoreText = findViewById(R.id.high_score_txt);
            getActivityDelegate().setMaxAutoSignInAttempts(0);
            prefs = getSharedPreferences(
                    getPackageName() + "." + getString(R.string.preference_file_key), Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            // The counter is raised before any achievement check, which the LUCK condition relies
            // on.
            editor.putInt("TIMES_PLAYED", prefs.getInt("TIMES_PLAYED", 0) + 1);
            editor.apply();
            Bundle bundle = getIntent().getExtras();

            assert bundle != null;
            score = bundle.getInt("points");
            level = bundle.getInt("level");
            bestScore = bundle.getInt("best");
            isNewScore = bundle.getBoolean("newScore");
            // valueOf throws on a missing or unknown mode name. The catch below logs it and the
            // remaining setup is skipped.
            gameMode = GameActivity.GameMode.valueOf(bundle.getString("gameMode"));

            // %03d pads to three digits, so 7 shows as "007"; 1234 keeps all four digits.
            pointsBox.setText(String.format(Locale.getDefault(), "%03d", score));
            bestBox.setText(String.format(Locale.getDefault(), "%03d", bestScore));
            levelIndicator.setText("Level " + level);
            // The new-best label shows only for a new score above zero.
            if (isNewScore && score > 0) {
                highScoreText.setVisibility(View.VISIBLE);
            } else {
                highScoreText.setVisibility(View.INVISIBLE);
            }
            // nextInt can be negative, so the remainder is 0, 1 or -1, and the ad shows only for
            // even values, about half of the calls.
            if ( (new Random()).nextInt() % 2 == 0 ) {
                AdManager.showInterstitial();
            }
            Bundle scoreBundle = new Bundle();
            scoreBundle.putLong(FirebaseAnalytics.Param.SCORE,score);
            CrazzyColorsApplication.logEvent(scoreBundle,"post_score");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // This sits outside the try, so the replay button is wired even when the setup above
        // failed.
        findViewById(R.id.replay_btn).setOnClickListener(new GameOverRetryListener(this));
    }

    @Override
    protected void onDestroy() {
        try {
            if ( pointsBox != null ) {
                pointsBox.clearAnimation();
            }
        } catch ( Exception ignored ) {
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            // animationStarted limits the count-up to the first focus gain, so it does not replay
            // when focus returns, for example after an interstitial closes.
            if (hasFocus && !animationStarted) {
                animationStarted = true;
                ValueAnimator scoreAnimator = createScoreAnimator(pointsBox, score);
                // Scores below 10 count up in 400 ms and larger scores take 1200 ms.
                if (score < 10) {
                    scoreAnimator.setDuration(400);
                } else {
                    scoreAnimator.setDuration(1200);
                }
                if (isNewScore) {
                    // Fades the new-best label from transparent to opaque over 600 ms, alongside
                    // the score count-up.
                    ObjectAnimator txtAnimator = ObjectAnimator.ofFloat(highScoreText, "alpha", 0, 1);
                    txtAnimator.setDuration(600);
                    txtAnimator.start();
                }
                scoreAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Submits the bestScore extra, not this game's score. It does nothing when the player is not
     * signed in or the best is 0, and errors here are only printed, not sent to Crashlytics.
     */
    void submitBestScore() {
        if ( !isSignedIn() ) {
            return;
        }
        try {
            if (bestScore > 0) {
                leaderboardClient.submitScore(getString(R.string.LEADER_BOARD_ID), bestScore);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
