/*
 * Pages a ride list from the server into an injected list that an injected RecyclerView adapter
 * displays, for pull-to-refresh and load-more. getRides resets the paging state on refresh, builds
 * offset and limit from the page counter, and sends the request through the model with a bearer
 * token read from the account store. The callback appends the rows, advances the counters and
 * notifies the adapter. A generation counter makes answers to requests sent before the latest
 * refresh do nothing, and preEndIndex and lastEndIndex together stop loading once a page comes
 * back empty.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.RideListContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RideListPresenter extends BasePresenter<RideListContract.Model, RideListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    @Inject
    List<Ride> mRides;
    @Inject
    RecyclerView.Adapter mAdapter;

    private int preEndIndex = 0;//上一次结束时的集合总数
    private int pageNum = 0;
    private int lastPage = -1;
    /**
     * Size of the list when the latest request was sent. It equals preEndIndex after a response
     * that added nothing, which blocks further loads, and it is reset to 0 when a request fails so
     * the load can be retried.
     */
    private int lastEndIndex = 0;
    private int sizeNum = 5; // pageSize
    private int times = 0; //首次返回空数据时不提示，之后提示没有更多
    /**
     * Set when a refresh starts and cleared when it finishes or succeeds, so a second pull while
     * one is in flight returns at once.
     */
    private boolean isRefreshing = false;
    /**
     * Bumped on every refresh; a response whose request predates the latest refresh is ignored.
     */
    private int requestGeneration = 0;

    @Inject
    public RideListPresenter(RideListContract.Model model, RideListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void getRides(boolean isRefresh) {
        if (isRefresh) {
            if (isRefreshing) {
                return; //防止下拉刷新多次请求
            } else {
                isRefreshing = true;
            }
            requestGeneration++;
            pageNum = 0;
            preEndIndex = 0;
            lastEndIndex = 0;
            lastPage = -1;
            mRides.clear();
            mAdapter.notifyDataSetChanged();
            mRootView.setIsLoadingAll(false); //允许上拉加载更多
            mRootView.endLoadMore();
        } else if (pageNum == 0) {
            return;
        }

        // 如果已经请求过本页了，return
        if (pageNum <= lastPage) {
            return;
        }

        // Example: after a 5-row first page, preEndIndex is 5 and lastEndIndex is 0, so the next
        // load runs and sets lastEndIndex to 5. If it returns no rows, preEndIndex stays 5, and
        // every later load stops here until a refresh or a failure resets lastEndIndex.
        if (lastEndIndex >= preEndIndex && lastEndIndex != 0) {
            // 上次获得的消息数（lastEndIndex）和上上次获得的消息数（preEndIndex）一致，说明都没有消息了
            return;
        }

        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.RideListRequestEntity rideListRequestEntity = new RequestEntity.RideListRequestEntity();
        // Page 2 with a page size of 5 asks for the rows at offsets 10 to 14.
        rideListRequestEntity.offset = pageNum * sizeNum;
        rideListRequestEntity.limit = sizeNum;

        // preEndIndex matches the list size after each success or refresh, so this is also the
        // insert position used in the callback.
        lastEndIndex = preEndIndex;
        // Captured so the callbacks can tell whether a refresh has started since this request was
        // sent.
        final int generation = requestGeneration;
        handleWithObservable(mModel.getRides(token, rideListRequestEntity))
                .doOnSubscribe(disposable -> {
                    if (isRefresh) mRootView.showLoading();//显示下拉刷新的进度条
                    else mRootView.startLoadMore();//显示上拉加载更多的进度条
                })
                .doFinally(() -> {
                    if (isRefresh) mRootView.hideLoading();//隐藏下拉刷新的进度条
                    else mRootView.endLoadMore();//隐藏上拉加载更多的进度条

                    if (isRefresh) isRefreshing = false;

                    if (mRides.size() != 0) {
                        mRootView.hasRequest();
                    }
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<SBOuter.RideListSBOuter>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<SBOuter.RideListSBOuter> rideListRequestEntity) {
                // A refresh has cleared the list since this request went out, so its rows would
                // land at the wrong positions.
                if (generation != requestGeneration) {
                    return;
                }
                if (rideListRequestEntity.isSuccess()) {
                    if (rideListRequestEntity.getData().page.rows == null || rideListRequestEntity.getData().page.rows.size() == 0) {
                        // The counter is not reset by refresh, so only the first empty response
                        // this presenter receives is silent.
                        if (times != 0) {
                            mRootView.showMessage("没有更多消息");
                        } else {
                            times++;
                        }
                        mRootView.endLoadMore();
                        mRootView.setIsLoadingAll(true);
                    } else {
                        lastPage = pageNum;
                        pageNum++;
                        mRides.addAll(rideListRequestEntity.getData().page.rows);
                        preEndIndex = mRides.size();
                        if (isRefresh) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mRootView.endLoadMore();
                            // lastEndIndex holds the size before addAll, so the inserted range
                            // starts right after the old last row.
                            mAdapter.notifyItemRangeInserted(lastEndIndex, rideListRequestEntity.getData().page.rows.size());
                        }
                        isRefreshing = false;
                    }

                } else {
                    if (isRefresh) {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    } else {
                        mRootView.endLoadMore();//隐藏上拉加载更多的进度条
                    }
                    mRootView.showMessage(rideListRequestEntity.getMsg());
                    // Clearing lastEndIndex lets the same page be requested again after a failed
                    // response.
                    lastEndIndex = 0;
                }
            }

            @Override
            public void onError(Throwable t) {
                if (isRefresh) {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                } else {
                    mRootView.endLoadMore();//隐藏上拉加载更多的进度条
                }
                // A failure from an older generation must not reopen loading for the newer
                // sequence of requests.
                if (generation == requestGeneration) {
                    lastEndIndex = 0;
                }
                super.onError(t);

            }
        });
    }
}
