package com.obdeto.crazzycolors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdeto.crazzycolors.widgets.SimpleAlertBuilder;

/**
 * More-apps button; opens the maker's page in the store, or shows the general error when no app
 * can handle the link.
 */
class MoreAppsClickListener implements View.OnClickListener {
    final HomeScreenActivity activity;

    MoreAppsClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse(activity.getString(R.string.more_apps_link));
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
            SimpleAlertBuilder.show(activity, activity.getString(R.string.error_general));
        }
    }
}
