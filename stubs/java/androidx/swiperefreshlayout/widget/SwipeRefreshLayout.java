// Stand-in for AndroidX SwipeRefreshLayout (androidx.swiperefreshlayout:swiperefreshlayout): SwipeRefreshLayout; only the members this app calls.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one scrolling child. Pulling down while the child is at its top, further than 64dp (at half
 * the finger's way), starts a refresh and calls the listener; setRefreshing only shows or hides the
 * spinner, as in the library, and calls no one.
 */
public class SwipeRefreshLayout extends ViewGroup {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshing, mBeingDragged;
    private float mDownY, mPull;
    private final int mTouchSlop;
    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeRefreshLayout(Context context) { this(context, null); }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) { mListener = listener; }

    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) return;
        mRefreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() { return mRefreshing; }

    private View target() { return getChildCount() > 0 ? getChildAt(0) : null; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
        View t = target();
        if (t == null) return;
        t.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    private boolean canPull() {
        View t = target();
        // Only the child's own canScrollVertically(-1) decides whether a pull may start; the
        // library also accepts a child-scroll callback and nested scrolling, and this stub has
        // neither.
        return isEnabled() && !mRefreshing && t != null && !t.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mDownY > mTouchSlop) mBeingDragged = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mDownY > mTouchSlop) mBeingDragged = true;
                if (mBeingDragged) {
                    // Only the first pointer's y is read here; the library follows the active
                    // pointer when several fingers touch.
                    mPull = Math.max(0, (ev.getY() - mDownY) * 0.5f);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean refresh = mBeingDragged && mPull > 64 * mDensity;
                mBeingDragged = false;
                // On release the spinner vanishes at once; the library animates it back, or on to
                // its refreshing spot.
                mPull = 0;
                invalidate();
                if (refresh) {
                    mRefreshing = true;
                    if (mListener != null) mListener.onRefresh();
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                mPull = 0;
                invalidate();
                return false;
        }
        return true;
    }

    /** The spinner: a white disc with an arc, following the pull, or resting at the top while refreshing. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The spinner here is a still drawing over the child, a fixed 270° arc that never turns or
        // changes colour, unlike the library's animated progress circle.
        super.dispatchDraw(canvas);
        if (!mRefreshing && mPull <= 0) return;
        float r = 20 * mDensity;
        float cy = mRefreshing ? 2 * r + getPaddingTop() : Math.min(mPull, 80 * mDensity) - r + getPaddingTop();
        float cx = getWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2.5f * mDensity);
        mPaint.setColor(Color.DKGRAY);
        float a = r * 0.5f;
        canvas.drawArc(new RectF(cx - a, cy - a, cx + a, cy + a), -90, 270, false, mPaint);
    }
}
