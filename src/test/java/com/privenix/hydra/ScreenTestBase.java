package com.privenix.hydra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privenix.core.util.AppSession;
import com.privenix.hydra.ui.MainPageActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the tests that drive the main tabs (home, welfare, messages) and the screens they open. */
public abstract class ScreenTestBase extends AppTestBase {

    private static int phones;

    @Before
    public void resetTabs() {
        ReflectionHelpers.setStaticField(MainPageActivity.class, "position", 0);
    }

    /** The app's main screen (home tab), started and with its first answers in. */
    protected static MainPageActivity startMain() {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        settle();
        return main;
    }

    /** Taps a view, runs what the tap posts and lets the tap guards (1 s) lapse. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idleFor(1000);
    }

    /** The row view the list's adapter makes for this position (with the listeners its adapter sets). */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row of a list that has an item click listener. */
    protected static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        idleFor(1000);
    }

    /** The dialog now showing that has a text containing this, or null. */
    protected static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && textView(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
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

    /** The next activity this one started, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Sends to the server as the app does (JSON posted, or GET without json) and answers returnData (state "0"). */
    protected static JsonElement send(String path, String json) {
        try {
            Request.Builder request = new Request.Builder().url(SERVER.baseUrl() + path).header("token", AppSession.getToken());
            if (json != null) {
                request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
            }
            String body = new OkHttpClient().newCall(request.build()).execute().body().string();
            JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
            assertEquals(body, "0", reply.get("returnState").getAsString());
            return reply.get("returnData");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static JsonObject call(String path, String json) {
        JsonElement data = send(path, json);
        return data.isJsonObject() ? data.getAsJsonObject() : null;
    }

    /** A user just registered, logged in on this device as the register screens leave it; answers the phone. */
    protected static String newUser() {
        String phone = "136" + String.format("%08d", (System.currentTimeMillis() / 10 + ++phones) % 100000000);
        call("api/register/registerFirst", "{\"telephone\":\"" + phone + "\"}");
        call("api/register/registerSecond", "{\"telephone\":\"" + phone + "\",\"verificationCode\":\"" + StubServer.lastCode(phone) + "\"}");
        JsonObject session = call("api/register/registerThird", "{\"telephone\":\"" + phone
                + "\",\"nickname\":\"王五\",\"password\":\"e10adc3949ba59abbe56e057f20f883e\"}");
        AppSession.setToken(session.get("token").getAsString());
        AppSession.setUserId(session.get("userId").getAsString());
        AppSession.setPhone(phone);
        return phone;
    }
}
