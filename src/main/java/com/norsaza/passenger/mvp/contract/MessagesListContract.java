/*
 * Contract for a paged message list. The Model fetches a page by category and marks single
 * messages read. The View exposes load-more start and end hooks, plus a flag for whether
 * everything has been loaded.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface MessagesListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();

        void startLoadMore();

        void endLoadMore();

        void hasRequest();

        void setIsLoadingAll(boolean b);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * The page details travel in the request entity and the category as a separate String.
         */
        Observable<ResponseEntity.MessageListResponseEntity> getMessages(RequestEntity.MessageListRequestEntity requestEntity, String token, String category);

        /**
         * Marking a message read emits the same MessageListResponseEntity type that getMessages
         * emits.
         */
        Observable<ResponseEntity.MessageListResponseEntity> readMessage(String messageId, String token);
    }
}
