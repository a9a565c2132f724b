package com.privenix.hydra.bean.pay;

/**
 * 支付结果确认的入参 (/api/stationOrder/accept, /api/stationPayOrder/accept): the trade number the pay
 * request returned and what the payer reported, the Alipay result map or the WeChat response as JSON
 * text.
 */
public class PaymentAcceptRequest extends PaymentBaseRequest {
    private String tradeNo;
    private Object message;

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
