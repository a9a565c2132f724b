package com.privenix.hydra.constant;

import com.amap.api.maps.model.LatLng;

/**
 * 全局常量与跨页面共享的状态.
 */
public class AppConstant {

    /**
     * Where the app assumes the user is when location fails: Beijing (北京市, cityCode 010, adCode 110100).
     */
    public static LatLng DEFAULT_LAT_LNG = new LatLng(39.904989, 116.405285);

    /**
     * Set when a buy order has been paid, so the buy-order page clears its form when shown again.
     */
    public static boolean BUY_ORDER_SUCCESS = false;

    /**
     * The trade number of the payment in progress, sent back when confirming it.
     */
    public static String TRADE_NO = "";

    /**
     * What the WeChat payment in progress pays: "SUBSCRIBE" (a booking) or "BUY_ORDER" (a buy order).
     */
    public static String ORDER_TYPE = "";
}
