/*
 * Stand-in for Alipay's payment task (com.alipay.sdk.app.PayTask of alipaysdk-android). The served SDK can't
 * run here (its classes need the R of its own resources, which an AAR leaves to the app build) and paying
 * needs Alipay's app or servers: payV2 answers as Alipay does when the payer leaves the payment, with
 * resultStatus "6001" (cancelled), so nothing is paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付。payV2 在后台线程调用，返回 resultStatus、result、memo。
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
