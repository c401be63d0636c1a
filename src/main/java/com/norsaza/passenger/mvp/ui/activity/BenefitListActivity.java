/*
 * Shows a pull-to-refresh list of shop tickets with two tabs, valid and invalid, and opens the
 * detail screen for a tapped valid ticket. Dagger supplies the presenter, layout manager and
 * adapter in setupActivityComponent. initData then styles the toolbar and tabs, attaches the
 * adapter and asks the presenter for valid tickets. The presenter calls back through the contract
 * methods to show or hide the spinner, set the load-more flags, and choose between the empty state
 * and the list. isValid holds the selected tab, and every tab click and refresh queries with its
 * current value.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerBenefitListComponent;
import com.norsaza.passenger.di.module.BenefitListModule;
import com.norsaza.passenger.mvp.contract.BenefitListContract;
import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.norsaza.passenger.mvp.presenter.BenefitListPresenter;
import com.norsaza.passenger.mvp.ui.adapter.ShopTicketListAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.paginate.Paginate;

import javax.inject.Inject;

public class BenefitListActivity extends BaseActivity<BenefitListPresenter> implements
    BenefitListContract.View,
    SwipeRefreshLayout.OnRefreshListener, DefaultAdapter.OnRecyclerViewItemClickListener {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.ll_no_ticket)
  LinearLayout llNoTicket;
  @BindView(R.id.rv_ticket)
  RecyclerView rvTicket;
  @BindView(R.id.srl_ticket)
  SwipeRefreshLayout srlTicket;
  @BindView(R.id.iv_toolbar_left_icon)
  ImageView ivToolbarLeftIcon;
  @BindView(R.id.toolbar_right_icon)
  RelativeLayout toolbarRightIcon;
  @BindView(R.id.tv_valid_ticket)
  TextView tvValidTicket;
  @BindView(R.id.tv_invalid_ticket)
  TextView tvInvalidTicket;

  /**
   * Supplied by the Dagger component built in setupActivityComponent, and handed to
   * ArmsUtils.configRecyclerView in initRecyclerView.
   */
  @Inject
  RecyclerView.LayoutManager mLayoutManager;
  /**
   * Declared as a plain RecyclerView.Adapter but cast to ShopTicketListAdapter in initData, so the
   * module must provide that type or the cast throws ClassCastException.
   */
  @Inject
  RecyclerView.Adapter mAdapter;

  private Paginate mPaginate;
  /**
   * isLoadingMore is set by startLoadMore and endLoadMore, and isLoadingAll by setIsLoadingAll.
   * Both are read by the Paginate callbacks.
   */
  private boolean isLoadingMore, isLoadingAll = false; //标记是否正在加载更多和是否加载完所有数据
  /**
   * true selects the valid-ticket tab and false the invalid one. It is passed as the second
   * argument of every getShopTickets call.
   */
  private boolean isValid = true;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_benefit_list;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerBenefitListComponent
        .builder()
        .appComponent(appComponent)
        .benefitListModule(new BenefitListModule(this))
        .build()
        .inject(this);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    ivToolbarLeftIcon.setImageResource(R.drawable.svg_arrow_left_dark);
    toolbarRightIcon.setVisibility(View.GONE);

    // Red marks the selected tab and grey the other. onViewClicked swaps the same pair of colors
    // when the tab changes.
    tvValidTicket.setTextColor(Color.parseColor("#FF3232"));
    tvInvalidTicket.setTextColor(Color.parseColor("#999999"));
    initRecyclerView();
    rvTicket.setAdapter(mAdapter);
    ((ShopTicketListAdapter)mAdapter).setOnItemClickListener(this);

    // The first argument is true here and in onRefresh, and false for tab switches.
    mPresenter.getShopTickets(true,isValid);
  }

  @Override
  public void showLoading() {
    // Changes the spinner only when its state differs, so a repeated showLoading leaves the
    // running spinner as it is.
    if (!srlTicket.isRefreshing()) {
      srlTicket.setRefreshing(true);
    }
  }

  @Override
  public void hideLoading() {
    if (srlTicket.isRefreshing()) {
      srlTicket.setRefreshing(false);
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
  public void setIsLoadingAll(boolean isLoadingAll) {
    this.isLoadingAll = isLoadingAll;
  }

  @Override
  public void hasRequest() {
    // After hasRequest or noRequest, exactly one of the empty-state layout and the refresh
    // container is visible.
    llNoTicket.setVisibility(View.GONE);
    srlTicket.setVisibility(View.VISIBLE);
  }

  @Override
  public void noRequest() {
    llNoTicket.setVisibility(View.VISIBLE);
    srlTicket.setVisibility(View.GONE);
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @OnClick({R.id.tv_valid_ticket, R.id.tv_invalid_ticket, R.id.toolbar_left_icon})
  public void onViewClicked(View view) {
    // toolbar_left_icon closes the screen. Each tab case recolors both tabs, sets isValid and
    // queries again for that tab.
    switch (view.getId()) {
      case R.id.toolbar_left_icon:
        killMyself();
        break;
      case R.id.tv_valid_ticket:
        tvValidTicket.setTextColor(Color.parseColor("#FF3232"));
        tvInvalidTicket.setTextColor(Color.parseColor("#999999"));
        isValid = true;
        // Only the flag changes here. The list content is replaced by whatever the presenter
        // delivers next.
        mPresenter.getShopTickets(false, isValid);
        break;
      case R.id.tv_invalid_ticket:
        tvValidTicket.setTextColor(Color.parseColor("#999999"));
        tvInvalidTicket.setTextColor(Color.parseColor("#FF3232"));
        isValid = false;
        mPresenter.getShopTickets(false, isValid);
        break;
    }
  }

  /**
   * 初始化recyclerView
   */
  private void initRecyclerView() {
    srlTicket.setOnRefreshListener(this);
    ArmsUtils.configRecyclerView(rvTicket, mLayoutManager);
  }

  /**
   * Builds the Paginate helper only once, guarded by the mPaginate null check. Its isLoading and
   * hasLoadedAllItems read the two load flags live. A trigger threshold of 0 means the load-more
   * check fires only when the last item is reached.
   */
  private void initPaginate() {
    if (mPaginate == null) {
      Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {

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
      mPaginate = Paginate.with(rvTicket, callbacks)
          .setLoadingTriggerThreshold(0)
          .build();
      // Seeds the helper with the flag's current value. Later changes reach it through
      // hasLoadedAllItems.
      mPaginate.setHasMoreDataToLoad(!isLoadingAll);
    }
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh reloads whichever tab is currently selected.
    mPresenter.getShopTickets(true, isValid);
  }

  @Override
  public void onItemClick(View view, int viewType, Object data, int position) {
    ShopTicket ticket = (ShopTicket) data;
    // Only valid tickets open the detail screen, and taps on invalid ones do nothing. The extra
    // named shopTicketId carries ticket.orderDetail.
    if(ticket.isValid){
      Intent intent = new Intent(this, BenefitDetailActivity.class)
          .putExtra("shopTicketId", ticket.orderDetail);
      launchActivity(intent);
    }
  }
}
