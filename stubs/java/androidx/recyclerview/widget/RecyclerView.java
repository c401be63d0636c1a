// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): RecyclerView; only the members this app and the served Paginate call.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A scrolling list: the adapter makes and binds one holder per item (lists here are short), the
 * layout manager measures them, attaches the ones inside the viewport as children and places them.
 * Scroll listeners hear every scroll and every layout that changes the range of shown items.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    /**
     * Every notify, whether for the whole set or for one range, only marks all holders dirty and
     * asks for a layout, so the next pass rebinds every position. AndroidX applies range changes
     * item by item and, with its default item animator, animates them.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override public void onChanged() { dataChanged(); }
        @Override public void onItemRangeChanged(int start, int count) { dataChanged(); }
        @Override public void onItemRangeInserted(int start, int count) { dataChanged(); }
        @Override public void onItemRangeRemoved(int start, int count) { dataChanged(); }
        @Override public void onItemRangeMoved(int from, int to, int count) { dataChanged(); }
    };
    private int mMinPos = NO_POSITION, mMaxPos = NO_POSITION;
    private final int mTouchSlop;
    private float mLastX, mLastY;
    private boolean mDragging;

    public RecyclerView(Context context) { this(context, null); }

    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAllViews();
        mRecycler.mHolders.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        dataChanged();
    }

    public Adapter getAdapter() { return mAdapter; }

    public void setLayoutManager(LayoutManager layout) {
        if (layout != null && layout.mRecyclerView != null && layout.mRecyclerView != this) {
            throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
        }
        if (mLayout != null) mLayout.mRecyclerView = null;
        removeAllViews();
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() { return mLayout; }

    /** Item sizes are measured anyway; the flag is only kept. */
    public void setHasFixedSize(boolean hasFixedSize) { }

    public void addOnScrollListener(OnScrollListener listener) { mScrollListeners.add(listener); }

    public void removeOnScrollListener(OnScrollListener listener) { mScrollListeners.remove(listener); }

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public void scrollToPosition(int position) {
        if (mLayout != null) mLayout.scrollToPosition(position);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) return;
        int dx = mLayout.canScrollHorizontally() ? mLayout.scrollHorizontallyBy(x, mRecycler, mState) : 0;
        int dy = mLayout.canScrollVertically() ? mLayout.scrollVerticallyBy(y, mRecycler, mState) : 0;
        if (dx != 0 || dy != 0) {
            layoutItems(dx, dy);
            invalidate();
        }
    }

    private void dataChanged() {
        mRecycler.mDirty = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) defaultOnMeasure(widthSpec, heightSpec);
        else mLayout.onMeasure(mRecycler, mState, widthSpec, heightSpec);
    }

    void defaultOnMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems(0, 0);
    }

    /** Lays the items out again and tells the scroll listeners about a scroll or a new shown range. */
    private void layoutItems(int dx, int dy) {
        if (mLayout == null) return;
        mLayout.onLayoutChildren(mRecycler, mState);
        mRecycler.clearScrap();
        int min = NO_POSITION, max = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            int p = mLayout.getPosition(getChildAt(i));
            if (min == NO_POSITION || p < min) min = p;
            if (p > max) max = p;
        }
        boolean rangeChanged = min != mMinPos || max != mMaxPos;
        mMinPos = min;
        mMaxPos = max;
        if (dx != 0 || dy != 0 || rangeChanged) {
            for (int i = mScrollListeners.size() - 1; i >= 0; i--) mScrollListeners.get(i).onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) { return trackDrag(e, false); }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null) return false;
        trackDrag(e, true);
        return true;
    }

    /** A finger moved past the touch slop, in a direction the list can scroll, drags the list. */
    private boolean trackDrag(MotionEvent e, boolean scroll) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLayout == null) break;
                boolean vertical = mLayout.canScrollVertically();
                int d = (int) (vertical ? mLastY - y : mLastX - x);
                if (!mDragging && Math.abs(d) > mTouchSlop
                        && (vertical ? canScrollVertically(d) : canScrollHorizontally(d))) {
                    mDragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging && scroll) {
                    scrollBy(vertical ? 0 : d, vertical ? d : 0);
                    mLastX = x;
                    mLastY = y;
                }
                break;
            // Lifting the finger only ends the drag. AndroidX would fling the list with the
            // finger's velocity, while here the list stops where the finger left it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override public int computeVerticalScrollOffset() { return mLayout == null ? 0 : mLayout.computeVerticalScrollOffset(mState); }
    @Override public int computeVerticalScrollRange() { return mLayout == null ? 0 : mLayout.computeVerticalScrollRange(mState); }
    @Override public int computeVerticalScrollExtent() { return mLayout == null ? 0 : mLayout.computeVerticalScrollExtent(mState); }
    @Override public int computeHorizontalScrollOffset() { return mLayout == null ? 0 : mLayout.computeHorizontalScrollOffset(mState); }
    @Override public int computeHorizontalScrollRange() { return mLayout == null ? 0 : mLayout.computeHorizontalScrollRange(mState); }
    @Override public int computeHorizontalScrollExtent() { return mLayout == null ? 0 : mLayout.computeHorizontalScrollExtent(mState); }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;

        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    /** Holds one holder per adapter position, made and bound again after each change of the data. */
    public final class Recycler {
        final ArrayList<ViewHolder> mHolders = new ArrayList<>();
        final ArrayList<View> mScrap = new ArrayList<>();
        boolean mDirty = true;

        /**
         * Rebinding covers every adapter position, shown or not, and reuses old holders only by
         * matching view type. AndroidX creates and binds holders just for the items it lays out
         * and recycles the rest through a pool.
         */
        @SuppressWarnings("unchecked")
        void update() {
            if (!mDirty) return;
            mDirty = false;
            ArrayList<ViewHolder> pool = new ArrayList<>(mHolders);
            mHolders.clear();
            int n = mAdapter == null ? 0 : mAdapter.getItemCount();
            for (int i = 0; i < n; i++) {
                int type = mAdapter.getItemViewType(i);
                ViewHolder holder = null;
                for (int k = 0; k < pool.size() && holder == null; k++) {
                    if (pool.get(k).mItemViewType == type) holder = pool.remove(k);
                }
                if (holder == null) {
                    holder = mAdapter.createViewHolder(RecyclerView.this, type);
                    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                    LayoutParams rlp = (LayoutParams) (lp instanceof LayoutParams ? lp
                            : lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
                    rlp.mViewHolder = holder;
                    holder.itemView.setLayoutParams(rlp);
                }
                mHolders.add(holder);
                // The payload list passed on is always empty, so a payload given to
                // notifyItemChanged never reaches onBindViewHolder. AndroidX hands such payloads
                // to a partial rebind.
                mAdapter.bindViewHolder(holder, i);
            }
        }

        public View getViewForPosition(int position) {
            update();
            return mHolders.get(position).itemView;
        }

        void clearScrap() {
            for (View v : mScrap) removeDetachedView(v, false);
            mScrap.clear();
        }
    }

    public final class State {
        /**
         * Unlike AndroidX, asking the State for its count here creates and binds holders when the
         * data changed, because the count is read from the rebuilt holder list.
         */
        public int getItemCount() {
            mRecycler.update();
            return mRecycler.mHolders.size();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        public void onLayoutChildren(Recycler recycler, State state) { }

        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            mRecyclerView.defaultOnMeasure(widthSpec, heightSpec);
        }

        public void setMeasuredDimension(int width, int height) { mRecyclerView.setMeasuredDimension(width, height); }

        public void requestLayout() { if (mRecyclerView != null) mRecyclerView.requestLayout(); }

        public boolean canScrollHorizontally() { return false; }

        public boolean canScrollVertically() { return false; }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) { return 0; }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) { return 0; }

        public void scrollToPosition(int position) { }

        public int computeHorizontalScrollOffset(State state) { return 0; }
        public int computeHorizontalScrollRange(State state) { return 0; }
        public int computeHorizontalScrollExtent(State state) { return 0; }
        public int computeVerticalScrollOffset(State state) { return 0; }
        public int computeVerticalScrollRange(State state) { return 0; }
        public int computeVerticalScrollExtent(State state) { return 0; }

        public int getItemCount() {
            Adapter a = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return a == null ? 0 : a.getItemCount();
        }

        public int getChildCount() { return mRecyclerView == null ? 0 : mRecyclerView.getChildCount(); }

        public View getChildAt(int index) { return mRecyclerView == null ? null : mRecyclerView.getChildAt(index); }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).mViewHolder.getLayoutPosition();
        }

        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getPosition(getChildAt(i)) == position) return getChildAt(i);
            }
            return null;
        }

        /** Takes every shown item off the list for this pass; those not added back are dropped after it. */
        public void detachAndScrapAttachedViews(Recycler recycler) {
            for (int i = mRecyclerView.getChildCount() - 1; i >= 0; i--) {
                recycler.mScrap.add(mRecyclerView.getChildAt(i));
                mRecyclerView.detachViewFromParent(i);
            }
        }

        public void addView(View child) {
            if (mRecyclerView.mRecycler.mScrap.remove(child)) {
                mRecyclerView.attachViewToParent(child, -1, child.getLayoutParams());
            } else {
                mRecyclerView.addViewInLayout(child, -1, child.getLayoutParams(), true);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /**
         * All three give the position from the last bind. AndroidX gives NO_POSITION for a holder
         * whose item was removed, or while adapter changes wait for a layout; here a holder keeps
         * its old position until the next rebind.
         */
        public final int getAdapterPosition() { return mPosition; }
        public final int getBindingAdapterPosition() { return mPosition; }
        public final int getLayoutPosition() { return mPosition; }
        public final int getItemViewType() { return mItemViewType; }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) { onBindViewHolder(holder, position); }

        public abstract int getItemCount();

        public int getItemViewType(int position) { return 0; }

        public long getItemId(int position) { return NO_ID; }

        /**
         * AndroidX throws IllegalStateException when this is called while observers are
         * registered. The stub just stores the flag, and nothing here reads it to keep holders by
         * id.
         */
        public void setHasStableIds(boolean hasStableIds) { mHasStableIds = hasStableIds; }

        public final boolean hasStableIds() { return mHasStableIds; }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) { }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) { }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) throw new IllegalStateException("Observer " + observer + " is already registered.");
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { mObservers.remove(observer); }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onChanged();
        }

        public final void notifyItemChanged(int position) { notifyItemRangeChanged(position, 1); }

        public final void notifyItemChanged(int position, Object payload) { notifyItemRangeChanged(position, 1, payload); }

        public final void notifyItemRangeChanged(int start, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeChanged(start, count);
        }

        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeChanged(start, count, payload);
        }

        public final void notifyItemInserted(int position) { notifyItemRangeInserted(position, 1); }

        public final void notifyItemRangeInserted(int start, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeInserted(start, count);
        }

        public final void notifyItemRemoved(int position) { notifyItemRangeRemoved(position, 1); }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeRemoved(start, count);
        }

        public final void notifyItemMoved(int from, int to) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeMoved(from, to, 1);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() { }
        public void onItemRangeChanged(int positionStart, int itemCount) { }
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) { onItemRangeChanged(positionStart, itemCount); }
        public void onItemRangeInserted(int positionStart, int itemCount) { }
        public void onItemRangeRemoved(int positionStart, int itemCount) { }
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
    }
}
