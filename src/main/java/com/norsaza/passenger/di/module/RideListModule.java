/*
 * Wires the ride list screen: it returns the stored view, builds a vertical layout manager on that
 * view's activity, creates an empty list of Ride, wraps it in a RideListAdapter and binds the
 * model interface to RideListModel. The list and adapter methods are named provideRechargeList and
 * provideRechargeListAdapter but serve Ride items. Dagger matches bindings by return type, not by
 * method name.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.fix.WrapContentLinearLayoutManager;
import com.norsaza.passenger.mvp.contract.RideListContract;
import com.norsaza.passenger.mvp.model.RideListModel;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.ui.adapter.RideListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class RideListModule {
	@ActivityScope
	@Provides
	RideListContract.View provideRideListView() { return view; }

	@ActivityScope
	@Provides
	RecyclerView.LayoutManager provideLayoutManager() {
		// The view must be non-null here, since getActivity is called on it.
		return new WrapContentLinearLayoutManager(view.getActivity(), LinearLayoutManager.VERTICAL, false);
	}

	@ActivityScope
	@Provides
	List<Ride> provideRechargeList() {
		return new ArrayList<>();
	}

	@ActivityScope
	@Provides
	RecyclerView.Adapter provideRechargeListAdapter(List<Ride> itemList) {
		return new RideListAdapter(itemList);
	}

	@ActivityScope
	@Provides
	RideListContract.Model provideRideListModel(RideListModel model) { return model; }
	
	private RideListContract.View view;
	public RideListModule(RideListContract.View view) { this.view = view; }
}
