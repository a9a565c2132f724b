/*
 * Passes CountDownTimer's tick and finish events to a replaceable callback, so a caller can start
 * the timer and attach or swap the listener later. Events that arrive while no callback is set are
 * dropped, not queued.
 */
package com.privenix.core.util;

import android.os.CountDownTimer;

/**
 * 倒计时，每次计时和结束时回调 {@link TimerCallBack}（回调可在 start() 之后设置）。
 */
public class DownTimerUtil extends CountDownTimer {

    /**
     * Read on each event, so setting it to null stops delivery without cancelling the timer.
     */
    private TimerCallBack timerCallBack;

    /**
     * @param millisInFuture    总时长，毫秒
     * @param countDownInterval 计时间隔，毫秒
     */
    public DownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTimerCallBack(TimerCallBack timerCallBack) {
        this.timerCallBack = timerCallBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (timerCallBack != null) {
            timerCallBack.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (timerCallBack != null) {
            timerCallBack.onFinish();
        }
    }

    public interface TimerCallBack {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
