/*
 * Holds one row of SEARCH_STATION_HISTORY; id is null until SearchStationHistoryDao copies in the
 * row id assigned on insert.
 */
package com.privenix.greendao.model;

import java.util.Date;

/**
 * 车检站搜索历史，按用户保存。
 */
public class SearchStationHistory {
    private Long id;
    private String userId;
    private String historyContent;
    /**
     * Persisted by SearchStationHistoryDao as epoch milliseconds; the getter and setter hand over
     * the same Date reference, so mutating it alters this field.
     */
    private Date createTime;

    public SearchStationHistory(Long id, String userId, String historyContent, Date createTime) {
        this.id = id;
        this.userId = userId;
        this.historyContent = historyContent;
        this.createTime = createTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHistoryContent() {
        return this.historyContent;
    }

    public void setHistoryContent(String historyContent) {
        this.historyContent = historyContent;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
