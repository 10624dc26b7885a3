/*
 * Close-button handler for the help dialog built in showHelpDialog; a tap dismisses that dialog,
 * and the stored activity reference is never read here.
 */
package com.obdeto.crazzycolors;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class HelpDialogCloseListener implements View.OnClickListener {
    final HomeScreenActivity activity;
    final AlertDialog dialog;

    HelpDialogCloseListener(HomeScreenActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
