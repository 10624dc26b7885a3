/*
 * Checks the home screen's share, rate and more-apps buttons by reading the intents they start.
 * Share sends plain text when no best is stored, and a picture of the screen through the app's
 * file provider once one is. Rate and more-apps open store links and fall back to the general
 * error dialog when no app can take them. The error dialog's fonts are checked too, and so is its
 * accept button, which closes it.
 */
package com.obdeto.crazzycolors;

import static com.obdeto.crazzycolors.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeButtonsTest {

    /**
     * Share goes through a chooser, and the ACTION_SEND intent inside EXTRA_INTENT is what the
     * chosen app receives.
     */
    private static Intent shared(HomeScreenActivity home) {
        home.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static String font(TextView view) {
        // Reads the family name that Robolectric's ShadowTypeface recorded, which here is the
        // asset path the font was loaded from.
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void shareWithoutABestSendsPlainText() {
        Intent send = shared(startHome());
        assertEquals("text/plain", send.getType());
        assertEquals(app().getString(R.string.share_app_no_score), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithABestSendsAPictureOfTheHomeScreen() {
        // commit writes at once, so the home screen created next reads the best of 12.
        prefs().edit().putInt("HIGH_SCORE", 12).commit();
        HomeScreenActivity home = startHome();
        Intent send = shared(home);
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertEquals("com.obdeto.crazzycolors.file_provider", picture.getAuthority());
        // The picture is written to images/share.png in the cache directory and handed over as a
        // content URI.
        assertTrue(new File(home.getCacheDir(), "images/share.png").isFile());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("12"));
    }

    @Test
    public void rateAndMoreAppsOpenTheStoreOrShowTheGeneralError() {
        HomeScreenActivity home = startHome();
        home.findViewById(R.id.rateApp).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate points at the game's own package in the market scheme, while more-apps uses the
        // link from resources.
        assertEquals("market://details?id=com.obdeto.crazzycolors", rate.getDataString());
        home.findViewById(R.id.more_apps).performClick();
        Intent moreApps = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(home.getString(R.string.more_apps_link), moreApps.getDataString());

        // No app on this phone takes a store link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int button : new int[]{R.id.rateApp, R.id.more_apps}) {
            home.findViewById(button).performClick();
            Dialog alert = ShadowDialog.getLatestDialog();
            TextView message = alert.findViewById(R.id.message);
            assertEquals(home.getString(R.string.error_general), message.getText().toString());
            assertEquals("fonts/avenir_book.ttf", font(message));
            assertEquals("fonts/avenir_black.ttf", font(alert.findViewById(R.id.button_accept)));
            // Accept dismisses the dialog, so on the next pass getLatestDialog returns the new
            // one.
            alert.findViewById(R.id.button_accept).performClick();
            assertFalse(alert.isShowing());
        }
    }
}
