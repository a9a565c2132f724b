/* Replacement for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout, not served by any registry): the
 * interface the refresh and load-more callbacks receive. Only the members the app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 刷新布局。
 */
public interface RefreshLayout {

    /** The layout itself, e.g. for postDelayed. */
    ViewGroup getLayout();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setEnableLoadmore(boolean enable);

    /** Ends the refreshing state. */
    RefreshLayout finishRefresh();

    /** Ends the loading-more state. */
    RefreshLayout finishLoadmore();

    /** Enters the refreshing state and calls the refresh listener, as a pull-down would; false if busy. */
    boolean autoRefresh();
}
