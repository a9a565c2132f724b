/* Replacement for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout, not served by any registry): the
 * type the refresh and load-more callbacks receive. The app calls nothing on it (it calls SmartRefreshLayout). */
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新布局。
 */
public interface RefreshLayout {
}
