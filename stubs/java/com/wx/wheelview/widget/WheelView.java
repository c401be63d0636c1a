// Stand-in for WheelView (com.wx.wheelview, venshine): WheelView; a picker shown as a plain vertical list with the selected row styled and centred; a tap on a row selects it.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Shows wheelSize rows of fixed height. Setting data selects the first item. A new selection
 * reaches the listener first, then the joined wheel gets the list joinDatas gives for the
 * selected item (and so selects its own first item).
 */
public class WheelView<T> extends ListView {
    public enum Skin {Common, Holo, None}

    public static class WheelViewStyle {
        public int backgroundColor = 0;
        public int holoBorderColor = 0xFFEEEEEE;
        public int textColor = 0xFF999999;
        public int selectedTextColor = 0xFF333333;
        /** Text sizes in sp. */
        public int textSize = 16;
        public int selectedTextSize = 18;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseWheelAdapter<T> mAdapter;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private Skin mSkin = Skin.None;
    private int mWheelSize = 3;
    private int mSelection;
    private OnWheelItemSelectedListener<T> mListener;
    private WheelView<T> mJoined;
    private HashMap<String, List<T>> mJoinData;
    private String mExtraText;
    private int mExtraColor, mExtraSize, mExtraMargin;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setClipToPadding(false); // rows above and below the selected one show in the padding
        setWheelSize(mWheelSize);
        setOnItemClickListener((parent, view, position, id) -> setSelection(position));
    }

    /** Height in pixels of one row. */
    public static int rowHeight(Context context) {
        return (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidateViews();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        setBackgroundColor(style.backgroundColor);
        invalidateViews();
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        int rows = (wheelSize / 2) * rowHeight(getContext()); // padding lets the first and last rows reach the middle
        setPadding(0, rows, 0, rows);
    }

    public void setWheelData(List<T> list) {
        if (mAdapter == null) throw new IllegalStateException("set a wheel adapter first");
        mAdapter.setData(list);
        mSelection = -1;
        if (list != null && !list.isEmpty()) setSelection(0);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    public void join(WheelView<T> wheel) {
        mJoined = wheel;
    }

    public void joinDatas(HashMap<String, List<T>> data) {
        mJoinData = data;
    }

    /** Text drawn beside the selected row: colour, size (px) and distance (px) right of the centre. */
    public void setExtraText(String text, int textColor, int textSize, int margin) {
        mExtraText = text;
        mExtraColor = textColor;
        mExtraSize = textSize;
        mExtraMargin = margin;
        invalidate();
    }

    /** Selects the item at the position and centres its row. */
    @Override
    public void setSelection(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) return;
        boolean changed = position != mSelection;
        mSelection = position;
        invalidateViews(); // restyles the rows; called first, so the position below wins over the scroll it keeps
        // just below the top padding, the middle row (ListView adds to y the padding it last measured)
        setSelectionFromTop(position, getPaddingTop() - getListPaddingTop());
        if (!changed) return;
        T item = mAdapter.getItem(position);
        if (mListener != null) mListener.onItemSelected(position, item);
        if (mJoined != null && mJoinData != null) mJoined.setWheelData(mJoinData.get(String.valueOf(item)));
    }

    public int getSelection() {
        return mSelection;
    }

    public int getCurrentPosition() {
        return mSelection;
    }

    public T getSelectionItem() {
        return mAdapter == null || mSelection < 0 || mSelection >= mAdapter.getCount() ? null : mAdapter.getItem(mSelection);
    }

    /** Gives a row the text colour and size of a selected or an other row. */
    public void styleRow(int position, View row) {
        if (!(row instanceof TextView)) return;
        TextView text = (TextView) row;
        boolean selected = position == mSelection;
        text.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mWheelSize * rowHeight(getContext()), MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View row = getChildAt(mSelection - getFirstVisiblePosition());
        if (row == null) return;
        if (mSkin == Skin.Holo) {
            mPaint.setColor(mStyle.holoBorderColor);
            mPaint.setStrokeWidth(2);
            canvas.drawLine(0, row.getTop(), getWidth(), row.getTop(), mPaint);
            canvas.drawLine(0, row.getBottom(), getWidth(), row.getBottom(), mPaint);
        }
        if (mExtraText != null) {
            mPaint.setColor(mExtraColor);
            mPaint.setTextSize(mExtraSize);
            canvas.drawText(mExtraText, getWidth() / 2f + mExtraMargin,
                    (row.getTop() + row.getBottom()) / 2f - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }
}
