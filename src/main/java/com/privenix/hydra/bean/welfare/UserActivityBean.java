/*
 * Holds one activity record: subject, description, display flags, image, hit count and several
 * time strings, plus QueryFrom and QueryTo strings for the start, end, create and modify times.
 * Each field has a getter and setter that store and return the value unchanged. Every field is a
 * String, so all start null, and nothing is parsed, defaulted or validated. The field list matches
 * ClubBean, but the two types are unrelated, so converting between them means copying each field.
 */
package com.privenix.hydra.bean.welfare;

/*******************************************************************************
 * 活动信息
 ******************************************************************************/
public class UserActivityBean {
	private String id;

	private String subject;

	/**
	 * startTime and endTime are free text. Nothing here compares them, so an endTime earlier than
	 * startTime is stored without complaint.
	 */
	private String startTime;

	/**
	 * startTimeQueryFrom and startTimeQueryTo are kept apart from startTime and from each other,
	 * with no ordering check. The end, create and modify pairs below behave the same way.
	 */
	private String startTimeQueryFrom;

	private String startTimeQueryTo;

	private String endTime;

	private String endTimeQueryFrom;

	private String endTimeQueryTo;

	private String description;

	/**
	 * isHomeDisplay and isLoadingDisplay are String flags. Their getters, getIsHomeDisplay and
	 * getIsLoadingDisplay, give bean properties named isHomeDisplay and isLoadingDisplay.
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
	 * delStatus accepts any string, and no codes or default value are defined here.
	 */
	private String delStatus;

	private String imageUrl;

	/**
	 * hits is a String, so there is no numeric increment here. A caller must parse it, and a
	 * non-numeric value would fail at that step.
	 */
	private String hits;

	/**
	 * time is stored on its own and is not filled from any of the other time fields.
	 */
	private String time;

	/**
	 * attachmentList holds one String, not a list, and this class never splits it into separate
	 * attachments.
	 */
	private String attachmentList;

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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTimeQueryFrom() {
		return startTimeQueryFrom;
	}

	public void setStartTimeQueryFrom(String startTimeQueryFrom) {
		this.startTimeQueryFrom = startTimeQueryFrom;
	}

	public String getStartTimeQueryTo() {
		return startTimeQueryTo;
	}

	public void setStartTimeQueryTo(String startTimeQueryTo) {
		this.startTimeQueryTo = startTimeQueryTo;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTimeQueryFrom() {
		return endTimeQueryFrom;
	}

	public void setEndTimeQueryFrom(String endTimeQueryFrom) {
		this.endTimeQueryFrom = endTimeQueryFrom;
	}

	public String getEndTimeQueryTo() {
		return endTimeQueryTo;
	}

	public void setEndTimeQueryTo(String endTimeQueryTo) {
		this.endTimeQueryTo = endTimeQueryTo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIsHomeDisplay() {
		return isHomeDisplay;
	}

	public void setIsHomeDisplay(String isHomeDisplay) {
		this.isHomeDisplay = isHomeDisplay;
	}

	public String getIsLoadingDisplay() {
		return isLoadingDisplay;
	}

	public void setIsLoadingDisplay(String isLoadingDisplay) {
		this.isLoadingDisplay = isLoadingDisplay;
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

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAttachmentList() {
		return attachmentList;
	}

	/**
	 * The setter stores the string as given, including null or empty, with no splitting or
	 * trimming.
	 */
	public void setAttachmentList(String attachmentList) {
		this.attachmentList = attachmentList;
	}

}
