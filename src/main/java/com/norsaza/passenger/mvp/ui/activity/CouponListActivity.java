/*
 * Lists the user's coupons in one of two modes, chosen by the intent_choose_coupon extra. In
 * browsing mode, onResume and pull-to-refresh call coupon(true), and tapping a usable row opens
 * CouponDetailActivity. In choosing mode they call couponEffective(true), and a tap sends a result
 * Intent back to the caller through killMyself(Coupon). The injected adapter, when it is a
 * CouponListAdapter, receives the mode, the ride price and the current coupon id. The presenter
 * drives the refresh spinner and the load flags through the View callbacks.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerCouponListComponent;
import com.norsaza.passenger.di.module.CouponListModule;
import com.norsaza.passenger.mvp.contract.CouponListContract;
import com.norsaza.passenger.mvp.model.entity.Coupon;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.presenter.CouponListPresenter;
import com.norsaza.passenger.mvp.ui.adapter.CouponListAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.paginate.Paginate;
import com.ruffian.library.widget.RTextView;

import javax.inject.Inject;

public class CouponListActivity
        extends BaseActivity<CouponListPresenter>
        implements CouponListContract.View, SwipeRefreshLayout.OnRefreshListener,
                   DefaultAdapter.OnRecyclerViewItemClickListener {

    /**
     * Both are supplied by inject(this) in setupActivityComponent.
     */
    @Inject RecyclerView.LayoutManager mLayoutManager;
    @Inject RecyclerView.Adapter mAdapter;

    @BindView(R.id.rv_coupon) RecyclerView rvCoupon;
    @BindView(R.id.srl_coupon) SwipeRefreshLayout srlCoupon;
    @BindView(R.id.tv_no_coupon) RTextView tvNoCoupon;
    @BindView(R.id.ll_no_coupon) LinearLayout llNoCoupon;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;

    /**
     * The presenter sets these flags through setIsLoadingAll and start/endLoadMore, and the
     * Paginate callbacks read them.
     */
    private boolean isLoadingAll = false;
    private boolean isLoadingMore;
    private boolean isChoosingCoupon = false;

    /**
     * Holds the caller's ride type name, which onItemClick compares with RideCategory names; null
     * or empty means there is no ride context.
     */
    private String rideCategory;

    private Paginate mPaginate;

    @Override
    public void setupActivityComponent(
            AppComponent appComponent) {
        DaggerCouponListComponent
                .builder()
                .appComponent(appComponent)
                .couponListModule(new CouponListModule(
                        this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the caller omits the extras, the defaults are not choosing, price 0 and current
        // coupon id 0; the literal 0f widens to the double default.
        isChoosingCoupon = getIntent().getBooleanExtra("intent_choose_coupon", false);
        double price = getIntent().getDoubleExtra("intent_ride_price", 0f);
        long currentId = getIntent().getLongExtra("intent_current_coupon", 0L);
        rideCategory = getIntent().getStringExtra("intent_ride_category");

        initRecyclerView();
        rvCoupon.setAdapter(mAdapter);

        // If the module supplies another adapter type, this block is skipped, so the price, mode,
        // current id and item click listener are never set.
        if (mAdapter instanceof CouponListAdapter) {
            ((CouponListAdapter) mAdapter).setNeedJudgement(isChoosingCoupon);
            ((CouponListAdapter) mAdapter).setAmount(price);
            ((CouponListAdapter) mAdapter).setCurrentId(currentId);
            ((CouponListAdapter) mAdapter).setOnItemClickListener(this);
        }

        // The empty-state text has two parts, and only the second is a clickable span that
        // launches ShareActivity.
        SpanUtils.with(tvNoCoupon)
                .append("没有优惠券, ")
                .setFontSize(SizeUtils.dp2px(18), false)
                .setForegroundColor(Color.parseColor("#494C5B"))
                .append("点击可获取")
                .setFontSize(SizeUtils.dp2px(18), false)
                .setClickSpan(Color.parseColor("#FF9139"), false, view -> launchActivity(
                        new Intent(this, ShareActivity.class)))
                .create();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the list after the user comes back from
        // CouponDetailActivity or ShareActivity; both the title and the request follow the mode.
        if (isChoosingCoupon) {
            toolbarTitle.setText(R.string.label_coupon_choose);
            mPresenter.couponEffective(
                    true);
        } else {
            toolbarTitle.setText(R.string.label_coupon_car);
            mPresenter.coupon(true);
        }

        super.onResume();
    }

    @Override
    public void showLoading() {
        // This guard keeps repeated showLoading calls from restarting a spinner that is already
        // running, for example one started by the user's own swipe.
        if (srlCoupon.isRefreshing()) {
            return;
        }

        srlCoupon.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srlCoupon.isRefreshing()) {
            srlCoupon.setRefreshing(false);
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
    public void setIsLoadingAll(
            boolean isLoadingAll) {
        this.isLoadingAll = isLoadingAll;
    }

    @Override
    public void hasRequest() {
        llNoCoupon.setVisibility(View.GONE);
        srlCoupon.setVisibility(View.VISIBLE);
    }


    private void initRecyclerView() {
        srlCoupon.setOnRefreshListener(this);
        ArmsUtils.configRecyclerView(
                rvCoupon,
                mLayoutManager);
    }

    private void initPaginate() {
        // The Paginate is built only once; later calls keep the existing instance.
        if (mPaginate == null) {
            // Paginate polls isLoading and hasLoadedAllItems to decide whether to load more; with
            // a threshold of 0 it triggers only at the last item.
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
            mPaginate = Paginate
                    .with(
                            rvCoupon,
                            callbacks)
                    .setLoadingTriggerThreshold(
                            0)
                    .build();
            mPaginate.setHasMoreDataToLoad(
                    !isLoadingAll);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe refresh repeats the same request that onResume makes for the current mode.
        if (isChoosingCoupon) {
            mPresenter.couponEffective(true);
        } else {
            mPresenter.coupon(true);
        }
    }

    @OnClick({R.id.rl_coupon_item_head, R.id.toolbar_back}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon_item_head:
                // Tapping the header returns RESULT_OK with no coupon, the same result as tapping
                // a type 2 row while choosing.
                killMyself(null);
                break;
            case R.id.toolbar_back:
                killMyself();
                break;
            default:
                break;
        }
    }


    /**
     * 杀死Activity
     */
    public void killMyself(Coupon coupon) {
        // The result uses the nesting that CouponDetailActivity reads: a Bundle under
        // intent_coupon_detail holding the Coupon under intent_bundle_coupon. For a null coupon
        // the extra is a null Bundle, so the caller's getBundleExtra returns null while the result
        // code is still RESULT_OK.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (coupon != null) {
            bundle.putSerializable("intent_bundle_coupon", coupon);
        } else {
            bundle = null;
        }
        intent.putExtra(
                "intent_coupon_detail",
                bundle);
        setResult(
                RESULT_OK,
                intent);
        killMyself();
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        // Types 1 and 2 count as usable rows. While choosing, type 1 returns the tapped coupon and
        // type 2 returns none; in browsing mode either type opens the details.
        if (viewType == 1 || viewType == 2) {
            if (isChoosingCoupon) {
                if (viewType == 2) {
                    killMyself(null);
                } else {
                    killMyself((Coupon) data);
                }
            } else {
                Intent couponDetailIntent = new Intent(view.getContext(), CouponDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(
                        "intent_bundle_coupon",
                        (Coupon) data);
                couponDetailIntent.putExtra("intent_coupon_detail", bundle);
                ArmsUtils.startActivity(couponDetailIntent);
            }
        }
        // 其余条目不可用，提示原因
        else {
            // Without a ride category the scope cannot be compared with anything, so only the
            // generic message is shown.
            if (TextUtils.isEmpty(rideCategory)){
                showMessage("不满足使用条件");
                return;
            }
            Coupon coupon = (Coupon) data;
            // A mismatch between the coupon scope and the ride category gets a specific message;
            // every other case, including a mix scope, gets the generic one.
            if (coupon.scope == EnumEntity.CouponScope.appointment && TextUtils.equals(
                    EnumEntity.RideCategory.realtime.name(),
                    rideCategory)) {
                showMessage("该券只支持预约单使用");
            } else if (coupon.scope == EnumEntity.CouponScope.realtime && TextUtils.equals(
                    EnumEntity.RideCategory.appointment.name(),
                    rideCategory)) {
                showMessage("该券只支持实时单使用");
            } else {
                showMessage("不满足使用条件");
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
