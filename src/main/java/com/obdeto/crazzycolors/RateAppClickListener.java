/*
 * Click handler for the rate button; forwards to rateApp, which opens this app's store page.
 */
package com.obdeto.crazzycolors;

import android.view.View;

class RateAppClickListener implements View.OnClickListener {
    final HomeScreenActivity activity;

    RateAppClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rateApp();
    }
}
