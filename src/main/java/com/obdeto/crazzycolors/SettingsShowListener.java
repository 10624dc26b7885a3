/*
 * Copies the stored preferences into the settings dialog's two switches once the dialog is shown,
 * so the switches reflect the saved values.
 */
package com.obdeto.crazzycolors;

import android.content.DialogInterface;

import com.obdeto.crazzycolors.widgets.TextSwitch;

class SettingsShowListener implements DialogInterface.OnShowListener {
    final HomeScreenActivity activity;
    final TextSwitch difficultySwitch;
    final TextSwitch soundSwitch;

    SettingsShowListener(HomeScreenActivity activity, TextSwitch difficultySwitch, TextSwitch soundSwitch) {
        this.activity = activity;
        this.difficultySwitch = difficultySwitch;
        this.soundSwitch = soundSwitch;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Unset values show difficulty off, matching openGame's default of false, and sound on.
        difficultySwitch.setChecked(activity.prefs.getBoolean("DIFFICULTY", false));
        soundSwitch.setChecked(activity.prefs.getBoolean("SOUND", true));
    }
}
