/*
 * Activity-scoped presenter for the shop-ticket list, switching between valid and invalid tickets.
 * setShopTickets shows the cached page for the chosen kind; if none is cached, it triggers a
 * refresh. The refresh, getShopTickets, resets paging, clears the shared list and requests tickets
 * with the saved token. Results are appended to mShopTickets, and the injected adapter is
 * notified. The latest page for each kind is kept in validTickets or invalidTickets, and the view
 * is told about loading and whether content exists.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.BenefitListContract;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class BenefitListPresenter extends BasePresenter<BenefitListContract.Model, BenefitListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    /**
     * Both are injected; this presenter only mutates the list, and each change to it here is
     * followed by an adapter notify call.
     */
    @Inject
    RecyclerView.Adapter mAdapter;
    @Inject
    List<ShopTicket> mShopTickets;
    private int preEndIndex = 0;
    /**
     * pageNum is the next page to load and lastPage the last one loaded. A refresh sets them to 0
     * and -1, and a non-empty response then moves them to 1 and 0.
     */
    private int pageNum = 0;
    private int lastPage = -1;
    private int sizeNum = 10;
    private int times = 0;
    /**
     * Per-kind caches holding only the most recent non-empty page received, not the whole
     * accumulated list.
     */
    List<ShopTicket> validTickets;
    List<ShopTicket> invalidTickets;

    @Inject
    public BenefitListPresenter(BenefitListContract.Model model, BenefitListContract.View rootView) {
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

    public void init() {

    }

    public void setShopTickets(boolean isValid) {
        if (isValid) {
            // An absent or empty cache shows the no-content state and fetches afresh.
            if (validTickets != null && validTickets.size() != 0) {
                mShopTickets.clear();
                mShopTickets.addAll(validTickets);
                mAdapter.notifyDataSetChanged();
                mRootView.hasRequest();
            } else {
                mRootView.noRequest();
                getShopTickets(true, true);
            }
        } else {
            if (invalidTickets != null && invalidTickets.size() != 0) {
                mShopTickets.clear();
                mShopTickets.addAll(invalidTickets);
                mAdapter.notifyDataSetChanged();
                mRootView.hasRequest();
            } else {
                mRootView.noRequest();
                getShopTickets(true, false);
            }
        }
    }

    public void getShopTickets(boolean isRefresh, boolean isValid) {
        // Only a refresh loads from the model; a non-refresh call just redisplays the cache and
        // returns.
        if (isRefresh) {
            pageNum = 0;
            lastPage = -1;
            mShopTickets.clear();
            mAdapter.notifyDataSetChanged();
            mRootView.setIsLoadingAll(false);
            mRootView.endLoadMore();
        } else {
            setShopTickets(isValid);
            return;
        }
        // Right after the reset this reads 0 <= -1, which is false, so a refresh always goes on to
        // the request.
        if (pageNum <= lastPage) return;

        RequestEntity.IsValidRequestEntity requestEntity = new RequestEntity.IsValidRequestEntity();
        requestEntity.isValid = isValid;
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getTicketList(token, requestEntity))
                .doOnSubscribe(disposable -> {
                    if (isRefresh) {
                        mRootView.showLoading();
                    } else {
                        mRootView.startLoadMore();
                    }
                })
                .doFinally(() -> {
                    if (isRefresh) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.endLoadMore();
                    }
                    if (mShopTickets.size() != 0) mRootView.hasRequest();
                })
                .subscribe(new ErrorHandleSubscriber<List<ShopTicket>>(mErrorHandler) {
                    @Override
                    public void onNext(List<ShopTicket> shopTickets) {

                        // An empty page changes no paging state and leaves the cache as it was.
                        if (shopTickets.size() != 0) {
                            lastPage = pageNum;
                            pageNum++;
                            preEndIndex = mShopTickets.size();
                            mShopTickets.addAll(shopTickets);
                            if (isRefresh) {
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mRootView.endLoadMore();
                                mAdapter.notifyItemRangeInserted(preEndIndex, shopTickets.size() + shopTickets.size());
                            }
                            if (isValid) validTickets = shopTickets;
                            else invalidTickets = shopTickets;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

}
