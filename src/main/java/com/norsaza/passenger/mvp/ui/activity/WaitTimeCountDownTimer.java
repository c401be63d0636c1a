/*
 * Countdown that writes the remaining whole seconds, followed by "秒", into the tv_wait_time
 * TextView found inside the given view on each tick. It keeps the Main2Activity reference but does
 * not use it, and it does nothing when the countdown ends.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.norsaza.passenger.R;

class WaitTimeCountDownTimer extends CountDownTimer {
    private final Main2Activity activity;
    private final View view;

    WaitTimeCountDownTimer(Main2Activity activity,long millisInFuture, long countDownInterval, View view) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView mTvTime = view.findViewById(R.id.tv_wait_time);
        // Integer division truncates. For example, 4999 ms left shows "4秒" and 999 ms shows "0秒".
        // onFinish is empty, so the last ticked text remains.
        mTvTime.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
    }
}
