/*
 * Shows a pull-to-refresh list of sale items and handles taps on them. Dagger injection fills the
 * presenter, layout manager and adapter, and initData then wires the RecyclerView, registers this
 * activity as the adapter's item-click listener and asks the presenter for data with
 * getSale(true). The presenter drives the screen through the contract callbacks: showLoading and
 * hideLoading toggle the swipe spinner, hasRequest swaps the empty-state layout for the list, and
 * startLoadMore/endLoadMore flip a paging flag. A swipe gesture repeats the same getSale(true)
 * request as the first load.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerSaleListComponent;
import com.norsaza.passenger.di.module.SaleListModule;
import com.norsaza.passenger.mvp.contract.SaleListContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.SaleItem;
import com.norsaza.passenger.mvp.presenter.SaleListPresenter;
import com.norsaza.passenger.mvp.ui.adapter.SaleListAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

public class SaleListActivity extends BaseActivity<SaleListPresenter> implements SaleListContract.View,
        DefaultAdapter.OnRecyclerViewItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_toolbar_left_icon)
    ImageView ivToolbarLeftIcon;
    @BindView(R.id.toolbar_left_icon)
    RelativeLayout toolbarLeftIcon;
    @BindView(R.id.toolbar_right_icon)
    RelativeLayout toolbarRightIcon;
    @BindView(R.id.ll_no_activity)
    LinearLayout llNoActivity;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.srl_sale)
    SwipeRefreshLayout srlSale;

    @Inject
    RecyclerView.LayoutManager mLayoutManager;
    @Inject
    RecyclerView.Adapter mAdapter;

    /**
     * Set to true by startLoadMore and back to false by endLoadMore.
     */
    private boolean isLoadingMore;//是否正在加载更多

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource handed back to the base activity for this screen's content.
        return R.layout.activity_sale_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's component with this activity given to SaleListModule as its view;
        // inject fills mPresenter, mLayoutManager and mAdapter, all of which initData
        // dereferences.
        DaggerSaleListComponent.builder()
                .appComponent(appComponent)
                .saleListModule(new SaleListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ivToolbarLeftIcon.setImageResource(R.drawable.svg_arrow_left_dark);
        toolbarRightIcon.setVisibility(View.GONE);
        initRecyclerView();
        rvSale.setAdapter(mAdapter);
        // The listener is attached only when the injected adapter is a SaleListAdapter, so any
        // other adapter type leaves item taps unhandled.
        if (mAdapter instanceof SaleListAdapter) {
            SaleListAdapter adapter = (SaleListAdapter) mAdapter;
            adapter.setOnItemClickListener(this);
        }
        mPresenter.getSale(true);
    }

    private void initRecyclerView() {
        srlSale.setOnRefreshListener(this);
        // Applies the injected layout manager to the list through the ArmsUtils helper.
        ArmsUtils.configRecyclerView(rvSale, mLayoutManager);
    }

    @Override
    public void showLoading() {
        // Only changes the spinner when its state differs, so repeated showLoading calls do
        // nothing extra.
        if (!srlSale.isRefreshing()) {
            srlSale.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Same guard as showLoading, so hideLoading on an idle spinner does nothing.
        if (srlSale.isRefreshing()) {
            srlSale.setRefreshing(false);
        }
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
    public void hasRequest() {
        // Called once the presenter has a result, hiding the empty-state layout and showing the
        // list.
        llNoActivity.setVisibility(View.GONE);
        srlSale.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_left_icon)
    public void onViewClicked() {
        killMyself();
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        SaleItem item = (SaleItem) data;
        // Ended sales only show a notice and never navigate.
        if (item.isEnded) {
            showMessage("您来晚了,活动已结束");
            return;
        }
        // Only web-redirect items with a non-empty link open the H5 sale screen, passing the link
        // as the "url" extra; other link types fall through and nothing happens.
        if (item.linkType == EnumEntity.SaleLinkType.webredirect && !TextUtils.isEmpty(item.linkTo)) {
            launchActivity(new Intent(this, H5SaleActivity.class)
                    .putExtra("url", item.linkTo));
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getSale(true);
    }


    @Override
    public Activity getActivity() {
        return this;
    }
}
