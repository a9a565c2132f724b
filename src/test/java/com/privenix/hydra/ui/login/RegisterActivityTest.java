/*
 * Drives the three registration screens, each one built from the intent its predecessor started,
 * and then checks each screen's refusals on its own. On the first screen the field with id etPhone
 * holds the name and etPassword holds the phone, and the tests type into them that way. A full run
 * ends on the main page with the session holding the phone, name, password, register flag and a
 * token.
 */
package com.privenix.hydra.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.WebActivity;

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
import static com.privenix.hydra.UiSteps.toastShows;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: register in three steps, with the agreement page. */
public class RegisterActivityTest extends AppTestBase {

    @Test
    public void registerInThreeSteps() {
        // A number not yet registered is needed, since the first step refuses a registered one
        // (the last case of firstStepChecks).
        String phone = freshPhone();
        RegisterActivity one = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(one.findViewById(R.id.tvAgreement));
        // Tapping the agreement opens the web page while the first step stays in use for the rest
        // of the test.
        Intent agreement = started(one, WebActivity.class);
        assertEquals("reqister", agreement.getStringExtra("type"));
        assertTrue(agreement.getStringExtra("url").endsWith("html/agreement"));

        ((EditText) one.findViewById(R.id.etPhone)).setText("王五");
        ((EditText) one.findViewById(R.id.etPassword)).setText(phone);
        // The first step sends the code itself, as the toast confirms, before it starts step two.
        tap(one.findViewById(R.id.llLogin));
        Intent toTwo = started(one, RegisterTwoActivity.class);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class, toTwo).setup().get();
        ((EditText) two.findViewById(R.id.core_icv_edit)).setText(StubServer.lastCode(phone));
        // The code typed above is the one the stub server holds for this phone, sent when step one
        // was tapped.
        tap(two.findViewById(R.id.llLogin));
        Intent toThree = started(two, RegisterThreeActivity.class);

        RegisterThreeActivity three = Robolectric.buildActivity(RegisterThreeActivity.class, toThree).setup().get();
        ((EditText) three.findViewById(R.id.etPassword)).setText("abc123");
        tap(three.findViewById(R.id.llLogin));
        // After the password step, the main page is started with the home extra set to true.
        assertTrue(started(three, MainPageActivity.class).getBooleanExtra("home", false));
        assertEquals(phone, AppSession.getPhone());
        assertEquals("王五", AppSession.getNickName());
        assertEquals("abc123", AppSession.getPassword());
        // The register flag is stored as the int 1.
        assertEquals(1, AppSession.getIsRegister());
        assertFalse(AppSession.getToken().isEmpty());
    }

    /** Name 2-20 characters without special ones, an 11-character known phone not yet registered. */
    @Test
    public void firstStepChecks() {
        RegisterActivity one = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText name = one.findViewById(R.id.etPhone);
        EditText phone = one.findViewById(R.id.etPassword);
        name.setText("王");
        name.append("#"); // typed: each key is one chunk for the filter
        // The typed "#" is dropped, so special characters are refused as they are entered.
        assertEquals("王", name.getText().toString());
        name.setText("一二三四五六七八九十一二三四五六七八九十一");
        // A 21-character name is cut to 20, the length cap.
        assertEquals(20, name.length());
        // The cases are a one-character name, a ten-digit phone, the 154 prefix, and 13800138000,
        // which the server already has registered.
        String[][] cases = {{"王", "13412345678", "姓名为2-20位字符"}, {"王五", "1341234567", "错误的手机格式"},
                {"王五", "15412345678", "错误的手机格式"}, {"王五", "13800138000", "该手机号已注册"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            name.setText(c[0]);
            phone.setText(c[1]);
            tap(one.findViewById(R.id.llLogin));
            toastShows(c[2]);
            assertNull(shadowOf(one).getNextStartedActivity());
        }
        name.setText("");
        // Emptying the name disables the button again, so the enabling rule follows every edit.
        assertFalse(one.findViewById(R.id.llLogin).isEnabled());
    }

    /** The code needs four digits; the password 6-16 characters. */
    @Test
    public void codeAndPasswordChecks() {
        // Step two is built with the phone and name extras, so it can run without step one.
        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class,
                new Intent().putExtra("phone", "13412345678").putExtra("name", "王五")).setup().get();
        View next = two.findViewById(R.id.llLogin);
        ((EditText) two.findViewById(R.id.core_icv_edit)).setText("123");
        // Three digits keep next disabled; four enable it.
        assertFalse(next.isEnabled());
        ((EditText) two.findViewById(R.id.core_icv_edit)).setText("1234");
        assertTrue(next.isEnabled());

        RegisterThreeActivity three = Robolectric.buildActivity(RegisterThreeActivity.class,
                new Intent().putExtra("phone", "13412345678").putExtra("name", "王五")).setup().get();
        EditText password = three.findViewById(R.id.etPassword);
        password.setText("abcdefghij12345678");
        // Eighteen characters are cut to 16, the upper bound of the password length.
        assertEquals(16, password.length());
        password.setText("12345");
        // Five characters fall below the minimum and are refused on tap, and no further screen is
        // started.
        tap(three.findViewById(R.id.llLogin));
        assertEquals("密码格式错误，应为6-16位字符", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(three).getNextStartedActivity());
    }
}
