/*
 * Stores a single PaymentTypeEnum without checks; it stays null until setPaymentType is called.
 */
package com.privenix.hydra.bean.pay;

/**
 * 支付相关的入参基础信息属性父类
 * 
 */
public class PaymentBaseRequest {
	private PaymentTypeEnum paymentType;

	public PaymentTypeEnum getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(PaymentTypeEnum paymentType) {
		this.paymentType = paymentType;
	}
}
