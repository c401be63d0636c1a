/*
 * Shows a pull-to-refresh, paged list of recharge records and leaves all loading to the injected
 * presenter. The presenter is asked for a fresh first page (argument true) on start and on each
 * swipe, and for the next page (argument false) when Paginate reaches the end of the list. The
 * presenter reports back through the view callbacks: showLoading and hideLoading drive the swipe
 * spinner, startLoadMore and endLoadMore toggle isLoadingMore, and setIsLoadingAll stops further
 * paging. The layout manager and adapter come from the Dagger graph built in
 * setupActivityComponent, so they must be injected before initData runs.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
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
import com.norsaza.passenger.di.component.DaggerRechargeListComponent;
import com.norsaza.passenger.di.module.RechargeListModule;
import com.norsaza.passenger.mvp.contract.RechargeDetailContract;
import com.norsaza.passenger.mvp.presenter.RechargeListPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.paginate.Paginate;

import javax.inject.Inject;

public class RechargeListActivity extends BaseActivity<RechargeListPresenter> implements RechargeDetailContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_recharge)
    RecyclerView rvRecharge;
    @BindView(R.id.srl_recharge)
    SwipeRefreshLayout srlRecharge;
    @BindView(R.id.ll_no_recharge)
    LinearLayout llNoRecharge;
    @Inject
    RecyclerView.LayoutManager mLayoutManager;
    @Inject
    RecyclerView.Adapter mAdapter;

    /**
     * Created once in initPaginate. setIsLoadingAll dereferences it, so the presenter must not
     * call setIsLoadingAll before initData has run.
     */
    private Paginate mPaginate;
    /**
     * Read by Paginate's isLoading callback. While it is true, reaching the end of the list does
     * not request another page.
     */
    private boolean isLoadingMore;
    /**
     * Starts false so paging is enabled for the first load. Once it is true, hasLoadedAllItems
     * stops further onLoadMore calls.
     */
    private boolean isLoadingAll = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRechargeListComponent
                .builder()
                .appComponent(appComponent)
                .rechargeListModule(new RechargeListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The layout manager is configured before the adapter is attached, and the adapter is
        // attached before initPaginate, because Paginate works on the adapter already set on the
        // RecyclerView.
        initRecyclerView();
        rvRecharge.setAdapter(mAdapter);
        initPaginate();
        mPresenter.getRechargeDetail(true);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        // The spinner is changed only when its state differs, so a showLoading that follows a
        // swipe, which already shows the spinner, does nothing.
        if(!srlRecharge.isRefreshing())
            srlRecharge.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if(srlRecharge.isRefreshing())
            srlRecharge.setRefreshing(false);
    }

    @Override
    public void setIsLoadingAll(boolean isLoadingAll) {
        this.isLoadingAll = isLoadingAll;
        // Keeps Paginate's loading row in step with the flag, so the row is removed once
        // everything is loaded.
        mPaginate.setHasMoreDataToLoad(!isLoadingAll);
    }

    @Override
    public void hasRequest() {
        llNoRecharge.setVisibility(View.GONE);
        srlRecharge.setVisibility(View.VISIBLE);
    }

    @Override
    public void startLoadMore() {
        isLoadingMore=true;
    }

    @Override
    public void endLoadMore() {
        isLoadingMore=false;
    }

    private void initRecyclerView() {
        srlRecharge.setOnRefreshListener(this);
        ArmsUtils.configRecyclerView(rvRecharge, mLayoutManager);
    }

    private void initPaginate() {
        if (mPaginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    mPresenter.getRechargeDetail(false);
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
            // A threshold of 0 means onLoadMore fires only when the very last item becomes
            // visible.
            mPaginate = Paginate.with(rvRecharge, callbacks).setLoadingTriggerThreshold(0).build();
            mPaginate.setHasMoreDataToLoad(!isLoadingAll);
        }
    }

    /**
     * A swipe asks for the first page again, the same request initData makes. isLoadingAll is not
     * reset here; the presenter does that through setIsLoadingAll.
     */
    @Override
    public void onRefresh() {
        mPresenter.getRechargeDetail(true);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_back) {
            killMyself();
        }
    }

    @NonNull
    @Override
    public Activity getActivity() {
        return this;
    }
}
