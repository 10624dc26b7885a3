/*
 * Text view that replaces its typeface with the avenir_black font from the app's assets. Every
 * constructor applies it, so the font is set whether the view is built in code or inflated from
 * layout XML.
 */
package com.obdeto.crazzycolors.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LabelView extends AppCompatTextView {
    public LabelView(Context context) {
        super(context);
        applyFont();
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Loads a new Typeface from assets for each view that is created.
     */
    private void applyFont() {
        setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/avenir_black.ttf"));
    }
}
