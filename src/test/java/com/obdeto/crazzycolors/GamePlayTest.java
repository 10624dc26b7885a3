/*
 * Plays both game modes by reading each button's alpha and tapping it. It then checks the points,
 * levels, saved best and game-over intent, the bar draining by itself, a game ending when it is
 * left, and the game-over screen replaying the mode it was given. MediaPlayer is stubbed so that
 * sound can start, and each created player is kept so a test can check that it plays. The tests
 * share the static GameActivity.progressDelta with the running loop, so setUp resets it and tap
 * waits on it.
 */
package com.obdeto.crazzycolors;

import static com.obdeto.crazzycolors.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    /**
     * Filled by the create listener in setUp, in creation order, so index 0 is the first player
     * the game creates.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // The drain is static and carries over from game to game, as in the app.
        GameActivity.progressDelta = -1;
        // Every data source gets an empty MediaInfo, so setting a source on a shadow player does
        // not fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * newScore is true exactly when points equal best, so gameOver(0, 1, 0, "HARD") is flagged
     * true, and the last test expects the screen to show no new best for it anyway.
     */
    static Intent gameOver(int points, int level, int best, String mode) {
        return new Intent(app(), GameOverActivity.class).putExtra("points", points).putExtra("level", level)
                .putExtra("best", best).putExtra("newScore", points == best).putExtra("gameMode", mode);
    }

    private static int alpha(View button) {
        return Color.alpha(((ColorDrawable) button.getBackground()).getColor());
    }

    private static int rgb(View button) {
        // Masks off the alpha byte so buttons that differ only in transparency compare equal:
        // 0xB9F44336 and 0xFFF44336 both give 0xF44336.
        return ((ColorDrawable) button.getBackground()).getColor() & 0xFFFFFF;
    }

    /**
     * Taps, then waits for the loop's next tick to use up the boost of a right tap, as a player
     * tapping once a tick does.
     */
    private static void tap(View button) throws InterruptedException {
        button.performClick();
        // Waits at most 200 × 5 ms, one second, for progressDelta to drop to zero or below. If it
        // never does, the test goes on instead of hanging.
        for (int wait = 0; GameActivity.progressDelta > 0 && wait < 200; wait++) Thread.sleep(5);
    }

    private static void assertOpened(Class<?> screen, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // opened after the one before.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void easyScoresTheLighterButtonLevelsUpAndEndsOnTheOpaqueOne() throws Exception {
        // In easy mode the two buttons share one colour, one at alpha 185 and one opaque, and the
        // lighter one scores.
        EasyGameActivity game = start(EasyGameActivity.class, null).get();
        assertTrue(players.get(0).isPlaying());
        assertSame(game.findViewById(R.id.banner_ads), game.bannerAd.getParent());
        View top = game.findViewById(R.id.top_button);
        View bottom = game.findViewById(R.id.bottom_button);
        assertTrue(top.getHeight() > 0 && bottom.getHeight() > 0);
        // Each round colours the pair again, so alpha is read afresh before every tap.
        for (int taps = 1; taps <= 13; taps++) {
            assertEquals(rgb(top), rgb(bottom));
            assertEquals(185, Math.min(alpha(top), alpha(bottom)));
            assertEquals(255, Math.max(alpha(top), alpha(bottom)));
            tap(alpha(top) < alpha(bottom) ? top : bottom);
            assertEquals(String.valueOf(2 * taps), game.pointsView.getText().toString());
            // 24 points stay on level 1; 26 pass 1 * 25.
            assertEquals(taps < 13 ? "1" : "2", game.levelView.getText().toString());
        }
        // Tapping the opaque button is the wrong answer and ends the game at 26 points.
        tap(alpha(top) > alpha(bottom) ? top : bottom);

        // peek leaves the intent in place for assertOpened to take.
        Intent over = shadowOf(game).peekNextStartedActivity();
        assertEquals(26, over.getIntExtra("points", 0));
        assertEquals(2, over.getIntExtra("level", 0));
        assertEquals(26, over.getIntExtra("best", 0));
        assertTrue(over.getBooleanExtra("newScore", false));
        assertEquals("EASY", over.getStringExtra("gameMode"));
        assertEquals(26, prefs().getInt("HIGH_SCORE", 0));
        assertOpened(GameOverActivity.class, game);
    }

    @Test
    public void hardScoresOnlyTheMostTransparentOfFour() throws Exception {
        // Hard mode shows four buttons at alphas 155, 185, 225 and 255, and sorting by alpha puts
        // the scoring one first.
        HardGameActivity game = start(HardGameActivity.class, null).get();
        List<View> buttons = new ArrayList<>();
        for (int id : new int[]{R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4}) buttons.add(game.findViewById(id));
        buttons.sort((a, b) -> alpha(a) - alpha(b));
        assertEquals(List.of(155, 185, 225, 255), List.of(alpha(buttons.get(0)), alpha(buttons.get(1)), alpha(buttons.get(2)), alpha(buttons.get(3))));
        // Only the most and least transparent buttons are compared for colour; the middle two are
        // not.
        assertEquals(rgb(buttons.get(0)), rgb(buttons.get(3)));

        tap(buttons.get(0));
        // One right tap in hard mode is worth 4 points, twice the 2 of easy mode.
        assertEquals("4", game.pointsView.getText().toString());
        // The button at alpha 185 is not the most transparent, so tapping it ends the game.
        for (View button : buttons) if (alpha(button) == 185) tap(button);
        assertEquals("HARD", shadowOf(game).peekNextStartedActivity().getStringExtra("gameMode"));
        assertOpened(GameOverActivity.class, game);
    }

    @Test
    public void theBarDrainsBlinksAndEndsTheGameByItself() throws Exception {
        // A drain of 50 per tick empties the bar within a few ticks, so the game ends without any
        // tap.
        GameActivity.progressDelta = -50;
        EasyGameActivity game = start(EasyGameActivity.class, null).get();
        // Sleeps 20 ms and runs the main looper, at most 100 times or about two seconds, until the
        // game-over intent appears. idle(0) runs whatever was posted to the main looper in the
        // meantime.
        for (int wait = 0; shadowOf(game).peekNextStartedActivity() == null && wait < 100; wait++) {
            Thread.sleep(20);
            idle(0);
        }
        // At the moment the game ends, the empty bar reads 0, is marked blinking and carries an
        // animation.
        assertEquals(0, game.progressBar.getProgress());
        assertTrue(game.blinking);
        assertNotNull(game.progressBar.getAnimation());
        assertOpened(GameOverActivity.class, game);
    }

    @Test
    public void leavingARunningGameEndsIt() {
        ActivityController<EasyGameActivity> controller = start(EasyGameActivity.class, null);
        // Leaving through pause and stop halts the first media player.
        controller.pause().stop();
        assertFalse(players.get(0).isPlaying());
        // Coming back with restart does not resume play; it opens the game-over screen.
        controller.restart();
        assertOpened(GameOverActivity.class, controller.get());
    }

    @Test
    public void gameOverShowsTheResultCountsTheGameAndReplaysTheSameMode() {
        GameOverActivity over = start(GameOverActivity.class, gameOver(7, 2, 7, "EASY")).get();
        idle(1000);
        // Points and best are both zero-padded to three digits.
        assertEquals("007", ((TextView) over.findViewById(R.id.points_box)).getText().toString());
        assertEquals("007", ((TextView) over.findViewById(R.id.best_box)).getText().toString());
        assertEquals("Level 2", ((TextView) over.findViewById(R.id.level_indicator)).getText().toString());
        assertEquals(View.VISIBLE, over.findViewById(R.id.high_score_txt).getVisibility());
        // TIMES_PLAYED goes up once for each game-over screen, and the preferences last through
        // the test, so it reaches 2 below.
        assertEquals(1, prefs().getInt("TIMES_PLAYED", 0));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.equals("post_score score=7")));
        over.findViewById(R.id.replay_btn).performClick();
        // Replay opens the activity named by the gameMode extra: EASY opens EasyGameActivity here,
        // and HARD opens HardGameActivity below.
        assertOpened(EasyGameActivity.class, over);

        // A tie at zero is no new best.
        over = start(GameOverActivity.class, gameOver(0, 1, 0, "HARD")).get();
        assertEquals(View.INVISIBLE, over.findViewById(R.id.high_score_txt).getVisibility());
        assertEquals(2, prefs().getInt("TIMES_PLAYED", 0));
        over.findViewById(R.id.replay_btn).performClick();
        assertOpened(HardGameActivity.class, over);
    }
}
