// Stand-in for Banner (com.youth.banner, youth5201314): Banner; pages of pictures shown one at a time, turning every 2 s, with a row of indicator dots.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Indicator gravity: 5 left, 6 centre, 7 right. */
public class Banner extends FrameLayout {
    private static final int DELAY = 2000;
    private final ViewFlipper mPages;
    private final LinearLayout mIndicator;
    private ImageLoader mLoader;
    private List<?> mImages = new ArrayList<>();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pages turn only on the timer, and the user cannot swipe between them, unlike the
        // library's banner, which is a pager that also takes swipes.
        mPages = new ViewFlipper(context) {
            @Override
            public void setDisplayedChild(int whichChild) {
                super.setDisplayedChild(whichChild);
                showIndicator();
            }
        };
        mPages.setFlipInterval(DELAY);
        addView(mPages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(mIndicator, lp);
    }

    public Banner setImageLoader(ImageLoader loader) {
        mLoader = loader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        int gravity = type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | gravity;
        lp.leftMargin = lp.rightMargin = dp(10);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /** Builds the pages from the images through the loader and starts turning them. */
    public Banner start() {
        mPages.stopFlipping();
        mPages.removeAllViews();
        mIndicator.removeAllViews();
        for (Object image : mImages) {
            ImageView page = mLoader.createImageView(getContext());
            mPages.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mLoader.displayImage(getContext(), image, page);
            View dot = new View(getContext());
            LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(dp(8), dp(8));
            dp.leftMargin = dp.rightMargin = dp(3);
            mIndicator.addView(dot, dp);
        }
        mIndicator.setVisibility(mImages.size() > 1 ? VISIBLE : GONE);
        showIndicator();
        if (mImages.size() > 1) mPages.startFlipping();
        return this;
    }

    private void showIndicator() {
        if (mIndicator == null) return;
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == mPages.getDisplayedChild() ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
