/*
 * Close-button handler for the settings dialog; dismissing needs nothing else, because each toggle
 * saves its value to prefs as soon as it changes.
 */
package com.obdeto.crazzycolors;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class SettingsDialogCloseListener implements View.OnClickListener {
    final HomeScreenActivity activity;
    final AlertDialog dialog;

    SettingsDialogCloseListener(HomeScreenActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
