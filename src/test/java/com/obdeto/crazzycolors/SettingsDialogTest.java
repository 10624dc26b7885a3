/*
 * Opens the settings dialog from the home screen and checks that each switch tap stores its
 * setting at once and that a new dialog starts from the stored values. It also checks that the
 * stored settings decide the next game: DIFFICULTY true starts the hard mode, and SOUND false
 * means no media player is created.
 */
package com.obdeto.crazzycolors;

import static com.obdeto.crazzycolors.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    private static Dialog openSettings(HomeScreenActivity home) {
        home.findViewById(R.id.settings).performClick();
        // idle(0) runs posted work so the dialog is shown before getLatestDialog reads it.
        idle(0);
        return ShadowDialog.getLatestDialog();
    }

    private static Intent play(HomeScreenActivity home) {
        home.findViewById(R.id.play_game_btn).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theSwitchesShowFlipAndStoreTheSettingsAtOnce() {
        HomeScreenActivity home = startHome();
        assertEquals(EasyGameActivity.class.getName(), play(home).getComponent().getClassName());

        Dialog settings = openSettings(home);
        settings.findViewById(R.id.difficulty).performClick();
        settings.findViewById(R.id.sound).performClick();
        // Each default passed to getBoolean is the opposite of the expected value, so a key that
        // was never written fails the check.
        assertTrue(prefs().getBoolean("DIFFICULTY", false));
        assertFalse(prefs().getBoolean("SOUND", true));
        settings.findViewById(R.id.close).performClick();
        assertFalse(settings.isShowing());

        // A new dialog shows the stored values, so a tap flips each of them back.
        settings = openSettings(home);
        settings.findViewById(R.id.difficulty).performClick();
        assertFalse(prefs().getBoolean("DIFFICULTY", true));
        settings.findViewById(R.id.difficulty).performClick();
        assertTrue(prefs().getBoolean("DIFFICULTY", false));

        Intent hard = play(home);
        assertEquals(HardGameActivity.class.getName(), hard.getComponent().getClassName());
        int[] created = {0};
        // Counts the players this game creates, which the test expects to be none while SOUND is
        // false.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0]++);
        ActivityController<HardGameActivity> game = start(HardGameActivity.class, hard);
        assertEquals(0, created[0]);
        // Pauses and stops the hard game so it does not keep running past the end of the test.
        game.pause().stop();
    }
}
