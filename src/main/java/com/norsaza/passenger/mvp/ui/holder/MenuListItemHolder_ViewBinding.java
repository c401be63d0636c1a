/*
 * Wires MenuListItemHolder's icon, title and tip views from the row's view tree. Each is a
 * required lookup that throws if the id is absent or has the wrong type. unbind nulls them so the
 * holder stops referencing the views, and it may be called only once; a second call throws
 * IllegalStateException.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class MenuListItemHolder_ViewBinding implements Unbinder {
    private MenuListItemHolder target;

    public MenuListItemHolder_ViewBinding(MenuListItemHolder target, View source) {
        this.target = target;

        target.ivMenuIcon = Utils.findRequiredViewAsType(source, R.id.iv_menu_icon, "field 'ivMenuIcon'", ImageView.class);
        target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenuTitle'", TextView.class);
        target.tvMenuTip = Utils.findRequiredViewAsType(source, R.id.tv_menu_tip, "field 'tvMenuTip'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMenuIcon = null;
        target.tvMenuTitle = null;
        target.tvMenuTip = null;
    }
}
