/*
 * Turns one pass through the app into printed text. run opens the launcher activity, then in a
 * fixed order submits n, fills the coefficients and taps Calculate, then opens About, each only if
 * its property is set. Every step ends in afterStep, which either opens the activity the step
 * started, replacing screen, or reprints the current one. print walks the content view tree,
 * printing grids row by row and boxes in brackets, and adds a toast line only when a new toast has
 * appeared.
 */
package com.lanvarix.linearsystemequations;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: starts the app at its launcher activity under Robolectric and plays a user's steps,
 * taken from the system properties n, coefficients and menu, printing each screen. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private Activity screen;
    /**
     * Holds the toast already printed; getLatestToast keeps returning it after later steps, so
     * without this it would be repeated under every screen.
     */
    private Toast printedToast;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));

        String n = System.getProperty("n");
        if (n != null) {
            ((EditText) screen.findViewById(R.id.n)).setText(n);
            tap(screen.findViewById(R.id.btn_submit_n));
        }
        String coefficients = System.getProperty("coefficients");
        if (coefficients != null) {
            // A limit of -1 keeps trailing empty fields, so "1,2," gives three values, the last
            // one empty.
            String[] values = coefficients.split(",", -1);
            // Box ids run 0, 1, 2 and so on in row order, as MainActivityTest checks, so the list
            // is given row by row, right-hand sides included.
            for (int id = 0; id < values.length; id++) {
                ((EditText) screen.findViewById(id)).setText(values[id].trim());
            }
            ArrayList<View> calculate = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(calculate, "Calculate", View.FIND_VIEWS_WITH_TEXT);
            // get(0) needs the button to exist, which it does once n has been submitted.
            tap(calculate.get(0));
        }
        if ("about".equals(System.getProperty("menu"))) {
            Menu menu = new PopupMenu(screen, null).getMenu();
            screen.onCreateOptionsMenu(menu);
            System.out.println("> menu about");
            shadowOf(screen).clickMenuItem(R.id.about);
            afterStep();
        }
    }

    private void tap(View view) throws Exception {
        System.out.println("> tap " + ((TextView) view).getText());
        view.performClick();
        afterStep();
    }

    private void afterStep() throws Exception {
        // Reading the started intent also removes it, so a later step never reopens the same
        // activity.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            open(next);
        } else {
            print();
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(activity, intent).setup().get();
        print();
    }

    private void print() {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content));
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != printedToast) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            printedToast = toast;
        }
    }

    private void print(View view) {
        if (view instanceof GridLayout) {
            GridLayout grid = (GridLayout) view;
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < grid.getChildCount(); i++) {
                row.append(text(grid.getChildAt(i))).append(' ');
                // A row ends after every getColumnCount children: for n = 2 the grid has 5
                // columns, so its 10 children print as two lines.
                if ((i + 1) % grid.getColumnCount() == 0) {
                    System.out.println(row.toString().trim());
                    row.setLength(0);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            System.out.println(text(view));
        }
    }

    /** An EditText is shown in brackets, so that a blank box shows as []. */
    private static String text(View view) {
        String text = ((TextView) view).getText().toString();
        return view instanceof EditText ? "[" + text + "]" : text;
    }
}
