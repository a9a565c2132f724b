/*
 * Checks the two screens for binding a phone. The first screen must refuse malformed numbers with
 * a toast and start nothing. The second screen enables confirm only for a four-character code and
 * lets the resend control be tapped again only after its countdown runs out. Each test builds its
 * activity straight from an intent carrying the extras that screen reads, so no earlier step has
 * to run.
 */
package com.privenix.hydra.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.privenix.hydra.UiSteps.countdownRunsOut;
import static com.privenix.hydra.UiSteps.tap;
import static com.privenix.hydra.UiSteps.toastShows;
import static org.robolectric.Shadows.shadowOf;

/** Job 7's checks: the phone to bind, the code length, and the resend after the countdown. */
public class BoundPhoneActivityTest extends AppTestBase {

    @Test
    public void phoneFormatIsCheckedBeforeACodeIsSent() {
        // The first screen is built alone with only the code extra; setup() takes it through
        // create, start and resume, so its views and listeners exist before typing.
        BoundPhoneActivity screen = Robolectric.buildActivity(BoundPhoneActivity.class,
                new Intent().putExtra("code", "wx-x")).setup().get();
        View button = screen.findViewById(R.id.llLogin);
        // The button is disabled while the field is empty, but any text enables it, so the
        // number's format is checked only on tap.
        assertFalse(button.isEnabled());
        // Ten digits, an 11-digit number with the 154 prefix, and one starting 110: each one must
        // be refused.
        for (String phone : new String[]{"1360000000", "15412345678", "11012345678"}) {
            // Clearing the toasts makes the read below come from this pass of the loop, not from
            // an earlier one.
            ShadowToast.reset();
            ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
            assertTrue(button.isEnabled());
            tap(button);
            assertEquals(phone, "错误的手机格式", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void confirmNeedsFourDigitsAndResendSendsAgain() throws Exception {
        String phone = freshPhone();
        BoundPhoneTwoActivity screen = Robolectric.buildActivity(BoundPhoneTwoActivity.class,
                new Intent().putExtra("phone", phone).putExtra("code", "wx-x")).setup().get();
        View confirm = screen.findViewById(R.id.confirm);
        EditText code = screen.findViewById(R.id.core_icv_edit);
        code.setText("123");
        assertFalse(confirm.isEnabled());
        code.setText("1234");
        assertTrue(confirm.isEnabled());
        code.setText("12");
        // Going back from four characters to two disables the button again, so the rule follows
        // every edit.
        assertFalse(confirm.isEnabled());

        View resend = screen.findViewById(R.id.tvObtain);
        // Right after setup the countdown is already running, so resend cannot be clicked yet.
        assertFalse(resend.isClickable());
        countdownRunsOut(screen, resend);
        tap(resend);
        toastShows("验证码已发送");
        // A resend starts the countdown again, which locks the control once more.
        assertFalse(resend.isClickable());
    }
}
