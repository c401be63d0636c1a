// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): LinearLayoutManager; only the members this app and the served Paginate call.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts the items one after another, top to bottom (VERTICAL) or left to right (HORIZONTAL), scrolled
 * by a pixel offset; only the items that reach into the viewport become children of the list.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation;
    private final boolean mReverseLayout;
    private int mOffset, mTotal, mExtent;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) throw new IllegalArgumentException("invalid orientation:" + orientation);
        if (orientation == mOrientation) return;
        mOrientation = orientation;
        mOffset = 0;
        requestLayout();
    }

    public int getOrientation() { return mOrientation; }

    public boolean getReverseLayout() { return mReverseLayout; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override public boolean canScrollHorizontally() { return mOrientation == HORIZONTAL; }

    @Override public boolean canScrollVertically() { return mOrientation == VERTICAL; }

    /** Items get the list's size across the scroll direction and no limit along it. */
    private void measureItem(View v, int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        boolean vertical = mOrientation == VERTICAL;
        v.measure(ViewGroup.getChildMeasureSpec(vertical ? widthSpec : free,
                        rv.getPaddingLeft() + rv.getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                ViewGroup.getChildMeasureSpec(vertical ? free : heightSpec,
                        rv.getPaddingTop() + rv.getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height));
    }

    private int size(View v, boolean alongScroll) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        return (alongScroll == (mOrientation == VERTICAL))
                ? v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    /** A list that is not given an exact size wraps all its items. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY
                && View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getSize(heightSpec));
            return;
        }
        int along = 0, across = 0;
        for (int i = 0, n = state.getItemCount(); i < n; i++) {
            View v = recycler.getViewForPosition(i);
            measureItem(v, widthSpec, heightSpec);
            along += size(v, true);
            across = Math.max(across, size(v, false));
        }
        RecyclerView rv = mRecyclerView;
        boolean vertical = mOrientation == VERTICAL;
        setMeasuredDimension(
                View.resolveSize((vertical ? across : along) + rv.getPaddingLeft() + rv.getPaddingRight(), widthSpec),
                View.resolveSize((vertical ? along : across) + rv.getPaddingTop() + rv.getPaddingBottom(), heightSpec));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        RecyclerView rv = mRecyclerView;
        detachAndScrapAttachedViews(recycler);
        boolean vertical = mOrientation == VERTICAL;
        int n = state.getItemCount();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY);
        // Every position is fetched, bound and measured on each layout to fill these running item
        // starts, and only the items reaching the viewport are attached. AndroidX binds and
        // measures only the items that fill the viewport.
        int[] start = new int[n + 1];
        for (int i = 0; i < n; i++) {
            View v = recycler.getViewForPosition(i);
            measureItem(v, widthSpec, heightSpec);
            start[i + 1] = start[i] + size(v, true);
        }
        mTotal = start[n];
        mExtent = vertical ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mOffset = start[Math.min(mPendingPosition, n)];
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mOffset = Math.max(0, Math.min(mOffset, mTotal - mExtent));
        for (int i = 0; i < n; i++) {
            int s = (mReverseLayout ? mTotal - start[i + 1] : start[i]) - mOffset;
            int e = s + start[i + 1] - start[i];
            if (s >= mExtent || (e <= 0 && s < 0)) continue;
            View v = recycler.getViewForPosition(i);
            addView(v);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            int left = rv.getPaddingLeft() + lp.leftMargin + (vertical ? 0 : s);
            int top = rv.getPaddingTop() + lp.topMargin + (vertical ? s : 0);
            v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
        }
    }

    private int scrollBy(int d) {
        int target = Math.max(0, Math.min(mOffset + d, mTotal - mExtent));
        int consumed = target - mOffset;
        mOffset = target;
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? scrollBy(dy) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? scrollBy(dx) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override public int computeVerticalScrollOffset(RecyclerView.State state) { return mOrientation == VERTICAL ? mOffset : 0; }
    @Override public int computeVerticalScrollRange(RecyclerView.State state) { return mOrientation == VERTICAL ? mTotal : 0; }
    @Override public int computeVerticalScrollExtent(RecyclerView.State state) { return mOrientation == VERTICAL ? mExtent : 0; }
    @Override public int computeHorizontalScrollOffset(RecyclerView.State state) { return mOrientation == HORIZONTAL ? mOffset : 0; }
    @Override public int computeHorizontalScrollRange(RecyclerView.State state) { return mOrientation == HORIZONTAL ? mTotal : 0; }
    @Override public int computeHorizontalScrollExtent(RecyclerView.State state) { return mOrientation == HORIZONTAL ? mExtent : 0; }

    public int findFirstVisibleItemPosition() {
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : getPosition(getChildAt(0));
    }

    public int findLastVisibleItemPosition() {
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : getPosition(getChildAt(getChildCount() - 1));
    }

    public int findFirstCompletelyVisibleItemPosition() {
        RecyclerView rv = mRecyclerView;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            boolean inside = mOrientation == VERTICAL
                    ? v.getTop() >= rv.getPaddingTop() && v.getBottom() <= rv.getHeight() - rv.getPaddingBottom()
                    : v.getLeft() >= rv.getPaddingLeft() && v.getRight() <= rv.getWidth() - rv.getPaddingRight();
            if (inside) return getPosition(v);
        }
        return RecyclerView.NO_POSITION;
    }
}
