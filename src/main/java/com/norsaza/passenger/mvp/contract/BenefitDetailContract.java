/*
 * Pairs a model that fetches one ticket's detail by id from a given url as an Observable with a
 * view that receives the resulting ShopTicketDetail through setTicketDetail.
 */
package com.norsaza.passenger.mvp.contract;

import com.norsaza.passenger.mvp.model.entity.ShopTicketDetail;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 页面：优惠券（优待券）的详情页面
 */

public interface BenefitDetailContract {
    interface View extends IView {
        void setTicketDetail(ShopTicketDetail shopTicketDetail);
    }

    interface Model extends IModel {
        Observable<ShopTicketDetail> getTicketDetail(String url, long ticketId);
    }
}
