/*
 * Holds one record's fields as private strings behind plain getters and setters, with no
 * constructor, validation or derived values. Every field, including ones that look numeric such as
 * hits and sortNo, is a String that starts null, so reading an unset property returns null rather
 * than 0 or an empty string.
 */
package com.privenix.hydra.bean.home;

public class HomeInsuranceBean {
    /**
     * A single string rather than a collection; this class parses no list structure inside it.
     */
    private String attachmentList;
    private String createTime;
    /**
     * The query range bounds are independent strings, with no check that From comes before To.
     */
    private String createTimeQueryFrom;
    private String createTimeQueryTo;
    private String delStatus;
    /**
     * Counts and ordering values are text here, so sorting records by sortNo with string
     * comparison would place "10" before "9"; numeric ordering needs the caller to parse them.
     */
    private String hits;
    private String id;
    /**
     * Stored and returned as given; no URL syntax check occurs on set.
     */
    private String imageUrl;
    private String modifyTime;
    private String modifyTimeQueryFrom;
    private String modifyTimeQueryTo;
    private String name;
    /**
     * Held as one string; this class does not split it into separate ids.
     */
    private String provinceIds;
    private String sortNo;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getProvinceIds() {
        return provinceIds;
    }

    public void setProvinceIds(String provinceIds) {
        this.provinceIds = provinceIds;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(String attachmentList) {
        this.attachmentList = attachmentList;
    }
}
