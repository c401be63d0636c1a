// Stand-in for ScaleRatingBar (com.willy.ratingbar, williamyyu): ScaleRatingBar; the rating bar the layouts name, a BaseRatingBar.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
