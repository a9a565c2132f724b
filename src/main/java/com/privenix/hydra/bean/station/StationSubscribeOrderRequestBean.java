package com.privenix.hydra.bean.station;

import com.privenix.hydra.bean.pay.OrderInfoBean;

/**
 * The order being filled in by the booking pages and the buy-order page, passed between them as the
 * Serializable extra "requestBean" and posted as JSON to the submitOrder endpoints; assignHistoryId is
 * the chosen coupon of the user.
 */
public class StationSubscribeOrderRequestBean extends OrderInfoBean {
    private String assignHistoryId;

    public void setAssignHistoryId(String assignHistoryId) {
        this.assignHistoryId = assignHistoryId;
    }
}
