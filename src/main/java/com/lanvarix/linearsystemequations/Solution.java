/*
 * Solves the system entered on the main screen by Gaussian elimination with partial pivoting and
 * shows each stage. The constructor sizes the augmented matrix and the result array from
 * MainActivity.m, so that value must be set before the activity is created. onCreate parses
 * MainActivity.coeff into the matrix row by row and prints it, moves the largest-magnitude entry
 * of each column onto the diagonal and prints again, eliminates below each pivot, prints the
 * triangular result, and back-substitutes into solution. Values are shown rounded to four decimals
 * by round, and printMatrix lays a matrix out as one TextView per cell.
 */
package com.lanvarix.linearsystemequations;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Explode;
import android.transition.Fade;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.TextView;

import java.math.BigDecimal;

public class Solution extends AppCompatActivity {
    /**
     * Augmented matrix of m rows, each with m coefficients plus the constant in the last column;
     * onCreate rewrites it in place at each stage.
     */
    double[][] matrix;
    private static final double POSITIVE_ZERO=+0.0;
    double[] solution;
    public Solution()
    {
        matrix=new double[MainActivity.m][MainActivity.m+1];
        solution=new double[MainActivity.m];
    }
    GridLayout ge1,aug1,pivot2,sol1;
    TextView sol2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution);
        pivot2=findViewById(R.id.pivotisation);
        ge1=findViewById(R.id.gauss_elimination);
        aug1=findViewById(R.id.augmented);
        sol2=findViewById(R.id.sol);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Fade fade=new Fade();
            getWindow().setExitTransition(fade);
            getWindow().setEnterTransition(new Explode());
        }

        //Augmented Matrix
        int k=0;
        for(int i=0;i<MainActivity.m;i++)
        {
            for(int j=0;j<=MainActivity.m;j++)
            {
                // k walks coeff in the same row-major order in which the boxes were numbered, m+1
                // entries per row.
                matrix[i][j]=Double.parseDouble(MainActivity.coeff.get(k));
                k++;
            }
        }
        printMatrix(aug1,matrix,MainActivity.m,MainActivity.m+1);

        //Gauss Elimination
        for (int i = 0; i < MainActivity.m; i++)
        {
            // For each column i, every lower row whose entry has a larger magnitude than the
            // current diagonal is swapped in, so after the inner loop row i holds the largest
            // magnitude in column i among rows i to m-1.
            for (int k1 = i + 1; k1 < MainActivity.m; k1++) {
                if (Math.abs(matrix[i][i]) < Math.abs(matrix[k1][i])) {
                    for (int j = 0; j <= MainActivity.m; j++) {
                        double temp = matrix[i][j];
                        matrix[i][j] = matrix[k1][j];
                        matrix[k1][j] = temp;
                    }
                }
            }
        }
        String tp="The pivoted matrix is: \\(\\begin{bmatrix}";
        for (int i = 0; i < MainActivity.m; i++)
        {
            for (int j=0;j<=MainActivity.m;j++) {
                tp=tp+Double.toString(matrix[i][j])+"&";
            }
            tp=tp+"\\\\";
        }
        tp=tp+"\\end{bmatrix}\\)";

        printMatrix(pivot2,matrix,MainActivity.m,MainActivity.m+1);
        // Example: 2x1+x2=5 and x1+3x2=10 give rows [2,1,5] and [1,3,10]; there is no swap since
        // |2|>|1|, t=0.5 turns row 2 into [0,2.5,7.5], and back substitution gives x2=7.5/2.5=3
        // and x1=(5-1*3)/2=1.
        for (int i=0;i<MainActivity.m-1;i++) {
            // Elimination changes the lower rows, so row i is swapped again with any lower row
            // that now has a larger |entry| in column i.
            for (int k1 = i + 1; k1 < MainActivity.m; k1++) {
                if (Math.abs(matrix[i][i]) < Math.abs(matrix[k1][i])) {
                    double[] temp = matrix[i];
                    matrix[i] = matrix[k1];
                    matrix[k1] = temp;
                }
            }
            for (int k1=i+1;k1<MainActivity.m;k1++)
            {
                // Multiplier that clears matrix[k1][i]. A zero pivot, left only when the system is
                // singular, makes t infinite or NaN, and that carries through to the solution.
                double t=matrix[k1][i]/matrix[i][i];
                for (int j=0; j<=MainActivity.m; j++) {
                    matrix[k1][j]=matrix[k1][j]-t*matrix[i][j];
                }
            }
        }
        String htm="The matrix after gauss elimination is: \\(\\begin{bmatrix}";
        for (int i = 0; i < MainActivity.m; i++)
        {
            for (int j=0;j<=MainActivity.m;j++) {
                htm=htm+Double.toString(round(matrix[i][j],4))+"&";

            }
            htm=htm+"\\\\";
        }
        htm=htm+"\\end{bmatrix}\\)";
        printMatrix(ge1,matrix,MainActivity.m,MainActivity.m+1);
        // Back substitution from the last row up: each x_i is the row's constant minus the
        // coefficients times the already solved x_j for j>i, divided by the diagonal.
        for (int i=MainActivity.m-1;i>=0;i--) {
            solution[i]=matrix[i][MainActivity.m];
            for (int j=i+1;j<MainActivity.m;j++) {
                if (j!=i) {
                    solution[i]=solution[i]-matrix[i][j]*solution[j];
                }
            }
            solution[i]=solution[i]/matrix[i][i];
        }
        String solu="The solution is:\n\n";
        for (int i=0; i<MainActivity.m; i++)
        {
            solu=solu+"x"+Integer.toString(i+1)+" = ";
            // Output reads e.g. "x1 = 1.0 ,  x2 = 3.0 ." with each value rounded to four places.
            solu=solu+Double.toString(round(solution[i],4));
            if(i<MainActivity.m-1)
            {
                solu=solu+" ,  ";
            }
            else
            {
                solu=solu+" .";
            }
        }
        sol2.setText(solu);

    }

    /**
     * Runs the same pivoting, elimination and back substitution on a, an n by n+1 augmented array
     * that it modifies in place. The result is written into and returned as the solution field, so
     * the caller gets that shared array, whose length is MainActivity.m and must be at least n.
     */
    public double[] gaussElimination(int n,double[][] a) {

        for (int i = 0; i < n; i++) {
            for (int k1 = i + 1; k1 < n; k1++) {
                if (Math.abs(a[i][i]) < Math.abs(a[k1][i])) {
                    for (int j = 0; j <= n; j++) {
                        double temp = a[i][j];
                        a[i][j] = a[k1][j];
                        a[k1][j] = temp;
                    }
                }
            }
        }

        for (int i=0;i<n-1;i++) {
            for (int k1 = i + 1; k1 < n; k1++) {
                if (Math.abs(a[i][i]) < Math.abs(a[k1][i])) {
                    double[] temp = a[i];
                    a[i] = a[k1];
                    a[k1] = temp;
                }
            }
            for (int k1=i+1;k1<n;k1++) {
                double t=a[k1][i]/a[i][i];
                for (int j=0; j<=n; j++) {
                    a[k1][j]=a[k1][j]-t*a[i][j];
                }
            }
        }
        for (int i=n-1;i>=0;i--) {
            solution[i]=a[i][n];
            for (int j=i+1;j<n;j++) {
                if (j!=i) {
                    solution[i]=solution[i]-a[i][j]*solution[j];
                }
            }
            solution[i]=solution[i]/a[i][i];
        }

        return solution;
    }
    /**
     * Rounds half up, e.g. round(2.34565, 4) gives 2.3457.
     */
    public static double round(double d, int decimalPlace) {
        return round(d, decimalPlace, BigDecimal.ROUND_HALF_UP);
    }

    public static double round(double d, int decimalPlace, int roundingMethod) {
        double r = 0.0;

        try {
            // Building from Double.toString uses the shortest decimal form of d rather than its
            // exact binary value, so 1.005 at two places rounds to 1.01 instead of 1.0.
            BigDecimal bd = new BigDecimal(Double.toString(d));
            bd = bd.setScale(decimalPlace, roundingMethod);
            r = bd.doubleValue();

            if (r == POSITIVE_ZERO) {
                // a zero result keeps the sign of the input
                r = d * POSITIVE_ZERO;
            }
        } catch (NumberFormatException ex) {
            // Double.toString gives "NaN" or "Infinity" for non-finite input, which BigDecimal
            // rejects; infinities are returned unchanged and NaN stays NaN.
            if (Double.isInfinite(d)) {
                r = d;
            } else {
                r = Double.NaN;
            }
        }
        return r;
    }
    /**
     * Adds one TextView per cell, placed by row and column spec and showing the value rounded to
     * four places; rows and columns give the part of matrix to show.
     */
    public void printMatrix(GridLayout g,double[][] matrix,int rows,int columns)
    {
        //to print a matrix in form of grid view;
        g.setRowCount(rows);
        g.setColumnCount(columns);
        for (int i=0;i<rows;i++)
        {
            for(int j=0;j<columns;j++)
            {
                GridLayout.Spec pt1 = GridLayout.spec(i, GridLayout.CENTER);
                GridLayout.Spec pt3 = GridLayout.spec(j, GridLayout.CENTER);
                GridLayout.LayoutParams gridparamtx1 = new GridLayout.LayoutParams(pt1, pt3);
                TextView tx1=new TextView(Solution.this);
                tx1.setText(Double.toString(round(matrix[i][j],4)));
                tx1.setPadding(14,14,14,14);
                tx1.setTextSize(16);
                tx1.setLayoutParams(gridparamtx1);
                g.addView(tx1);
            }

        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    //Handling menu item clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.about:
                Intent intent=new Intent(this,About.class);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
