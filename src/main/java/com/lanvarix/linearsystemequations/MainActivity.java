/*
 * Collects a square linear system from the user in two stages and passes it to the Solution
 * screen. The first button reads the number of unknowns m, rejects blank input, zero and values
 * above 20, and rebuilds a grid of m rows. Each row holds m coefficient boxes, one constant box
 * and labels such as "x1 +" and "x2 =", and a Calculate button is attached below the grid. That
 * button checks that every box contains a digit, copies the box texts into the static list coeff
 * in row-major order and opens Solution. Solution reads m and coeff directly, so both must be set
 * before that screen is created.
 */
package com.lanvarix.linearsystemequations;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.transition.Explode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class MainActivity extends AppCompatActivity {

    /**
     * Number of unknowns, shared with Solution, which sizes its arrays from it in its constructor;
     * it is set only by a first-button click that passes every check.
     */
    public static int m;
    /**
     * Box texts in row-major order, m+1 per row with the constant last; Solution parses its first
     * m*m+m entries as the augmented matrix.
     */
    public static ArrayList<String> coeff=new ArrayList<>();
    GridLayout gridLayout;
    EditText coefficient_edit;
    EditText n;
    View submit_n;
    FancyButton submit_coeff;
    RelativeLayout relativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before any content is added, so this comes ahead
        // of super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        relativeLayout=findViewById(R.id.activity_main);
        n=findViewById(R.id.n);
        submit_n=findViewById(R.id.btn_submit_n);
        // Created once and reused: each new degree removes it from the layout and adds it back, so
        // the click listener set on it once below survives every rebuild.
        submit_coeff=new FancyButton(this);
        // Explode and scene transitions exist only from API 21, so older devices skip them.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            getWindow().setExitTransition(explode);
            getWindow().setAllowEnterTransitionOverlap(true);
        }
        submit_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input falls to the else branch at the end; otherwise
                // the text is parsed as a double first so that values such as "0" or "25" are
                // rejected before the integer parse.
                if(n.getText().toString()!=null && !n.getText().toString().trim().equals("")) {
                    if(Double.parseDouble(n.getText().toString())==0)
                    {
                        Toast.makeText(getBaseContext(),"Degree can't be 0",Toast.LENGTH_LONG).show();
                        YoYo.with(Techniques.Tada).duration(700).repeat(1).playOn(n);
                    }
                    else if(Double.parseDouble(n.getText().toString())>20)
                    {
                        Toast.makeText(getBaseContext(),"Please try a lower number!",Toast.LENGTH_LONG).show();
                        YoYo.with(Techniques.Tada).duration(700).repeat(1).playOn(n);
                    }
                    else {
                        // Reached only for a nonzero value no greater than 20; m drives every size
                        // and ID range below.
                        m = Integer.parseInt(n.getText().toString());
                        gridLayout = findViewById(R.id.grid);//Get the grid layout
                        gridLayout.removeAllViews();//To remove any previous elements
                        // A view can have only one parent, so the button is detached before the
                        // addView at the end puts it back; removing a view that is not a child
                        // does nothing.
                        relativeLayout.removeView(submit_coeff);//To remove submit button, if any.

                        gridLayout.setColumnCount((2 * m + 1));//There will be n rows afterwards, where n is the number of unknowns, therefore there would be a total of
                        //2n+1 columns where odd number of columns will have text views and
                        // 2i(even columns) will have text edits at i-th iterarions.
                        gridLayout.setRowCount(m);

                        // The layout for the children (text edits and textviews)
                        int z = 0;
                        // Example for m=2: each row is box, "x1 +", box, "x2 =", box, five columns
                        // in all, and the six boxes get IDs 0 to 5 in row-major order.
                        for (int y = 0; y < m; y++) {
                            for (int x = 0; x < 2 * m + 1; x++) {//This loop is to inflate the grid layout with elements
                                TextView textView = new TextView(MainActivity.this);
                                if (x % 2 == 0)//if x is even i.e. if x=0,2,4,6,8...
                                {
                                    coefficient_edit = new AppCompatEditText(MainActivity.this);
                                    // IDs run from 0 to m*m+m-1, the same range the Calculate
                                    // listener walks with findViewById, so the numbering must stay
                                    // row-major and without gaps.
                                    coefficient_edit.setId(z);
                                    coefficient_edit.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    // Accepts signed decimal input, so a box may hold only "-" or
                                    // "." and still be non-empty, which is why the Calculate check
                                    // looks for a digit.
                                    coefficient_edit.setKeyListener(DigitsKeyListener.getInstance(true, true));
                                    coefficient_edit.setWidth(100);
                                    //To sen the action key on software keyboard
                                    if (z == Math.pow(m, 2) + m - 1) {
                                        coefficient_edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    } else {
                                        coefficient_edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    }

                                    GridLayout.Spec r = GridLayout.spec(y);
                                    GridLayout.Spec c = GridLayout.spec(x, GridLayout.CENTER);
                                    GridLayout.LayoutParams gridparams = new GridLayout.LayoutParams(r, c);
                                    coefficient_edit.setLayoutParams(gridparams);
                                    gridLayout.addView(coefficient_edit);
                                    z++;

                                } else {
                                    // Odd column x labels unknown (x+1)/2, e.g. x=3 gives "x2";
                                    // the last odd column, 2m-1, is followed by the constant box,
                                    // so it ends with "=" instead of "+".
                                    if (x == 2 * m - 1)//If its the last column, then remove the +
                                    {
                                        textView.setText("x" + Integer.toString(m) + " =");
                                        textView.setTextSize(20);
                                        GridLayout.Spec r = GridLayout.spec(y);
                                        GridLayout.Spec c = GridLayout.spec(x, GridLayout.CENTER);
                                        GridLayout.LayoutParams gridparams = new GridLayout.LayoutParams(r, c);
                                        textView.setLayoutParams(gridparams);
                                        gridLayout.addView(textView);
                                    } else {
                                        textView.setText("x" + Integer.toString((x + 1) / 2) + " +");
                                        textView.setTextSize(20);
                                        GridLayout.Spec r = GridLayout.spec(y);
                                        GridLayout.Spec c = GridLayout.spec(x, GridLayout.CENTER);
                                        GridLayout.LayoutParams gridparams = new GridLayout.LayoutParams(r, c);
                                        textView.setLayoutParams(gridparams);
                                        gridLayout.addView(textView);
                                    }
                                }

                            }
                        }
                        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Positions the button under the grid inside the RelativeLayout; the top
                        // margin is in pixels.
                        relativeParams.addRule(RelativeLayout.BELOW, gridLayout.getId());
                        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        relativeParams.setMargins(0, 15, 0, 0);
                        submit_coeff.setLayoutParams(relativeParams);
                        submit_coeff.setText("Calculate");
                        submit_coeff.setTextSize(20);
                        submit_coeff.setFocusBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        submit_coeff.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        submit_coeff.setPadding(30, 15, 30, 15);
                        submit_coeff.setBorderColor(Color.parseColor("#FFFFFF"));
                        submit_coeff.setBorderWidth(1);
                        submit_coeff.setRadius(3);
                        relativeLayout.addView(submit_coeff);
                    }
                }
                else
                {
                    Toast.makeText(getBaseContext(),"Input Field is Empty",Toast.LENGTH_LONG).show();
                    YoYo.with(Techniques.Tada).duration(700).repeat(1).playOn(n);
                }

            }
        });

        submit_coeff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int total_flag=0;
                // Keeps going past the first box without a digit (blank, or only "-" or ".") so
                // that every such box shakes, not just the first.
                for(int i=0;i<Math.pow(m,2)+m;i++)
                {//to check whether the edit text boxes are filled with numbers or not.
                    int flag=0;
                    // Looks up each box by the numeric ID assigned while the grid was built.
                    coefficient_edit=findViewById(i);

                    // matches requires the whole string to fit the pattern, so the leading and
                    // trailing .* let a single digit anywhere count.
                    if(coefficient_edit.getText().toString()!=null && coefficient_edit.getText().toString().matches(".*\\d.*"))
                    {
                        flag=1;
                        total_flag=total_flag+flag;
                    }
                    else
                    {
                        YoYo.with(Techniques.Tada).duration(700).repeat(1).playOn(coefficient_edit);
                    }
                }
                // The count reaches m*m+m only when every box holds a number.
                if(total_flag==(Math.pow(m,2)+m))
                {
                    for(int i=0;i<Math.pow(m,2)+m;i++)
                    {
                        coefficient_edit=findViewById(i);
                        // add(i, …) inserts at index i and shifts anything already in the list to
                        // the right, so the fresh values occupy positions 0 to m*m+m-1 ahead of
                        // entries left from an earlier calculation, which is where Solution reads
                        // them.
                        coeff.add(i,coefficient_edit.getText().toString());
                    }
                    Intent intent=new Intent(MainActivity.this,Solution.class);
                    // Passes the scene-transition bundle on API 21+ so that Solution's Explode
                    // enter transition plays; older versions start the activity plainly.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(MainActivity.this).toBundle());
                    else
                        startActivity(intent);
                }

                else
                {
                    Toast.makeText(getBaseContext(),"Please enter all coefficients",Toast.LENGTH_LONG).show();
                }

            }
        });
    }
    //To Create options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    //Handling menu item clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the About item is handled here; other items go to the superclass.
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
