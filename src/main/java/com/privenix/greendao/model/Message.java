/*
 * Holds one message as read and written by MessageDao; every field is a nullable object except
 * isRead, which is a primitive boolean.
 */
package com.privenix.greendao.model;

/**
 * 推送消息：type "1" 预约车检、"2" 系统消息；time 以 "yyyy-MM-dd" 开头，按字符串排序即按时间排序。
 */
public class Message {
    private Long id;
    private String businessId;
    private String content;
    private String description;
    /**
     * A primitive so it always has a value, matching the NOT NULL IS_READ column; it starts false
     * under the no-arg constructor.
     */
    private boolean isRead;
    private String time;
    private String title;
    private String type;

    /**
     * Parameter order matches the column order MessageDao.readEntity passes in, so adding a field
     * means changing both.
     */
    public Message(Long id, String businessId, String content, String description, boolean isRead, String time,
            String title, String type) {
        this.id = id;
        this.businessId = businessId;
        this.content = content;
        this.description = description;
        this.isRead = isRead;
        this.time = time;
        this.title = title;
        this.type = type;
    }

    /**
     * Leaves every field null and isRead false; setters fill it before insert, and an id left null
     * lets the database assign one.
     */
    public Message() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
