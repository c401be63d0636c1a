/*
 * Message-center screen with three categories: notices, taxi service and driving service. Each
 * category row shows a latest message's text, its time and an unread marker.
 * setupActivityComponent builds the Dagger component that supplies mPresenter. initData asks the
 * presenter for messages, and showView fills the row for whichever category it is given. Tapping a
 * row opens MessagesListActivity with the chosen category as an extra, and the back button
 * finishes the screen.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerMessagesComponent;
import com.norsaza.passenger.di.module.MessagesModule;
import com.norsaza.passenger.mvp.contract.MessagesContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity.MessageCategory;
import com.norsaza.passenger.mvp.model.entity.Message;
import com.norsaza.passenger.mvp.presenter.MessagesPresenter;
import com.jess.arms.di.component.AppComponent;

import java.text.SimpleDateFormat;

/**
 * <p>
 * 消息中心
 */
public class MessagesActivity extends BaseActivity<MessagesPresenter> implements MessagesContract.View {

    /**
     * These view fields are assigned by MessagesActivity_ViewBinding, so they must stay
     * non-private and keep these ids.
     */
    @BindView(R.id.tv_last_notice_message_time)
    TextView tvLastNoticeMessageTime;
    @BindView(R.id.tv_last_notice_message_content)
    TextView tvLastNoticeMessageContent;
    @BindView(R.id.iv_last_notice_message_unread)
    ImageView ivLastNoticeMessageUnread;
    @BindView(R.id.tv_last_taxi_message_time)
    TextView tvLastTaxiMessageTime;
    @BindView(R.id.tv_last_taxi_message_content)
    TextView tvLastTaxiMessageContent;
    @BindView(R.id.iv_last_taxi_message_unread)
    ImageView ivLastTaxiMessageUnread;
    @BindView(R.id.tv_last_drive_message_time)
    TextView tvLastDriveMessageTime;
    @BindView(R.id.tv_last_drive_message_content)
    TextView tvLastDriveMessageContent;
    @BindView(R.id.iv_last_drive_message_unread)
    ImageView ivLastDriveMessageUnread;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // inject(this) is what fills mPresenter, which initData dereferences. The module receives
        // this activity as the contract view.
        DaggerMessagesComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .messagesModule(new MessagesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only starts the load. Results come back through showView, one call per category.
        mPresenter.getMessages();
    }

    @Override
    public void killMyself() {
    finish();
    }

    @OnClick({R.id.toolbar_back, R.id.rl_group_notice_messages, R.id.rl_group_taxi_messages,
            R.id.rl_group_drive_messages})
    public void onViewClicked(View view) {
        // Ids other than these four fall through without effect.
        switch (view.getId()) {
            case R.id.toolbar_back:
                killMyself();
                break;
            case R.id.rl_group_notice_messages:
                // The extra carries the enum constant's name string, for example "notice" for
                // MessageCategory.notice, under the key "intent_message_category".
                launchActivity(new Intent(this, MessagesListActivity.class)
                        .putExtra("intent_message_category", MessageCategory.notice.name()));
                break;
            case R.id.rl_group_taxi_messages:
                launchActivity(new Intent(this, MessagesListActivity.class)
                        .putExtra("intent_message_category", MessageCategory.taxiService.name()));
                break;
            case R.id.rl_group_drive_messages:
                launchActivity(new Intent(this, MessagesListActivity.class)
                        .putExtra("intent_message_category", MessageCategory.drivingService.name()));
                break;
        }
    }

    @Override
    public void showView(Message message, MessageCategory category) {
        // Uses the default locale and time zone. A message created on March 5 at 14:07 formats as
        // "03月05日 14:07". A new formatter is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        switch (category) {
            case notice:
                // TextUtils.isEmpty is true for both null and "", so the content is shown whenever
                // the title is null or empty.
                tvLastNoticeMessageContent.setText(TextUtils.isEmpty(message.title)? message.content:message.title);
                tvLastNoticeMessageTime.setText(sdf.format(message.createdAt));
                // Hides the unread marker on every call for this category. Nothing in this class
                // makes it visible again.
                ivLastNoticeMessageUnread.setVisibility(View.GONE);
                break;
            case taxiService:
                tvLastTaxiMessageContent.setText(TextUtils.isEmpty(message.title)? message.content:message.title);
                tvLastTaxiMessageTime.setText(sdf.format(message.createdAt));
                ivLastTaxiMessageUnread.setVisibility(View.GONE);
                break;
            case drivingService:
                tvLastDriveMessageContent.setText(TextUtils.isEmpty(message.title)? message.content:message.title);
                tvLastDriveMessageTime.setText(sdf.format(message.createdAt));
                ivLastDriveMessageUnread.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout resource for this screen. It must contain every id bound in
        // MessagesActivity_ViewBinding.
        return R.layout.activity_messages;
    }

}
