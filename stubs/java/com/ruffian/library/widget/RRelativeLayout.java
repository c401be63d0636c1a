// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper): RRelativeLayout; a plain RelativeLayout whose helper sets state backgrounds, borders and corners.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RRelativeLayout extends RelativeLayout {
    private final RBaseHelper mHelper;

    public RRelativeLayout(Context context) {
        this(context, null);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper(context, this, attrs);
    }

    public RRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper(context, this, attrs);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}
