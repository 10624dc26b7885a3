/*
 * Makes the three tag lines visible when the logo bounce ends. onWindowFocusChanged hides them
 * beforehand, so they appear only after the bounce, just as the sequential fade begins.
 */
package com.obdeto.crazzycolors;

import android.animation.Animator;
import android.view.View;

class TagLineRevealListener implements Animator.AnimatorListener {
    final HomeScreenActivity activity;

    TagLineRevealListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override public void onAnimationStart(Animator animation) {}
    @Override public void onAnimationRepeat(Animator animation) {}
    @Override public void onAnimationCancel(Animator animation) {}
    @Override public void onAnimationEnd(Animator animation) {
        activity.tagLineText.setVisibility(View.VISIBLE);
        activity.tagLineText2.setVisibility(View.VISIBLE);
        activity.tagLineText3.setVisibility(View.VISIBLE);
    }
}
