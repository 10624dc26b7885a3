package com.obdeto.crazzycolors;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * onSignedIn runs only when the task is successful; otherwise nothing happens here.
 */
class SilentSignInCallback implements OnCompleteListener<GoogleSignInAccount> {
    final HomeScreenActivity activity;

    SilentSignInCallback(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) activity.onSignedIn(task.getResult());
    }
}
