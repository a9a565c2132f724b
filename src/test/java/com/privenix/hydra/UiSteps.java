package com.privenix.hydra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.privenix.hydra.utils.MD5Util;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on a screen, for the jobs' tests: tap, wait for the next screen, a toast, the resend countdown;
 * and a fresh account at the server for tests that change one.
 */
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

    /** Waits until the screen has opened another; checks which and returns its intent. */
    public static Intent started(Activity screen, Class<? extends Activity> expected) {
        AppTestBase.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits (for the server's answer) until a toast with this text shows. */
    public static void toastShows(String text) {
        long end = System.currentTimeMillis() + 10000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            AppTestBase.idleFor(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Registers a new account (name 测试用户) at the server as the register screens do; returns its phone. */
    public static String newAccount(String password) {
        String phone = String.format("133%08d", System.nanoTime() % 100000000L);
        post("api/register/registerFirst", "{\"nickname\":\"测试用户\",\"telephone\":\"" + phone + "\"}");
        post("api/register/registerSecond", "{\"telephone\":\"" + phone + "\",\"verificationCode\":\""
                + StubServer.lastCode(phone) + "\"}");
        post("api/register/registerThird", "{\"nickname\":\"测试用户\",\"telephone\":\"" + phone
                + "\",\"password\":\"" + MD5Util.md5_32(password) + "\"}");
        return phone;
    }

    private static void post(String path, String json) {
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(AppTestBase.SERVER.baseUrl() + path)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build())
                    .execute().body().string();
            assertTrue(body, body.contains("\"returnState\":\"0\""));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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
