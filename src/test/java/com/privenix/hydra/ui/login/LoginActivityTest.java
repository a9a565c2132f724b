/*
 * Checks the login screen opened with the fromMine extra. A good login fills AppSession, finishes
 * the screen and starts no other screen. Bad input is refused with a toast, and the session token
 * stays empty. Every case fills both fields through typeAndTap before the single tap.
 */
package com.privenix.hydra.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.privenix.hydra.UiSteps.tap;
import static com.privenix.hydra.UiSteps.toastShows;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: log in with phone and password. */
public class LoginActivityTest extends AppTestBase {

    private static LoginActivity open() {
        // Every test opens the screen with fromMine set, and the first test shows that a login
        // from here only finishes the screen.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fromMine", true)).setup().get();
    }

    /** Types phone and password and taps the login button. */
    private static void typeAndTap(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        tap(login.findViewById(R.id.llLogin));
    }

    @Test
    public void loginStoresTheSessionAndCloses() {
        LoginActivity login = open();
        View button = login.findViewById(R.id.llLogin);
        // The button is disabled while both fields are empty and stays disabled with only the
        // phone, so both fields are needed to enable it.
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800138000");
        assertFalse(button.isEnabled());
        typeAndTap(login, "13800138000", "123456");
        // The login answer can arrive later, so the test waits for the finish before reading the
        // session.
        waitUntil(login::isFinishing);
        assertEquals("1", AppSession.getUserId());
        assertEquals("张三", AppSession.getNickName());
        assertEquals("13800138000", AppSession.getPhone());
        assertEquals("123456", AppSession.getPassword());
        // The logged-in flag is stored as the int 1.
        assertEquals(1, AppSession.getIsLogin());
        assertFalse(AppSession.getToken().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The phone must be 11 characters of a known prefix (15x but not 154), the password at least 6; the server checks the pair. */
    @Test
    public void inputChecksAndWrongPassword() {
        LoginActivity login = open();
        // In order: ten digits, the 154 prefix, the unknown 12 prefix, a five-character password,
        // a wrong password, and a well-formed unregistered phone; the last two pass the local
        // checks and get the same server refusal.
        String[][] cases = {{"1380013800", "123456", "错误的手机格式"}, {"15412345678", "123456", "错误的手机格式"},
                {"12345678901", "123456", "错误的手机格式"}, {"13800138000", "12345", "密码格式错误，应为6-16位字符"},
                {"13800138000", "654321", "手机号或密码错误"}, {"15912345678", "123456", "手机号或密码错误"}};
        for (String[] c : cases) {
            // Each case clears the toasts so that only its own message is checked.
            ShadowToast.reset();
            typeAndTap(login, c[0], c[1]);
            toastShows(c[2]);
        }
        assertFalse(login.isFinishing());
        // No case logged in, so the token is still empty.
        assertTrue(AppSession.getToken().isEmpty());
    }
}
