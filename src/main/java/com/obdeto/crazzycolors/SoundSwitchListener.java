/*
 * Saves the settings dialog's sound toggle as SOUND in the home screen's preferences with apply;
 * SettingsShowListener reads it back and treats a missing value as true.
 */
package com.obdeto.crazzycolors;

import android.content.SharedPreferences;

import com.obdeto.crazzycolors.widgets.TextSwitch;

class SoundSwitchListener implements TextSwitch.OnCheckedChangeListener {
    final HomeScreenActivity activity;

    SoundSwitchListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean value) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("SOUND", value);
        editor.apply();
    }
}
