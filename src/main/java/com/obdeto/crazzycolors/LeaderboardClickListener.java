/*
 * Click handler for the leaderboard button; it only forwards to openLeaderboard, which checks
 * sign-in and shows its own errors.
 */
package com.obdeto.crazzycolors;

import android.view.View;

class LeaderboardClickListener implements View.OnClickListener {
    final HomeScreenActivity activity;

    LeaderboardClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLeaderboard();
    }
}
