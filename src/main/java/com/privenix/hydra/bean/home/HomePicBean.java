/*
 * Holds one record's fields as private strings behind getters and setters that store and return
 * values unchanged. All fields start null because no constructor assigns them, and none is derived
 * from another, so setting imageUrl leaves attachmentList untouched and the reverse.
 */
package com.privenix.hydra.bean.home;

public class HomePicBean {
    private String attachmentList;
    private String createTime;
    /**
     * The range bounds are stored as separate strings; nothing here checks their format or that
     * From comes before To.
     */
    private String createTimeQueryFrom;
    private String createTimeQueryTo;
    private String delStatus;
    /**
     * Free text kept as given; no trimming or length limit is applied on set.
     */
    private String description;
    /**
     * Numeric-looking values such as hits and sortNo are text, so string comparison orders "10"
     * before "9"; numeric sorting requires parsing first.
     */
    private String hits;
    private String id;
    private String imageUrl;
    /**
     * A string, not a boolean, so any flag meaning comes from the caller comparing text. Under
     * JavaBeans naming, getIsDisplay exposes a property called isDisplay.
     */
    private String isDisplay;
    private String modifyTime;
    private String modifyTimeQueryFrom;
    private String modifyTimeQueryTo;
    private String sortNo;
    private String subject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeQueryFrom() {
        return createTimeQueryFrom;
    }

    public void setCreateTimeQueryFrom(String createTimeQueryFrom) {
        this.createTimeQueryFrom = createTimeQueryFrom;
    }

    public String getCreateTimeQueryTo() {
        return createTimeQueryTo;
    }

    public void setCreateTimeQueryTo(String createTimeQueryTo) {
        this.createTimeQueryTo = createTimeQueryTo;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyTimeQueryFrom() {
        return modifyTimeQueryFrom;
    }

    public void setModifyTimeQueryFrom(String modifyTimeQueryFrom) {
        this.modifyTimeQueryFrom = modifyTimeQueryFrom;
    }

    public String getModifyTimeQueryTo() {
        return modifyTimeQueryTo;
    }

    public void setModifyTimeQueryTo(String modifyTimeQueryTo) {
        this.modifyTimeQueryTo = modifyTimeQueryTo;
    }

    public String getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(String delStatus) {
        this.delStatus = delStatus;
    }

    public String getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(String attachmentList) {
        this.attachmentList = attachmentList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
