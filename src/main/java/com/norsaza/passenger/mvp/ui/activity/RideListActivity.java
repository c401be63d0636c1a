/*
 * Shows the user's rides in a paged list. onResume and pull-to-refresh ask the presenter for the
 * first page with getRides(true), and Paginate asks for the next page with getRides(false) when
 * the list reaches its end. The presenter drives loading state through startLoadMore, endLoadMore
 * and setIsLoadingAll, and Paginate polls those flags through its callbacks. Tapping a ride opens
 * RideDetailActivity with that Ride.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerRideListComponent;
import com.norsaza.passenger.di.module.RideListModule;
import com.norsaza.passenger.mvp.contract.RideListContract;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.presenter.RideListPresenter;
import com.norsaza.passenger.mvp.ui.adapter.RideListAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.paginate.Paginate;

import javax.inject.Inject;

public class RideListActivity extends BaseActivity<RideListPresenter> implements RideListContract.View, SwipeRefreshLayout.OnRefreshListener, DefaultAdapter.OnRecyclerViewItemClickListener {


    private Paginate mPaginate;
    /**
     * True while a next-page request is running; Paginate reads it so it does not start a second
     * load.
     */
    private boolean isLoadingMore;
    /**
     * True once the presenter reports that every ride has been loaded, which stops further page
     * requests.
     */
    private boolean isLoadingAll = false;
    @BindView(R.id.rv_ride)
    RecyclerView rvRide;

    @BindView(R.id.srl_ride)
    SwipeRefreshLayout srlRide;
    @BindView(R.id.ll_no_ride)
    LinearLayout llNoRide;
    @Inject
    RecyclerView.LayoutManager mLayoutManager;
    @Inject
    RecyclerView.Adapter mAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRideListComponent
                .builder()
                .appComponent(appComponent)
                .rideListModule(new RideListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ride_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The recycler and the refresh listener are set up before Paginate is attached to the same
        // RecyclerView.
        initRecyclerView();
        rvRide.setAdapter(mAdapter);
        initPaginate();
        // The item click listener is added only when the injected adapter is a RideListAdapter.
        if (mAdapter instanceof RideListAdapter) {
            ((RideListAdapter) mAdapter).setOnItemClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from the first page, so changes made in the detail
        // screen are shown.
        mPresenter.getRides(true);
    }


    @Override
    public void showLoading() {
        // Checks first, so a refresh the user started by swiping is not set again.
        if (!srlRide.isRefreshing()) {
            srlRide.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (srlRide.isRefreshing()) {
            srlRide.setRefreshing(false);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setIsLoadingAll(boolean isLoadingAll) {
        this.isLoadingAll = isLoadingAll;
        // Keeps Paginate in step with the flag; for example, true stops load-more requests and
        // removes the loading row.
        mPaginate.setHasMoreDataToLoad(!isLoadingAll);
    }

    @Override
    public void hasRequest() {
        llNoRide.setVisibility(View.GONE);
        srlRide.setVisibility(View.VISIBLE);
    }

    @Override
    public void startLoadMore() {
        isLoadingMore = true;
    }

    @Override
    public void endLoadMore() {
        isLoadingMore = false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void initRecyclerView() {
        srlRide.setOnRefreshListener(this);
        ArmsUtils.configRecyclerView(rvRide, mLayoutManager);
    }

    private void initPaginate() {
        if (mPaginate == null) {
            // Paginate calls onLoadMore only when isLoading and hasLoadedAllItems both return
            // false, so these callbacks read the same flags the presenter sets.
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    mPresenter.getRides(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isLoadingAll;
                }
            };
            mPaginate = Paginate.with(rvRide, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Applies the current flag at once, so pagination starts in step with isLoadingAll.
            mPaginate.setHasMoreDataToLoad(!isLoadingAll);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getRides(true);
    }

    @OnClick({R.id.toolbar_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_back) {
            killMyself();
        }
    }

    /**
     * Expects the data to be a Ride. It goes into a Bundle under "intent_bundle_ride", and that
     * bundle is sent under "intent_ride_detail".
     */
    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        Intent intent = new Intent(view.getContext(), RideDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bundle_ride", (Ride) data);
        intent.putExtra("intent_ride_detail", bundle);
        launchActivity(intent);
    }
}
