/*
 * Pages through a list of messages of one type and keeps the results in an injected list, telling
 * the injected adapter about each change. getMessages with repress true starts again from the
 * first page behind the full loading state. With repress false it asks for the next page behind
 * the load-more state. Both paths share the paging fields, and requestGeneration lets a refresh
 * discard answers to earlier requests. readMessage separately reports one message as read and
 * ignores the answer.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.MessagesListContract;
import com.norsaza.passenger.mvp.model.entity.Message;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MessagesListPresenter extends BasePresenter<MessagesListContract.Model, MessagesListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * Changed only in place, by clear and addAll, and each change is followed by a notify call on
     * mAdapter whose positions match this list.
     */
    @Inject
    List<Message> mMessages;
    @Inject
    RecyclerView.Adapter mAdapter;

    /**
     * List size before the latest append, used as the start of the inserted range.
     */
    private int preEndIndex = 0;
    /**
     * Index of the next page to request; 0 means nothing has loaded since the last refresh.
     */
    private int pageNum = 0;
    /**
     * Page that last returned rows, or -1 after a refresh; a success leaves it one below pageNum.
     */
    private int lastPage = -1;
    private int sizeNum = 10;
    // the first empty page is silent; later empty pages show a hint
    private int times =0;
    // bumped on each refresh so responses from earlier requests can be recognised
    private int requestGeneration = 0;


    @Inject
    public MessagesListPresenter(MessagesListContract.Model model, MessagesListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * A refresh resets paging and empties the list before the request goes out, so the screen
     * clears at once. Example with sizeNum 10: the refresh asks for offset 0, and once it returns
     * rows pageNum is 1, so the next load-more asks for offset 10, then 20.
     */
    public void getMessages(String type, boolean repress) {
        if (repress) {
            requestGeneration++;
            pageNum = 0;
            lastPage = -1;
            mMessages.clear();
            mAdapter.notifyDataSetChanged();
            mRootView.setIsLoadingAll(false);
            mRootView.endLoadMore();
        } else {
            // Load-more before any page has arrived would ask for page 0 again, so it does
            // nothing.
            if (pageNum == 0) {
                return;
            }
        }
        if (pageNum <= lastPage) {
            return;
        }

        // The token is read from the "account" store and sent as a Bearer authorization value.
        String token = MMKVUtil.getInstance("account").getString("token");
        String authorization = "Bearer " + token;

        RequestEntity.MessageListRequestEntity messageListRequestEntity = new RequestEntity.MessageListRequestEntity();
        messageListRequestEntity.limit = sizeNum;
        // Doing the multiplication as long keeps large page numbers from overflowing int.
        messageListRequestEntity.offset = (long) pageNum * sizeNum;
        final int generation = requestGeneration;

        handleWithObservable(mModel.getMessages(messageListRequestEntity, authorization, type))
                .doOnSubscribe(disposable -> {
                    if (repress) {
                        mRootView.showLoading();
                    } else {
                        mRootView.startLoadMore();
                    }
                }).doFinally(() -> {
                    if (repress) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.endLoadMore();
                    }
                    // Runs after both success and failure, and signals the view whenever the list
                    // holds at least one message.
                    if (mMessages.size() != 0) {
                        mRootView.hasRequest();
                    }
                }).subscribe(new ErrorHandleSubscriber<ResponseEntity.MessageListResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.MessageListResponseEntity messageListResponseEntity) {
                        // A page answering a request made before the latest refresh is dropped, so
                        // it is never appended to the new list.
                        if (generation != requestGeneration) {
                            return;
                        }
                        if (messageListResponseEntity.rows.size() != 0) {
                            lastPage = pageNum;
                            pageNum++;
                            // Example: 10 messages are shown and 10 more arrive, so preEndIndex is
                            // 10 and positions 10 to 19 are reported as inserted.
                            preEndIndex = mMessages.size();
                            mMessages.addAll(messageListResponseEntity.rows);
                            // The list was cleared before a refresh, so a full data-set change is
                            // reported instead of an insert.
                            if (repress) {
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mRootView.endLoadMore();
                                mAdapter.notifyItemRangeInserted(preEndIndex, messageListResponseEntity.rows.size());
                            }
                        } else {
                            // An empty page marks the end, and the view is flagged as having
                            // loaded everything; the next refresh clears that flag.
                            if(times!=0){
                                mRootView.showMessage("没有更多消息");
                            }else{
                                times++;
                            }
                            mRootView.endLoadMore();
                            mRootView.setIsLoadingAll(true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hides the indicator that doOnSubscribe showed, then lets the base
                        // subscriber hand the error to mErrorHandler.
                        if (repress) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * A zero id is skipped. Both callbacks are empty, so neither the answer nor a failure reaches
     * the view or mErrorHandler.
     */
    public void readMessage(long messageId){
        if(messageId==0)
            return;
        String token = MMKVUtil.getInstance("account").getString("token");
        String authorization = "Bearer " + token;
        handleWithObservableInIo(mModel.readMessage(authorization, String.valueOf(messageId)))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.MessageListResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.MessageListResponseEntity messageListResponseEntity) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

}
