/*
 * Applies the same one-second debounce as OnClickListener to adapter item clicks; each instance
 * keeps one timer for the whole list, so a tap on a different item within the interval is also
 * dropped.
 */
package com.privenix.core.base;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * 防连击的列表项点击监听：同一监听在 {@link OnClickListener#MIN_CLICK_DELAY_TIME} 毫秒内的再次点击被忽略；
 * 参数原样传给 onItemNoDoubleClick。
 */
public abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

    private long lastClickTime = -OnClickListener.MIN_CLICK_DELAY_TIME;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 5000 ms and 5600 ms differ by 600, below 1000, so the second is
        // ignored; a click at 6000 ms differs by 1000 and passes.
        if (now - lastClickTime >= OnClickListener.MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onItemNoDoubleClick(parent, view, position, id);
        }
    }

    protected abstract void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
