/*
 * Holds the server endpoint addresses the app requests, each a public static string made by
 * appending a path to baseUrl inherited from CoreUrl. The groups cover login and registration,
 * home content, the personal centre, service stations, station orders and purchase orders,
 * coupons, club and user activities, and app settings. Each string is built once, when the class
 * is initialised, from the value baseUrl holds at that moment, so a later change to baseUrl does
 * not reach these strings. The fields are not final, so any code can reassign one at run time.
 */
package com.privenix.hydra.base;

import com.privenix.core.base.CoreUrl;

public class AppUrl extends CoreUrl {
    //车管家资讯
    public static String getCZB365Url = baseUrl + "/php/api/index.php";

    public static String getMapCityByParentId = baseUrl + "/api/common/getMapCityByParentId";
    //附近服务站
    public static String searchVehicleStationList = baseUrl+"/api/station/searchVehicleStationList";
    //登陆注册
    public static String sendForgetPasswordVerifyCode = baseUrl+"/api/login/forgetPasswordFirst";
    //微信登陆
    public static String wxLogin = baseUrl+"/api/wxLogin ";
    public static String wxLoginSendBindingCode = baseUrl+"/api/wxLogin/sendBindingCode  ";

    /**
     * forgetPasswordTwo and forgetPasswordThree are the second and third steps after
     * sendForgetPasswordVerifyCode, which points at forgetPasswordFirst; the register fields
     * follow the same first, second and third pattern.
     */
    public static String forgetPasswordTwo = baseUrl+"/api/login/forgetPasswordSecond";
    public static String forgetPasswordThree = baseUrl+"/api/login/forgetPasswordThird";
    public static String sendRegisterVerifyCode = baseUrl+"/api/register/registerFirst";
    public static String registerTwo = baseUrl+"/api/register/registerSecond";
    public static String registerThree = baseUrl+"/api/register/registerThird";
    public static String login = baseUrl+"/api/login";
    //用户协议
    public static String agreement =baseUrl+"/api/register/agreement";
    //首页
    public static String getWeatherByCityName =baseUrl+"/api/home/getWeatherByCityName";
    /**
     * The home page also has getClubActivitiesListhome further down, which uses the /api/home
     * prefix instead of /api/clubActivities.
     */
    public static String getHomeActivitiesList =baseUrl+"/api/home/getHomeActivitiesList";
    public static String getHomeVehicleStation =baseUrl+"/api/station/getHomeVehicleStation";
    public static String getNewsInfoListByAdCode =baseUrl+"/api/home/getNewsInfoListByAdCode";
    public static String scan =baseUrl+"/api/home/scan";

    public static String addAssignHistoryByQR = baseUrl + "/api/coupon/addAssignHistoryByQR";
    public static String homeActivityDetail =baseUrl+"/api/home/homeActivityDetail";
    public static String newsInfoDetail =baseUrl+"/api/home/newsInfoDetail";
    public static String getTel =baseUrl+"/api/home/getTel";
//    地图
    public static String getMapCityList = baseUrl+"/api/common/getMapCityList";

//    保险
    public static String getInsuranceList =baseUrl+"/api/home/getInsuranceList";
    public static String insuranceDetail =baseUrl+"/api/home/insuranceDetail";
//    车管家资讯列表
    public static String getNewsInfoListByTitle = baseUrl + "/api/home/getNewsInfoListByTitle";
//    获取劵
    public static String getExceptCouponList = baseUrl+"/except/coupon/getExceptCouponList";
//    个人中心
    public static String getProfile = baseUrl+"/api/personal/getProfile";
    public static String changeNickname = baseUrl+"/api/personal/changeNickname";
    /**
     * Phone change and vehicle addition each have their own send…VerifyCode endpoint, listed just
     * before the action it belongs to.
     */
    public static String sendChangePhoneVerifyCode = baseUrl+"/api/personal/sendChangePhoneVerifyCode";
    public static String changePhone = baseUrl+"/api/personal/changePhone";
    public static String sendAddVehicleVerifyCode = baseUrl+"/api/personal/sendAddVehicleVerifyCode";
    public static String addVehicleInfo = baseUrl+"/api/personal/addVehicleInfo";
    public static String getMyVehicleList = baseUrl+"/api/personal/getMyVehicleList";
    public static String deleteVehicleInfo = baseUrl+"/api/personal/deleteVehicleInfo";
    public static String updatePicUrl = baseUrl+"/api/personal/updatePicUrl";
    public static String changePassword = baseUrl+"/api/personal/changePassword";

    //    服务站详情
    public static String getVehicleStationDetail = baseUrl+"/api/station/getVehicleStationDetail";
    public static String getStationCommentsList = baseUrl+"/api/station/getStationCommentsList";
    public static String changeCommentsLikeStatus = baseUrl+"/api/station/changeCommentsLikeStatus";
//    预定
    public static String getOrderPageInfo = baseUrl+"/api/stationOrder/getOrderPageInfo";
    /**
     * The two order lists come from different APIs: getCarOrderList uses stationOrder and
     * getBuyOrderList uses stationPayOrder.
     */
    public static String getCarOrderList = baseUrl+"/api/stationOrder/getOrderList";
    // 购买
    public static String getBuyOrderList = baseUrl + "api/stationPayOrder/list";
    //    评论
    public static String getComments = baseUrl+"/api/stationOrder/submitOrderComments";
    public static String getCommentsInfo = baseUrl+"/api/stationOrder/getOrderComments";


    /**
     * The string ends with a slash, so a value concatenated onto it becomes the last path segment;
     * getCancelInfo, getCarBuyOrderInfo and cancelOrder end the same way.
     */
    public static String getCarOrderInfo = baseUrl + "/api/stationOrder/getOrderDetail/";
    //取消
    public static String getCancelInfo = baseUrl+"/api/stationOrder/cancelOrder/detail/";
    public static String getCarBuyOrderInfo = baseUrl + "api/stationPayOrder/detail/";

    //取消
    public static String cancelOrder = baseUrl+"/api/stationOrder/cancelOrder/";
    //福利
    public static String getWelfareTicket = baseUrl + "/api/coupon/getCouponList";


    /**
     * getWelfareTicket above and getCouponList near the end both resolve to the same
     * /api/coupon/getCouponList path.
     */
    public static String addAssignHistory = baseUrl + "/api/coupon/addAssignHistory";

    /**
     * Club activities and user activities each have a list endpoint and a detail endpoint under
     * their own prefix.
     */
    public static String getClubActivitiesList = baseUrl + "/api/clubActivities/getClubActivitiesList";
    public static String getClubActivitiesDetail = baseUrl + "/api/clubActivities/detail";

    public static String getUserActivitiesList = baseUrl + "/api/userActivities/getUserActivitiesList";
    public static String getUserActivitiesDetail = baseUrl + "/api/userActivities/detail";
    //03  分站订单提交拉取支付详情
    public static String submitOrder = baseUrl + "/api/stationOrder/submitOrder";
    //03 分站订单成功后点支付获取支付凭证接口
    public static String pay = baseUrl + "/api/stationOrder/pay";
    //05 分站订单领取接口
    public static String payAccept = baseUrl + "/api/stationOrder/accept";
    public static String getDistrictListByAdCode = baseUrl+"/api/common/getDistrictListByAdCode";
    /**
     * Monthly and daily reservation info are separate calls on the stationOrder API.
     */
    public static String getMonthlyReserveInfo = baseUrl+"/api/stationOrder/getMonthlyReserveInfo";
    public static String getDailyReserveInfo = baseUrl+"/api/stationOrder/getDailyReserveInfo";
    public static String systemMessageDetail = baseUrl+"/api/common/getSystemMessage";
    /**
     * The purchase-order API has its own coupon endpoints, getPayOrderCouponCount and
     * getPayOrderCouponList, separate from this station-order one.
     */
    public static String getInspectOrderCouponList = baseUrl+"/api/stationOrder/getInspectOrderCouponList";

    public static String aboutUs =baseUrl+"/api/personal/aboutUs";
    public static String getVersion =baseUrl+"/api/personal/getVersion";
    /**
     * Push settings use two endpoints: one changes whether push is enabled, and the other fetches
     * push authorisation.
     */
    public static String changeEnablePush=baseUrl+"/api/common/changeEnablePush";
    public static String getAuthForPush=baseUrl+"/api/common/getAuthForPush";
    /**
     * quitApp points at the logout path of the login API.
     */
    public static String quitApp=baseUrl+"/api/login/logout";
    public static String getAdviceList=baseUrl+"/api/personal/getSuggestList";
    /**
     * getAdviceList and submitAdvice point at getSuggestList and sendSuggest under the personal
     * API.
     */
    public static String submitAdvice =baseUrl+"/api/personal/sendSuggest";
  // 我的优惠券
    public static String getMyCouponList=baseUrl+"/api/personal/myCoupon";
  // 我的评论
    public static String getMyCommentsList = baseUrl + "/api/personal/getMyCommentsList";
    public static String deleteMyComment = baseUrl + "/api/personal/deleteComments";
   //购买订单
    // 提前 03 支付信息拉取
    public static String stationPayOrderGetOrderPageInfo=baseUrl+"/api/stationPayOrder/getOrderPageInfo";
    //04 拉取支付详情优惠劵的数量
    public static String getPayOrderCouponCount=baseUrl+"/api/stationPayOrder/getPayOrderCouponCount";
    //04 拉取支付详情优惠劵的列表
     public static String getPayOrderCouponList=baseUrl+"/api/stationPayOrder/getPayOrderCouponList";
    //05 提交
    public static String stationPayOrderPay=baseUrl+"/api/stationPayOrder/pay";
   //06 预定
  public static String stationPayOrderSubmitOrder=baseUrl+"/api/stationPayOrder/submitOrder";
  //07领取
    public static String stationPayOrderAccept=baseUrl+"/api/stationPayOrder/accept";

   //0403评价
    public static String submitOrderComments =baseUrl+"/api/stationOrder/submitOrderCommentsV2";
    //首页
    public static String getClubActivitiesListhome =baseUrl+"/api/home/getClubActivitiesList";
    /**
     * Uses the common API, like getMapCityList, systemMessageDetail and the push settings
     * endpoints.
     */
    public static String getLoadingList = baseUrl + "/api/common/getLoadingList";

    // 优惠劵
    public static String getCouponList = baseUrl + "/api/coupon/getCouponList";

    // 取消订单
    public static String cancelOrderMgt = baseUrl + "/api/stationOrder/cancelOrderMgt";
}
