// Stand-in for MVPArms (me.jessyan:arms): CustomPopupWindow; only the members this app calls.
package com.jess.arms.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up from a builder: the content view is handed to the CustomPopupListener
 * first, the size wraps the content or fills the window, and show() centres it over parentView.
 */
public class CustomPopupWindow extends PopupWindow {
    private final View mParentView;

    private CustomPopupWindow(Builder builder) {
        super(builder.contentView,
                builder.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                builder.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        mParentView = builder.parentView;
        if (builder.listener != null) builder.listener.initPopupView(builder.contentView);
        setFocusable(builder.isFocus);
        setOutsideTouchable(builder.isOutsideTouch);
        // A background lets a touch outside (or back) close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (builder.animationStyle != -1) setAnimationStyle(builder.animationStyle);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static View inflateView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Shows the window in the middle of parentView's window. */
    public void show() {
        if (mParentView == null) throw new IllegalStateException("parentView is required to show the popup");
        showAtLocation(mParentView, Gravity.CENTER, 0, 0);
    }

    public interface CustomPopupListener {
        void initPopupView(View contentView);
    }

    public static final class Builder {
        private View contentView;
        private View parentView;
        private CustomPopupListener listener;
        private boolean isWrap;
        private boolean isOutsideTouch = true;
        private boolean isFocus = true;
        private int animationStyle = -1;

        private Builder() {
        }

        public Builder contentView(View contentView) { this.contentView = contentView; return this; }

        public Builder parentView(View parentView) { this.parentView = parentView; return this; }

        public Builder customListener(CustomPopupListener listener) { this.listener = listener; return this; }

        public Builder isWrap(boolean isWrap) { this.isWrap = isWrap; return this; }

        public Builder isOutsideTouch(boolean isOutsideTouch) { this.isOutsideTouch = isOutsideTouch; return this; }

        public Builder isFocus(boolean isFocus) { this.isFocus = isFocus; return this; }

        public Builder animationStyle(int animationStyle) { this.animationStyle = animationStyle; return this; }

        public CustomPopupWindow build() {
            if (contentView == null) throw new IllegalStateException("contentView is required");
            return new CustomPopupWindow(this);
        }
    }
}
