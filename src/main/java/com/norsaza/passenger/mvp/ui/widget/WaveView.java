package com.norsaza.passenger.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple: while running, a new circle starts at the centre every `speed` ms and grows to the view's
 * inner radius over `duration` ms, fading out as it grows (alpha follows the interpolated progress;
 * the colour's own alpha is not used). stop() lets the circles already drawn finish; stopImmediately()
 * clears them. start() then stop() gives a single ripple.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> circles = new ArrayList<>();
    private Interpolator interpolator = new LinearInterpolator();
    private long duration = 2000;
    private int speed = 500;
    private boolean running;

    private final Runnable creator = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            circles.add(SystemClock.uptimeMillis());
            invalidate();
            postDelayed(this, speed);
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    /** Milliseconds between two circles. */
    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    public void start() {
        if (running) return;
        running = true;
        creator.run();
    }

    public void stop() {
        running = false;
        removeCallbacks(creator);
    }

    public void stopImmediately() {
        stop();
        circles.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        Iterator<Long> it = circles.iterator();
        while (it.hasNext()) {
            float fraction = (now - it.next()) / (float) duration;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float f = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) ((1f - f) * 255));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, f * maxRadius, paint);
        }
        if (!circles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
