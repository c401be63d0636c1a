/*
 * Declares empty view and model roles for the account-saving page, adding nothing beyond IView and
 * IModel.
 */
package com.norsaza.passenger.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 账户保存页面
 */
public interface AccountSaveContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
