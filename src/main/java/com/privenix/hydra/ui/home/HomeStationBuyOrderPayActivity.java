/*
 * Runs the checkout screen for a station order: it shows the amount, lets the user choose Alipay
 * or WeChat Pay, and starts the chosen payment. Both paths post the order number to the same pay
 * endpoint, then read tradeNo and a data string from the reply, and keep tradeNo in
 * AppConstant.TRADE_NO for later steps. Alipay runs the blocking PayTask on a worker thread and
 * posts the result to a main-thread Handler. On success, sendAcceptRequest reports the payment to
 * the server and opens the success screen. WeChat hands a PayReq to the WeChat API and closes this
 * screen at once, so the WeChat outcome is never handled in this class.
 */
package com.privenix.hydra.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.XRadioGroup;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.PayResult;
import com.privenix.hydra.bean.pay.PaymentAcceptRequest;
import com.privenix.hydra.bean.pay.PaymentTypeEnum;
import com.privenix.hydra.bean.station.PayAcceptResponseBean;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.utils.HttpUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站点订单支付页面
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationBuyOrderPayActivity extends BaseActivity {

    /**
     * Trade number from the last successful pay request; it is also copied to
     * AppConstant.TRADE_NO, which is the value the Alipay handler actually sends.
     */
    String tradeNo;
    /**
     * Starts true to match Alipay being the default choice; only the radio group listener changes
     * it, and onClick reads it to pick the payment path.
     */
    boolean isAliPay = true;
    /**
     * 支付金额
     */
    @Bind(R.id.tvPayAmount)
    TextView tvPayAmount;
    /**
     * 支付方式组合
     */
    @Bind(R.id.xRadioGroupPayType)
    XRadioGroup xRadioGroupPayType;
    //微信支付
    public static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Static, so it is shared by all instances; it is created and registered again on every WeChat
     * pay reply.
     */
    private static IWXAPI api;
    private static final int ALI_SDK_PAY_FLAG = 1;
    /**
     * Set in onCreate to the newest instance and never cleared in this class, so the reference
     * stays after finish().
     */
    public static HomeStationBuyOrderPayActivity activity;
    /**
     * 支付宝回调信息处理
     */
    @SuppressLint("HandlerLeak")
    private Handler aliPayCallbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logcat.i(msg.toString());
            switch (msg.what) {
                case ALI_SDK_PAY_FLAG:
                    // msg.obj is the map returned by payV2 and is passed unchanged to the accept
                    // request as its message.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only resultStatus "9000" goes on to the accept request; any other status
                    // (cancelled, failed) tells the user the payment failed.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PaymentAcceptRequest paymentAcceptRequest = new PaymentAcceptRequest();
                        paymentAcceptRequest.setMessage(msg.obj);
                        paymentAcceptRequest.setPaymentType(PaymentTypeEnum.AliPay);
                        paymentAcceptRequest.setTradeNo(AppConstant.TRADE_NO);
                        sendAcceptRequest(paymentAcceptRequest);
                    } else {
                        ToastUtil.showToastBottomShort("支付失败，请重试");
                    }
                    break;
                // Any message code other than ALI_SDK_PAY_FLAG ends up here.
                default:
                    ToastUtil.showToastBottomShort("支付失败，请重试");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_buy_order_pay_activity);
        setTitleText("收银台").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        activity = this;
        // The "payAmount" extra is cut, not rounded, to two decimals, e.g. "12.345" shows as
        // "12.34" and "5" as "5.00"; a missing or non-numeric extra makes the BigDecimal
        // constructor throw.
        tvPayAmount.setText(new BigDecimal(getIntent().getStringExtra("payAmount")).setScale(2, BigDecimal.ROUND_DOWN).toString());
        setListener();
    }

    private void setListener() {
        xRadioGroupPayType.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                // Other ids leave isAliPay as it was.
                switch (checkedId) {
                    case R.id.rbAliPay:
                        isAliPay = true;
                        break;
                    case R.id.rbWeixinPay:
                        isAliPay = false;
                        break;
                }
            }
        });
    }

    /**
     * The two rows only move the radio selection, which updates isAliPay through the listener;
     * only the submit button starts a payment.
     */
    @OnClick({R.id.llAliPay, R.id.llWeixinPay, R.id.submitPayLinearLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAliPay:
                xRadioGroupPayType.check(R.id.rbAliPay);
                break;
            case R.id.llWeixinPay:
                xRadioGroupPayType.check(R.id.rbWeixinPay);
                break;
            case R.id.submitPayLinearLayout:
                if (isAliPay) {
                    netAliPay();
                } else {
                    netWeixinPay();
                }
                break;
        }
    }

    public void netAliPay() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", getIntent().getStringExtra("orderNo"));
        params.put("payType", "AliPay");
        // Both pay methods use the same endpoint and differ only in payType; a reply state other
        // than "0", an error, or a reply without tradeNo or data does nothing apart from printing
        // the JSON error.
        HttpUtils.post(AppUrl.stationPayOrderPay, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        try {
                            JSONObject jsonObject = new JSONObject(response.getReturnData());
                            tradeNo = jsonObject.getString("tradeNo");
                            AppConstant.TRADE_NO = tradeNo;//记录商户订单号
                            final String prepayContent = jsonObject.getString("data");
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // and its result comes back to the main thread as a Message.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(HomeStationBuyOrderPayActivity.this);
                                    Map<String, String> result = alipay.payV2(prepayContent, true);
                                    Message msg = new Message();
                                    msg.what = ALI_SDK_PAY_FLAG;
                                    msg.obj = result;
                                    aliPayCallbackHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    public void sendAcceptRequest(PaymentAcceptRequest acceptRequest) {
        // The request body is the JSON of the PaymentAcceptRequest; on state "0" the success
        // screen gets the order number from the reply, not the one this screen was given, and this
        // screen closes.
        HttpUtils.postString(AppUrl.stationPayOrderAccept, new Gson().toJson(acceptRequest), this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        PayAcceptResponseBean bean = new Gson().fromJson(response.getReturnData(), PayAcceptResponseBean.class);
                        Intent intent = new Intent(HomeStationBuyOrderPayActivity.this, HomeStationBuyOrderPaySuccessActivity.class);
                        intent.putExtra("orderNo", bean.getData().getOrderNum());
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    public void netWeixinPay() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", getIntent().getStringExtra("orderNo"));
        params.put("payType", "WxPay");
        HttpUtils.post(AppUrl.stationPayOrderPay, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        api = WXAPIFactory.createWXAPI(
                                HomeStationBuyOrderPayActivity.this, null);
                        // WEIXIN_APP_ID is registered before sendReq, because the request is sent
                        // through that registered app.
                        api.registerApp(WEIXIN_APP_ID);
                        try {
                            JSONObject jsonObject = new JSONObject(response.getReturnData());
                            tradeNo = jsonObject.getString("tradeNo");
                            AppConstant.TRADE_NO = tradeNo;//记录商户订单号
                            // ORDER_TYPE is set only on the WeChat path and, together with
                            // TRADE_NO, is the state this screen leaves behind for whatever
                            // receives the WeChat result.
                            AppConstant.ORDER_TYPE = "BUY_ORDER";
                            String data = jsonObject.getString("data");
                            PayReq payBean = new Gson().fromJson(data, PayReq.class);
                            api.sendReq(payBean);
                            // The screen closes right after the request is sent, without waiting
                            // for the WeChat result.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
}
