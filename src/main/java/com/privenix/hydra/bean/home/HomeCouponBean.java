/*
 * Holds a coupon payload as plain mutable state: an outer object with a flag, a list of coupon
 * entries and a list of rule id strings, plus a static nested class that describes one entry. Each
 * accessor reads or writes one private field directly, with no validation, parsing, copying or
 * cross-field checks, so the next getter returns exactly what a caller set. Nothing links the
 * outer rule id list to the per-entry assignRuleId values; the code that fills the object must
 * keep them consistent.
 */
package com.privenix.hydra.bean.home;

import java.util.List;

public class HomeCouponBean {
    /**
     * Primitive boolean, so it reads false until setAssignStatus is called and can never be null;
     * an object never set cannot be told apart from one set to false.
     */
    private boolean assignStatus;
    /**
     * Both lists start null, not empty, because no constructor or initializer creates them, so
     * callers must check for null before iterating.
     */
    private List<CouponInfoListBean> couponInfoList;
    private List<String> assignRuleIdList;

    /**
     * Uses the is prefix that the JavaBeans convention allows for boolean properties, so
     * introspection reports a property named assignStatus.
     */
    public boolean isAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(boolean assignStatus) {
        this.assignStatus = assignStatus;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean's contents.
     */
    public List<CouponInfoListBean> getCouponInfoList() {
        return couponInfoList;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here; passing null clears the field.
     */
    public void setCouponInfoList(List<CouponInfoListBean> couponInfoList) {
        this.couponInfoList = couponInfoList;
    }

    public List<String> getAssignRuleIdList() {
        return assignRuleIdList;
    }

    public void setAssignRuleIdList(List<String> assignRuleIdList) {
        this.assignRuleIdList = assignRuleIdList;
    }

    /**
     * Static nested class, so entries can be created and filled without an enclosing
     * HomeCouponBean instance.
     */
    public static class CouponInfoListBean {
        /**
         * Values such as amount and discount are kept as strings, so no numeric parsing or
         * rounding happens here. A caller comparing amounts must parse them first, because string
         * order puts "100" before "20".
         */
        private String amount;
        private String amountValueFrom;
        private String amountValueTo;
        private String assignRuleId;
        private String couponIds;
        private String couponPackageId;
        private String couponType;
        private String createTime;
        /**
         * The From and To fields are separate strings with no relation enforced between them;
         * nothing here parses them as dates or checks that a From value comes before its To value.
         */
        private String createTimeQueryFrom;
        private String createTimeQueryTo;
        private String delStatus;
        private String discount;
        private String discountValueFrom;
        private String discountValueTo;
        private String expiredDateFrom;
        private String expiredDateTo;
        private String id;
        private String modifyTime;
        private String modifyTimeQueryFrom;
        private String modifyTimeQueryTo;
        private String moduleId;
        /**
         * The only primitive in the nested class: payLimit reads 0 until set, while its
         * payLimitValueFrom and payLimitValueTo companions stay strings that start null.
         */
        private int payLimit;
        private String payLimitValueFrom;
        private String payLimitValueTo;
        private String title;
        private List<String> moduleName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Returns the primitive, so an unset limit comes back as 0 rather than null.
         */
        public int getPayLimit() {
            return payLimit;
        }

        public void setPayLimit(int payLimit) {
            this.payLimit = payLimit;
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

        public String getCouponPackageId() {
            return couponPackageId;
        }

        public void setCouponPackageId(String couponPackageId) {
            this.couponPackageId = couponPackageId;
        }

        public String getAssignRuleId() {
            return assignRuleId;
        }

        public void setAssignRuleId(String assignRuleId) {
            this.assignRuleId = assignRuleId;
        }

        public String getExpiredDateFrom() {
            return expiredDateFrom;
        }

        public void setExpiredDateFrom(String expiredDateFrom) {
            this.expiredDateFrom = expiredDateFrom;
        }

        public String getExpiredDateTo() {
            return expiredDateTo;
        }

        public void setExpiredDateTo(String expiredDateTo) {
            this.expiredDateTo = expiredDateTo;
        }

        public String getAmountValueFrom() {
            return amountValueFrom;
        }

        public void setAmountValueFrom(String amountValueFrom) {
            this.amountValueFrom = amountValueFrom;
        }

        public String getAmountValueTo() {
            return amountValueTo;
        }

        public void setAmountValueTo(String amountValueTo) {
            this.amountValueTo = amountValueTo;
        }

        public String getDiscountValueFrom() {
            return discountValueFrom;
        }

        public void setDiscountValueFrom(String discountValueFrom) {
            this.discountValueFrom = discountValueFrom;
        }

        public String getDiscountValueTo() {
            return discountValueTo;
        }

        public void setDiscountValueTo(String discountValueTo) {
            this.discountValueTo = discountValueTo;
        }

        public String getPayLimitValueFrom() {
            return payLimitValueFrom;
        }

        public void setPayLimitValueFrom(String payLimitValueFrom) {
            this.payLimitValueFrom = payLimitValueFrom;
        }

        public String getPayLimitValueTo() {
            return payLimitValueTo;
        }

        public void setPayLimitValueTo(String payLimitValueTo) {
            this.payLimitValueTo = payLimitValueTo;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getCouponIds() {
            return couponIds;
        }

        public void setCouponIds(String couponIds) {
            this.couponIds = couponIds;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored list reference, which is null until setModuleName is called; no count
         * or order correspondence with the single moduleId string is kept.
         */
        public List<String> getModuleName() {
            return moduleName;
        }

        public void setModuleName(List<String> moduleName) {
            this.moduleName = moduleName;
        }
    }
}
