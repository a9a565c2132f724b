/*
 * Carries one order record as a plain serializable bean: identifiers, time strings, money amounts,
 * status codes and display fields, each with a getter and setter that store and return the value
 * unchanged. There is no validation, conversion or cross-field logic. String fields start null and
 * the four double amounts start at 0.0 until they are set. No serialVersionUID is declared, so the
 * JVM derives one from the class shape. Adding, removing or retyping a field changes it, and
 * copies serialized before the change will no longer deserialize.
 */
package com.privenix.hydra.bean.pay;

public class OrderInfoBean implements java.io.Serializable {
	private String id;
	private String orderNum;
	private String serialNum;
	private String stationId;
	private String vehicleId;
	private String vehicleModelId;
	private String engineTypeId;
	/**
	 * The bean property name comes from the accessors getCommerialType and setCommerialType,
	 * spelled exactly like this. Reflection-based bean tools see it under this spelling, so
	 * renaming the field alone changes nothing for them, while renaming the accessors changes the
	 * property name.
	 */
	private String commerialType;
	/**
	 * Times are kept as raw strings. Nothing here parses them or fixes a format, so any comparison
	 * or ordering depends on whatever code fills them in.
	 */
	private String orderTime;
	/**
	 * orderTimeQueryFrom and orderTimeQueryTo are stored apart from orderTime and from each other,
	 * and nothing checks that From is at or before To. The same holds for the inspect, pay, refund
	 * and modify QueryFrom and QueryTo pairs below.
	 */
	private String orderTimeQueryFrom;
	private String orderTimeQueryTo;
	private String inspectTime;
	private String inspectTimeQueryFrom;
	private String inspectTimeQueryTo;
	private String inspectType;
	/**
	 * Money is held as double, so a value such as 0.1 is not exact and sums can drift in the last
	 * digits. A primitive cannot be null, so an amount that was never set reads as 0.0 and looks
	 * the same as a real zero.
	 */
	private double amount;
	private String couponId;
	private double couponAmount;
	/**
	 * payAmount is only set directly. Nothing here computes it from amount, couponAmount or
	 * fillPostAmount. For example, after setting amount to 100.0 and couponAmount to 20.0,
	 * payAmount still reads 0.0 until setPayAmount is called.
	 */
	private double payAmount;
	private double fillPostAmount;
	private String payType;
	private String payTime;
	private String payTimeQueryFrom;
	private String payTimeQueryTo;
	private String refundTime;
	private String refundTimeQueryFrom;
	private String refundTimeQueryTo;
	/**
	 * status is a free string. No accepted codes are defined in this class, so any value,
	 * including null, is stored as given.
	 */
	private String status;
	private String userId;
	private String modifyTime;
	private String modifyTimeQueryFrom;
	private String modifyTimeQueryTo;
	/**
	 * delStatus is also a free string, with no codes or default here. It stays null until it is
	 * set.
	 */
	private String delStatus;
	
	/**
	 * The fields from here on hold text next to the ids above, such as stationTitle beside
	 * stationId or vehicleModelName beside vehicleModelId. No setter keeps a text value in step
	 * with its id, so changing an id leaves the matching text unchanged.
	 */
	private String vehicleOwnerName;
	private String vehicleLicensePlate;
	private String stationTitle;
	private String vehicleModelName;
	private String engineTypeName;
	private String inspectTypeName;
	
	private String stationImageUrl;
	/**
	 * remainTime is not derived from orderTime, inspectTime or any other field. It holds only what
	 * setRemainTime was given.
	 */
	private String remainTime;
	/**
	 * hasComments is a String rather than a boolean, so it is null until set. The class does not
	 * say which strings count as true.
	 */
	private String hasComments;
	
	private String address;
	private String cancelTime;
	private String stationAverageRate;
	/**
	 * stationAddress and address are separate fields. Setting one never fills the other.
	 */
	private String stationAddress;
	
	private String vehicleOwnerPhone;
	/**
	 * ownerName is separate from vehicleOwnerName, and licensePlate is separate from
	 * vehicleLicensePlate. Nothing copies between them, so reading one returns null if only the
	 * other was set.
	 */
	private String ownerName;
	private String licensePlate;
	
	
	
	public String getVehicleOwnerPhone() {
		return vehicleOwnerPhone;
	}
	public void setVehicleOwnerPhone(String vehicleOwnerPhone) {
		this.vehicleOwnerPhone = vehicleOwnerPhone;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getLicensePlate() {
		return licensePlate;
	}
	public void setLicensePlate(String licensePlate) {
		this.licensePlate = licensePlate;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCancelTime() {
		return cancelTime;
	}
	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
	public String getStationAverageRate() {
		return stationAverageRate;
	}
	public void setStationAverageRate(String stationAverageRate) {
		this.stationAverageRate = stationAverageRate;
	}

	public String getStationAddress() {
		return stationAddress;
	}
	public void setStationAddress(String stationAddress) {
		this.stationAddress = stationAddress;
	}
	public void setId(String id){
		this.id = id;
	}
	
	public String getId(){
		return id;
	}
	
	public void setOrderNum(String orderNum){
		this.orderNum = orderNum;
	}
	
	public String getOrderNum(){
		return orderNum;
	}
	
	public void setSerialNum(String serialNum){
		this.serialNum = serialNum;
	}
	
	public String getSerialNum(){
		return serialNum;
	}
	
	public void setStationId(String stationId){
		this.stationId = stationId;
	}
	
	public String getStationId(){
		return stationId;
	}
	
	public void setVehicleId(String vehicleId){
		this.vehicleId = vehicleId;
	}
	
	public String getVehicleId(){
		return vehicleId;
	}
	
	public void setVehicleModelId(String vehicleModelId){
		this.vehicleModelId = vehicleModelId;
	}
	
	public String getVehicleModelId(){
		return vehicleModelId;
	}
	
	public void setEngineTypeId(String engineTypeId){
		this.engineTypeId = engineTypeId;
	}
	
	public String getEngineTypeId(){
		return engineTypeId;
	}
	
	/**
	 * The setter stores the value without trimming or checking it, like every setter in this
	 * class.
	 */
	public void setCommerialType(String commerialType){
		this.commerialType = commerialType;
	}
	
	public String getCommerialType(){
		return commerialType;
	}
	
	public void setOrderTime(String orderTime){
		this.orderTime = orderTime;
	}
	
	public String getOrderTime(){
		return orderTime;
	}
	
	public void setOrderTimeQueryFrom(String orderTimeQueryFrom){
		this.orderTimeQueryFrom = orderTimeQueryFrom;
	}
	
	public String getOrderTimeQueryFrom(){
		return orderTimeQueryFrom;
	}
	
	public void setOrderTimeQueryTo(String orderTimeQueryTo){
		this.orderTimeQueryTo = orderTimeQueryTo;
	}
	
	public String getOrderTimeQueryTo(){
		return orderTimeQueryTo;
	}
	
	public void setInspectTime(String inspectTime){
		this.inspectTime = inspectTime;
	}
	
	public String getInspectTime(){
		return inspectTime;
	}
	
	public void setInspectTimeQueryFrom(String inspectTimeQueryFrom){
		this.inspectTimeQueryFrom = inspectTimeQueryFrom;
	}
	
	public String getInspectTimeQueryFrom(){
		return inspectTimeQueryFrom;
	}
	
	public void setInspectTimeQueryTo(String inspectTimeQueryTo){
		this.inspectTimeQueryTo = inspectTimeQueryTo;
	}
	
	public String getInspectTimeQueryTo(){
		return inspectTimeQueryTo;
	}
	
	public void setInspectType(String inspectType){
		this.inspectType = inspectType;
	}
	
	public String getInspectType(){
		return inspectType;
	}
	
	public void setAmount(double amount){
		this.amount = amount;
	}
	
	public double getAmount(){
		return amount;
	}
	
	public void setCouponId(String couponId){
		this.couponId = couponId;
	}
	
	public String getCouponId(){
		return couponId;
	}
	
	public void setCouponAmount(double couponAmount){
		this.couponAmount = couponAmount;
	}
	
	public double getCouponAmount(){
		return couponAmount;
	}
	
	public void setPayAmount(double payAmount){
		this.payAmount = payAmount;
	}
	
	public double getPayAmount(){
		return payAmount;
	}
	
	public void setFillPostAmount(double fillPostAmount){
		this.fillPostAmount = fillPostAmount;
	}
	
	public double getFillPostAmount(){
		return fillPostAmount;
	}
	
	public void setPayType(String payType){
		this.payType = payType;
	}
	
	public String getPayType(){
		return payType;
	}
	
	public void setPayTime(String payTime){
		this.payTime = payTime;
	}
	
	public String getPayTime(){
		return payTime;
	}
	
	public void setPayTimeQueryFrom(String payTimeQueryFrom){
		this.payTimeQueryFrom = payTimeQueryFrom;
	}
	
	public String getPayTimeQueryFrom(){
		return payTimeQueryFrom;
	}
	
	public void setPayTimeQueryTo(String payTimeQueryTo){
		this.payTimeQueryTo = payTimeQueryTo;
	}
	
	public String getPayTimeQueryTo(){
		return payTimeQueryTo;
	}
	
	public void setRefundTime(String refundTime){
		this.refundTime = refundTime;
	}
	
	public String getRefundTime(){
		return refundTime;
	}
	
	public void setRefundTimeQueryFrom(String refundTimeQueryFrom){
		this.refundTimeQueryFrom = refundTimeQueryFrom;
	}
	
	public String getRefundTimeQueryFrom(){
		return refundTimeQueryFrom;
	}
	
	public void setRefundTimeQueryTo(String refundTimeQueryTo){
		this.refundTimeQueryTo = refundTimeQueryTo;
	}
	
	public String getRefundTimeQueryTo(){
		return refundTimeQueryTo;
	}
	
	public void setStatus(String status){
		this.status = status;
	}
	
	public String getStatus(){
		return status;
	}
	
	public void setUserId(String userId){
		this.userId = userId;
	}
	
	public String getUserId(){
		return userId;
	}
	
	public void setModifyTime(String modifyTime){
		this.modifyTime = modifyTime;
	}
	
	public String getModifyTime(){
		return modifyTime;
	}
	
	public void setModifyTimeQueryFrom(String modifyTimeQueryFrom){
		this.modifyTimeQueryFrom = modifyTimeQueryFrom;
	}
	
	public String getModifyTimeQueryFrom(){
		return modifyTimeQueryFrom;
	}
	
	public void setModifyTimeQueryTo(String modifyTimeQueryTo){
		this.modifyTimeQueryTo = modifyTimeQueryTo;
	}
	
	public String getModifyTimeQueryTo(){
		return modifyTimeQueryTo;
	}
	
	public void setDelStatus(String delStatus){
		this.delStatus = delStatus;
	}
	
	public String getDelStatus(){
		return delStatus;
	}
	
	public void setVehicleOwnerName(String vehicleOwnerName){
		this.vehicleOwnerName = vehicleOwnerName;
	}
	
	public String getVehicleOwnerName(){
		return vehicleOwnerName;
	}
	
	public void setVehicleLicensePlate(String vehicleLicensePlate){
		this.vehicleLicensePlate = vehicleLicensePlate;
	}
	
	public String getVehicleLicensePlate(){
		return vehicleLicensePlate;
	}
	
	public void setStationTitle(String stationTitle){
		this.stationTitle = stationTitle;
	}
	
	public String getStationTitle(){
		return stationTitle;
	}
	
	public void setVehicleModelName(String vehicleModelName){
		this.vehicleModelName = vehicleModelName;
	}
	
	public String getVehicleModelName(){
		return vehicleModelName;
	}
	
	public void setEngineTypeName(String engineTypeName){
		this.engineTypeName = engineTypeName;
	}
	
	public String getEngineTypeName(){
		return engineTypeName;
	}
	
	public void setInspectTypeName(String inspectTypeName){
		this.inspectTypeName = inspectTypeName;
	}
	
	public String getInspectTypeName(){
		return inspectTypeName;
	}

	public void setStationImageUrl(String stationImageUrl) {
		this.stationImageUrl = stationImageUrl;
	}

	public String getStationImageUrl() {
		return stationImageUrl;
	}

	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}

	public String getRemainTime() {
		return remainTime;
	}

	/**
	 * The value is stored as given, so values such as "1", "true" or "yes" are all kept without
	 * being normalised.
	 */
	public void setHasComments(String hasComments) {
		this.hasComments = hasComments;
	}

	public String getHasComments() {
		return hasComments;
	}
	
	
	
	
}
