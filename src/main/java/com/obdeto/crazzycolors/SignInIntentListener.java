/*
 * Launches the leaderboard screen once the games client returns its intent, passing the activity's
 * requestCode so any result is delivered back to HomeScreenActivity.
 */
package com.obdeto.crazzycolors;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

class SignInIntentListener implements OnSuccessListener<Intent> {
    final HomeScreenActivity activity;

    SignInIntentListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Intent intent) {
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
