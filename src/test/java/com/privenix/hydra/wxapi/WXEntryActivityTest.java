package com.privenix.hydra.wxapi;

import android.content.Intent;
import android.widget.EditText;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.login.BoundPhoneActivity;
import com.privenix.hydra.ui.login.BoundPhoneTwoActivity;
import com.privenix.hydra.ui.login.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.privenix.hydra.UiSteps.started;
import static com.privenix.hydra.UiSteps.tap;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: log in with WeChat; a WeChat account without a phone binds one with an SMS code. */
public class WXEntryActivityTest extends AppTestBase {

    /** WeChat starts its entry activity and hands it the authorisation result. */
    private static WXEntryActivity answer(int errCode, String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_hydra";
        entry.onResp(resp);
        return entry;
    }

    /** A known WeChat account logs in and the main page opens on Home; the last account's password is not kept. */
    @Test
    public void wechatLoginStoresTheSession() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.weixin)); // WeChat is not installed here: the request goes nowhere
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        AppSession.setPassword("123456"); // left by the account used before on this phone
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wx-demo-user");
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(started(entry, MainPageActivity.class).getBooleanExtra("home", false));
        assertTrue(entry.isFinishing());
        assertEquals("李四", AppSession.getNickName());
        assertEquals("13900139000", AppSession.getPhone());
        assertEquals(1, AppSession.getIsLogin());
        assertEquals("", AppSession.getPassword());
    }

    /** State 103: the phone is bound with the code the server sent, then the session is stored. */
    @Test
    public void newWechatAccountBindsAPhone() {
        String code = "wx-" + System.nanoTime();
        String phone = freshPhone();
        Intent bind = started(answer(BaseResp.ErrCode.ERR_OK, code), BoundPhoneActivity.class);
        assertEquals(code, bind.getStringExtra("code"));

        BoundPhoneActivity one = Robolectric.buildActivity(BoundPhoneActivity.class, bind).setup().get();
        ((EditText) one.findViewById(R.id.etPhone)).setText(phone);
        tap(one.findViewById(R.id.llLogin));
        Intent two = started(one, BoundPhoneTwoActivity.class);
        assertEquals(phone, two.getStringExtra("phone"));
        assertEquals(code, two.getStringExtra("code"));
        waitUntil(() -> StubServer.lastCode(phone) != null);

        BoundPhoneTwoActivity step2 = Robolectric.buildActivity(BoundPhoneTwoActivity.class, two).setup().get();
        ((EditText) step2.findViewById(R.id.core_icv_edit)).setText(StubServer.lastCode(phone));
        tap(step2.findViewById(R.id.confirm));
        assertTrue(started(step2, MainPageActivity.class).getBooleanExtra("home", false));
        assertEquals(phone, AppSession.getPhone());
        assertEquals("微信用户" + phone.substring(7), AppSession.getNickName());
        assertFalse(AppSession.getToken().isEmpty());
    }

    /** Cancelled, denied and other answers toast and close without logging in. */
    @Test
    public void refusedAuthorisationCloses() {
        int[] codes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED};
        String[] toasts = {"授权被取消", "授权被拒绝", "取消授权"};
        for (int i = 0; i < codes.length; i++) {
            WXEntryActivity entry = answer(codes[i], null);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
            assertNull(shadowOf(entry).getNextStartedActivity());
        }
        assertTrue(AppSession.getToken().isEmpty());
    }
}
