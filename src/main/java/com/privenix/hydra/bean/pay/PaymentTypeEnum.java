package com.privenix.hydra.bean.pay;

/**
 * 支付方式; the constant names are the values the server sends and expects ("AliPay", "WxPay").
 */
public enum PaymentTypeEnum {
    AliPay,
    WxPay
}
