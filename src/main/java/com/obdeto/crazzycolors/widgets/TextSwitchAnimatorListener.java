package com.obdeto.crazzycolors.widgets;

import android.animation.ValueAnimator;

/**
 * Copies each animation frame into the owning TextSwitch's fields, then redraws it.
 */
class TextSwitchAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final TextSwitch owner;

    TextSwitchAnimatorListener(TextSwitch owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // At either end of the animation the switch is at rest
        if (((Float) (animation.getAnimatedValue())).floatValue() == 0
                || ((Float) (animation.getAnimatedValue())).floatValue() == owner.maxValue) {
            // At rest, animatedValue resets to 0 and currentValue becomes maxValue, even when the
            // animation ended at 0.
            owner.animatedValue = 0f;
            owner.currentValue = owner.maxValue;
        } else {
            owner.animatedValue = ((Float) (animation.getAnimatedValue())).floatValue();
            owner.currentValue = ((Float) (animation.getAnimatedValue()));
        }
        owner.updateAnimatedValue(((Float) (animation.getAnimatedValue())));
        owner.invalidate();
    }
}
