/*
 * Handles WeChat login results and turns a granted authorization code into an app session.
 * onCreate builds an IWXAPI with WEIXIN_APP_ID and hands it the launching intent, which leads the
 * SDK to call back into onResp. On success the code is posted with device details to
 * AppUrl.wxLogin, and the server's return state decides between filling AppSession and opening
 * MainPageActivity, or opening BoundPhoneActivity with the same code. Cancel, denial and other
 * error codes show a toast and close the activity.
 */
package com.privenix.hydra.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.google.gson.Gson;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.login.AppUserAndAuthBean;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.login.BoundPhoneActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    public static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";//appid，登录注册密钥
    public static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";//登录注册密钥

    private IWXAPI api;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    /**
     * Any non-null message relaunches this app through its own launcher intent; a null message is
     * ignored.
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null){
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    /**
     * Only a message whose mediaObject is a WXAppExtendObject is shown, as a short toast of its
     * extInfo; anything else is dropped.
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject extendObject = (WXAppExtendObject)msg.mediaObject;
            Toast.makeText(this, extendObject.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Incoming requests are accepted but nothing is done with them.
     */
    public void onReq(BaseReq baseReq){
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String result = "授权成功";
                ToastUtil.showToastBottomShort(result);
                // The cast relies on every ERR_OK response reaching this activity being a
                // SendAuth.Resp; code is also captured by the callback below for the bind-phone
                // case.
                String code = ((SendAuth.Resp) baseResp).code;
                Map<String,String> paramMap = new HashMap<>();
                paramMap.put("code",code);
                // systemType and deviceType are fixed "1" strings, while identifying carries the
                // device id held by AppSession.
                paramMap.put("systemType","1");
                paramMap.put("deviceType","1");
                paramMap.put("identifying",AppSession.getDeviceId());//唯一标识
                // The activity stays open while this request runs and is finished only from the
                // callback, after it has started the next screen.
                HttpUtils.postString(AppUrl.wxLogin, new Gson().toJson(paramMap), this, new HttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        switch (response.getReturnState()){
                            case "0":
                                // State "0": the returned JSON becomes an AppUserAndAuthBean whose
                                // token, user id, phone, avatar and nickname go into AppSession,
                                // the stored password is cleared and the login flag is set to 1
                                // before MainPageActivity opens with home=true.
                                AppUserAndAuthBean register = new Gson().fromJson(response.getReturnData(),AppUserAndAuthBean.class);
                                AppSession.setPassword("");
                                AppSession.setToken(register.getToken());
                                AppSession.setUserId(register.getUserId());
                                AppSession.setPhone(register.getTelephone());
                                AppSession.setHeadUrl(register.getHeadUrl());
                                AppSession.setNickName(register.getNickname());//昵称
                                AppSession.setIsLogin(1);
                                Intent mainIntent = new Intent(WXEntryActivity.this,MainPageActivity.class);
                                mainIntent.putExtra("home",true);
                                startActivity(mainIntent);
                                finish();
                                break;
                            case "103"://需要绑定手机号
                                Intent intent = new Intent(WXEntryActivity.this, BoundPhoneActivity.class);
                                // The same authorization code used for the login request is
                                // forwarded under the "code" extra.
                                intent.putExtra("code",code);//授权码
                                startActivity(intent);//跳转到绑定手机号页面
                                finish();
                                break;
                            // Any other return state, like a failed request in onError, leaves
                            // this activity open; a failure is only logged through Logcat.
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Logcat.e(e.getMessage());
                    }
                });

                break;
            // Cancel and denial each show their own toast and then finish immediately.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "授权被取消";
                ToastUtil.showToastBottomShort(result);
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "授权被拒绝";
                ToastUtil.showToastBottomShort(result);
                finish();
                break;
            // Every other error code shares one toast and also finishes.
            default:
                result = "取消授权";
                ToastUtil.showToastBottomShort(result);
                finish();
                break;
        }

    }



}
