// Stand-in for MarqueeView (com.sunfusheng:marqueeview): MarqueeView; a ViewFlipper of one-line TextViews that turns to the next message every mvInterval ms.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norsaza.passenger.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView<T> extends ViewFlipper {
    private final List<T> mMessages = new ArrayList<>();
    private float mTextSize;
    private int mTextColor = 0xFF333333;
    private boolean mSingleLine;
    private int mGravity = Gravity.START | Gravity.CENTER_VERTICAL;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int interval = 3000;
        mTextSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle);
            interval = a.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
            mTextSize = a.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, mTextSize);
            mTextColor = a.getColor(R.styleable.MarqueeViewStyle_mvTextColor, mTextColor);
            mSingleLine = a.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
            int g = a.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
            mGravity = (g == 1 ? Gravity.CENTER_HORIZONTAL : g == 2 ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL;
            a.recycle();
        }
        // No in or out animation is set, so messages switch at once instead of with the library's
        // default slide animation.
        setFlipInterval(interval);
    }

    /** Shows the messages (IMarqueeItem or CharSequence) one after another. */
    public void startWithList(List<T> messages) {
        stopFlipping();
        removeAllViews();
        mMessages.clear();
        if (messages == null) return;
        mMessages.addAll(messages);
        for (T message : mMessages) {
            TextView text = new TextView(getContext());
            text.setText(message instanceof IMarqueeItem ? ((IMarqueeItem) message).marqueeMessage()
                    : String.valueOf(message));
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            text.setTextColor(mTextColor);
            text.setGravity(mGravity);
            if (mSingleLine) {
                text.setSingleLine();
                text.setEllipsize(TextUtils.TruncateAt.END);
            }
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mMessages.size() > 1) startFlipping();
    }

    public List<T> getMessages() {
        return mMessages;
    }
}
