/*
 * Runs on the main thread after each tick: it copies progress into the bar and starts or clears a
 * blink animation when progress falls low.
 */
package com.obdeto.crazzycolors;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class ProgressUpdater implements Runnable {

    final GameLoop loop;

    ProgressUpdater(GameLoop loop) {
        this.loop = loop;
    }

    @Override
    public void run() {

        if (loop.activity.progress > 60) {
            loop.activity.blinking = false;
            loop.activity.progressBar.clearAnimation();
        }

        // Below 60 the bar pulses between full and 0.65 alpha every 200 ms; blinking stops it from
        // restarting on each tick, and a value of exactly 60 leaves the current state as it is.
        if (!loop.activity.blinking && loop.activity.progress < 60) {
            Animation anim = new AlphaAnimation(1.0f, 0.65f);
            anim.setFillAfter(false);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setDuration(200);
            loop.activity.progressBar.startAnimation(anim);
            loop.activity.blinking = true;
        }

        loop.activity.progressBar.setProgress(loop.activity.progress);
    }

}
