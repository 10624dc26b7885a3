package com.obdeto.crazzycolors;

import android.view.View;

/**
 * More-apps button; opens the maker's page in the store the way rateApp opens the game's page,
 * with the general error when no app can handle the link.
 */
class MoreAppsClickListener implements View.OnClickListener {
    final HomeScreenActivity activity;

    MoreAppsClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openStoreLink(activity.getString(R.string.more_apps_link));
    }
}
