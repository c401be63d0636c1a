// Stand-in for MaterialPopupMenu (com.github.zawadz88.materialpopupmenu): MaterialPopupMenuBuilder; the Kotlin builder as Java calls it (sections of custom-layout items, each with a click callback).
package com.github.zawadz88.materialpopupmenu;

import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class MaterialPopupMenuBuilder {
    private final List<List<CustomItemHolder>> mSections = new ArrayList<>();
    private int mDropdownGravity = Gravity.NO_GRAVITY;
    private int mStyle;

    public void section(Function1<SectionHolder, Unit> init) {
        SectionHolder section = new SectionHolder();
        init.invoke(section);
        mSections.add(section.mItems);
    }

    public void setDropdownGravity(int gravity) {
        mDropdownGravity = gravity;
    }

    /** A style resource; its android:background, android:paddingTop and android:paddingBottom are used. */
    public void setStyle(int style) {
        mStyle = style;
    }

    public MaterialPopupMenu build() {
        return new MaterialPopupMenu(mSections, mDropdownGravity, mStyle);
    }

    public static class SectionHolder {
        final List<CustomItemHolder> mItems = new ArrayList<>();

        public void customItem(Function1<CustomItemHolder, Unit> init) {
            CustomItemHolder item = new CustomItemHolder();
            init.invoke(item);
            mItems.add(item);
        }
    }

    /**
     * Holds only a layout and a click callback; the library's holder can also bind the inflated
     * view and keep the menu open after a tap, which this one cannot.
     */
    public static class CustomItemHolder {
        int mLayoutResId;
        Function0<Unit> mCallback;

        public void setLayoutResId(int layoutResId) {
            mLayoutResId = layoutResId;
        }

        public void setCallback(Function0<Unit> callback) {
            mCallback = callback;
        }
    }
}
