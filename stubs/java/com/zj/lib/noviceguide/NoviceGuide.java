// Stand-in for NoviceGuide (com.zj.lib.noviceguide): NoviceGuide; a dimmed layer over the activity with a clear rounded hole around the focus view and a guide layout, closed by a tap on its pass view.
package com.zj.lib.noviceguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NoviceGuide {
    private final Builder mBuilder;
    private FrameLayout mLayer;

    private NoviceGuide(Builder builder) {
        mBuilder = builder;
    }

    /** Puts the layer over the rely activity; onDismiss runs when its pass view is tapped. */
    void show(Runnable onDismiss) {
        Activity activity = mBuilder.mActivity;
        if (activity == null || activity.isFinishing()) {
            if (onDismiss != null) onDismiss.run();
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mLayer = new Layer(activity, mBuilder);
        mLayer.setClickable(true);
        View content = LayoutInflater.from(activity).inflate(mBuilder.mLayoutId, mLayer, false);
        mLayer.addView(content, mBuilder.mLayoutParams != null ? mBuilder.mLayoutParams : content.getLayoutParams());
        View pass = mBuilder.mPassId != 0 ? content.findViewById(mBuilder.mPassId) : null;
        (pass != null ? pass : mLayer).setOnClickListener(v -> {
            decor.removeView(mLayer);
            if (onDismiss != null) onDismiss.run();
        });
        decor.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class Builder {
        private Activity mActivity;
        private View mFocus;
        private final int[] mPadding = new int[4];
        private int mRadius;
        private int mLayoutId;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mPassId;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder focusView(View view) {
            mFocus = view;
            return this;
        }

        /** How far (dp) the hole reaches past the focus view on each side. */
        public Builder setPadding(int left, int top, int right, int bottom) {
            mPadding[0] = left;
            mPadding[1] = top;
            mPadding[2] = right;
            mPadding[3] = bottom;
            return this;
        }

        /** Corner radius (dp) of the hole. */
        public Builder setRadius(int radius) {
            mRadius = radius;
            return this;
        }

        public Builder setRelyActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        /** The guide's layout; params place it in the layer (null: the layout's own). */
        public Builder setLayout(int layoutId, ViewGroup.LayoutParams params) {
            mLayoutId = layoutId;
            mLayoutParams = params;
            return this;
        }

        /** The view in the guide layout whose tap closes the guide. */
        public Builder setPassId(int passId) {
            mPassId = passId;
            return this;
        }

        public NoviceGuide build() {
            return new NoviceGuide(this);
        }
    }

    private static class Layer extends FrameLayout {
        private final Builder mBuilder;
        private final Paint mDim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        Layer(Context context, Builder builder) {
            super(context);
            mBuilder = builder;
            mDim.setColor(0x99000000);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            View focus = mBuilder.mFocus;
            if (focus != null && focus.isShown()) {
                float d = getResources().getDisplayMetrics().density;
                int[] at = new int[2], own = new int[2];
                focus.getLocationInWindow(at);
                getLocationInWindow(own);
                float left = at[0] - own[0] - mBuilder.mPadding[0] * d;
                float top = at[1] - own[1] - mBuilder.mPadding[1] * d;
                RectF hole = new RectF(left, top,
                        at[0] - own[0] + focus.getWidth() + mBuilder.mPadding[2] * d,
                        at[1] - own[1] + focus.getHeight() + mBuilder.mPadding[3] * d);
                mPath.addRoundRect(hole, mBuilder.mRadius * d, mBuilder.mRadius * d, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mDim);
        }
    }
}
