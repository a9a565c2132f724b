package com.privenix.hydra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.privenix.core.util.AppSession;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.utils.MD5Util;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.push.PushService;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the jobs' tests: the server stand-in runs in-process and the app's CoreUrl.baseUrl points at it
 * (set before any app class that reads it loads); helpers run the main looper until the network answers, call the
 * server as the app does, make users and vehicles there, and tap and read screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final StubServer SERVER = StubServer.shared();
    /**
     * How far the server stand-in's clock runs ahead of the real one outside the tests that move it: the system
     * property stub.clockOffset (milliseconds, 0 by default), so that the suite can also run at another hour of the day.
     */
    public static final long CLOCK_OFFSET = Long.getLong("stub.clockOffset", 0);
    private static int phones;
    /** The tests' own server for answers the stand-in never gives (answer()), the answers by AppUrl field, the URLs they replace. */
    private static HttpServer own;
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    private static final Map<String, String> REPLACED = new HashMap<>();

    static {
        System.setProperty("hydra.baseUrl", SERVER.baseUrl());
        StubServer.setClockOffset(CLOCK_OFFSET);
    }

    /** Each test starts the app as a new process would: on the home tab, whichever tab an earlier test left open. */
    @Before
    public void resetTabs() {
        ReflectionHelpers.setStaticField(MainPageActivity.class, "position", 0);
    }

    /**
     * Ends what the test left running before the next test sets up: Robolectric's set-up runs the main looper before
     * the next application exists, and a screen laid out then fails (ActivityThread.currentApplication() is null).
     * The threads that the test's screens started are let finish; an SMS-code screen's countdown, which would tick for
     * a minute, is told to stop (its isRun flag) and its one-second wait cut short. The endpoints that answer() took
     * go back to the stand-in. Then the requests in flight answer,
     * and what they and the test left posted runs, so that ButterKnife's click guard is also re-armed.
     */
    @After
    public void idleLeftovers() throws InterruptedException {
        Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();
        for (Stage stage : Stage.values()) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                boolean countdown = ReflectionHelpers.hasField(screen.getClass(), "isRun");
                if (countdown) {
                    ReflectionHelpers.setField(screen, "isRun", false);
                }
                for (Map.Entry<Thread, StackTraceElement[]> thread : threads.entrySet()) {
                    if (runsCodeOf(screen, thread.getValue())) {
                        if (countdown) {
                            thread.getKey().interrupt();
                        }
                        thread.getKey().join(5000);
                    }
                }
            }
        }
        for (Map.Entry<String, String> url : REPLACED.entrySet()) {
            ReflectionHelpers.setStaticField(AppUrl.class, url.getKey(), url.getValue());
        }
        REPLACED.clear();
        network();
        ANSWERS.clear();
    }

    /** answer()'s envelope for a phone without network: the endpoint's host name is not found (UnknownHostException). */
    protected static final String OFFLINE = "offline";

    /**
     * For an error path: until the test ends (or standIn()), the endpoint in this AppUrl field is answered by the tests'
     * own server with this envelope ({"returnState":…,"returnData":…}), with HTTP 500 (a failed request) when it is
     * null, or not at all when it is OFFLINE. A trailing "/" of the endpoint (ids appended by the app) is kept.
     */
    protected static void answer(String appUrlField, String envelope) {
        try {
            if (own == null) {
                own = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                own.createContext("/", exchange -> {
                    String body = ANSWERS.get(exchange.getRequestURI().getPath().split("/")[1]);
                    byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
                    exchange.getResponseBody().write(bytes);
                    exchange.close();
                });
                own.start();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        if (!REPLACED.containsKey(appUrlField)) {
            REPLACED.put(appUrlField, ReflectionHelpers.getStaticField(AppUrl.class, appUrlField));
        }
        String path = appUrlField + (REPLACED.get(appUrlField).endsWith("/") ? "/" : "");
        if (envelope == null || OFFLINE.equals(envelope)) {
            ANSWERS.remove(appUrlField);
        } else {
            ANSWERS.put(appUrlField, envelope);
        }
        ReflectionHelpers.setStaticField(AppUrl.class, appUrlField, OFFLINE.equals(envelope)
                ? "http://offline.invalid/" + path : "http://127.0.0.1:" + own.getAddress().getPort() + "/" + path);
    }

    /** The endpoint that answer() took is answered by the server stand-in again. */
    protected static void standIn(String appUrlField) {
        ReflectionHelpers.setStaticField(AppUrl.class, appUrlField, REPLACED.get(appUrlField));
    }

    /** Whether a thread with this stack runs code of the screen's inner classes (its countdown, its payment task). */
    protected static boolean runsCodeOf(Activity screen, StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if (frame.getClassName().startsWith(screen.getClass().getName() + "$")) {
                return true;
            }
        }
        return false;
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

    /**
     * Runs the main looper until the app's requests (and the push service's) are all answered, and the requests those
     * answers send, and a little longer for work handed to other threads (the payment task).
     */
    protected static void network() {
        okhttp3.Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        okhttp3.Dispatcher pushes = ReflectionHelpers.<OkHttpClient>getStaticField(PushService.class, "CLIENT").dispatcher();
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 5; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() + pushes.runningCallsCount()
                    + pushes.queuedCallsCount() == 0 ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still running");
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the server, called as the app calls it ----

    /** The server's whole answer {returnState, returnMsg, returnData} to a GET (json null) or a JSON POST with this token (null: none). */
    public static JsonObject reply(String token, String path, String json) {
        Request.Builder request = new Request.Builder().url(SERVER.baseUrl() + path);
        if (token != null) {
            request.header("token", token);
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        }
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(request.build()).execute().body().string())
                    .getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** returnData of a GET (json null) or JSON POST with the session's token; fails unless returnState is "0". */
    public static JsonElement call(String path, String json) {
        JsonObject reply = reply(AppSession.getToken(), path, json);
        assertEquals(reply.toString(), "0", reply.get("returnState").getAsString());
        return reply.get("returnData");
    }

    /** A phone number no test has used yet. */
    protected static String freshPhone() {
        return String.format("137%08d", (System.currentTimeMillis() / 10 + ++phones) % 100000000L);
    }

    /** Registers a new user (name 测试用户) at the server as the register screens do, without logging in; answers its phone. */
    protected static String newAccount(String password) {
        String phone = freshPhone();
        register(phone, password);
        return phone;
    }

    private static JsonObject register(String phone, String password) {
        call("api/register/registerFirst", "{\"nickname\":\"测试用户\",\"telephone\":\"" + phone + "\"}");
        call("api/register/registerSecond", "{\"telephone\":\"" + phone + "\",\"verificationCode\":\""
                + StubServer.lastCode(phone) + "\"}");
        return call("api/register/registerThird", "{\"nickname\":\"测试用户\",\"telephone\":\"" + phone
                + "\",\"password\":\"" + MD5Util.md5_32(password) + "\"}").getAsJsonObject();
    }

    /** A user just registered (password 123456) and logged in on this device as the register screens leave it; answers the phone. */
    public static String newUser() {
        String phone = freshPhone();
        JsonObject session = register(phone, "123456");
        AppSession.setToken(session.get("token").getAsString());
        AppSession.setUserId(session.get("userId").getAsString());
        AppSession.setPhone(phone);
        AppSession.setPassword("123456");
        return phone;
    }

    /** Logs a user in through the server's login endpoint and stores the session as LoginActivity does. */
    protected static void loginAs(String phone, String password) {
        JsonObject data = reply(null, "api/login", "{\"telephone\":\"" + phone + "\",\"password\":\""
                + MD5Util.md5_32(password) + "\",\"systemType\":\"1\",\"deviceType\":\"1\",\"identifying\":\""
                + AppSession.getDeviceId() + "\"}").getAsJsonObject("returnData");
        AppSession.setToken(data.get("token").getAsString());
        AppSession.setUserId(data.get("userId").getAsString());
        AppSession.setPhone(phone);
        AppSession.setPassword(password);
    }

    /** Adds a vehicle of this plate to the session's user (owner 测试, the user's phone, its SMS code); answers its id. */
    public static String addVehicle(String plate) {
        String phone = AppSession.getPhone();
        call("api/personal/sendAddVehicleVerifyCode", "{\"phone\":\"" + phone + "\"}");
        return call("api/personal/addVehicleInfo", "{\"licensePlate\":\"" + plate + "\",\"ownerName\":\"测试\","
                + "\"ownerPhone\":\"" + phone + "\",\"verificationCode\":\"" + StubServer.lastCode(phone) + "\"}")
                .getAsJsonObject().get("id").getAsString();
    }

    /** The push switch ("1"/"0") the server holds for this device, as its push registration answers it. */
    protected static String devicePush() {
        return call("api/common/getAuthForPush", "{\"identifying\":\"" + AppSession.getDeviceId() + "\"}")
                .getAsJsonObject().get("enablePush").getAsString();
    }

    // ---- screens ----

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent extras(String... keysAndValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return intent;
    }

    /** Taps a view, runs what the tap posts and lets the tap guards (1 s) lapse. */
    protected static void click(View view) {
        view.performClick();
        idleFor(1100);
    }

    /** Taps a row of a list that has an item click listener, once the answers the list waits for are in. */
    protected static void clickRow(ListView list, int position) {
        network();
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        idleFor(1100);
    }

    /** The row view the list's adapter makes for this position (with the listeners its adapter sets). */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first TextView under view whose text contains this, or null. */
    protected static TextView textView(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list with this id in the tab (fragment) now shown. */
    protected static ListView shownList(FragmentActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && f.getView().findViewById(id) != null) {
                return (ListView) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** A finger pull on a view: from y1 to y2 (pull-to-refresh down, load-more up). */
    protected static void drag(View view, float y1, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y1, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y1 + (y2 - y1) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
