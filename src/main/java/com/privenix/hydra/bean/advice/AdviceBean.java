package com.privenix.hydra.bean.advice;

/**
 * One suggestion of the user with the reply, if any, from /api/personal/getSuggestList.
 * The id is the paging cursor (lastRecordId); an empty replyContent means no reply yet.
 */
public class AdviceBean {
    private String id;
    private String content;
    private String createTime;
    private String replyContent;

    public String getId() {
        return id;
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
}
