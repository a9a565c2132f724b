/* Replacement for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout, not served by any registry): the
 * pull-down (refresh) callback. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新监听。
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
