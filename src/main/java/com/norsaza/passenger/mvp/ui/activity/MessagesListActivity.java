/*
 * Shows a paged list of messages for one category and opens a message's link when it is tapped.
 * The category comes from the launching intent on every resume, and a first-page load starts right
 * away. Loading then runs through three paths into the presenter: resume, pull-to-refresh and
 * Paginate's load-more. The presenter reports back through the contract's view methods, which
 * update the spinner, the loading flags and the empty placeholder. The view fields are filled by
 * MessagesListActivity_ViewBinding, and the injected fields by
 * MessagesListActivity_MembersInjector.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerMessagesListComponent;
import com.norsaza.passenger.di.module.MessagesListModule;
import com.norsaza.passenger.mvp.contract.MessagesListContract;
import com.norsaza.passenger.mvp.model.entity.Message;
import com.norsaza.passenger.mvp.presenter.MessagesListPresenter;
import com.norsaza.passenger.mvp.ui.adapter.MessageListAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.paginate.Paginate;

import javax.inject.Inject;

public class MessagesListActivity extends BaseActivity<MessagesListPresenter>
    implements MessagesListContract.View, SwipeRefreshLayout.OnRefreshListener,
    DefaultAdapter.OnRecyclerViewItemClickListener {

  /**
   * These views are assigned by MessagesListActivity_ViewBinding and set back to null by its
   * unbind, so they are not private.
   */
  TextView toolbarTitle;
  RecyclerView rvMessage;
  SwipeRefreshLayout srlMessage;
  LinearLayout llNoMessage;

  /**
   * Assigned directly by MessagesListActivity_MembersInjector, which needs this field to stay
   * package-visible.
   */
  @Inject
  RecyclerView.LayoutManager mLayoutManager;
  @Inject
  RecyclerView.Adapter mAdapter;

  /**
   * Set in onResume and reused by the refresh and load-more calls, so every page request asks for
   * the same category.
   */
  private String category;
  private Paginate mPaginate;
  /** 标识是否正在加载数据 */
  private boolean isLoadingMore;
  /** 标识是否已加载完所有数据 */
  private boolean isLoadingAll = false;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    // The module receives this activity as the contract view; inject fills the presenter, the
    // layout manager and the adapter.
    DaggerMessagesListComponent.builder()
        .appComponent(appComponent)
        .messagesListModule(new MessagesListModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_messages_list;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // The layout manager and refresh listener go in before the adapter is set. Paginate is built
    // last so it works on the adapter already attached.
    initRecyclerView();
    rvMessage.setAdapter(mAdapter);
    initPaginate();
    if (mAdapter instanceof MessageListAdapter) {
      ((MessageListAdapter)mAdapter).setOnItemClickListener(this);
    }
  }

  @Override protected void onResume() {
    super.onResume();

    category = getIntent().getStringExtra("intent_message_category");
    // The true flag marks the refresh and resume paths; onLoadMore passes false to fetch the next
    // page.
    mPresenter.getMessages(category, true);

    // Only three categories set a title; any other value leaves the layout's default toolbar text.
    switch (category) {
      case "notice":
        toolbarTitle.setText("公告通知");
        break;
      case "taxiService":
        toolbarTitle.setText("出租车服务");
        break;
      case "drivingService":
        toolbarTitle.setText("代驾服务");
        break;
    }
  }

  @Override
  public void showLoading() {
    // The refresh state is checked first so that repeated calls do not restart the indicator.
    if (!srlMessage.isRefreshing()) {
      srlMessage.setRefreshing(true);
    }
  }

  @Override
  public void hideLoading() {
    if (srlMessage.isRefreshing()) {
      srlMessage.setRefreshing(false);
    }
  }

  @Override
  public void startLoadMore() {
    // Paginate's isLoading callback reads this flag, so no second page request starts while one is
    // pending.
    isLoadingMore = true;
  }

  @Override
  public void endLoadMore() {
    isLoadingMore = false;
  }

  @Override
  public void setIsLoadingAll(boolean isLoadingAll) {
    // This needs initPaginate to have run first. Passing true both stops load-more triggers and
    // removes Paginate's loading row.
    this.isLoadingAll = isLoadingAll;
    mPaginate.setHasMoreDataToLoad(!isLoadingAll);
  }

  @Override
  public void hasRequest() {
    // Swaps the empty placeholder for the list; the shown code never swaps them back.
    llNoMessage.setVisibility(View.GONE);
    srlMessage.setVisibility(View.VISIBLE);
  }

  private void initRecyclerView() {
    srlMessage.setOnRefreshListener(this);
    ArmsUtils.configRecyclerView(rvMessage, mLayoutManager);
  }

  private void initPaginate() {
    // The null check makes sure Paginate is built only once per activity instance.
    if (mPaginate == null) {
      Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
          mPresenter.getMessages(category, false);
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

      // A threshold of 0 triggers onLoadMore only when the very last item becomes visible.
      mPaginate = Paginate.with(rvMessage, callbacks)
          .setLoadingTriggerThreshold(0)
          .build();
      mPaginate.setHasMoreDataToLoad(!isLoadingAll);
    }
  }

  @Override
  public void onRefresh() {
    mPresenter.getMessages(category, true);
  }

  public void onViewClicked() {
    killMyself();
  }

  @Override
  public void onItemClick(View view, int viewType, Object data, int position) {
    // The cast needs every adapter item to be a Message. An unread message is reported to the
    // presenter, and the local is_read field is not changed here.
    Message message = (Message) data;
    boolean isRead = message.is_read;
    if (!isRead) {
      mPresenter.readMessage(message.id);
    }

    // Only a non-empty link_to opens SimpleWebActivity, so a message without a link is only marked
    // read.
    if (!TextUtils.isEmpty(message.link_to)) {
      launchActivity(new Intent(this, SimpleWebActivity.class).putExtra("url", message.link_to));
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }

}
