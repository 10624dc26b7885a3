/*
 * Starts the app as a launcher tap does and checks what the home screen shows once its start-up
 * animations have run. It covers the application class with its analytics and crash handler,
 * twelve distinct palette colours on the tiles, and the best box, which stays hidden with no
 * stored best and counts up to a stored one. Each test gets the shared helpers from TestSupport,
 * whose start also gives the window focus and runs the main looper.
 */
package com.obdeto.crazzycolors;

import static com.obdeto.crazzycolors.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.obdeto.crazzycolors.app.CrazzyColorsApplication;
import com.obdeto.crazzycolors.colors.ColorPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestsApplicationAndLauncherOpenTheHomeScreen() {
        assertTrue(app() instanceof CrazzyColorsApplication);
        assertNotNull(CrazzyColorsApplication.getAnalytics());
        assertEquals("CrashHandler", Thread.getDefaultUncaughtExceptionHandler().getClass().getSimpleName());

        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(HomeScreenActivity.class.getName(), launch.getComponent().getClassName());
        HomeScreenActivity home = start(HomeScreenActivity.class, launch).get();
        // Two seconds of looper time let the logo and tag line reach the final scale and alpha
        // that the checks below expect.
        idle(2000);

        Set<Integer> palette = new HashSet<>();
        for (String colour : ColorPalette.getColors()) palette.add(Color.parseColor(colour));
        Set<Integer> tiles = new HashSet<>();
        // The tiles are found by resource name, container1 to container12, so a renamed or removed
        // tile fails this loop rather than an assertion.
        for (int i = 1; i <= 12; i++) {
            View tile = home.findViewById(home.getResources().getIdentifier("container" + i, "id", home.getPackageName()));
            tiles.add(((ColorDrawable) tile.getBackground()).getColor());
        }
        // A set of size 12 proves that no tile colour repeats, and containsAll proves that each
        // one came from ColorPalette's sixteen colours.
        assertEquals(12, tiles.size());
        assertTrue(palette.containsAll(tiles));

        assertEquals(View.GONE, home.findViewById(R.id.best_box).getVisibility());
        assertEquals(1f, home.logo.getScaleX(), 0.01f);
        assertEquals(View.VISIBLE, home.tagLineText3.getVisibility());
        assertEquals(1f, home.tagLineText3.getAlpha(), 0.01f);
    }

    @Test
    public void aStoredBestIsCountedUpInTheBestBox() {
        prefs().edit().putInt("HIGH_SCORE", 12).commit();
        HomeScreenActivity home = startHome();
        idle(1000);
        TextView best = home.findViewById(R.id.best_box);
        assertEquals(View.VISIBLE, best.getVisibility());
        // A stored best of 12 is shown zero-padded to three digits once the count-up has had a
        // second to run.
        assertEquals("012", best.getText().toString());
    }
}
