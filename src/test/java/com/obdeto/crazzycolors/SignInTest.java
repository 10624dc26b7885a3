/*
 * Drives the home screen's Google sign-in: the sign-in screen a first start opens, its cancel,
 * success and failure answers, the button that signs in and out, automatic sign-in with a stored
 * account, the leaderboard button, and what a game-over screen sends while signed in. Submitted
 * scores, unlocked achievements and steps are read back from the games() preferences. The icon
 * helper tells the states apart by the drawable shown: ic_exit when signed in and ic_game_pad when
 * not.
 */
package com.obdeto.crazzycolors;

import static com.obdeto.crazzycolors.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static int icon(HomeScreenActivity home) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the checks
        // compare ids.
        return shadowOf(((ImageView) home.findViewById(R.id.sign_in)).getDrawable()).getCreatedFromResId();
    }

    private static void answer(HomeScreenActivity home, IntentForResult signInScreen, int resultCode, Intent data) {
        // receiveResult delivers the answer for the request that started signInScreen.intent, and
        // idle(0) then runs the completion listeners.
        shadowOf(home).receiveResult(signInScreen.intent, resultCode, data);
        idle(0);
    }

    @Test
    public void aCancelledFirstSignInLeavesTheHomeScreenSignedOutAndShowsHelpOnce() {
        HomeScreenActivity home = startHome();
        // With no stored account and no refusals, the first start opens the sign-in screen by
        // itself.
        IntentForResult signInScreen = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(signInScreen);
        // ActivityDelegate counts RESULT_CANCELED as one refusal, and with its default limit of
        // one, later starts no longer open the screen.
        answer(home, signInScreen, Activity.RESULT_CANCELED, null);

        assertEquals(R.drawable.ic_game_pad, icon(home));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.close).performClick();
        assertFalse(help.isShowing());

        // Counts the dialogs shown so far, so an equal count after the second start shows that
        // help did not appear again.
        int shown = ShadowDialog.getShownDialogs().size();
        HomeScreenActivity again = startHome();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        assertEquals(R.drawable.ic_game_pad, icon(again));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theButtonSignsInSubmitsTheBestAndSignsOut() {
        prefs().edit().putInt("HIGH_SCORE", 30).commit();
        HomeScreenActivity home = startHome();
        // Takes the screen opened by the start off the queue, so the next read returns the one the
        // button opens.
        shadowOf(home).getNextStartedActivityForResult();
        home.findViewById(R.id.sign_in_button).performClick();
        // chosenAccount carries the name under KEY_ACCOUNT_NAME, and RESULT_OK with it completes
        // the sign-in.
        answer(home, shadowOf(home).getNextStartedActivityForResult(), Activity.RESULT_OK, chosenAccount("player"));

        assertEquals(R.drawable.ic_exit, icon(home));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.equals("login")));
        // Signing in submits the stored best of 30 under the key leaderboard/ followed by the
        // board's id.
        assertEquals(30, games().getLong("leaderboard/" + home.getString(R.string.LEADER_BOARD_ID), 0));

        home.findViewById(R.id.sign_in_button).performClick();
        assertEquals(R.drawable.ic_game_pad, icon(home));
        assertNull(GoogleSignIn.getLastSignedInAccount(home));
        // The default of 1 makes a missing SIGN_IN key fail, so signing out must write 0.
        assertEquals(0, prefs().getInt("SIGN_IN", 1));
        assertTrue(ShadowToast.showedCustomToast(home.getString(R.string.info_logged_out), R.id.toast_text));
        // After signing out, a new home screen opens no sign-in screen.
        assertNull(shadowOf(startHome()).getNextStartedActivityForResult());
    }

    @Test
    public void aFailedSignInShowsTheSignInFailedAlert() {
        HomeScreenActivity home = startHome();
        // RESULT_OK with an intent that carries no account fails, which shows the sign_in_failed
        // alert.
        answer(home, shadowOf(home).getNextStartedActivityForResult(), Activity.RESULT_OK, new Intent());
        assertEquals(R.drawable.ic_game_pad, icon(home));
        assertEquals(home.getString(R.string.sign_in_failed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void anAutomaticSignInAdoptsAHigherLeaderboardScore() {
        // A stored account lets the silent sign-in succeed, so no sign-in screen opens.
        storeAccount("player");
        games().edit().putLong("leaderboard/" + app().getString(R.string.LEADER_BOARD_ID), 45).commit();
        HomeScreenActivity home = startHome();
        idle(1000);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals(R.drawable.ic_exit, icon(home));
        // The leaderboard's 45 beats the local best of 0, so it replaces it in storage and in the
        // best box.
        assertEquals(45, prefs().getInt("HIGH_SCORE", 0));
        assertEquals("045", ((TextView) home.findViewById(R.id.best_box)).getText().toString());
    }

    @Test
    public void theLeaderboardOpensOnlyWhenSignedIn() {
        HomeScreenActivity home = startHome();
        // While signed out, the leaderboard button shows the error_sign_in dialog instead.
        home.findViewById(R.id.leaderBoard).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.error_sign_in), ((TextView) alert.findViewById(R.id.message)).getText().toString());

        storeAccount("player");
        home = startHome();
        home.findViewById(R.id.leaderBoard).performClick();
        idle(0);
        IntentForResult leaderboard = shadowOf(home).getNextStartedActivityForResult();
        // The leaderboard screen is started for a result with request code 4000, and the board's
        // id goes in the leaderboardId extra.
        assertEquals(4000, leaderboard.requestCode);
        assertEquals(home.getString(R.string.LEADER_BOARD_ID), leaderboard.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void aGameOverWhileSignedInSubmitsUnlocksAndAdoptsTheLeaderboardBest() {
        storeAccount("player");
        String board = "leaderboard/" + app().getString(R.string.LEADER_BOARD_ID);
        // A game of 40 points at level 4, ended while signed in.
        start(GameOverActivity.class, GamePlayTest.gameOver(40, 4, 40, "EASY"));
        idle(0);
        assertEquals(40, games().getLong(board, 0));
        assertTrue(games().getBoolean("unlocked/" + app().getString(R.string.ACHIEVEMENT_NOVICE_ID), false));
        assertTrue(games().getBoolean("unlocked/" + app().getString(R.string.ACHIEVEMENT_CASUAL_ID), false));
        assertTrue(games().getBoolean("unlocked/" + app().getString(R.string.ACHIEVEMENT_DETAIL_EYE_ID), false));
        assertFalse(games().contains("unlocked/" + app().getString(R.string.ACHIEVEMENT_TAP_MASTER_ID)));
        assertEquals(1, games().getInt("steps/" + app().getString(R.string.ACHIEVEMENT_LONG_TIMER_ID), 0));
        assertFalse(games().contains("steps/" + app().getString(R.string.ACHIEVEMENT_COLORBLIND_ID)));

        // A leaderboard best of 90 is higher than the local 40, so a later game of 10 leaves
        // HIGH_SCORE at 90.
        games().edit().putLong(board, 90).commit();
        start(GameOverActivity.class, GamePlayTest.gameOver(10, 1, 40, "EASY"));
        idle(0);
        assertEquals(90, prefs().getInt("HIGH_SCORE", 0));
    }
}
