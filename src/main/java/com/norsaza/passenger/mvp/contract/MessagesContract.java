/*
 * Wires a messages screen in the jess.arms MVP pattern: the Model fetches the message list for a
 * session token as an Observable, and the View renders a single Message together with its
 * category.
 */
package com.norsaza.passenger.mvp.contract;

import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.Message;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface MessagesContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * The category arrives as a separate enum, so one view method can serve several message
         * kinds.
         */
        void showView(Message message, EnumEntity.MessageCategory messageCategory);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ResponseEntity.MessagesListResponseEntity> getMessages(String token);
    }
}
