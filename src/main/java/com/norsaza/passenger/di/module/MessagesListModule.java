/*
 * Dagger module for the messages list screen. It keeps the view passed in at construction and,
 * under activity scope, provides: that view; a vertical layout manager built from the view's
 * activity; an empty message list; a MessageListAdapter over that list; and an injected
 * MessagesListModel as the contract model.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.app.fix.WrapContentLinearLayoutManager;
import com.norsaza.passenger.mvp.contract.MessagesListContract;
import com.norsaza.passenger.mvp.model.MessagesListModel;
import com.norsaza.passenger.mvp.model.entity.Message;
import com.norsaza.passenger.mvp.ui.adapter.MessageListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public class MessagesListModule {
    /**
     * Set only in the constructor, and read by both provideMessagesListView and
     * provideLayoutManager.
     */
    private MessagesListContract.View view;

    /**
     * 构建MessagesListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MessagesListModule(MessagesListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MessagesListContract.View provideMessagesListView() {
        return view;
    }

    @ActivityScope
    @Provides
    RecyclerView.LayoutManager provideLayoutManager() {
        // Reads view when the manager is requested, so a module built with a null view throws a
        // NullPointerException here.
        return new WrapContentLinearLayoutManager(view.getActivity(), RecyclerView.VERTICAL, false);
    }

    @ActivityScope
    @Provides
    List<Message> provideMessageList() {
        // Starts empty; the adapter below is built over whichever list instance the graph hands
        // it.
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    RecyclerView.Adapter provideMessageAdapter(List<Message> list) {
        // Returned under the raw RecyclerView.Adapter type, so injectees that ask for that type
        // receive this MessageListAdapter.
        return new MessageListAdapter(list);
    }


    @ActivityScope
    @Provides
    MessagesListContract.Model provideMessagesListModel(MessagesListModel model) {
        return model;
    }

}
