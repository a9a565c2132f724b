package com.privenix.hydra.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.utils.MD5Util;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the station, booking and bill tests: fresh users made through the server's API, taps, rows. */
public abstract class StationTestBase extends AppTestBase {
    private static int seq;

    /** A phone number no test has used yet. */
    protected static String freshPhone() {
        return String.format("137%08d", (System.currentTimeMillis() / 10 + ++seq) % 100000000L);
    }

    /**
     * Calls the server as the app does, with the session's token: GET with a query, JSON when the body starts with
     * { or [, else a form. Answers returnData; state "0" is required.
     */
    protected static JsonElement call(String method, String path, String body) {
        try {
            Request.Builder b = new Request.Builder().header("token", AppSession.getToken());
            if ("GET".equals(method)) {
                b.url(SERVER.baseUrl() + path + (body == null ? "" : "?" + body));
            } else {
                boolean json = body.startsWith("{") || body.startsWith("[");
                b.url(SERVER.baseUrl() + path).post(RequestBody.create(MediaType.parse(json
                        ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded"), body));
            }
            JsonObject reply = JsonParser.parseString(new OkHttpClient().newCall(b.build()).execute().body().string())
                    .getAsJsonObject();
            assertEquals(reply.toString(), "0", reply.get("returnState").getAsString());
            return reply.get("returnData");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers and logs in a new user with one vehicle of this plate; answers the vehicle's id. */
    protected static String newUserWithVehicle(String plate) {
        newUser();
        return addVehicle(plate);
    }

    /** Adds a vehicle of this plate to the session's user (owner: the user); answers its id. */
    protected static String addVehicle(String plate) {
        String phone = AppSession.getPhone();
        call("POST", "api/personal/sendAddVehicleVerifyCode", "phone=" + phone);
        return call("POST", "api/personal/addVehicleInfo", "licensePlate=" + plate + "&ownerName=测试&ownerPhone=" + phone
                + "&verificationCode=" + StubServer.lastCode(phone)).getAsJsonObject().get("id").getAsString();
    }

    /** Registers and logs in a new user (who may claim the new-user coupons); answers the phone. */
    protected static String newUser() {
        String phone = freshPhone();
        call("POST", "api/register/registerFirst", "nickname=测试&telephone=" + phone);
        String code = StubServer.lastCode(phone);
        call("POST", "api/register/registerSecond", "telephone=" + phone + "&verificationCode=" + code);
        JsonObject s = call("POST", "api/register/registerThird", "{\"nickname\":\"测试\",\"telephone\":\"" + phone
                + "\",\"password\":\"" + MD5Util.md5_32("123456") + "\"}").getAsJsonObject();
        AppSession.setToken(s.get("token").getAsString());
        AppSession.setUserId(s.get("userId").getAsString());
        AppSession.setPhone(phone);
        return phone;
    }

    /**
     * Runs the main looper until the app's requests are all answered, and the requests those answers send, and
     * a little longer for work handed to other threads (the payment task).
     */
    protected static void network() {
        okhttp3.Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 5; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still running");
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    /** A tap, then time enough for the taps' debouncers to re-arm. */
    protected static void tap(View view) {
        view.performClick();
        idleFor(1100);
    }

    protected static void tapRow(ListView listView, int position) {
        network();
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position,
                listView.getAdapter().getItemId(position));
        idleFor(1100);
    }

    /** The first view under root showing this text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** In the bottom option picker shown over the activity: the rows, and a choice confirmed with its tick. */
    protected static List<String> pickerRows(Activity activity) {
        ListView list = pickerList(activity);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    protected static void pick(Activity activity, int position) {
        tapRow(pickerList(activity), position);
        tap(activity.findViewById(R.id.iv_submit));
    }

    private static ListView pickerList(Activity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(R.id.optionspicker)).getChildAt(0);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The activity last started for a result (also taken off the list of started activities). */
    protected static ShadowActivity.IntentForResult openedForResult(Activity activity) {
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The text of the view with this id in each row of the list (header rows included when they have it). */
    protected static List<String> rows(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            View v = row == null ? null : row.findViewById(id);
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }
}
