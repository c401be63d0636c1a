/*
 * Declares empty view and model roles for the coupon usage detail page.
 */
package com.norsaza.passenger.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 页面：优惠券（优待券）使用详情
 */

public interface CouponDetailContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
