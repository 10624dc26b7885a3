/*
 * Drives the home-screen logo and play button from one animator: both their scale and their
 * opacity follow the animated fraction, so at fraction 0.5 each is half size and half transparent.
 */
package com.obdeto.crazzycolors;

import android.animation.ValueAnimator;

class LogoBounceListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeScreenActivity activity;

    LogoBounceListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.logo.setScaleX(animation.getAnimatedFraction());
        activity.logo.setScaleY(animation.getAnimatedFraction());
        activity.logo.setAlpha(animation.getAnimatedFraction());
        activity.playButton.setScaleX(animation.getAnimatedFraction());
        activity.playButton.setScaleY(animation.getAnimatedFraction());
        activity.playButton.setAlpha(animation.getAnimatedFraction());
    }
}
