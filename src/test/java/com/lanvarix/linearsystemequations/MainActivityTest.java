/*
 * Exercises MainActivity's two steps under Robolectric. Submitting n builds a grid of boxes and
 * labels and adds a Calculate button. Calculate checks every box, then stores the texts in the
 * static coeff and starts Solution. Each test gets a fresh activity, and the helpers reach the n
 * box, the submit button and the Calculate button the way a user's taps would.
 */
package com.lanvarix.linearsystemequations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private GridLayout grid;

    @Before
    public void setUp() {
        // m and coeff are static, so values from an earlier test in the same run would otherwise
        // reach this activity.
        MainActivity.m = 0;
        MainActivity.coeff.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.grid);
    }

    private void submitN(String value) {
        ((EditText) activity.findViewById(R.id.n)).setText(value);
        activity.findViewById(R.id.btn_submit_n).performClick();
    }

    /**
     * Calculate carries no id in these tests; it is reached as the last child of the main layout,
     * where it sits after a submit.
     */
    private TextView lastChildOfMainLayout() {
        ViewGroup main = activity.findViewById(R.id.activity_main);
        return (TextView) main.getChildAt(main.getChildCount() - 1);
    }

    @Test
    public void launcherOpensMainActivityWithEmptyGridAndAboutInMenu() {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.n));
        assertNotNull(activity.findViewById(R.id.btn_submit_n));
        assertEquals(0, grid.getChildCount());
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.about));
    }

    @Test
    public void submitSizesTheGridAndRejectsEmptyZeroAndTooLarge() {
        // n = 3 gives 2n + 1 = 7 columns, a box and a label per unknown plus the right-hand side.
        // That makes 3 * 7 = 21 children and 4 * 3 = 12 boxes with ids 0 to 11.
        submitN("3");
        assertEquals(3, grid.getRowCount());
        assertEquals(7, grid.getColumnCount());
        assertEquals(21, grid.getChildCount());
        assertEquals("x1 +", ((TextView) grid.getChildAt(1)).getText().toString());
        assertEquals("x2 +", ((TextView) grid.getChildAt(3)).getText().toString());
        assertEquals("x3 =", ((TextView) grid.getChildAt(5)).getText().toString());
        for (int id = 0; id < 12; id++) {
            assertTrue(activity.findViewById(id) instanceof EditText);
        }
        assertEquals("Calculate", lastChildOfMainLayout().getText().toString());

        // Each rejected value shows its own toast and leaves the 21-child grid from n = 3 in
        // place.
        String[][] rejected = {
            {"", "Input Field is Empty"}, {"0", "Degree can't be 0"}, {"21", "Please try a lower number!"}};
        for (String[] input : rejected) {
            submitN(input[0]);
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
            assertEquals(21, grid.getChildCount());
        }

        // n = 2 rebuilds the grid as 2 * 5 = 10 children.
        submitN("2");
        assertEquals(10, grid.getChildCount());
        assertEquals("Calculate", lastChildOfMainLayout().getText().toString());
    }

    @Test
    public void calculateNeedsEveryBoxThenOpensSolutionWithTheValues() {
        submitN("2");
        // The values are 2x + y = 5 and x - y = 1 in row order; only the first five boxes are
        // filled at first.
        String[] values = {"2", "1", "5", "1", "-1", "1"};
        for (int id = 0; id < 5; id++) {
            ((EditText) activity.findViewById(id)).setText(values[id]);
        }
        lastChildOfMainLayout().performClick();
        assertEquals("Please enter all coefficients", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A lone minus sign or point fills the box but is no number, and Solution is still not
        // started.
        for (String noNumber : new String[] {"-", "."}) {
            ((EditText) activity.findViewById(5)).setText(noNumber);
            lastChildOfMainLayout().performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        ((EditText) activity.findViewById(5)).setText(values[5]);
        lastChildOfMainLayout().performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Solution.class.getName(), started.getComponent().getClassName());
        // coeff ends up with the box texts as strings, in id order.
        assertEquals(Arrays.asList(values), MainActivity.coeff);
    }
}
