package com.obledor.android.ebankitdemo.components;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.obledor.android.ebankitdemo.interfaces.TimeoutInterface;

import java.io.Serializable;

/**
 * CountDownTimer that notifies a TimeoutInterface when it finishes.
 */
public class CustomCountDownTimer extends CountDownTimer implements Serializable {

    /**
     * Transient, so a deserialized timer holds null here and onFinish passes null to onTimeOut.
     */
    private transient FragmentActivity activity;
    private TimeoutInterface timeoutInterface;

    /**
     * Custom implementation of a Countdown timer.
     *
     * @param millisInFuture    millis to wait before running the ontimeout
     * @param countDownInterval interval of time between ticks
     * @param timeoutInterface  interface that contains the logic for ontimeout
     */
    public CustomCountDownTimer(long millisInFuture, long countDownInterval, TimeoutInterface timeoutInterface, FragmentActivity activity) {
        super(millisInFuture, countDownInterval);
        this.timeoutInterface = timeoutInterface;
        this.activity = activity;
    }

    /**
     * Intermediate ticks are ignored; only expiry matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        timeoutInterface.onTimeOut(this.activity);
    }
}
