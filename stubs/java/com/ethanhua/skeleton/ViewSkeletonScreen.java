// Stand-in for Skeleton (com.ethanhua:skeleton): ViewSkeletonScreen; swaps the view for the inflated placeholder layout in its parent, and back on hide().
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The placeholder takes the view's place and layout params in the parent. The library's shimmer
 * animation over it (colour, angle, duration) is not drawn: the placeholder stands still.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final Builder mBuilder;
    private View mSkeleton;

    private ViewSkeletonScreen(Builder builder) {
        mBuilder = builder;
    }

    @Override
    public void show() {
        View view = mBuilder.mView;
        if (mSkeleton != null || !(view.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) view.getParent();
        mSkeleton = LayoutInflater.from(view.getContext()).inflate(mBuilder.mLayoutId, parent, false);
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);
        parent.addView(mSkeleton, index, params);
    }

    @Override
    public void hide() {
        if (mSkeleton == null || !(mSkeleton.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) mSkeleton.getParent();
        int index = parent.indexOfChild(mSkeleton);
        ViewGroup.LayoutParams params = mSkeleton.getLayoutParams();
        parent.removeView(mSkeleton);
        parent.addView(mBuilder.mView, index, params);
        mSkeleton = null;
    }

    public static class Builder {
        private final View mView;
        private int mLayoutId;

        Builder(View view) {
            mView = view;
        }

        public Builder load(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /** Colour resource of the shimmer (not drawn). */
        public Builder color(int colorRes) {
            return this;
        }

        /** Angle of the shimmer (not drawn). */
        public Builder angle(int angle) {
            return this;
        }

        /** Duration of one shimmer pass (not drawn). */
        public Builder duration(int duration) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
