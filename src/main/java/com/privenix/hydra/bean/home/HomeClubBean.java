/*
 * Groups two activity beans under one holder, in the same shape as HomeAdvertisementBean but
 * without Serializable on any of its three classes. The outer object keeps two references, and
 * each nested bean keeps twenty-four String fields reached only through getters and setters that
 * store and return values unchanged. No field is derived, validated or defaulted, so everything is
 * null until set. The nested class names match those inside HomeAdvertisementBean, yet the types
 * are distinct and not assignable to each other.
 */
package com.privenix.hydra.bean.home;

/**
 * Not Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException. A HomeAdvertisementBean can't be cast to this type or the reverse.
 */
public class HomeClubBean {
    /**
     * Null until their setters run. The getters hand back null then, so callers reading nested
     * fields must check first.
     */
    private ClubActivitiesBean clubActivities;
    private UserActivitiesBean userActivities;

    /**
     * Hands back the stored reference, so changes made through it change this holder's data
     * directly.
     */
    public ClubActivitiesBean getClubActivities() {
        return clubActivities;
    }

    /**
     * Keeps the caller's reference without copying; passing null drops the current bean.
     */
    public void setClubActivities(ClubActivitiesBean clubActivities) {
        this.clubActivities = clubActivities;
    }

    public UserActivitiesBean getUserActivities() {
        return userActivities;
    }

    public void setUserActivities(UserActivitiesBean userActivities) {
        this.userActivities = userActivities;
    }

    /**
     * Shares its simple name with HomeAdvertisementBean.ClubActivitiesBean. A file can import only
     * one of them by simple name, so code using both must qualify at least one.
     */
    public static class ClubActivitiesBean {
        /**
         * All fields are Strings with no format rules, so times, counts and flags are kept as
         * whatever text was set.
         */
        private String attachmentList;
        private String createTime;
        /**
         * createTime and its QueryFrom and QueryTo fields are unrelated Strings here; the class
         * never checks that one lies between the others.
         */
        private String createTimeQueryFrom;
        private String createTimeQueryTo;
        private String delStatus;
        private String description;
        private String endTime;
        private String endTimeQueryFrom;
        private String endTimeQueryTo;
        /**
         * Not a number type, so adding to it means parsing: Integer.parseInt("7") + 1 is 8, while
         * an empty string makes parseInt throw NumberFormatException.
         */
        private String hits;
        private String homeDisplayImageUrl;
        private String id;
        private String imageUrl;
        /**
         * Stored as text, not boolean, so "true", "1" and "yes" are three different values to this
         * class.
         */
        private String isHomeDisplay;
        private String isLoadingDisplay;
        private String loadingDisplayImageUrl;
        private String modifyTime;
        private String modifyTimeQueryFrom;
        private String modifyTimeQueryTo;
        private String startTime;
        private String startTimeQueryFrom;
        private String startTimeQueryTo;
        private String subject;
        private String time;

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

        /**
         * Returns the text as set. Sorting beans by it compares characters, so "10" sorts before
         * "9".
         */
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

        /**
         * With a String type, this get/set pair forms a JavaBeans property named isHomeDisplay.
         * Renaming only one of the two methods breaks the pairing that introspection relies on.
         */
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

        /**
         * Independent of the two display-specific URL fields; none is copied into another.
         */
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

        /**
         * One String, not a list; any separation into items is left to callers.
         */
        public String getAttachmentList() {
            return attachmentList;
        }

        public void setAttachmentList(String attachmentList) {
            this.attachmentList = attachmentList;
        }

        public String getHomeDisplayImageUrl() {
            return homeDisplayImageUrl;
        }

        public void setHomeDisplayImageUrl(String homeDisplayImageUrl) {
            this.homeDisplayImageUrl = homeDisplayImageUrl;
        }

        public String getLoadingDisplayImageUrl() {
            return loadingDisplayImageUrl;
        }

        public void setLoadingDisplayImageUrl(String loadingDisplayImageUrl) {
            this.loadingDisplayImageUrl = loadingDisplayImageUrl;
        }
    }

    /**
     * Matches ClubActivitiesBean in fields and methods but is a different type. Neither class
     * offers a copy constructor, so moving data between them is done field by field.
     */
    public static class UserActivitiesBean {
        /**
         * Same rules as the fields above: plain Strings, null until set, no checks.
         */
        private String attachmentList;
        private String createTime;
        private String createTimeQueryFrom;
        private String createTimeQueryTo;
        private String delStatus;
        private String description;
        private String endTime;
        private String endTimeQueryFrom;
        private String endTimeQueryTo;
        private String hits;
        private String homeDisplayImageUrl;
        private String id;
        private String imageUrl;
        private String isHomeDisplay;
        private String isLoadingDisplay;
        private String loadingDisplayImageUrl;
        private String modifyTime;
        private String modifyTimeQueryFrom;
        private String modifyTimeQueryTo;
        private String startTime;
        private String startTimeQueryFrom;
        private String startTimeQueryTo;
        private String subject;
        private String time;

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

        /**
         * Only stored and returned; this class never acts on the value.
         */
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

        public void setAttachmentList(String attachmentList) {
            this.attachmentList = attachmentList;
        }

        public String getHomeDisplayImageUrl() {
            return homeDisplayImageUrl;
        }

        public void setHomeDisplayImageUrl(String homeDisplayImageUrl) {
            this.homeDisplayImageUrl = homeDisplayImageUrl;
        }

        /**
         * Returns null if setLoadingDisplayImageUrl was never called, like every other getter in
         * this file.
         */
        public String getLoadingDisplayImageUrl() {
            return loadingDisplayImageUrl;
        }

        public void setLoadingDisplayImageUrl(String loadingDisplayImageUrl) {
            this.loadingDisplayImageUrl = loadingDisplayImageUrl;
        }
    }
}
