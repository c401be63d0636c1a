/*
 * Draggable panel that sits at the bottom of the screen with only defaultHeight showing and slides
 * up until realHeight shows. onMeasure turns the two heights into a collapsed offset and an open
 * offset, and places an optional header view and title views just above the panel.
 * onInterceptTouchEvent decides whether a vertical drag belongs to the panel or to a scrolling
 * child. onTouchEvent then moves the panel, header and titles together, and startAnim snaps them
 * to one end on release. The listeners get a percent while the panel moves and a state when an
 * animation reaches an end.
 */
package com.norsaza.passenger.mvp.ui.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.R;

public class HrLayout extends LinearLayout {

    /**
     * Raw screen Y of the last touch point applied to the panel; each move adds only the distance
     * since this point.
     */
    private float currY = 0;
    /**
     * Raw screen Y where the gesture started, the base for moveState.
     */
    private float startY;
    /**
     * Signed distance from startY, positive downward; the release reads it to pick the snap
     * target.
     */
    private float moveState;
    /**
     * Current vertical offset of the panel: realMarginTop when fully open, defaultMarginTop when
     * collapsed.
     */
    private float totalOffsetY = 0;
    public static final String TAG = "HRLAYOUT";

    private boolean maybeClickEvent;//可能是点击事件

    /**
     * Pixels a finger must travel before a gesture counts as a drag up or down rather than a tap.
     */
    private float slipOffsetY = 20f;
    private float defaultHeight;//默认高度
    private float realHeight;//实际高度
    private OnScrollStateListener onScrollStateListener;
    private OnScrollPercentListener onScrollPercentListener;
    private float defaultMarginTop;//默认topMargin
    private float realMarginTop;//实际topMargin
    /**
     * Drawn above the panel and moved with it; onMeasure adds it to the parent if it has none.
     */
    private View headerView;
    private View[] titleViews;
    /**
     * A press inside this view's vertical bounds is not intercepted on DOWN.
     */
    private View touchView;


    public HrLayout(Context context) {
        this(context, null);
    }

    public HrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HrLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the first two attributes of the HrLayout styleable as pixel dimensions, defaulting
        // to 0: index 0 is defaultHeight, index 1 is realHeight.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HrLayout);
        if (typedArray != null) {
            defaultHeight = typedArray.getDimension(0, 0);
            realHeight = typedArray.getDimension(1, 0);
            typedArray.recycle();
        }

        init();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the first pass sets the layout height to realHeight, later passes return here, so
        // the offsets are computed once while that height holds.
        if (getLayoutParams().height == realHeight) return;
        // The context must be an Activity, or this cast throws ClassCastException.
        int windowsHeight = getWindowsHeight((Activity) getContext());
        // The larger of the offered height and the screen height is the base; with 1920,
        // defaultHeight 300 and realHeight 1500, the collapsed offset is 1620 and the open offset
        // 420.
        int expandSpec = MeasureSpec.getSize(heightMeasureSpec) > windowsHeight ? MeasureSpec.getSize(heightMeasureSpec) : windowsHeight;
        //设置偏移量
        setY(expandSpec - defaultHeight);
        totalOffsetY = expandSpec - defaultHeight;
        defaultMarginTop = expandSpec - defaultHeight;
        realMarginTop = expandSpec - realHeight;

        // Setting the params again requests another layout pass, which then takes the early
        // return.
        getLayoutParams().height = (int) realHeight;
        setLayoutParams(getLayoutParams());
        if (headerView != null) {
            if (headerView.getParent() == null)
                ((RelativeLayout) getParent()).addView(headerView);
            headerView.setY(defaultMarginTop - headerView.getMeasuredHeight());
        }
        if (titleViews != null) {
            for (View handleView : titleViews) {
                if (headerView != null)
                    handleView.setY(defaultMarginTop - handleView.getMeasuredHeight() - headerView.getMeasuredHeight());
                else
                    handleView.setY(defaultMarginTop - handleView.getMeasuredHeight());
            }
        }
        Log.d(TAG, "屏幕高：" + windowsHeight + "     测量高度：" + expandSpec + "   defaultHeight：" + defaultHeight + "   realHeight：" + realHeight);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "高度：" + h);
    }


    /**
     * onMeasure recomputes the offsets only if the layout height no longer equals realHeight.
     */
    public HrLayout setDefaultHeight(float defaultHeight) {
        this.defaultHeight = defaultHeight;
        requestLayout();
        return this;
    }

    /**
     * No layout is requested here; the value is used at the next measure that gets past the early
     * return.
     */
    public HrLayout setRealHeight(float realHeight) {
        this.realHeight = realHeight;
        return this;
    }

    private void init() {

    }

    /**
     * Set by canChildScrollUp: true once it finds a scrollable child it checks, false otherwise.
     */
    private boolean noHaveScroll;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // 完全展开时上滑不拦截；下滑时若已完全展开且子view未滚动到顶部，则交给子view处理
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The canChildScrollUp call inside this log also refreshes noHaveScroll, which the
                // return below reads.
                Log.e(TAG, "onInterceptTouchEvent-按下:子view是否可以向上滚动" + canChildScrollUp());
                currY = ev.getRawY();
                startY = currY;
                Log.e(TAG, "onInterceptTouchEvent-按下:startY:" + startY + "     totalOffsetY:" + totalOffsetY + "    realMarginTop:" + realMarginTop);
                // getY is relative to this layout and is compared with touchView's top and bottom
                // within its parent.
                if (touchView != null && ev.getY() > touchView.getTop() && ev.getY() < touchView.getBottom())
                    return false;
                // The gesture is taken when the panel is not fully open or no scrollable child was
                // found.
                return totalOffsetY > realMarginTop || !noHaveScroll;

            case MotionEvent.ACTION_MOVE:
                Log.e(TAG, "onInterceptTouchEvent-移动");
                float moveY = ev.getRawY();
                Log.e(TAG, "onInterceptTouchEvent-移动 moveY: " + moveY);
                moveState = moveY - startY;
                // On a downward drag of a fully open panel, the child keeps the gesture when
                // canChildScrollUp returns false; otherwise the panel takes it and collapses.
                if (moveState > slipOffsetY) {
                    Log.e(TAG, "onInterceptTouchEvent分发-下滑");
                    if (totalOffsetY <= realMarginTop && !canChildScrollUp()) {
                        Log.e(TAG, "onInterceptTouchEvent分发-下滑-不拦截");
                        return false;
                    }
                    Log.e(TAG, "onInterceptTouchEvent分发-下滑-拦截");
                    return true;
                } else if (moveState < -slipOffsetY) {
                    Log.e(TAG, "onInterceptTouchEvent分发-上滑");
                    // An upward drag is taken only while the panel is not fully open.
                    return false == (totalOffsetY <= realMarginTop);
                } else if (moveState == 0) {
                    Log.e(TAG, "onInterceptTouchEvent分发-点击====00000000");
                    return false;
                } else {
                    Log.e(TAG, "onInterceptTouchEvent分发-else");
                    // A move within the threshold marks a likely tap, so the release goes to the
                    // children.
                    maybeClickEvent=true;
                    return false;
                }
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "onInterceptTouchEvent-弹起");
                // A release at the press point, or after a small move, goes to the children and
                // clears the flag; other releases and other actions fall through to true.
                if (ev.getRawY() == currY||maybeClickEvent) {
                    maybeClickEvent=false;
                    return false;
                }
                break;
        }

        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currY = event.getRawY();
                startY = currY;
                Log.d(TAG, "onTouchEvent-按下:" + currY + "     startY:" + startY);
                // Same rule as on intercept, using the noHaveScroll value left by the last
                // canChildScrollUp call.
                return totalOffsetY > realMarginTop || !noHaveScroll;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getRawY();
                moveState = moveY - startY;
                // Adds only the step since the last applied point, so the panel follows the
                // finger.
                totalOffsetY += (moveY - currY);
                // Once open and still dragged upward overall, the offset is pinned at
                // realMarginTop and currY is not advanced, so the panel stops there.
                if (totalOffsetY <= realMarginTop && moveState < 0) {
                    totalOffsetY = realMarginTop;
                } else {
                    currY = moveY;
                    setTranslationY(totalOffsetY);
                    if (headerView != null) {
                        headerView.setTranslationY(totalOffsetY - headerView.getMeasuredHeight());
                    }
                    if (titleViews != null) {
                        for (View titView : titleViews) {
                            if (headerView != null)
                                titView.setTranslationY(totalOffsetY - titView.getMeasuredHeight() - headerView.getMeasuredHeight());
                            else
                                titView.setTranslationY(totalOffsetY - titView.getMeasuredHeight());
                        }
                    }
                    Log.d(TAG, "onTouchEvent-移动:" + moveY + "    currY:" + currY + "   偏移量：" + totalOffsetY + "  滑动状态：" + moveState);
                    if (onScrollPercentListener != null)
                        onScrollPercentListener.onPercent((defaultMarginTop - totalOffsetY) / (defaultMarginTop - realMarginTop));
                }

                return true;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "onTouchEvent-弹起:getY:" + event.getRawY());
                currY = event.getRawY();
                Log.d(TAG, "currY:" + currY);
                // The release snaps by direction from the press: down past the threshold
                // collapses, up past it opens, and a smaller move leaves the panel where it is.
                if (moveState > slipOffsetY) {
                    Log.d(TAG, "下滑");
                    //下滑
                    startAnim(getY(), defaultMarginTop);

                } else if (moveState < -slipOffsetY) {
                    //上滑
                    Log.d(TAG, "上滑");
                    startAnim(getY(), realMarginTop);
                }
                // Cleared so a later release with no move does not snap in an old direction.
                moveState = 0;
                break;
            case MotionEvent.ACTION_CANCEL:

                break;
        }
        return true;
    }


    /**
     * 判断子view是否可以向上滚动(检查ScrollView、NestedScrollView、RecyclerView、ListView等可以滚动的view)
     */
    public boolean canChildScrollUp() {
        // The result and noHaveScroll come from the first matching child; with no match the result
        // is true and noHaveScroll stays false.
        noHaveScroll = false;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            Log.d(TAG, "子viewid：" + childAt.getId() + "   是否可见：" + (childAt.getVisibility() == VISIBLE));
            // Below API 14 the first child decides, whatever its type, and the result is true when
            // it can still scroll toward its top.
            if (Build.VERSION.SDK_INT < 14) {
                if (childAt instanceof AbsListView) {
                    final AbsListView absListView = (AbsListView) childAt;
                    noHaveScroll = true;
                    return absListView.getChildCount() > 0
                            && (absListView.getFirstVisiblePosition() > 0 || childAt.getTop() < absListView.getPaddingTop());
                } else {
                    noHaveScroll = true;
                    return ViewCompat.canScrollVertically(childAt, -1) || childAt.getScrollY() > 0;
                }
            } else {
                // From API 14, only visible children of these four types count, and the result is
                // true when the child shows its top: scroll position 0, first fully visible item
                // 0, or first row's top at 0.
                if (childAt instanceof ScrollView && childAt.getVisibility() == VISIBLE) {
                    noHaveScroll = true;
                    return ((ScrollView) childAt).getScrollY() == 0;
                } else if (childAt instanceof NestedScrollView && childAt.getVisibility() == VISIBLE) {
                    noHaveScroll = true;
                    return ((NestedScrollView) childAt).getScrollY() == 0;
                } else if (childAt instanceof RecyclerView && childAt.getVisibility() == VISIBLE) {
                    noHaveScroll = true;
                    RecyclerView recyclerView = ((RecyclerView) childAt);
                    // A RecyclerView with another layout manager counts as not at its top.
                    return (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                            && (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
                } else if (childAt instanceof ListView && childAt.getVisibility() == VISIBLE) {
                    noHaveScroll = true;
                    View firstChild = ((ListView) childAt).getChildAt(0);
                    return (firstChild != null && firstChild.getTop() == 0);
                }
            }
        }
        return true;
    }

    /**
     * Runs the offset from startHeight to endHeight over 200 ms, moving the panel, header and
     * titles on each frame as a drag does.
     */
    private void startAnim(float startHeight, float endHeight) {

        ValueAnimator animator = ValueAnimator.ofFloat(startHeight, endHeight);
        animator.setDuration(200);
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The panel's own position is compared, as a drag past realMarginTop sets
                // totalOffsetY there while the panel stays short of it. A panel already at the
                // target moves nothing.
                if (getTranslationY() == endHeight) return;
                setTranslationY(value);
                if (headerView != null)
                    headerView.setTranslationY(value - headerView.getMeasuredHeight());
                if (titleViews != null) {
                    for (View titleView : titleViews) {
                        if (headerView != null)
                            titleView.setTranslationY(value - titleView.getMeasuredHeight() - headerView.getMeasuredHeight());
                        else
                            titleView.setTranslationY(value - titleView.getMeasuredHeight());
                    }
                }
                totalOffsetY = value;
                Log.d(TAG, "totalOffsetY:" + totalOffsetY + "   realMarginTop:" + realMarginTop + "    defaultMarginTop: " + defaultMarginTop);
                if (onScrollStateListener != null) {
                    // State 1 is sent when a frame lands on the open offset and -1 on the
                    // collapsed offset; drags never send a state.
                    if (totalOffsetY == realMarginTop) {
                        onScrollStateListener.onState(1);
                    }
                    if (totalOffsetY == defaultMarginTop) {
                        onScrollStateListener.onState(-1);
                    }
                }
                if (onScrollPercentListener != null) {
                    onScrollPercentListener.onPercent((defaultMarginTop - totalOffsetY) / (defaultMarginTop - realMarginTop));
                }
            }
        });
        animator.start();
    }


    /**
     * 获得屏幕高度
     */
    public static int getWindowsHeight(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public void toTop() {
        // Starts from the fixed collapsed offset, so a panel left midway jumps there on the first
        // frame before it rises.
        startAnim(defaultMarginTop, realMarginTop);
    }

    public void toBottom() {
        startAnim(realMarginTop, defaultMarginTop);
    }

    /**
     * Also true after a drag was pinned at realMarginTop.
     */
    public boolean isTop() {
        return totalOffsetY <= realMarginTop;
    }

    public void addHeaderView(View header) {
        // Must be set before the measure that computes the offsets, since only onMeasure adds and
        // places it.
        headerView = header;
    }


    public void addTitleView(View... title) {
        // Replaces any earlier title views.
        titleViews = title;
    }

    public HrLayout addTouchView(View touchView) {
        this.touchView = touchView;
        return this;
    }

    public HrLayout setOnScrollStateListener(OnScrollStateListener onScrollStateListener) {
        this.onScrollStateListener = onScrollStateListener;
        return this;
    }

    public HrLayout setOnScrollPercentListener(OnScrollPercentListener onScrollPercentListener) {
        this.onScrollPercentListener = onScrollPercentListener;
        return this;
    }

    public interface OnScrollStateListener {
        /**
         * @param state -1代表向下 1 为是向上
         */
        void onState(int state);
    }

    public interface OnScrollPercentListener {
        /**
         * @param percent 0~1  0代表在底部  1代表在顶部
         */
        void onPercent(float percent);
    }
}
