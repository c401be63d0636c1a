/*
 * Wires the benefit list screen: it keeps the View passed in, builds a vertical layout manager
 * from that view's activity, and supplies one empty ShopTicket list that also feeds the
 * ShopTicketListAdapter. Because these bindings are @ActivityScope, Dagger holds one instance of
 * each per scoped component, so the list injected elsewhere is the same object given to the
 * adapter.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.fix.WrapContentLinearLayoutManager;
import com.norsaza.passenger.mvp.contract.BenefitListContract;
import com.norsaza.passenger.mvp.model.BenefitListModel;
import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.norsaza.passenger.mvp.ui.adapter.ShopTicketListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class BenefitListModule {
    private BenefitListContract.View view;

    /**
     * 构建BenefitListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public BenefitListModule(BenefitListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BenefitListContract.View provideBenefitListView() {
        return view;
    }

    @ActivityScope
    @Provides
    RecyclerView.LayoutManager provideLayoutManager() {
        // Reads the activity through the view, so the module must hold a non-null view by the time
        // this binding is first requested.
        return new WrapContentLinearLayoutManager(view.getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @ActivityScope
    @Provides
    List<ShopTicket> provideShopTicketList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    RecyclerView.Adapter provideShopTicketAdapter(List<ShopTicket> list) {
        // The list argument is resolved from provideShopTicketList, not created here.
        return new ShopTicketListAdapter(list);
    }

    @ActivityScope
    @Provides
    BenefitListContract.Model provideBenefitListModel(BenefitListModel model) {
        return model;
    }
}
