/*
 * Checkout screen for a reservation order: it shows the amount and a countdown, lets the user pick
 * Alipay or Weixin Pay, and pays the order named in the launching Intent. Submitting posts orderNo
 * and payType to AppUrl.pay. For Alipay, the returned order string goes to PayTask on a worker
 * thread, the result comes back through aliPayCallbackHandler, and a success is confirmed through
 * sendAcceptRequest before the success screen opens. For Weixin, the returned data becomes a
 * PayReq sent through IWXAPI and the screen closes at once. If the countdown ends first, the order
 * is shown as cancelled by the system.
 */
package com.privenix.hydra.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.DateUtil;
import com.privenix.core.util.DownTimerUtil;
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
import com.privenix.hydra.ui.mine.MineCancelOrderSuccessActivity;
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
 * 预约支付收银台
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationSubscribePayActivity extends BaseActivity {
    /**
     * Latest instance created, assigned in onCreate so other classes can reach this screen through
     * a static reference.
     */
    public static HomeStationSubscribePayActivity activity=null;
    //微信支付 AppId
    public static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Message.what tag that the payment thread puts on the Alipay result and that
     * aliPayCallbackHandler matches on.
     */
    private static final int ALI_SDK_PAY_FLAG = 1;
    @Bind(R.id.xRadioGroupPayType)
    XRadioGroup xRadioGroupPayType;
    @Bind(R.id.tvRemainTime)
    TextView tvRemainTime;
    @Bind(R.id.tvPayAmount)
    TextView tvPayAmount;
    @Bind(R.id.submitPayLinearLayout)
    LinearLayout submitPayLinearLayout;

    //支付宝支付还是微信支付
    boolean isAliPay = true;
    //订单号
    String tradeNo;
    /**
     * Countdown built in startTimer and kept so that onDestroy can cancel it.
     */
    DownTimerUtil downTimerUtil;
    /**
     * Created and registered anew on every successful Weixin pay order response, before the PayReq
     * is sent.
     */
    private static IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_subscribe_pay_activity);
        setTitleText("收银台").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        activity=HomeStationSubscribePayActivity.this;
        // Rounds the amount toward zero to two decimals, so "12.349" shows as 12.34 and "5" as
        // 5.00; a missing or non-numeric payAmount extra makes the BigDecimal constructor throw.
        tvPayAmount.setText(new BigDecimal(getIntent().getStringExtra("payAmount")).setScale(2, BigDecimal.ROUND_DOWN).toString());
        // Finishes each activity held in the inherited activityList.
        for (Activity activity : activityList) {
            activity.finish();
        }
        setListener();
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a still-running countdown from reaching onFinish after this screen
        // is gone, which would open the cancellation screen for an order the user already left.
        if (downTimerUtil != null) {
            downTimerUtil.cancel();
        }
    }

    private void startTimer() {
        // DateUtil parses the remainTime extra into a duration, ignoring days, and that becomes
        // the countdown length; 1000 is passed as the tick interval.
        long remainTime = DateUtil.getLongTimeIgnoreDay(getIntent().getStringExtra("remainTime"));
        downTimerUtil = new DownTimerUtil(remainTime, 1000);
        downTimerUtil.start();
        downTimerUtil.setTimerCallBack(new DownTimerUtil.TimerCallBack() {
            @Override
            public void onFinish() {
                // Time ran out: opens the cancel result screen marked as a system cancel for this
                // order id, then closes the checkout.
                Intent intent = new Intent(HomeStationSubscribePayActivity.this, MineCancelOrderSuccessActivity.class);
                intent.putExtra("cancelType", "system");
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the time still left, formatted by DateUtil without the day part.
                tvRemainTime.setText(DateUtil.getStringTimeIgnoreDay(millisUntilFinished));
            }
        });
    }

    private void setListener() {
        xRadioGroupPayType.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                // Keeps isAliPay in step with the checked radio button; it is the only value the
                // submit button reads to choose a payment path, and other ids leave it unchanged.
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

    @OnClick({R.id.llWeixinPay, R.id.llAliPay, R.id.submitPayLinearLayout})
    public void onClick(View view) {
        // Tapping a whole payment row checks its radio button, which fires the listener from
        // setListener; only the submit row starts a payment.
        switch (view.getId()) {
            case R.id.llWeixinPay:
                xRadioGroupPayType.check(R.id.rbWeixinPay);
                break;
            case R.id.llAliPay:
                xRadioGroupPayType.check(R.id.rbAliPay);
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

    /**
     * 获取支付宝支付订单信息并调起支付
     */
    public void netAliPay() {
        // Requests an Alipay order string for the orderNo extra; only a returnState of "0"
        // continues, and any other state or a network error leaves the screen as it is.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", getIntent().getStringExtra("orderNo"));
        params.put("payType", "AliPay");
        HttpUtils.post(AppUrl.pay, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean result, int id) {
                switch (result.getReturnState()) {
                    case "0":
                        try {
                            // returnData must be a JSON object with tradeNo and data; if either is
                            // missing, getString throws, the exception is printed and no payment
                            // starts. The trade number also goes into AppConstant because the
                            // handler reads it from there.
                            JSONObject jsonObject = new JSONObject(result.getReturnData());
                            tradeNo = jsonObject.getString("tradeNo");
                            AppConstant.TRADE_NO = tradeNo;

                            // 构造PayTask 对象
                            final String prepayContent = jsonObject.getString("data");
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 returns only when the Alipay flow ends, so it runs on
                                    // this worker thread; the result map is handed to the handler,
                                    // which was created on the main thread and processes it there.
                                    PayTask alipay = new PayTask(HomeStationSubscribePayActivity.this);
                                    Map<String, String> result = alipay.payV2(prepayContent, true);

                                    Message msg = new Message();
                                    msg.what = ALI_SDK_PAY_FLAG;
                                    msg.obj = result;
                                    aliPayCallbackHandler.sendMessage(msg);
                                }
                            };
                            // 在子线程中调起支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 支付宝支付回调 Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler aliPayCallbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logcat.i(msg.toString());
            // Only status "9000" leads to confirmation; any other status ends here and the user
            // stays on checkout.
            switch (msg.what) {
                case ALI_SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // 判断resultStatus 为9000则代表支付成功
                    if ("9000".equals(payResult.getResultStatus())) {
                        // The raw Alipay result map goes into the request as its message, paired
                        // with the trade number saved when the order was created.
                        PaymentAcceptRequest paymentAcceptRequest = new PaymentAcceptRequest();
                        paymentAcceptRequest.setMessage(msg.obj);
                        paymentAcceptRequest.setPaymentType(PaymentTypeEnum.AliPay);
                        paymentAcceptRequest.setTradeNo(AppConstant.TRADE_NO);

                        sendAcceptRequest(paymentAcceptRequest);
                    }
                    break;
                }
                default:
                    ToastUtil.showToastBottomShort("支付失败，请重试");
                    break;
            }
        }
    };

    public void sendAcceptRequest(PaymentAcceptRequest paymentAcceptRequest) {
        // Posts the request as a JSON body to AppUrl.payAccept; when returnState is "0", the data
        // of the parsed PayAcceptResponseBean goes to the success screen under "responseBean" and
        // checkout closes, which also cancels the countdown through onDestroy.
        HttpUtils.postString(AppUrl.payAccept, new Gson().toJson(paymentAcceptRequest), this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean result, int id) {
                switch (result.getReturnState()) {
                    case "0":
                        PayAcceptResponseBean responseBean = new Gson().fromJson(result.getReturnData(), PayAcceptResponseBean.class);
                        Intent intent = new Intent(HomeStationSubscribePayActivity.this, HomeStationSubscribePaySuccessActivity.class);
                        intent.putExtra("responseBean",responseBean.getData());
                        startActivity(intent);
                        finish();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Requests a Weixin Pay order for the orderNo extra and, on returnState "0", hands the payment
     * to the Weixin app; other states and errors are ignored.
     */
    public void netWeixinPay() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", getIntent().getStringExtra("orderNo"));
        params.put("payType", "WxPay");
        HttpUtils.post(AppUrl.pay, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean result, int id) {
                switch (result.getReturnState()) {
                    case "0":
                        // The API object is created without an app id and then registered with
                        // WEIXIN_APP_ID before it sends anything.
                        api = WXAPIFactory.createWXAPI(HomeStationSubscribePayActivity.this, null);
                        api.registerApp(WEIXIN_APP_ID);
                        try {
                            JSONObject jsonObject = new JSONObject(result.getReturnData());
                            tradeNo = jsonObject.getString("tradeNo");
                            AppConstant.TRADE_NO = tradeNo;
                            // Trade number and order type are stored in AppConstant, not on this
                            // instance, since the screen finishes right after sending the request.
                            AppConstant.ORDER_TYPE = "SUBSCRIBE";
                            String payReqJson = jsonObject.getString("data");
                            Gson gson = new Gson();
                            // Gson fills the PayReq fields whose names match keys of the data
                            // JSON; fields with no matching key stay null.
                            PayReq payReq = gson.fromJson(payReqJson, PayReq.class);
                            api.sendReq(payReq);
                            // Closing here also cancels the countdown through onDestroy; the
                            // screen does not wait for the Weixin result.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
