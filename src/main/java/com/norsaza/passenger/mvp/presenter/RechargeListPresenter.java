/*
 * Pages through the signed-in user's recharge records, ten per request, newest first by createdAt,
 * into an injected list and notifies the injected adapter of each change. A pull-to-refresh clears
 * the list and restarts at page 0; a load-more request asks for the next page and is ignored until
 * a first page has arrived. pageNum, lastPage and requestGeneration together decide whether a
 * request is sent and whether its reply is still wanted, and view callbacks show and hide the
 * refresh or load-more indicator around each request.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.RechargeDetailContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.RechargeItem;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * 充值列表
 */
@ActivityScope
public class RechargeListPresenter extends BasePresenter<RechargeDetailContract.Model, RechargeDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    @Inject
    List<RechargeItem> mRecharges;
    @Inject
    RecyclerView.Adapter mAdapter;
    private int preEndIndex = 0;
    /**
     * pageNum is the next page to fetch and lastPage the last page that returned rows, -1 meaning
     * none; preEndIndex holds the list size before the latest append and is used as the insertion
     * start.
     */
    private int pageNum = 0;
    private int lastPage = -1;
    private int sizeNum = 10;
    /**
     * Counts empty replies only until the first one; it is not reset on refresh, so only the first
     * empty reply this presenter receives stays silent.
     */
    int times = 0;
    // bumped on each refresh so responses from earlier requests can be recognised
    private int requestGeneration = 0;

    @Inject
    public RechargeListPresenter(RechargeDetailContract.Model model, RechargeDetailContract.View rootView) {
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

    /**
     * 充值记录
     */
    public void getRechargeDetail(boolean pullToRefresh) {
        // A refresh bumps the generation first so any reply still in flight from before is dropped
        // in onNext, then empties the list and resets paging and the view's loaded-all flag.
        if (pullToRefresh) {
            requestGeneration++;
            pageNum = 0;
            lastPage = -1;
            mRecharges.clear();
            mAdapter.notifyDataSetChanged();
            mRootView.setIsLoadingAll(false);
            mRootView.endLoadMore();
        } else if (pageNum == 0) {
            return;
        }
        // Blocks a second request for a page already loaded; after a refresh lastPage is -1, so
        // page 0 passes.
        if (pageNum <= lastPage) {
            return;
        }
        String auth = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.RechargeListRequestEntity requestEntity = new RequestEntity.RechargeListRequestEntity();
        requestEntity.search = MMKVUtil.getInstance("account").getLong("userId");
        requestEntity.limit = sizeNum;
        // Offset is page times size, computed as long: page 2 with size 10 sends offset 20 and
        // limit 10, the 21st to 30th records.
        requestEntity.offset = (long) pageNum * sizeNum;
        requestEntity.order = EnumEntity.SortOrder.desc;
        requestEntity.sort = "createdAt";
        // Captured now so the reply can be matched against the generation that sent it.
        final int generation = requestGeneration;
        handleWithObservable(mModel.getRechargeList(requestEntity, auth)).doOnSubscribe(disposable -> {
            if (pullToRefresh) {
                mRootView.showLoading();//显示下拉刷新的进度条
            } else {
                mRootView.startLoadMore();
            }
        }).doFinally(() -> {
            if (pullToRefresh) {
                mRootView.hideLoading();//隐藏下拉刷新的进度条
            } else {
                mRootView.endLoadMore();
            }
            // hasRequest is signalled whenever the list holds at least one record once the request
            // ends, whether or not this particular reply was kept.
            if(mRecharges.size() != 0){
                mRootView.hasRequest();
            }
        }).subscribe(new ErrorHandleSubscriber<ResponseEntity.RechargeListResponseEntity>(mErrorHandler) {
            @Override

            public void onNext(ResponseEntity.RechargeListResponseEntity o) {
                if (generation != requestGeneration) {
                    return;
                }
                // A non-empty page sets lastPage to this page and pageNum one past it, then
                // appends: with 10 rows held and 10 new, items are reported inserted from index
                // 10, count 10. A refresh redraws the whole list instead.
                if (o.rows.size() != 0) {
                    lastPage = pageNum;
                    pageNum++;
                    preEndIndex = mRecharges.size();
                    mRecharges.addAll(o.rows);
                    if (pullToRefresh) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRootView.endLoadMore();
                        mAdapter.notifyItemRangeInserted(preEndIndex, o.rows.size());
                    }
                } else {
                    // An empty page marks everything as loaded; the first such reply is silent,
                    // later ones show a no-more message.
                    if (times != 0)
                        mRootView.showMessage("没有更多消息");
                    else
                        times++;
                    mRootView.endLoadMore();
                    mRootView.setIsLoadingAll(true);
                }

            }

            @Override
            public void onError(Throwable t) {
                if (pullToRefresh) {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                } else {
                    mRootView.endLoadMore();
                }
                super.onError(t);
            }
        });
    }
}
