/*
 * Loads the user's coupons into a shared injected list and keeps an injected RecyclerView adapter
 * in step with it. coupon() and couponEffective() follow the same flow. A refresh resets paging
 * and clears the list, while a load-more is allowed only after a page has loaded. Each request
 * carries a Bearer token read from the account store. Replies are checked against
 * requestGeneration so those started before a later refresh are dropped. couponEffective() also
 * appends mismatch coupons after the qualified ones, marked as not choosable.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.CouponListContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.Coupon;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class CouponListPresenter extends BasePresenter<CouponListContract.Model, CouponListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    @Inject
    RecyclerView.Adapter mAdapter;
    @Inject
    List<Coupon> mCoupons;

    /**
     * Index in mCoupons where the most recently appended rows begin; used as the start of
     * notifyItemRangeInserted.
     */
    private int preEndIndex = 0;
    /**
     * Counts successful non-empty pages since the last refresh; zero blocks load-more.
     */
    private int pageNum = 0;
    /**
     * Last page that loaded successfully; -1 after a refresh, so the first request passes the
     * check with 0 > -1.
     */
    private int lastPage = -1;
    private int sizeNum = 10;
    /**
     * Only ever goes from 0 to 1, so the first empty load-more in this presenter's life is silent
     * and later ones show a message.
     */
    private int times = 0;
    // bumped on each refresh so responses from earlier requests can be recognised
    private int requestGeneration = 0;

    @Inject
    public CouponListPresenter(CouponListContract.Model model, CouponListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Injected services are nulled after base cleanup; mAdapter and mCoupons are left
        // untouched.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void coupon(boolean isRefresh) {
        // The generation is bumped before anything else so any reply still in flight is ignored.
        // The list is then emptied and the adapter notified at once, so no removed rows stay on
        // screen while the request runs.
        if (isRefresh) {
            requestGeneration++;
            pageNum = 0;
            lastPage = -1;
            mCoupons.clear();
            mAdapter.notifyDataSetChanged();
            mRootView.setIsLoadingAll(false);
            mRootView.endLoadMore();
        } else {
            // A load-more before any page has loaded is dropped; a refresh must come first.
            if (pageNum == 0) return;
        }
        // Continues only when pageNum is past lastPage, e.g. 0 > -1 after a refresh, or 1 > 0
        // after the first page.
        if (pageNum <= lastPage) return;

        String token = MMKVUtil.getInstance("account").getString("token");
        String authorization = "Bearer " + token;
        // Captured so the callback can tell whether a refresh started while this request was
        // pending.
        final int generation = requestGeneration;

        this.handleWithObservable(
                mModel.coupon(authorization)
        ).doOnSubscribe(disposable -> {
            if (isRefresh) {
                mRootView.showLoading();
            } else {
                mRootView.startLoadMore();
            }
        }).doFinally(() -> {
            if (isRefresh) {
                mRootView.hideLoading();
            } else {
                mRootView.endLoadMore();
            }
            if (mCoupons.size() != 0)
                mRootView.hasRequest();
        }).subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.CouponList>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                if (isRefresh) {
                    mRootView.hideLoading();
                } else {
                    mRootView.endLoadMore();
                }
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<ResponseEntity.CouponList> couponListBaseResponse) {
                // Example: a load-more starts at generation 2 and a refresh then raises it to 3,
                // so the old reply is discarded and cannot append to the new list.
                if (generation != requestGeneration) {
                    return;
                }
                if (couponListBaseResponse.isSuccess()) {
                    // 没有更多数据时
                    if (couponListBaseResponse.getData().couponList.size() == 0) {
                        if (!isRefresh) {
                            if (times != 0) {
                                mRootView.showMessage("没有更多消息");
                            } else {
                                times++;
                            }
                            mRootView.endLoadMore();
                        }
                        mRootView.setIsLoadingAll(true);
                        return;
                    }
                    // Paging advances only on a non-empty page, e.g. after the first page
                    // lastPage=0 and pageNum=1.
                    lastPage = pageNum;
                    pageNum++;
                    // The old size is recorded before appending, e.g. 10 existing rows plus 10 new
                    // gives notifyItemRangeInserted(10, 10).
                    preEndIndex = mCoupons.size();
                    mCoupons.addAll(couponListBaseResponse.getData().couponList);
                    // A refresh redraws everything because the list was emptied, while a load-more
                    // announces only the appended range.
                    if (isRefresh)
                        mAdapter.notifyDataSetChanged();
                    else {
                        mRootView.endLoadMore();
                        mAdapter.notifyItemRangeInserted(preEndIndex,
                                couponListBaseResponse.getData().couponList.size());
                    }
                }
            }
        });
    }

    public void couponEffective(boolean isRefresh) {
        // Uses the same reset as coupon() and shares its paging fields and mCoupons, so a
        // load-more continues from whatever either method left.
        if (isRefresh) {
            requestGeneration++;
            pageNum = 0;
            lastPage = -1;
            mCoupons.clear();
            mAdapter.notifyDataSetChanged();
            mRootView.setIsLoadingAll(false);
            mRootView.endLoadMore();
        } else {
            if (pageNum == 0) return;
        }
        if (pageNum <= lastPage) return;

        String token = MMKVUtil.getInstance("account").getString("token");
        String authorization = "Bearer " + token;
        final int generation = requestGeneration;

        this.handleWithObservable(
                mModel.couponEffective(authorization)
        ).doOnSubscribe(disposable -> {
            if (isRefresh) {
                mRootView.showLoading();
            } else {
                mRootView.startLoadMore();
            }
        }).doFinally(() -> {
            if (isRefresh) {
                mRootView.hideLoading();
            } else {
                mRootView.endLoadMore();
            }
            if (mCoupons.size() != 0)
                mRootView.hasRequest();
        }).subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.ChooseCouponResponseEntity>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                if (isRefresh) {
                    mRootView.hideLoading();
                } else {
                    mRootView.endLoadMore();
                }
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<ResponseEntity.ChooseCouponResponseEntity> couponListBaseResponse) {
                if (generation != requestGeneration) {
                    return;
                }
                if (couponListBaseResponse.isSuccess()) {
                    // 没有更多数据时
                    if (couponListBaseResponse.getData().qualified.size() == 0
                            && couponListBaseResponse.getData().mismatch.size() == 0) {
                        if (!isRefresh) {
                            if (times != 0) {
                                mRootView.showMessage("没有更多消息");
                            } else {
                                times++;
                            }
                            mRootView.endLoadMore();
                        }
                        mRootView.setIsLoadingAll(true);
                        return;
                    }
                    // Only a non-empty qualified list advances paging. A page with only mismatch
                    // items leaves it unchanged; the new rows start at the old end either way.
                    preEndIndex = mCoupons.size();
                    if (couponListBaseResponse.getData().qualified.size() != 0) {
                        lastPage = pageNum;
                        pageNum++;
                        mCoupons.addAll(couponListBaseResponse.getData().qualified);
                    }
                    // Mismatch coupons get chooseAble = false and are appended after the qualified
                    // ones.
                    if (couponListBaseResponse.getData().mismatch.size() != 0) {
                        List<Coupon> coupons = new ArrayList<>();
                        for (Coupon e : couponListBaseResponse.getData().mismatch) {
                            e.chooseAble = false;
                            coupons.add(e);
                        }
                        mCoupons.addAll(coupons);
                    }
                    if (isRefresh)
                        mAdapter.notifyDataSetChanged();
                    else {
                        mRootView.endLoadMore();
                        // The range covers both lists, e.g. 10 existing rows with 3 qualified and
                        // 2 mismatch inserts at 10 with count 5.
                        mAdapter.notifyItemRangeInserted(
                                preEndIndex,
                                couponListBaseResponse.getData().qualified.size()
                                        + couponListBaseResponse.getData().mismatch.size()
                        );
                    }
                }
            }
        });
    }
}
