/*
 * Pairs a Model that returns RxJava Observables for password login and for an ad lookup by
 * location, city code and format with a View the presenter drives to report whether login is
 * needed, show an ad and update a seconds count.
 */
package com.norsaza.passenger.mvp.contract;

import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * @ClassName StartContract
 */
public interface StartContract {

    interface Model extends IModel {
        Observable<ResponseEntity.LoginResponseEntity> loginByPassword(RequestEntity.LoginRequestEntity entity);

        Observable<List<ResponseEntity.AdResponseEntity>> getAd(String adLocation, String cityCode, String format);
    }

    interface View extends IView {

        void setIsNeedLogin(boolean isNeedLogin);

        /**
         * This overload takes a single URL, while the next one takes separate image and link URLs.
         */
        void showAd(String url);

        void showAd(String adImageUrl, String adLinkUrl);

        void updateCounts(int seconds);
    }
}
