package com.obdeto.crazzycolors.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch: a track, a thumb that slides to the checked side, and the word of the
 * current state (android:textOn and android:textOff in the layout) beside the thumb. A tap flips
 * it and tells the listener at once.
 */
public class TextSwitch extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean value);
    }

    /**
     * How far the thumb travels, in pixels; the slide animates from 0 to this.
     */
    float maxValue;
    /**
     * The slide's value while it runs, 0 at rest.
     */
    float animatedValue;
    /**
     * How far the thumb has come from the other side, maxValue at rest.
     */
    float currentValue;
    private float thumbOffset;
    private boolean checked;
    private OnCheckedChangeListener listener;
    private final String textOn;
    private final String textOff;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray values = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textOn, android.R.attr.textOff});
        textOn = values.getString(0);
        textOff = values.getString(1);
        values.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateAnimatedValue(currentValue);
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Places the thumb value pixels away from the side it leaves.
     */
    void updateAnimatedValue(float value) {
        thumbOffset = checked ? value : maxValue - value;
    }

    @Override
    public boolean performClick() {
        checked = !checked;
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
        ValueAnimator slide = ValueAnimator.ofFloat(0, maxValue);
        slide.setDuration(200);
        slide.addUpdateListener(new TextSwitchAnimatorListener(this));
        slide.start();
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        maxValue = Math.max(0, width - height);
        currentValue = maxValue;
        updateAnimatedValue(currentValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        paint.setColor(checked ? Color.parseColor("#4CAF50") : Color.parseColor("#9E9E9E"));
        canvas.drawRoundRect(0, 0, getWidth(), height, radius, radius, paint);

        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbOffset + radius, radius, radius * 0.8f, paint);

        String word = checked ? textOn : textOff;
        if (word != null) {
            paint.setTextSize(height * 0.4f);
            // The word stands in the half of the track that the thumb does not cover.
            float x = checked ? (getWidth() - height) / 2 : (getWidth() + height) / 2;
            canvas.drawText(word, x, radius - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
