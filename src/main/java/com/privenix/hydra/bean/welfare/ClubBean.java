/*
 * Holds one record with a subject, description, display flags, image, hit count and several time
 * strings, plus QueryFrom and QueryTo strings for the start, end, create and modify times. Each
 * field is reached through a setter and getter that store and return the value unchanged. Every
 * field is a String, so all start null and none is parsed or checked. UserActivityBean has the
 * same fields, but neither class extends the other, so one cannot stand in for the other.
 */
package com.privenix.hydra.bean.welfare;

/**
 * This class does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
public class ClubBean {
	private String id;

	private String subject;

	private String startTime;

	/**
	 * Each QueryFrom and QueryTo pair is stored apart from its base time and from its partner.
	 * Nothing checks that From is at or before To or that either string is a valid time.
	 */
	private String startTimeQueryFrom;

	private String startTimeQueryTo;

	private String endTime;

	private String endTimeQueryFrom;

	private String endTimeQueryTo;

	private String description;

	/**
	 * The flag is a String, not a boolean. Because the getter is getIsHomeDisplay, bean tools name
	 * the property isHomeDisplay, and the class does not say which strings count as true.
	 */
	private String isHomeDisplay;

	private String isLoadingDisplay;

	private String createTime;

	private String createTimeQueryFrom;

	private String createTimeQueryTo;

	private String modifyTime;

	private String modifyTimeQueryFrom;

	private String modifyTimeQueryTo;

	/**
	 * delStatus takes any string; no codes are defined here.
	 */
	private String delStatus;

	private String imageUrl;

	/**
	 * hits is kept as text, so this class does no counting. Adding to it means parsing the string
	 * first, and a non-numeric value would fail at that point.
	 */
	private String hits;

	/**
	 * time is independent of startTime, endTime, createTime and modifyTime, and nothing fills it
	 * from them.
	 */
	private String time;

	/**
	 * attachmentList is a single String, not a collection. This class never splits it into items.
	 */
	private String attachmentList;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubject() {
		return subject;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTimeQueryFrom(String startTimeQueryFrom) {
		this.startTimeQueryFrom = startTimeQueryFrom;
	}

	public String getStartTimeQueryFrom() {
		return startTimeQueryFrom;
	}

	public void setStartTimeQueryTo(String startTimeQueryTo) {
		this.startTimeQueryTo = startTimeQueryTo;
	}

	public String getStartTimeQueryTo() {
		return startTimeQueryTo;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTimeQueryFrom(String endTimeQueryFrom) {
		this.endTimeQueryFrom = endTimeQueryFrom;
	}

	public String getEndTimeQueryFrom() {
		return endTimeQueryFrom;
	}

	public void setEndTimeQueryTo(String endTimeQueryTo) {
		this.endTimeQueryTo = endTimeQueryTo;
	}

	public String getEndTimeQueryTo() {
		return endTimeQueryTo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setIsHomeDisplay(String isHomeDisplay) {
		this.isHomeDisplay = isHomeDisplay;
	}

	public String getIsHomeDisplay() {
		return isHomeDisplay;
	}

	public void setIsLoadingDisplay(String isLoadingDisplay) {
		this.isLoadingDisplay = isLoadingDisplay;
	}

	public String getIsLoadingDisplay() {
		return isLoadingDisplay;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTimeQueryFrom(String createTimeQueryFrom) {
		this.createTimeQueryFrom = createTimeQueryFrom;
	}

	public String getCreateTimeQueryFrom() {
		return createTimeQueryFrom;
	}

	public void setCreateTimeQueryTo(String createTimeQueryTo) {
		this.createTimeQueryTo = createTimeQueryTo;
	}

	public String getCreateTimeQueryTo() {
		return createTimeQueryTo;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTimeQueryFrom(String modifyTimeQueryFrom) {
		this.modifyTimeQueryFrom = modifyTimeQueryFrom;
	}

	public String getModifyTimeQueryFrom() {
		return modifyTimeQueryFrom;
	}

	public void setModifyTimeQueryTo(String modifyTimeQueryTo) {
		this.modifyTimeQueryTo = modifyTimeQueryTo;
	}

	public String getModifyTimeQueryTo() {
		return modifyTimeQueryTo;
	}

	public void setDelStatus(String delStatus) {
		this.delStatus = delStatus;
	}

	public String getDelStatus() {
		return delStatus;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getHits() {
		return hits;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setAttachmentList(String attachmentList) {
		this.attachmentList = attachmentList;
	}

	public String getAttachmentList() {
		return attachmentList;
	}
}
