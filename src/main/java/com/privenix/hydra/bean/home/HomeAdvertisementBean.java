/*
 * Carries two groups of activity data as one Serializable object: an outer holder keeps two
 * references, each to a nested bean whose twenty-four String fields are read and written only
 * through plain getters and setters. Nothing is computed, checked or converted, so each value
 * comes back exactly as it was set, and every field stays null until its setter runs. The two
 * nested types have identical field sets yet are separate classes, so one can't stand in for the
 * other. Since every class here implements Serializable and holds only Strings or these nested
 * beans, a populated tree serializes as a whole.
 */
package com.privenix.hydra.bean.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field, here or in a nested class, changes that value, and bytes written before the
 * change then fail to deserialize with InvalidClassException.
 */
public class HomeAdvertisementBean implements Serializable {
    /**
     * Both references start null and stay null until set, so code that reads through
     * getClubActivities() or getUserActivities() must check for null first or it throws
     * NullPointerException.
     */
    private ClubActivitiesBean clubActivities;
    private UserActivitiesBean userActivities;

    /**
     * Returns the stored instance itself, not a copy, so setting fields on the returned bean
     * changes what this holder carries.
     */
    public ClubActivitiesBean getClubActivities() {
        return clubActivities;
    }

    /**
     * Stores the given reference as is. Passing null clears it, and later changes made through the
     * caller's own reference show up here too.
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
     * Static nested, so it is built with new HomeAdvertisementBean.ClubActivitiesBean() without
     * any outer instance. It holds no link back to a holder, and one instance may be set on
     * several holders at once.
     */
    public static class ClubActivitiesBean implements Serializable {
        /**
         * Every field is a String, including those named for times, counts and flags, so no
         * parsing or format check happens on the way in; "abc" is stored in hits as readily as
         * "12".
         */
        private String attachmentList;
        private String createTime;
        /**
         * Each QueryFrom/QueryTo pair is two independent Strings. Nothing ties them to createTime
         * or to each other, so a From value that sorts after its To value is accepted.
         */
        private String createTimeQueryFrom;
        private String createTimeQueryTo;
        private String delStatus;
        private String description;
        private String endTime;
        private String endTimeQueryFrom;
        private String endTimeQueryTo;
        /**
         * Kept as text, so arithmetic needs parsing first: Integer.parseInt("12") + 1 gives 13,
         * while null or "abc" makes parseInt throw NumberFormatException.
         */
        private String hits;
        private String homeDisplayImageUrl;
        private String id;
        private String imageUrl;
        /**
         * A String rather than a boolean. No text is read as true or false here, and null, empty
         * and any other value are stored unchanged.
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
         * compareTo on these Strings orders them character by character, not by time.
         * "9".compareTo("10") is positive because '9' sorts after '1', so ordering by these values
         * needs parsing first.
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
         * Because the type is String, JavaBeans introspection reads
         * getIsHomeDisplay/setIsHomeDisplay as a property named isHomeDisplay. Renaming either
         * method changes that property name or splits the getter from the setter.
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
         * imageUrl, homeDisplayImageUrl and loadingDisplayImageUrl are separate fields; setting
         * one never fills in the others.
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
         * Holds a single String, not a collection; this class does no splitting or joining of its
         * contents.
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
     * Has the same twenty-four String fields as ClubActivitiesBean, but is a separate type with no
     * common parent except Object, so copying one into the other has to go field by field.
     */
    public static class UserActivitiesBean implements Serializable {
        /**
         * Like their ClubActivitiesBean counterparts, these are plain Strings that start null and
         * are stored without checks.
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

        /**
         * Returns whatever text was last set, so two beans holding "5" and "05" still differ under
         * String.equals.
         */
        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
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
         * The value is only stored and returned; nothing in this class hides or filters a bean
         * based on it.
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
         * Like the other getters, returns null if the matching setter was never called.
         */
        public String getLoadingDisplayImageUrl() {
            return loadingDisplayImageUrl;
        }

        public void setLoadingDisplayImageUrl(String loadingDisplayImageUrl) {
            this.loadingDisplayImageUrl = loadingDisplayImageUrl;
        }
    }
}
