package com.privenix.hydra.bean.pay;

/**
 * One step of an order's refund progress (/api/stationOrder/cancelOrder/detail/{id}).
 * An empty fundBill means the money goes back the way it was paid; orderStatus "5" and "6" are final.
 */
public class OrderRefundBean {
    private double amount;
    private String comments;
    private String createTime;
    private String fundBill;
    private String orderStatus;

    public double getAmount() {
        return amount;
    }

    public String getComments() {
        return comments;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFundBill() {
        return fundBill;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
