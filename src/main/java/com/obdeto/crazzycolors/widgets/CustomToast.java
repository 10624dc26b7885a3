/*
 * Shows a toast whose view is inflated from a layout, filled with the message text and the given
 * background colour. Each call makes, configures and shows a fresh instance.
 */
package com.obdeto.crazzycolors.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.obdeto.crazzycolors.R;

public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }

    public static void displayMessage(Context context, String message, int time,
                               int color) {
        CustomToast customToast = new CustomToast(context);
        // time is passed straight to Toast.setDuration, which takes Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        customToast.setDuration(time);
        View view = LayoutInflater.from(context).inflate(R.layout.
                widget_toast2, null, false);
        LabelView2 textView = view.findViewById(R.id.toast_text);
        View mainLayout = view.findViewById(R.id.toast);
        textView.setText(message);
        mainLayout.setBackgroundColor(color);
        customToast.setView(view);
        customToast.show();
    }

}
