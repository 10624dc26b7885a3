/*
 * Copies each frame of a float ValueAnimator into fields of the owning TextSwitch, passes the
 * frame on, and redraws the switch.
 */
package com.obdeto.crazzycolors.widgets;

import android.animation.ValueAnimator;

class TextSwitchAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final TextSwitch owner;

    TextSwitchAnimatorListener(TextSwitch owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // At either end of the animation the switch is at rest
        if ((float) animation.getAnimatedValue() == 0
                || (float) animation.getAnimatedValue() == owner.maxValue) {
            owner.animatedValue = 0f;
            owner.currentValue = owner.maxValue;
        } else {
            owner.animatedValue = (float) animation.getAnimatedValue();
            owner.currentValue = (float) animation.getAnimatedValue();
        }
        owner.updateAnimatedValue((float) animation.getAnimatedValue());
        owner.invalidate();
    }
}
