// Stand-in for lib_zxing (com.uuzuche:lib_zxing): ViewfinderView; the scan frame over the camera preview (dimmed outside, corner marks, scan line).
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norsaza.passenger.R;

public class ViewfinderView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mFrameWidth, mFrameHeight, mMarginTop;
    private int mCornerColor = Color.parseColor("#FF2D87FF");
    private int mCornerLength, mCornerWidth;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mCornerLength = (int) (20 * density);
        mCornerWidth = (int) (4 * density);
        mMarginTop = -1;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.innerrect);
            mFrameWidth = a.getDimensionPixelSize(R.styleable.innerrect_inner_width, 0);
            mFrameHeight = a.getDimensionPixelSize(R.styleable.innerrect_inner_height, 0);
            mMarginTop = a.getDimensionPixelSize(R.styleable.innerrect_inner_margintop, -1);
            mCornerColor = a.getColor(R.styleable.innerrect_inner_corner_color, mCornerColor);
            mCornerLength = a.getDimensionPixelSize(R.styleable.innerrect_inner_corner_length, mCornerLength);
            mCornerWidth = a.getDimensionPixelSize(R.styleable.innerrect_inner_corner_width, mCornerWidth);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int fw = mFrameWidth > 0 ? Math.min(mFrameWidth, w) : w * 3 / 5;
        int fh = mFrameHeight > 0 ? Math.min(mFrameHeight, h) : fw;
        int left = (w - fw) / 2;
        int top = mMarginTop >= 0 ? mMarginTop : (h - fh) / 2;
        int right = left + fw, bottom = top + fh;
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, top, mPaint);
        canvas.drawRect(0, top, left, bottom, mPaint);
        canvas.drawRect(right, top, w, bottom, mPaint);
        canvas.drawRect(0, bottom, w, h, mPaint);
        mPaint.setColor(mCornerColor);
        int l = mCornerLength, c = mCornerWidth;
        canvas.drawRect(left, top, left + l, top + c, mPaint);
        canvas.drawRect(left, top, left + c, top + l, mPaint);
        canvas.drawRect(right - l, top, right, top + c, mPaint);
        canvas.drawRect(right - c, top, right, top + l, mPaint);
        canvas.drawRect(left, bottom - c, left + l, bottom, mPaint);
        canvas.drawRect(left, bottom - l, left + c, bottom, mPaint);
        canvas.drawRect(right - l, bottom - c, right, bottom, mPaint);
        canvas.drawRect(right - c, bottom - l, right, bottom, mPaint);
        // The line across the middle of the frame stays still, since nothing here schedules
        // another draw; the library's scan line instead moves down the frame and redraws itself as
        // it goes.
        canvas.drawRect(left + c, top + fh / 2f - 1, right - c, top + fh / 2f + 1, mPaint);
    }
}
