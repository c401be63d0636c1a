/*
 * Defines the ticket-list page. The model fetches a list filtered by a validity request entity
 * from a url, and the view exposes loading-state hooks for requests, paging and the all-loaded
 * state, plus its hosting Activity.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 页面：优惠券（优待券）的列表.
 */

public interface BenefitListContract {
    interface View extends IView {
        void hasRequest();
        void noRequest();
        void startLoadMore();
        void endLoadMore();
        /**
         * The boolean passes whether the whole list has been loaded, for example to stop further
         * load-more attempts.
         */
        void setIsLoadingAll(boolean isLoadingAll);

        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<List<ShopTicket>> getTicketList(String url, RequestEntity.IsValidRequestEntity ticketStatus);
    }
}
