/*
 * Click handler for the settings button; forwards to showSettingsDialog, which builds and shows
 * the difficulty and sound dialog.
 */
package com.obdeto.crazzycolors;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final HomeScreenActivity activity;

    SettingsClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSettingsDialog();
    }
}
