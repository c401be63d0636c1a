/*
 * Declares empty view and model roles that add nothing to IView and IModel.
 */
package com.norsaza.passenger.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface H5SaleContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
