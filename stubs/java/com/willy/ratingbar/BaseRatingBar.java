// Stand-in for ScaleRatingBar (com.willy.ratingbar, williamyyu): BaseRatingBar; a row of star images, a tap on a star sets the rating, with the change listener as used.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsaza.passenger.R;

/**
 * Star i (from 0) shows the filled picture when the rating is above i, else the empty one. A tap
 * on star i sets the rating to i + 1 unless the bar is an indicator. Every change of the rating
 * reaches the listener, with fromUser telling a tap from a call.
 */
public class BaseRatingBar extends LinearLayout {
    private int mNumStars = 5;
    private float mRating;
    private int mStarWidth, mStarHeight, mStarPadding;
    private Drawable mEmpty, mFilled;
    private boolean mIndicator;
    private OnRatingChangeListener mListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        mStarWidth = mStarHeight = (int) (24 * density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
            mNumStars = a.getInt(R.styleable.BaseRatingBar_srb_numStars, mNumStars);
            mRating = a.getFloat(R.styleable.BaseRatingBar_srb_rating, 0);
            mStarWidth = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starWidth, mStarWidth);
            mStarHeight = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starHeight, mStarHeight);
            mStarPadding = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starPadding, 0);
            mEmpty = a.getDrawable(R.styleable.BaseRatingBar_srb_drawableEmpty);
            mFilled = a.getDrawable(R.styleable.BaseRatingBar_srb_drawableFilled);
            mIndicator = a.getBoolean(R.styleable.BaseRatingBar_srb_isIndicator, false);
            a.recycle();
        }
        if (mEmpty == null) mEmpty = star(Color.parseColor("#FFDDDDDD"));
        if (mFilled == null) mFilled = star(Color.parseColor("#FFFA8C16"));
        buildStars();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public void setNumStars(int numStars) {
        if (numStars <= 0) return;
        mNumStars = numStars;
        if (mRating > numStars) mRating = numStars;
        buildStars();
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public float getRating() {
        return mRating;
    }

    public void setEmptyDrawable(Drawable drawable) {
        mEmpty = drawable;
        showRating();
    }

    public void setIsIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    private void setRating(float rating, boolean fromUser) {
        rating = Math.max(0, Math.min(rating, mNumStars));
        if (rating == mRating) return;
        mRating = rating;
        showRating();
        if (mListener != null) mListener.onRatingChange(this, mRating, fromUser);
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < mNumStars; i++) {
            ImageView star = new ImageView(getContext());
            star.setPadding(mStarPadding, mStarPadding, mStarPadding, mStarPadding);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int value = i + 1;
            // Only a tap sets the rating here, and always to a whole number of stars; the library
            // also follows a drag across the bar and honours srb_stepSize, so it can set fractions
            // such as 3.5.
            star.setOnClickListener(v -> {
                if (!mIndicator) setRating(value, true);
            });
            addView(star, new LayoutParams(mStarWidth + 2 * mStarPadding, mStarHeight + 2 * mStarPadding));
        }
        showRating();
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            // A fractional rating fills the whole star, so a rating of 2.5 shows three filled
            // stars; the library fills only that part of the star.
            Drawable d = mRating > i ? mFilled : mEmpty;
            ((ImageView) getChildAt(i)).setImageDrawable(d == null ? null : d.getConstantState() != null
                    ? d.getConstantState().newDrawable().mutate() : d);
        }
    }

    private static Drawable star(int color) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? 50 : 20;
            float x = 50 - (float) (r * Math.cos(angle)), y = 52 - (float) (r * Math.sin(angle));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        ShapeDrawable d = new ShapeDrawable(new PathShape(path, 100, 100));
        d.getPaint().setColor(color);
        d.setIntrinsicWidth(100);
        d.setIntrinsicHeight(100);
        return d;
    }
}
