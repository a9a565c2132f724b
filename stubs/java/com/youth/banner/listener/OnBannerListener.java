/* Replacement for the banner library (com.youth.banner 1.4.x API, not served by any registry): page click listener. */
package com.youth.banner.listener;

/**
 * 轮播图点击监听
 */
public interface OnBannerListener {

    /** position 从 0 开始，是被点击图片在 setImages 列表中的位置 */
    void OnBannerClick(int position);
}
