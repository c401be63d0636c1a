/*
 * Fills an injected list of sale items from one server call and keeps an injected RecyclerView
 * adapter in step, for pull-to-refresh and load-more. getSale clears the list on refresh, skips a
 * load-more until a first page exists or when the page was already fetched, and sends a
 * bearer-token request with no paging parameters. Each response with valid items appends those
 * items, then the outdated ones flagged as ended, then one blank SaleItem at the end. On
 * load-more, that blank entry is removed before the new batch goes in.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.SaleListContract;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.SaleItem;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SaleListPresenter extends BasePresenter<SaleListContract.Model, SaleListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    @Inject
    List<SaleItem> mSaleItems;
    @Inject
    RecyclerView.Adapter mAdapter;

    private int preEndIndex = 0;//上一次结束时的集合总数
    private int pageNum = 0;
    private int lastPage = -1;
    private int sizeNum = 10;
    private int times = 0;

    @Inject
    public SaleListPresenter(SaleListContract.Model model, SaleListContract.View rootView) {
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

    public void getSale(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 0;
            lastPage = -1;
            mSaleItems.clear();
            mAdapter.notifyDataSetChanged();
            mRootView.endLoadMore();
        } else if (pageNum == 0) {
            return;
        }

        // 如果已经请求过本页了，return
        if (pageNum <= lastPage) {
            return;
        }

        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getSaleList(token))
                .doOnSubscribe(disposable -> {
                    if (isRefresh) mRootView.showLoading();//显示下拉刷新的进度条
                    else mRootView.startLoadMore();//显示上拉加载更多的进度条
                })
                .doFinally(() -> {
                    if (isRefresh) mRootView.hideLoading();//隐藏下拉刷新的进度条
                    else mRootView.endLoadMore();//隐藏上拉加载更多的进度条

                    if (mSaleItems.size() != 0) {
                        mRootView.hasRequest();
                    }
                }).subscribe(new ErrorHandleSubscriber<ResponseEntity.SaleListResponseEntity>(mErrorHandler) {
            @Override
            public void onNext(ResponseEntity.SaleListResponseEntity saleListResponseEntity) {
                // A response with no valid items changes nothing, even if it carries outdated
                // ones, and the page counter stays where it was.
                if (saleListResponseEntity.valid.size() != 0) {
                    lastPage = pageNum;
                    pageNum++;
                    // Example: 4 items plus the blank make 5. A load-more returning 3 valid and 2
                    // outdated removes index 4, appends 3 + 2 + 1 items for a total of 10, and
                    // reports 6 inserted at position 4.
                    preEndIndex = mSaleItems.size();
                    if (!isRefresh && preEndIndex > 0) {
                        // The blank entry that closed the previous page gives way to the new items.
                        preEndIndex--;
                        mSaleItems.remove(preEndIndex);
                        mAdapter.notifyItemRemoved(preEndIndex);
                    }

                    mSaleItems.addAll(saleListResponseEntity.valid);
                    // Each outdated item gets isEnded set to true before it joins the list.
                    if(saleListResponseEntity.outdated.size() != 0){
                        List<SaleItem> tmp = new ArrayList<>();
                        for(SaleItem saleItem : saleListResponseEntity.outdated){
                            saleItem.isEnded = true;
                            tmp.add(saleItem);
                        }
                        mSaleItems.addAll(tmp);
                    }
                    // The blank item has to stay last, because the next load-more removes exactly
                    // the final entry.
                    mSaleItems.add(new SaleItem());
                    if (isRefresh) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRootView.endLoadMore();
                        mAdapter.notifyItemRangeInserted(preEndIndex, saleListResponseEntity.valid.size() + saleListResponseEntity.outdated.size() + 1);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Hides whichever progress indicator this call started, then passes the error to
                // the shared handler.
                if (isRefresh) {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                } else {
                    mRootView.endLoadMore();//隐藏上拉加载更多的进度条
                }
                super.onError(t);

            }
        });
    }
}
