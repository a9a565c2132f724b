package com.privenix.hydra;

import android.os.Looper;
import android.os.SystemClock;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.utils.MD5Util;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the jobs' tests: the server stand-in runs in-process and the app's CoreUrl.baseUrl points at it
 * (set before any app class that reads it loads); helpers run the main looper until the network answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final StubServer SERVER = StubServer.shared();

    static {
        System.setProperty("hydra.baseUrl", SERVER.baseUrl());
    }

    /**
     * Lets the requests a test left in flight answer, then runs what they and the test left posted, so that nothing
     * reaches the main looper while the next test sets up and ButterKnife's click guard is re-armed.
     */
    @After
    public void idleLeftovers() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached");
                }
                ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on, firing timers and delayed posts. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs what is posted now, then waits a little for answers from the server. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        SystemClock.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a user in through the server's login endpoint and stores the session as LoginActivity does. */
    protected static void loginAs(String phone, String password) {
        String json = "{\"telephone\":\"" + phone + "\",\"password\":\"" + MD5Util.md5_32(password)
                + "\",\"systemType\":\"1\",\"deviceType\":\"1\",\"identifying\":\"" + AppSession.getDeviceId() + "\"}";
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(SERVER.baseUrl() + "api/login")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build())
                    .execute().body().string();
            com.google.gson.JsonObject data = new com.google.gson.JsonParser().parse(body).getAsJsonObject()
                    .getAsJsonObject("returnData");
            AppSession.setToken(data.get("token").getAsString());
            AppSession.setUserId(data.get("userId").getAsString());
            AppSession.setPhone(phone);
            AppSession.setPassword(password);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
