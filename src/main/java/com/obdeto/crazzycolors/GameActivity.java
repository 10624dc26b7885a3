/*
 * Shared base for the game screens: it keeps score, level and a countdown value with the views
 * that show them, plays background music and shows banner and interstitial ads. startGame runs a
 * GameLoop on a background thread that changes progress every 100 ms and posts ProgressUpdater to
 * the main-thread handler. Taps routed through addPoints turn progressDelta positive so the bar
 * refills, and level-ups make it drain faster. When progress reaches zero the loop posts
 * GameEndRunnable, whose endGame saves the high score, opens GameOverActivity and finishes.
 * Subclasses supply onGameStarted and handleClick.
 */
package com.obdeto.crazzycolors;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdeto.crazzycolors.ads.AdManager;
import com.obdeto.crazzycolors.app.CrazzyColorsApplication;
import com.obdeto.crazzycolors.colors.ColorPalette;
import com.obdeto.crazzycolors.widgets.CustomToast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public abstract class GameActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Change applied to progress on each 100 ms tick, shared by every instance and by the loop
     * thread; a negative value drains the bar, and a positive one refills it for one tick before
     * GameLoop turns it back negative.
     */
    protected static int progressDelta = -1;
    public AdView bannerAd;
    protected Handler handler;
    /**
     * Whether the low-progress blink is running; ProgressUpdater reads and sets it so the
     * animation starts only once.
     */
    boolean blinking = false;
    /**
     * Cleared by onStop and endGame; GameLoop checks it on each tick and posts the end of game
     * only while it is still set.
     */
    protected boolean running = false;
    protected int points;
    protected int level;
    protected ProgressBar progressBar;
    protected TextView pointsView;
    protected TextView levelView;
    protected Runnable gameLoop;
    protected GameMode gameMode;
    /**
     * Multiplier for tap refills in addPoints and divisor that turns a refill back into a drain in
     * GameLoop.
     */
    protected int damping;
    protected int pointsPerTap;
    protected int progress;
    protected AnimatorSet pointsAnimator;
    protected AnimatorSet levelAnimator;
    private MediaPlayer music;

    protected abstract void onGameStarted();

    protected abstract boolean handleClick(View view);

    /**
     * Must run after the content view is set, because it looks the views up by id; resetGame and
     * addPoints use these fields.
     */
    protected void initViews() {
        progressBar = findViewById(R.id.progress_bar);
        pointsView = findViewById(R.id.points_value);
        levelView = findViewById(R.id.level_value);
        pointsAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.points_animations);
        pointsAnimator.setTarget(pointsView);

        levelAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.level_animations);
        levelAnimator.setTarget(levelView);
    }

    /**
     * Creates the banner view once and reuses it on later calls, sending a fresh request each
     * time; any exception hides the banner container.
     */
    protected void loadBannerAd() {
        LinearLayout bannerLayout = findViewById(R.id.banner_ads);
        try {
            if (AdManager.isEnabled()) {
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    if (bannerAd == null) {
                        bannerLayout.removeAllViews();
                        bannerAd = new AdView(CrazzyColorsApplication.getInstance());
                        bannerAd.setAdSize(AdSize.BANNER);
                        bannerAd.setAdUnitId(getString(R.string.admob_banner));
                        bannerLayout.addView(bannerAd);
                    }
                    AdRequest adRequest = new AdRequest.Builder().build();
                    bannerAd.loadAd(adRequest);
                }
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts an interstitial load early so that one may be ready when
        // AdManager.showInterstitial is called.
        AdManager.loadInterstitial();
        // Created on the main thread in onCreate, so GameLoop can post view updates and the end of
        // game through it from its background thread.
        handler = new Handler();
        blinking = false;
        playMusic();
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player's native resources; setting it to null keeps later calls away
        // from the released player.
        if (music != null) {
            music.release();
            music = null;
        }
        if (bannerAd != null) {
            bannerAd.setAdListener(null);
            bannerAd.destroy();
            bannerAd = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to a stopped screen ends the game instead of resuming it; onStop has already
        // cleared running, so the loop thread exits without posting its own end.
        endGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    protected void onStop() {
        if (music != null) {
            music.pause();
        }
        // The loop thread stops at its next check, so no ticks run while the screen is hidden.
        running = false;
        super.onStop();
    }

    /**
     * Plays one of two tracks, chosen at random, on a loop, unless the SOUND preference is false;
     * a missing entry counts as true.
     */
    void playMusic() {
        SharedPreferences prefs = getSharedPreferences(getPackageName() + "." + getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        boolean sound = prefs.getBoolean("SOUND", true);
        if (!sound) return;

        int[] musics = new int[]{
                R.raw.music1,
                R.raw.music2,
        };
        Random random = new Random();
        int index = random.nextInt(musics.length);

        music = MediaPlayer.create(getApplicationContext(), musics[index]);
        // MediaPlayer.create returns null when it cannot prepare the track, and playback is then
        // skipped.
        if (music == null) return;
        music.setLooping(true);
        music.start();
    }

    /**
     * Must run before startGame, which hands gameLoop to a new thread.
     */
    protected void createGameLoop() {
        gameLoop = new GameLoop(this);
    }

    @SuppressLint("SetTextI18n")
    protected void resetGame() {
        running = false;
        level = 1;
        points = 0;
        pointsView.setText(Integer.toString(points));
        levelView.setText(Integer.toString(level));
        progressBar.setProgress(0);
    }

    protected void startGame() {
        running = true;
        CustomToast.displayMessage(this, getString(R.string.info_game_help), Toast.LENGTH_SHORT, Color.parseColor(ColorPalette.getPrimaryColor()));
        onGameStarted();
        // Starting value of the countdown bar. Each 100 ms tick adds progressDelta, so at -1 a game
        // lasts about 20 seconds without taps (200 ticks).
        progress = 200;
        // The loop blocks in 100 ms waits, so it runs off the main thread; running and progress
        // are set first so that its first check passes.
        new Thread(gameLoop).start();
    }

    /**
     * The high score is saved before the game-over screen receives it, and finish removes this
     * screen so back does not return to the ended game.
     */
    protected void endGame() {
        running = false;
        int highScore = updateHighScore();
        openGameOver(highScore);
        finish();
    }

    @SuppressLint("SetTextI18n")
    public void addPoints() {
        points += pointsPerTap;
        // Turns the drain into a refill: with progressDelta at -1 and damping at 2 it becomes +2,
        // so the next tick adds 2 and GameLoop then sets it to -1 again.
        progressDelta = -damping * progressDelta;
        pointsView.setText(Integer.toString(points));
        pointsAnimator.start();
        // The level rises once points exceed 25 times the level: at level 1, reaching 26 points
        // moves to level 2, which then needs more than 50.
        if (points > (level * 25)) {
            levelUp();
            levelView.setText(Integer.toString(level));
            levelAnimator.start();
        }
    }

    public void levelUp() {
        level++;
        // The bar refills by level on the next tick, after which GameLoop sets -level/damping, so
        // higher levels drain faster; at level 4 with damping 2 that is +4, then -2 per tick.
        progressDelta = level;
    }

    private void openGameOver(int highScore) {
        Intent intent = new Intent(this, GameOverActivity.class);
        intent.putExtra("points", points);
        intent.putExtra("level", level);
        intent.putExtra("best", highScore);
        // True when the saved best equals this score, which covers equalling an earlier best as
        // well as beating it.
        intent.putExtra("newScore", highScore == points);
        // gameMode must be set before the game ends, because its name is read here.
        intent.putExtra("gameMode", gameMode.name());
        startActivity(intent);
    }

    private int updateHighScore() {
        SharedPreferences prefs = getSharedPreferences(getPackageName() + "." + getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // Uses the same preference file as playMusic; a missing entry counts as 0, so any positive
        // first score is stored.
        int highscore = prefs.getInt("HIGH_SCORE", 0);

        if (points > highscore) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("HIGH_SCORE", points);
            // apply writes to disk in the background, and the value returned below comes from
            // memory, so the caller does not wait on storage.
            editor.apply();
            highscore = points;
        }

        return highscore;
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask,
                                           int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    enum GameMode {
        EASY,
        HARD
    }
}
