// Stand-in for the FancyButton library, which no registry reached here serves. It has only the
// members that the app calls beyond a Button's own: a rounded background in the colour set by
// setBackgroundColor, with a border, and the focus colour while the button is pressed.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

/**
 * This stub extends Button, whereas the library's FancyButton is a LinearLayout that holds its own
 * text and icon views.
 */
public class FancyButton extends Button {
    private int backgroundColor;
    private int focusBackgroundColor;
    private int borderColor;
    private int borderWidth;
    private int radius;

    public FancyButton(Context context) {
        super(context);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    public void setFocusBackgroundColor(int color) {
        focusBackgroundColor = color;
        updateBackground();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        updateBackground();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        updateBackground();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, shape(focusBackgroundColor));
        states.addState(new int[] {}, shape(backgroundColor));
        setBackground(states);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        shape.setStroke(borderWidth, borderColor);
        return shape;
    }
}
