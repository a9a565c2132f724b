/*
 * Holds one comment of the user with getters only; id names the comment and orderId the order it
 * was written on.
 */
package com.privenix.hydra.bean.mine;

/**
 * One of "my comments" (/api/personal/getMyCommentsList); rate is a number of stars.
 */
public class MineEvaluateBean {
    private String id;
    private String orderId;
    private String title;
    private String content;
    private String createTime;
    private String replyContent;
    /**
     * A double, unlike OrderCommentsBean's text rate, so half stars such as 4.5 fit; if it is
     * never set, it reads as 0.0.
     */
    private double rate;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public double getRate() {
        return rate;
    }
}
