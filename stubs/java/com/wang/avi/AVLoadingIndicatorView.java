// Stand-in for AVLoadingIndicatorView (com.wang.avi): a loading indicator drawn as three dots in indicatorColor; show()/hide() as used.
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norsaza.passenger.R;

public class AVLoadingIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView);
            color = a.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, color);
            a.recycle();
        }
        mPaint.setColor(color);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /**
     * The three dots are drawn once with fixed fading alpha and never move, unlike the library,
     * whose default indicator animates its dots in a repeating pulse.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float radius = Math.min(w / 8, h / 2);
        for (int i = 0; i < 3; i++) {
            mPaint.setAlpha(255 - i * 70);
            canvas.drawCircle(w / 6 + i * w / 3, h / 2, radius, mPaint);
        }
    }
}
