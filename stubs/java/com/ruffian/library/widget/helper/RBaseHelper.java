// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper): RBaseHelper; background, border and corner per view state, as a StateListDrawable of GradientDrawables.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.norsaza.passenger.R;

/**
 * Keeps the colours, border widths and corner radii of five view states (index 0 normal,
 * 1 pressed, 2 unable, 3 checked, 4 selected) and sets them on the view as its background.
 * A state without its own value uses the normal one. Nothing is set until a value is given, so a
 * plain android:background stays.
 */
public class RBaseHelper {
    static final int[][] STATES = {
            {-android.R.attr.state_enabled},
            {android.R.attr.state_pressed},
            {android.R.attr.state_checked},
            {android.R.attr.state_selected},
            {}};
    /** Index into the value arrays for each entry of {@link #STATES}. */
    private static final int[] STATE_INDEX = {2, 1, 3, 4, 0};

    protected final View mView;
    private final Integer[] mBackground = new Integer[5];
    private final Integer[] mBorderColor = new Integer[5];
    private final int[] mBorderWidth = new int[5];
    private float mCorner;
    private float[] mCorners;
    private boolean mUsed;

    public RBaseHelper(Context context, View view, AttributeSet attrs) {
        mView = view;
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RBase);
        int[] bg = {R.styleable.RBase_background_normal, R.styleable.RBase_background_pressed,
                R.styleable.RBase_background_unable, R.styleable.RBase_background_checked, R.styleable.RBase_background_selected};
        int[] bc = {R.styleable.RBase_border_color_normal, R.styleable.RBase_border_color_pressed,
                R.styleable.RBase_border_color_unable, R.styleable.RBase_border_color_checked, R.styleable.RBase_border_color_selected};
        int[] bw = {R.styleable.RBase_border_width_normal, R.styleable.RBase_border_width_pressed,
                R.styleable.RBase_border_width_unable, R.styleable.RBase_border_width_checked, R.styleable.RBase_border_width_selected};
        for (int i = 0; i < 5; i++) {
            if (a.hasValue(bg[i])) { mBackground[i] = a.getColor(bg[i], 0); mUsed = true; }
            if (a.hasValue(bc[i])) { mBorderColor[i] = a.getColor(bc[i], 0); mUsed = true; }
            if (a.hasValue(bw[i])) { mBorderWidth[i] = a.getDimensionPixelSize(bw[i], 0); mUsed = true; }
        }
        if (a.hasValue(R.styleable.RBase_corner_radius)) { mCorner = a.getDimension(R.styleable.RBase_corner_radius, 0); mUsed = true; }
        int[] corners = {R.styleable.RBase_corner_radius_top_left, R.styleable.RBase_corner_radius_top_right,
                R.styleable.RBase_corner_radius_bottom_right, R.styleable.RBase_corner_radius_bottom_left};
        for (int i = 0; i < 4; i++) {
            if (a.hasValue(corners[i])) {
                if (mCorners == null) mCorners = new float[8];
                mCorners[2 * i] = mCorners[2 * i + 1] = a.getDimension(corners[i], 0);
                mUsed = true;
            }
        }
        a.recycle();
        if (mUsed) apply();
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        mBackground[0] = color;
        return apply();
    }

    public RBaseHelper setBorderColorNormal(int color) {
        mBorderColor[0] = color;
        return apply();
    }

    /** Border colours for normal, pressed, unable, checked and selected. */
    public RBaseHelper setBorderColor(int normal, int pressed, int unable, int checked, int selected) {
        int[] c = {normal, pressed, unable, checked, selected};
        for (int i = 0; i < 5; i++) mBorderColor[i] = c[i];
        return apply();
    }

    /** Border widths in pixels for normal, pressed, unable, checked and selected. */
    public RBaseHelper setBorderWidth(int normal, int pressed, int unable, int checked, int selected) {
        int[] w = {normal, pressed, unable, checked, selected};
        System.arraycopy(w, 0, mBorderWidth, 0, 5);
        return apply();
    }

    /** Corner radius in pixels for all four corners. */
    public RBaseHelper setCornerRadius(float radius) {
        mCorner = radius;
        mCorners = null;
        return apply();
    }

    private RBaseHelper apply() {
        mUsed = true;
        StateListDrawable states = new StateListDrawable();
        for (int s = 0; s < STATES.length; s++) {
            int i = STATE_INDEX[s];
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.RECTANGLE);
            Integer fill = mBackground[i] != null ? mBackground[i] : mBackground[0];
            d.setColor(fill != null ? fill : 0);
            Integer border = mBorderColor[i] != null ? mBorderColor[i] : mBorderColor[0];
            int width = mBorderWidth[i] != 0 ? mBorderWidth[i] : mBorderWidth[0];
            if (border != null && width > 0) d.setStroke(width, border);
            if (mCorners != null) d.setCornerRadii(mCorners.clone());
            else d.setCornerRadius(mCorner);
            states.addState(STATES[s], d);
        }
        mView.setBackground(states);
        return this;
    }
}
