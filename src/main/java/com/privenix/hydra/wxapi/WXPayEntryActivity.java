/*
 * Receives WeChat payment results and confirms a successful payment with the backend before moving
 * to a success screen. onCreate and onNewIntent both pass their intent to the IWXAPI, which calls
 * onResp; only pay-type responses are handled. On ERR_OK a PaymentAcceptRequest built from the
 * serialized response and AppConstant.TRADE_NO goes to one of two endpoints, chosen by
 * AppConstant.ORDER_TYPE. When the backend returns state "0", the matching success activity opens
 * and both the static pay-screen activity and this one are finished, while ERR_COMM and a user
 * cancel just close this activity.
 */
package com.privenix.hydra.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.PaymentAcceptRequest;
import com.privenix.hydra.bean.pay.PaymentTypeEnum;
import com.privenix.hydra.bean.station.PayAcceptResponseBean;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.ui.home.HomeStationBuyOrderPayActivity;
import com.privenix.hydra.ui.home.HomeStationBuyOrderPaySuccessActivity;
import com.privenix.hydra.ui.home.HomeStationSubscribePayActivity;
import com.privenix.hydra.ui.home.HomeStationSubscribePaySuccessActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Shared tag for every Log call in this activity.
     */
    private static final String TAG = "微信回调";
    IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    /**
     * setIntent keeps getIntent in step with the newest intent, and handleIntent runs again
     * because a reused instance gets the new result here instead of in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged as JSON.
        Log.i(TAG,new Gson().toJson(baseReq));

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.i(TAG,String.format("onPayFinish,errCode=%s",resp.errCode));
            Log.i(TAG,new Gson().toJson(resp));
            // Logs the error text, transaction and openId of the pay result next to the full JSON
            // dump above.
            Log.i(TAG,"msg="+resp.errStr+",transaction="+resp.transaction+",openId="+resp.openId);
            // Only three codes are handled; any other errCode leaves this activity open with no
            // action.
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    PaymentAcceptRequest paymentAcceptRequest = new PaymentAcceptRequest();
                    // The whole response, serialized by Gson, is sent as the message, so the
                    // backend receives errCode, transaction and the other fields together.
                    paymentAcceptRequest.setMessage(new Gson().toJson(resp));
                    paymentAcceptRequest.setPaymentType(PaymentTypeEnum.WxPay);
                    // TRADE_NO and ORDER_TYPE come from static state in AppConstant, so both must
                    // be set before payment starts, and ORDER_TYPE must be non-null for the equals
                    // call; any value other than "SUBSCRIBE" takes the ticket-purchase path.
                    paymentAcceptRequest.setTradeNo(AppConstant.TRADE_NO);
                    if (AppConstant.ORDER_TYPE.equals("SUBSCRIBE")){//预约
                        //向后台发起支付成功的请求
                        subscribeSendAcceptRequest(paymentAcceptRequest);

                    }else {//购票
                        //向后台发起支付成功的请求
                        buyOrderSendAcceptRequest(paymentAcceptRequest);
                    }

                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                    finish();
                    break;
            }
        }

    }

    /**
     * Confirms a subscription payment at AppUrl.payAccept; on state "0" the data of the parsed
     * PayAcceptResponseBean is passed on as the responseBean extra.
     */
    public void subscribeSendAcceptRequest(PaymentAcceptRequest paymentAcceptRequest){
        HttpUtils.postString(AppUrl.payAccept, new Gson().toJson(paymentAcceptRequest), this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0"://支付成功
                        PayAcceptResponseBean payAcceptResponseBean = new Gson().fromJson(response.getReturnData(), PayAcceptResponseBean.class);
                        Intent intent = new Intent(WXPayEntryActivity.this,HomeStationSubscribePaySuccessActivity.class);
                        intent.putExtra("responseBean",payAcceptResponseBean.getData());
                        startActivity(intent);
                        //关闭支付界面
                        HomeStationSubscribePayActivity.activity.finish();
                        finish();
                        break;
                }
            }

            // Any other return state or a failed request leaves the user on this activity with no
            // message.
            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Same flow for ticket purchases against AppUrl.stationPayOrderAccept, but only the order
     * number from the response data is forwarded, under orderNo.
     */
    public void buyOrderSendAcceptRequest(PaymentAcceptRequest paymentAcceptRequest){
        HttpUtils.postString(AppUrl.stationPayOrderAccept, new Gson().toJson(paymentAcceptRequest), this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()){
                    case "0":
                        PayAcceptResponseBean bean = new Gson().fromJson(response.getReturnData(),PayAcceptResponseBean.class);
                        Intent intent = new Intent(WXPayEntryActivity.this, HomeStationBuyOrderPaySuccessActivity.class);
                        intent.putExtra("orderNo",bean.getData().getOrderNum());//订单号
                        startActivity(intent);
                        //关闭支付界面
                        HomeStationBuyOrderPayActivity.activity.finish();
                        finish();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

}
