/*
 * Defines the local life services page, whose view is told the result of a partner payment and
 * whose model adds no methods.
 */
package com.norsaza.passenger.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 本地生活服务页面
 */
public interface LocalLifeContract {
    interface View extends IView {
        void postPayResult(int partnerPay, String responseCode);
    }

    interface Model extends IModel {
    }
}
