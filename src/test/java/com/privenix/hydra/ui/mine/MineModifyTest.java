/*
 * Drives the two profile-editing screens against the stub server. The nickname screen edits and
 * saves a name. The phone flow goes from the number screen to the code screen, through a wrong
 * code, a resend and then the right code. Each test logs in a fresh account first. It then checks
 * the result in three places: the screen's own state, the session values in AppSession and the
 * profile the server returns.
 */
package com.privenix.hydra.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.privenix.hydra.UiSteps.countdownRunsOut;
import static com.privenix.hydra.UiSteps.started;
import static com.privenix.hydra.UiSteps.tap;
import static com.privenix.hydra.UiSteps.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 and 13: change the nickname; change the bound phone with a code (and ask for the code again). */
public class MineModifyTest extends AppTestBase {

    /**
     * Fetches the logged-in profile with the current session token and returns the raw JSON text,
     * so a test can check what the server stored rather than only what the app cached in
     * AppSession.
     */
    private static String profile() {
        return reply(AppSession.getToken(), "api/personal/getProfile", null).toString();
    }

    @Test
    public void changeNickname() throws Exception {
        loginAs(newAccount("123456"), "123456");
        AppSession.setNickName("测试用户");
        MineModifyNameActivity screen = Robolectric.buildActivity(MineModifyNameActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.etName);
        View save = screen.findViewById(R.id.tvLogin);
        assertEquals("测试用户", name.getText().toString());
        // A single character keeps save disabled, while the three-character name set below lets
        // the tap on save go through.
        name.setText("新");
        assertFalse(save.isEnabled());
        // The clear icon empties the field and then hides itself.
        tap(screen.findViewById(R.id.ivDelet));
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ivDelet).getVisibility());
        name.setText("新名字");
        tap(save);
        toastShows("修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("新名字", AppSession.getNickName());
        assertTrue(profile().contains("\"nickname\":\"新名字\""));
    }

    @Test
    public void changePhoneWithACodeSentAgain() throws Exception {
        loginAs(newAccount("123456"), "123456");
        String phone = freshPhone();
        MineModifyPhoneActivity first = Robolectric.buildActivity(MineModifyPhoneActivity.class).setup().get();
        EditText number = first.findViewById(R.id.etName);
        // A number the server already knows is refused with the "already registered" toast and no
        // code screen starts; only the fresh number from freshPhone moves on.
        number.setText("13800138000");
        tap(first.findViewById(R.id.tvLogin));
        toastShows("该手机号已被注册");
        assertNull(shadowOf(first).getNextStartedActivity());
        number.setText(phone);
        tap(first.findViewById(R.id.tvLogin));
        Intent toCode = started(first, MinePhoneMessageActivity.class);

        MinePhoneMessageActivity second = Robolectric.buildActivity(MinePhoneMessageActivity.class, toCode).setup().get();
        assertEquals("验证码短信已发送至 " + phone, ((TextView) second.findViewById(R.id.tvPrompt)).getText().toString());
        EditText code = second.findViewById(R.id.etName);
        // Types whichever of two four-digit codes differs from the one the stub last sent, so this
        // first try is always wrong: if the stub sent 0000 the test types 0001, otherwise it types
        // 0000.
        code.setText("0000".equals(StubServer.lastCode(phone)) ? "0001" : "0000");
        tap(second.findViewById(R.id.tvLogin));
        toastShows("验证码错误");

        View again = second.findViewById(R.id.tvAgain);
        // The resend button only works once its countdown has run out; the toast record is then
        // reset so the next toastShows check sees the resend's toast and not the earlier error.
        countdownRunsOut(second, again);
        ShadowToast.reset();
        tap(again);
        toastShows("验证码已发送");
        assertFalse(again.isClickable());
        // The resend made a new code, so the code is read from the stub server again rather than
        // reused.
        code.setText(StubServer.lastCode(phone));
        tap(second.findViewById(R.id.tvLogin));
        toastShows("修改成功");
        assertTrue(second.isFinishing());
        // A successful change closes both the code screen and the number screen that opened it.
        assertTrue(first.isFinishing());
        assertEquals(phone, AppSession.getPhone());
        assertTrue(profile().contains("\"telephone\":\"" + phone + "\""));
    }
}
