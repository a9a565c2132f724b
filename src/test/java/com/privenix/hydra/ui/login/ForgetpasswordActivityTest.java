/*
 * Drives the three forgotten-password screens and then the login screen, in order. Each screen is
 * built from the intent its predecessor started, so the extras pass along as the app hands them
 * on. The code typed on the second screen is read from the stub server, so the first screen must
 * have asked for one. Separate tests check each screen's refusals on its own, and check that
 * destroying the code screen ends its countdown thread.
 */
package com.privenix.hydra.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.MainPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.privenix.hydra.UiSteps.started;
import static com.privenix.hydra.UiSteps.tap;
import static com.privenix.hydra.UiSteps.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: reset a forgotten password with an SMS code, then log in with the new one. */
public class ForgetpasswordActivityTest extends AppTestBase {

    @Test
    public void resetPasswordThenLogIn() {
        // An account must already exist, since the first screen refuses an unregistered number
        // (see the third case in the next test).
        String phone = newAccount("123456");
        ForgetpasswordActivity one = Robolectric.buildActivity(ForgetpasswordActivity.class).setup().get();
        ((EditText) one.findViewById(R.id.etPhone)).setText(phone);
        tap(one.findViewById(R.id.llLogin));
        // The returned intent builds the second screen, so the phone it carries reaches that
        // screen.
        Intent toTwo = started(one, ShortmessagecodeActivity.class);

        ShortmessagecodeActivity two = Robolectric.buildActivity(ShortmessagecodeActivity.class, toTwo).setup().get();
        ((EditText) two.findViewById(R.id.core_icv_edit)).setText(StubServer.lastCode(phone));
        tap(two.findViewById(R.id.llLogin));
        Intent toThree = started(two, ForgetpasswordThreeActivity.class);

        ForgetpasswordThreeActivity three = Robolectric.buildActivity(ForgetpasswordThreeActivity.class, toThree).setup().get();
        ((EditText) three.findViewById(R.id.etPassword)).setText("abc789");
        tap(three.findViewById(R.id.llLogin));
        Intent toLogin = started(three, LoginActivity.class);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(three.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The login screen arrives with the phone already filled in from the intent that the third
        // screen started.
        assertEquals(phone, ((EditText) login.findViewById(R.id.etPhone)).getText().toString());
        ((EditText) login.findViewById(R.id.etPassword)).setText("abc789");
        tap(login.findViewById(R.id.llLogin));
        // Logging in with the new password succeeds, which shows the reset reached the server.
        assertTrue(started(login, MainPageActivity.class).getBooleanExtra("home", false));
        assertTrue(login.isFinishing());
        assertEquals(phone, AppSession.getPhone());
        assertEquals("abc789", AppSession.getPassword());
    }

    /** A well-formed registered phone, the code the server sent, a password of at least 6 characters. */
    @Test
    public void phoneCodeAndPasswordChecks() {
        ForgetpasswordActivity one = Robolectric.buildActivity(ForgetpasswordActivity.class).setup().get();
        // The cases are ten digits, the 154 prefix, and a well-formed number that is not
        // registered.
        String[][] cases = {{"1380013800", "错误的手机格式"}, {"15412345678", "错误的手机格式"}, {"13312345678", "该手机号未注册"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            ((EditText) one.findViewById(R.id.etPhone)).setText(c[0]);
            tap(one.findViewById(R.id.llLogin));
            toastShows(c[1]);
            assertNull(shadowOf(one).getNextStartedActivity());
        }

        String phone = newAccount("123456");
        // One intent holding only the phone serves screens two and three, so neither of them
        // follows a sent or confirmed code.
        Intent intent = new Intent().putExtra("phone", phone);
        ShortmessagecodeActivity two = Robolectric.buildActivity(ShortmessagecodeActivity.class, intent).setup().get();
        ((EditText) two.findViewById(R.id.core_icv_edit)).setText("0000"); // no code was sent
        tap(two.findViewById(R.id.llLogin));
        toastShows("验证码错误");
        assertNull(shadowOf(two).getNextStartedActivity());

        // Screen three is opened for a phone that never passed screen two.
        ForgetpasswordThreeActivity three = Robolectric.buildActivity(ForgetpasswordThreeActivity.class, intent).setup().get();
        ((EditText) three.findViewById(R.id.etPassword)).setText("abc78");
        tap(three.findViewById(R.id.llLogin));
        assertEquals("密码格式错误，应为6-16位字符", ShadowToast.getTextOfLatestToast());
        ((EditText) three.findViewById(R.id.etPassword)).setText("abc789");
        tap(three.findViewById(R.id.llLogin));
        // Six characters pass the format check, yet the reset is refused because no code for this
        // phone was confirmed.
        toastShows("请先验证手机号");
        assertNull(shadowOf(three).getNextStartedActivity());
    }

    /** Leaving the code screen while its 60-second countdown runs ends the countdown's thread. */
    @Test
    public void leavingTheCodeScreenEndsItsCountdown() throws InterruptedException {
        ActivityController<ShortmessagecodeActivity> two = Robolectric.buildActivity(ShortmessagecodeActivity.class,
                new Intent().putExtra("phone", "13800138000")).setup();
        // Waits until the label text starts with "/60", so the countdown is running before the
        // threads are searched.
        waitUntil(() -> text(two.get(), R.id.tvObtain).startsWith("/60"));
        Thread countdown = null;
        // Every live thread is checked with runsCodeOf against this activity; the last one that
        // matches is taken as the countdown.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (runsCodeOf(two.get(), thread.getStackTrace())) {
                countdown = thread;
            }
        }
        assertNotNull(countdown);
        // Pause, stop and destroy, in that order, match the user leaving the screen.
        two.pause().stop().destroy();
        // Waits up to three seconds for the thread to end; if it is still alive after that, the
        // test fails.
        countdown.join(3000);
        assertFalse(countdown.isAlive());
    }
}
