package com.privenix.hydra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen, for the jobs' tests: tap, wait for the next screen, a toast, the resend countdown. */
public final class UiSteps {

    private UiSteps() {
    }

    /**
     * Taps a view as a finger would (it must be shown and enabled). The main looper runs before and after, so that
     * ButterKnife's debouncing flag is armed again for the next tap (also in the next test).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(view).checkedPerformClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (for the network answer that opens it) until the screen has opened another; returns its intent. */
    public static Intent started(Activity screen) {
        AppTestBase.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Waits until the screen has opened another; checks which and returns its intent. */
    public static Intent started(Activity screen, Class<? extends Activity> expected) {
        Intent intent = started(screen);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits (for the server's answer) until a toast with this text shows. */
    public static void toastShows(String text) {
        AppTestBase.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Lets the 60-second resend countdown of a code screen run out: it runs on a thread sleeping a real second per
     * tick, so the seconds left (field "time") are set to 0 and the next tick ends it as the 60th would.
     */
    public static void countdownRunsOut(Activity screen, View resend) throws Exception {
        Field time = screen.getClass().getDeclaredField("time");
        time.setAccessible(true);
        AppTestBase.waitUntil(() -> {
            time.setInt(screen, 0);
            return resend.isClickable();
        });
    }
}
