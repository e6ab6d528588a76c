/*
 * Checks Solution after setting MainActivity's static m and coeff, reading back its matrix grids
 * and solution text; gaussElimination and round are also called directly.
 */
package com.lanvarix.linearsystemequations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.GridLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolutionTest {

    private static String cell(Solution activity, int gridId, int index) {
        GridLayout grid = activity.findViewById(gridId);
        // For m = 3 every matrix grid has 3 rows of 4 cells.
        assertEquals(12, grid.getChildCount());
        return ((TextView) grid.getChildAt(index)).getText().toString();
    }

    @Test
    public void showsTheMatricesAndTheSolutionOfASystemThatNeedsARowSwap() {
        // 2y + z = 7, x + y + z = 6, 2x + y - z = 1: x = 1, y = 2, z = 3.
        MainActivity.m = 3;
        MainActivity.coeff.clear();
        MainActivity.coeff.addAll(Arrays.asList("0", "2", "1", "7", "1", "1", "1", "6", "2", "1", "-1", "1"));
        Solution activity = Robolectric.buildActivity(Solution.class).setup().get();

        assertEquals("0.0", cell(activity, R.id.augmented, 0));
        // 2.0 first shows that pivotisation brings the row with the largest first entry, 2x + y -
        // z = 1, to the top.
        assertEquals("2.0", cell(activity, R.id.pivotisation, 0));
        // Index 10 is row three, column three. 1.25 matches 1.25z = 3.75, which is left when a
        // quarter of 2y + z = 7 is taken from 0.5y + 1.5z = 5.5, giving z = 3.
        assertEquals("1.25", cell(activity, R.id.gauss_elimination, 10));
        assertEquals("The solution is:\n\nx1 = 1.0 ,  x2 = 2.0 ,  x3 = 3.0 .",
                ((TextView) activity.findViewById(R.id.sol)).getText().toString());

        // 2x + 2y + z = 5, x + y + 3z = 5, x + z = 2: the second pivot is 0 only after elimination.
        MainActivity.coeff.clear();
        MainActivity.coeff.addAll(Arrays.asList("2", "2", "1", "5", "1", "1", "3", "5", "1", "0", "1", "2"));
        // Pivot 2 turns row two into 0, 0, 2.5, 2.5 and row three into 0, -1, 0.5, -0.5, so only a
        // swap reaches x = y = z = 1.
        activity = Robolectric.buildActivity(Solution.class).setup().get();
        assertEquals("The solution is:\n\nx1 = 1.0 ,  x2 = 1.0 ,  x3 = 1.0 .",
                ((TextView) activity.findViewById(R.id.sol)).getText().toString());
    }

    @Test
    public void gaussEliminationSwapsInTheLargerMagnitudeBeforeAZeroPivot() {
        // y = 1, -x + y = 0: x = 1, y = 1.
        MainActivity.m = 2;
        double[][] a = {{0, 1, 1}, {-1, 1, 0}};
        assertArrayEquals(new double[] {1, 1}, new Solution().gaussElimination(2, a), 0);

        // The second pivot is 0 only after the first column is eliminated: x = y = z = 1.
        MainActivity.m = 3;
        double[][] b = {{2, 2, 1, 5}, {1, 1, 3, 5}, {1, 0, 1, 2}};
        assertArrayEquals(new double[] {1, 1, 1}, new Solution().gaussElimination(3, b), 1e-12);
    }

    @Test
    public void roundUsesTheDecimalTextAndKeepsSignsInfinitiesAndNaN() {
        // The double nearest 2.675 lies just below it, so 2.68 shows round working from the
        // decimal text rather than the binary value.
        assertEquals(2.68, Solution.round(2.675, 2), 0);
        // doubleToLongBits tells -0.0 from 0.0, which a numeric comparison cannot.
        assertEquals(Double.doubleToLongBits(-0.0), Double.doubleToLongBits(Solution.round(-0.00001, 4)));
        assertEquals(Double.POSITIVE_INFINITY, Solution.round(Double.POSITIVE_INFINITY, 4), 0);
        // assertEquals counts NaN as equal to NaN.
        assertEquals(Double.NaN, Solution.round(Double.NaN, 4), 0);
    }
}
