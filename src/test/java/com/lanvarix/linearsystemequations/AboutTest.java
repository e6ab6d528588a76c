/*
 * Drives the About menu item under Robolectric. For each screen the options menu is inflated and
 * the item clicked. The intent that click started is checked for its target class and then used to
 * build About, so it shows the screen can actually start.
 */
package com.lanvarix.linearsystemequations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.PopupMenu;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static void assertAboutOpensFrom(AppCompatActivity activity) {
        // A PopupMenu with no anchor is only a way to get an empty Menu for onCreateOptionsMenu to
        // fill.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        shadowOf(activity).clickMenuItem(R.id.about);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), started.getComponent().getClassName());
        About about = Robolectric.buildActivity(About.class, started).setup().get();
        assertNotNull(about.findViewById(android.R.id.content));
    }

    @Test
    public void aboutOpensFromTheMainAndTheSolutionScreens() {
        // Solution builds its grids from these statics when it is created, so one equation, 2*x1 =
        // 4, is set before either screen is built.
        MainActivity.m = 1;
        MainActivity.coeff.clear();
        MainActivity.coeff.addAll(Arrays.asList("2", "4"));
        assertAboutOpensFrom(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertAboutOpensFrom(Robolectric.buildActivity(Solution.class).setup().get());
    }
}
