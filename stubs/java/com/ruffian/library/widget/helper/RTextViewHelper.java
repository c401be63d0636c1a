// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper): RTextViewHelper; text colours per state (ColorStateList) and the icon as a compound drawable, on top of RBaseHelper.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norsaza.passenger.R;

public class RTextViewHelper extends RBaseHelper {
    private static final int[] STATE_INDEX = {2, 1, 3, 4, 0};
    private final TextView mText;
    private final Integer[] mTextColor = new Integer[5];
    private int mIconWidth, mIconHeight;
    /** 1 left, 2 top, 3 right, 4 bottom. */
    private int mIconDirection = 1;

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        mText = view;
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        int[] tc = {R.styleable.RTextView_text_color_normal, R.styleable.RTextView_text_color_pressed,
                R.styleable.RTextView_text_color_unable, R.styleable.RTextView_text_color_checked, R.styleable.RTextView_text_color_selected};
        boolean colors = false;
        for (int i = 0; i < 5; i++) {
            if (a.hasValue(tc[i])) { mTextColor[i] = a.getColor(tc[i], 0); colors = true; }
        }
        mIconWidth = a.getDimensionPixelSize(R.styleable.RTextView_icon_width, 0);
        mIconHeight = a.getDimensionPixelSize(R.styleable.RTextView_icon_height, 0);
        mIconDirection = a.getInt(R.styleable.RTextView_icon_direction, 1);
        // Only the normal icon and the five text colours are read; the library's RTextView also
        // takes per-state icons such as pressed or checked, which this stub leaves out.
        Drawable icon = a.getDrawable(R.styleable.RTextView_icon_src_normal);
        a.recycle();
        if (colors) applyTextColor();
        if (icon != null) setIconNormal(icon);
    }

    public RTextViewHelper setTextColorNormal(int color) {
        mTextColor[0] = color;
        applyTextColor();
        return this;
    }

    public RTextViewHelper setIconNormal(Drawable icon) {
        if (icon != null) {
            int w = mIconWidth > 0 ? mIconWidth : icon.getIntrinsicWidth();
            int h = mIconHeight > 0 ? mIconHeight : icon.getIntrinsicHeight();
            icon.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        }
        mText.setCompoundDrawables(mIconDirection == 1 ? icon : null, mIconDirection == 2 ? icon : null,
                mIconDirection == 3 ? icon : null, mIconDirection == 4 ? icon : null);
        return this;
    }

    private void applyTextColor() {
        int[] colors = new int[STATES.length];
        int fallback = mTextColor[0] != null ? mTextColor[0] : mText.getCurrentTextColor();
        for (int s = 0; s < STATES.length; s++) {
            Integer c = mTextColor[STATE_INDEX[s]];
            colors[s] = c != null ? c : fallback;
        }
        mText.setTextColor(new ColorStateList(STATES, colors));
    }
}
