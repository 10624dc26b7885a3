/*
 * Click handler for the play button; forwards to openGame, which picks the easy or hard game
 * screen from the stored difficulty.
 */
package com.obdeto.crazzycolors;

import android.view.View;

class PlayGameClickListener implements View.OnClickListener {
    final HomeScreenActivity activity;

    PlayGameClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openGame();
    }
}
