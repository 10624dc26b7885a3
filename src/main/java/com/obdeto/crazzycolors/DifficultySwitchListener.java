/*
 * Saves the settings dialog's difficulty toggle under DIFFICULTY in the home screen's preferences,
 * which openGame later reads to choose between the hard and easy game screens.
 */
package com.obdeto.crazzycolors;

import android.content.SharedPreferences;

import com.obdeto.crazzycolors.widgets.TextSwitch;

class DifficultySwitchListener implements TextSwitch.OnCheckedChangeListener {
    final HomeScreenActivity activity;

    DifficultySwitchListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean value) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("DIFFICULTY", value);
        editor.apply();
    }
}
