/*
 * Debounces clicks per listener instance with the monotonic elapsed-realtime clock, so changes to
 * wall-clock time do not affect it.
 */
package com.privenix.core.base;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连击的点击监听：同一监听在 {@link #MIN_CLICK_DELAY_TIME} 毫秒内的再次点击被忽略。
 */
public abstract class OnClickListener implements View.OnClickListener {

    static final long MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starts one interval in the past so the first click always passes, even when elapsedRealtime
     * is still below 1000.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
