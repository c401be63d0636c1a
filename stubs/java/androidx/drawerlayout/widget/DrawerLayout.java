// Stand-in for AndroidX DrawerLayout (androidx.drawerlayout:drawerlayout): DrawerLayout; only the members this app calls.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The first child is the content; a child with android:layout_gravity start/left (or end/right) is a
 * drawer. A drawer is VISIBLE while open and INVISIBLE while closed; an open drawer dims the content,
 * and a tap on the dimmed content closes it. While unlocked, a drag from the drawer's edge opens it.
 * LOCK_MODE_LOCKED_CLOSED closes the drawers and stops the user opening them; openDrawer still works.
 */
public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private static final int SCRIM = 0x99000000;
    private int mLockMode = LOCK_MODE_UNLOCKED;
    private final int mTouchSlop, mEdge;
    private float mDownX, mDownY;
    private View mEdgeDrawer;
    private boolean mTapOutside;

    public DrawerLayout(Context context) { this(context, null); }

    public DrawerLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdge = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for content. */
    private int side(View child) {
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        if (g == LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        int h = Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return h == Gravity.LEFT || h == Gravity.RIGHT ? h : 0;
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (side(c) != 0 && side(c) == wanted) return c;
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(child) != 0) child.setVisibility(INVISIBLE);
    }

    /**
     * The drawer shows at once, where the real DrawerLayout slides it in with an animation.
     */
    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        drawer.setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * A view that is not a drawer gives false here, where the real class throws
     * IllegalArgumentException.
     */
    public boolean isDrawerOpen(View drawer) {
        return side(drawer) != 0 && drawer.getVisibility() == VISIBLE;
    }

    public void setDrawerLockMode(int lockMode) {
        mLockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) closeAll();
    }

    private void closeAll() {
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) getChildAt(i).setVisibility(INVISIBLE);
        }
        invalidate();
    }

    private View openDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawerOpen(getChildAt(i))) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { return track(ev); }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mTapOutside) {
            mTapOutside = false;
            View open = openDrawer();
            if (open != null && !inside(open, ev)) closeAll();
        }
        return true;
    }

    /** Notes a touch down on the dimmed content, and opens a drawer dragged from its edge. */
    private boolean track(MotionEvent ev) {
        View open = openDrawer();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mEdgeDrawer = null;
                mTapOutside = open != null && !inside(open, ev);
                if (open == null && mLockMode == LOCK_MODE_UNLOCKED) {
                    if (mDownX < mEdge) mEdgeDrawer = findDrawer(Gravity.LEFT);
                    else if (mDownX > getWidth() - mEdge) mEdgeDrawer = findDrawer(Gravity.RIGHT);
                }
                return mTapOutside;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mEdgeDrawer != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                        && (dx > 0) == (side(mEdgeDrawer) == Gravity.LEFT)) {
                    // The drawer opens fully as soon as the drag passes the slop, where the real
                    // class lets the drawer follow the finger and then settle open or closed.
                    mEdgeDrawer.setVisibility(VISIBLE);
                    mEdgeDrawer = null;
                    invalidate();
                    return true;
                }
                break;
        }
        return false;
    }

    private static boolean inside(View v, MotionEvent ev) {
        return ev.getX() >= v.getLeft() && ev.getX() < v.getRight() && ev.getY() >= v.getTop() && ev.getY() < v.getBottom();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The scrim is drawn at full strength over everything drawn so far, where the real class
        // fades it with how far the drawer has slid open.
        if (side(child) != 0 && child.getVisibility() == VISIBLE) canvas.drawColor(SCRIM);
        return super.drawChild(canvas, child, drawingTime);
    }
}
