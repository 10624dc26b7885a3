/*
 * Click handler for the share button; forwards to shareApp, which shares text or a screenshot
 * depending on whether a best score is stored.
 */
package com.obdeto.crazzycolors;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final HomeScreenActivity activity;

    ShareClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
}
