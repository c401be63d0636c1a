// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper): RImageView; a plain ImageView that clips its picture to a circle (is_circle) or rounded corners (corner_radius).
package com.ruffian.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norsaza.passenger.R;

public class RImageView extends ImageView {
    private final Path mClip = new Path();
    private boolean mCircle;
    private float mCorner;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Only is_circle and corner_radius are read in this stub, whereas the library's
            // RImageView also draws a border and takes a radius per corner.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RImageView);
            mCircle = a.getBoolean(R.styleable.RImageView_is_circle, false);
            mCorner = a.getDimension(R.styleable.RImageView_corner_radius, 0);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mCircle && mCorner <= 0) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth(), h = getHeight();
        mClip.reset();
        if (mCircle) mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        else mClip.addRoundRect(0, 0, w, h, mCorner, mCorner, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
