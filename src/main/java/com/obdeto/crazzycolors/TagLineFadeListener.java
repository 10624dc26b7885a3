/*
 * Fades the three home-screen tag lines in together during the second step of the intro sequence,
 * setting each one's alpha to the animated fraction, from 0 to fully opaque.
 */
package com.obdeto.crazzycolors;

import android.animation.ValueAnimator;

class TagLineFadeListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeScreenActivity activity;

    TagLineFadeListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.tagLineText.setAlpha(animation.getAnimatedFraction());
        activity.tagLineText2.setAlpha(animation.getAnimatedFraction());
        activity.tagLineText3.setAlpha(animation.getAnimatedFraction());
    }
}
