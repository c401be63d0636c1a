/*
 * Dagger module for the Main2 screen. Under activity scope it builds a vertical layout manager
 * from the view's activity, an empty menu list, and a MenuListAdapter over that list. It also
 * binds Main2Model as the Main2Contract.Model.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.fix.WrapContentLinearLayoutManager;
import com.norsaza.passenger.mvp.contract.Main2Contract;
import com.norsaza.passenger.mvp.model.Main2Model;
import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.ui.adapter.MenuListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public abstract class Main2Module {

  @ActivityScope
  @Provides
  public static RecyclerView.LayoutManager provideLayoutManager(Main2Contract.View view) {
    return new WrapContentLinearLayoutManager(view.getActivity(), RecyclerView.VERTICAL, false);
  }

  @ActivityScope
  @Provides
  public static List<MenuItem> provideMenuList() {
    // Starts empty. Because the list and the adapter share the activity scope, the adapter wraps
    // the same list instance that other scoped injectees receive.
    return new ArrayList<>();
  }

  @ActivityScope
  @Provides
  public static MenuListAdapter provideMenuListAdapter(List<MenuItem> list) {
    return new MenuListAdapter(list);
  }

  @Binds
  abstract Main2Contract.Model bindMain2Model(Main2Model model);
}
