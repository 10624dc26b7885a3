/*
 * Click handler that forwards a retry tap to the game-over screen's openNextGame and holds no
 * state of its own.
 */
package com.obdeto.crazzycolors;

import android.view.View;

class GameOverRetryListener implements View.OnClickListener {
    final GameOverActivity activity;

    GameOverRetryListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openNextGame();
    }
}
