/*
 * Wires a recharge item list screen: it returns the stored view, builds a vertical layout manager
 * on that view's activity, starts an empty item list and wraps that list in a RechargeListAdapter.
 * It also binds the detail model interface to RechargeListModel. Since the list is activity-scoped
 * and feeds the adapter, other users of the list in the same component get the instance the
 * adapter displays.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.fix.WrapContentLinearLayoutManager;
import com.norsaza.passenger.mvp.contract.RechargeDetailContract;
import com.norsaza.passenger.mvp.model.RechargeListModel;
import com.norsaza.passenger.mvp.model.entity.RechargeItem;
import com.norsaza.passenger.mvp.ui.adapter.RechargeListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class RechargeListModule {

	@ActivityScope
	@Provides
	RechargeDetailContract.View provideRechargeDetailView() {
		return this.view;
	}

	@ActivityScope
	@Provides
	RecyclerView.LayoutManager provideLayoutManager() {
		// The view must be non-null here, since getActivity is called on it; VERTICAL and false
		// are passed as orientation and reverse flag.
		return new WrapContentLinearLayoutManager(view.getActivity(), LinearLayoutManager.VERTICAL, false);
	}

	@ActivityScope
	@Provides
	List<RechargeItem> provideRechargeList() {
		return new ArrayList<>();
	}

	@ActivityScope
	@Provides
	RecyclerView.Adapter provideRechargeListAdapter(List<RechargeItem> itemList) {
		return new RechargeListAdapter(itemList);
	}

	@ActivityScope
	@Provides
	RechargeDetailContract.Model provideRechargeDetailModel(RechargeListModel model) { return model; }

	private RechargeDetailContract.View view;

	public RechargeListModule(RechargeDetailContract.View view) { this.view = view; }

}
