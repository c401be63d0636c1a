package com.norsaza.passenger.app.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the soft keyboard opens or closes, from how much of the window a view's root still
 * shows after each layout.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = activityRootView.getRootView().getHeight();
        int hidden = rootHeight - visible.height();
        // A keyboard covers at least a quarter of the window; less is bars and insets.
        if (!isSoftKeyboardOpened && hidden > rootHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(hidden);
            }
        } else if (isSoftKeyboardOpened && hidden <= rootHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
