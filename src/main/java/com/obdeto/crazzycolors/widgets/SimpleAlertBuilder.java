/*
 * Builds and shows an alert dialog from an inflated layout, with an optional title, a message and
 * one or two buttons. Setters only store options, buildView reads them once to create the
 * AlertDialog and wire the buttons, and display shows it. Setters therefore take effect only if
 * they are called before buildView, and display needs buildView first. A button with no supplied
 * listener gets one that dismisses the builder's dialog.
 */
package com.obdeto.crazzycolors.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.obdeto.crazzycolors.R;

public class SimpleAlertBuilder {

    /**
     * Only singleButton is set here; the other booleans start false, and the strings and listeners
     * start null.
     */
    public SimpleAlertBuilder() {
        singleButton = false;
    }

    private String title;
    private String message;
    private String acceptText;
    private String cancelText;
    private boolean showCancel;
    private boolean singleButton;
    private View.OnClickListener cancelListener;
    private View.OnClickListener acceptListener;
    /**
     * Package-visible so the dismiss listeners can reach it; null until buildView runs, and
     * replaced by each later call.
     */
    AlertDialog dialog;


    /**
     * With a null listener, the OK button just dismisses the dialog.
     */
    public static AlertDialog show(Activity activity, String message) {
        return show(activity, message, null);
    }

    public static AlertDialog show(Activity activity, String message, View.OnClickListener listener) {
        SimpleAlertBuilder simpleAlertBuilder = new SimpleAlertBuilder();
        simpleAlertBuilder.setMessage(message);
        simpleAlertBuilder.setSingleButton(true);
        simpleAlertBuilder.setShowCancel(false);
        simpleAlertBuilder.setAcceptListener(listener);
        simpleAlertBuilder.buildView(activity);
        return simpleAlertBuilder.display();
    }

    public AlertDialog display() {
        try {
            // Any exception from show is printed, and the dialog is returned even if it never
            // appeared.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public SimpleAlertBuilder buildView(Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_simple_alert, null);

        // Not cancelable, so the back key can't close it; only a button's listener can.
        dialog = dialogBuilder.setView(view).setCancelable(false).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LabelView titleView = view.findViewById(R.id.title);

        if (title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else
            titleView.setVisibility(View.GONE);

        LabelView2 messageView = view.findViewById(R.id.message);
        messageView.setText(message);

        RaisedButton acceptButton = view.findViewById(R.id.button_accept);
        RaisedButton cancelButton = view.findViewById(R.id.button_cancel);

        // Single-button mode ignores acceptText and showCancel: the button always shows the ok
        // string and the cancel button is hidden.
        if (singleButton) {
            acceptButton.setText(R.string.ok);
            cancelButton.setVisibility(View.GONE);
            acceptButton.setVisibility(View.VISIBLE);
            acceptButton.setOnClickListener((acceptListener == null) ?
                    new DismissOnClickListener(this) : acceptListener);

        } else {
            if (acceptText != null) {
                acceptButton.setText(acceptText);
            }
            acceptButton.setOnClickListener((acceptListener == null) ?
                    new DismissOnAcceptListener(this) : acceptListener);

            // A null acceptText or cancelText leaves whatever text the layout gives that button.
            if (!showCancel) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
                if (cancelText != null) {
                    cancelButton.setText(cancelText);
                }

                cancelButton.setOnClickListener((cancelListener == null) ?
                        new DismissOnCancelListener(this) : cancelListener);
            }
        }
        return this;
    }

    public SimpleAlertBuilder setAcceptListener(View.OnClickListener acceptListener) {
        this.acceptListener = acceptListener;
        return this;
    }

    public SimpleAlertBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public SimpleAlertBuilder setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public SimpleAlertBuilder setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }


}
