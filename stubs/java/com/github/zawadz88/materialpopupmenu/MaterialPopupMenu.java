// Stand-in for MaterialPopupMenu (com.github.zawadz88.materialpopupmenu): MaterialPopupMenu; the built menu, shown as a PopupWindow dropping from its anchor; a tap on an item closes it and runs the item's callback.
package com.github.zawadz88.materialpopupmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Every item is laid out at once in a plain LinearLayout inside a PopupWindow; the library's menu
 * lists items in a RecyclerView, so item views here are never recycled.
 */
public class MaterialPopupMenu {
    private static final int[] STYLE_ATTRS = {android.R.attr.background, android.R.attr.paddingTop, android.R.attr.paddingBottom};
    private final List<List<MaterialPopupMenuBuilder.CustomItemHolder>> mSections;
    private final int mGravity;
    private final int mStyle;
    private PopupWindow mPopup;

    MaterialPopupMenu(List<List<MaterialPopupMenuBuilder.CustomItemHolder>> sections, int gravity, int style) {
        mSections = sections;
        mGravity = gravity;
        mStyle = style;
    }

    public void show(Context context, View anchor) {
        Context themed = mStyle != 0 ? new ContextThemeWrapper(context, mStyle) : context;
        LinearLayout list = new LinearLayout(themed);
        list.setOrientation(LinearLayout.VERTICAL);
        Drawable background = new ColorDrawable(Color.WHITE);
        if (mStyle != 0) {
            TypedArray a = context.obtainStyledAttributes(mStyle, STYLE_ATTRS);
            if (a.hasValue(0)) background = a.getDrawable(0);
            list.setPadding(0, a.getDimensionPixelSize(1, 0), 0, a.getDimensionPixelSize(2, 0));
            a.recycle();
        }
        LayoutInflater inflater = LayoutInflater.from(themed);
        for (int s = 0; s < mSections.size(); s++) {
            if (s > 0) {
                View divider = new View(themed);
                divider.setBackgroundColor(0x1F000000);
                list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            for (MaterialPopupMenuBuilder.CustomItemHolder item : mSections.get(s)) {
                View view = inflater.inflate(item.mLayoutResId, list, false);
                view.setOnClickListener(v -> {
                    dismiss();
                    if (item.mCallback != null) item.mCallback.invoke();
                });
                list.addView(view);
            }
        }
        mPopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(background);
        mPopup.setOutsideTouchable(true);
        mPopup.showAsDropDown(anchor, 0, 0, mGravity);
    }

    public void dismiss() {
        if (mPopup != null) mPopup.dismiss();
    }
}
