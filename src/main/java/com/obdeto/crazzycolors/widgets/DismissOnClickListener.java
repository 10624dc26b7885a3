/*
 * Single-button default listener; it closes whichever dialog the builder's field holds at click
 * time and swallows any exception from dismissing.
 */
package com.obdeto.crazzycolors.widgets;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final SimpleAlertBuilder builder;

    DismissOnClickListener(SimpleAlertBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        try {
            builder.dialog.dismiss();
        } catch (Exception e) {
            //ignored
        }
    }
}
