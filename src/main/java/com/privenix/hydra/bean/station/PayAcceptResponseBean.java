package com.privenix.hydra.bean.station;

import com.privenix.hydra.bean.pay.OrderInfoBean;

/**
 * Answer of the payment confirmation ({@code {data: order}}); {@link DataBean} alone is also the answer
 * of the order submissions.
 */
public class PayAcceptResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The order as the server returns it after submitting or paying, passed on to the result screens
     * as the Serializable extra "responseBean".
     */
    public static class DataBean extends OrderInfoBean {
    }
}
