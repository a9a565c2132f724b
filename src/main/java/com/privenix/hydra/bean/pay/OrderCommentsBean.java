package com.privenix.hydra.bean.pay;

import java.util.List;

/**
 * The user's comment on an order (/api/stationOrder/getOrderComments). rate is a number as text;
 * status "1" means the station replied (replyContent, replyImageUrls).
 */
public class OrderCommentsBean {
    private String rate;
    private String content;
    private String createTime;
    private String status;
    private String replyContent;
    private List<String> imageUrls;
    private List<String> replyImageUrls;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<String> getReplyImageUrls() {
        return replyImageUrls;
    }
}
