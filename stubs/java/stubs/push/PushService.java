/* Stand-in for the push service (a push SDK and its vendor's servers, such as Aliyun Mobile Push, whose
 * com.alibaba.sdk.android.ams helpers the app carries), which can't run here. The app registers this device at start,
 * as it would register with the push SDK; every few seconds the stand-in fetches the pushes the server has for the
 * device (GET <CoreUrl.baseUrl>push/pull/<device id>: a list of {title, content, extraMap}) and hands each to the
 * app's push receiver as the broadcast ACTION_RECEIVE with the extras "title", "content" and "extraMap" (JSON text).
 * The server queues pushes only for devices whose push setting is on. */
package stubs.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.privenix.core.base.CoreUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 推送服务：register 后定时取回服务器发给本机的推送，逐条广播给应用的推送接收器。
 */
public final class PushService {

    /** The broadcast that carries one push to the app's receiver (limited to the app's package). */
    public static final String ACTION_RECEIVE = "stubs.push.RECEIVE";
    private static final long INTERVAL = 3000;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** Bumped by each register: fetches of an earlier registration deliver nothing. */
    private static int registration;

    private PushService() {
    }

    /** Registers this device (its id as the app sends it to the server, "identifying") and starts fetching. */
    public static void register(final Context context, final String deviceId) {
        final Context app = context.getApplicationContext();
        final int current = ++registration;
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current == registration) {
                    HANDLER.postDelayed(this, INTERVAL);
                    fetch(app, deviceId, current);
                }
            }
        }, INTERVAL);
    }

    private static void fetch(final Context app, String deviceId, final int current) {
        Request request = new Request.Builder().url(CoreUrl.baseUrl + "push/pull/" + deviceId).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 网络不通：下次再取
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final JSONArray pushes = new JSONObject(response.body().string()).getJSONArray("returnData");
                    HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            if (current == registration) {
                                deliver(app, pushes);
                            }
                        }
                    });
                } catch (Exception e) {
                    // 不是推送列表：丢弃
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(Context app, JSONArray pushes) {
        for (int i = 0; i < pushes.length(); i++) {
            JSONObject push = pushes.optJSONObject(i);
            Intent intent = new Intent(ACTION_RECEIVE).setPackage(app.getPackageName())
                    .putExtra("title", push.optString("title"))
                    .putExtra("content", push.optString("content"))
                    .putExtra("extraMap", String.valueOf(push.optJSONObject("extraMap")));
            app.sendBroadcast(intent);
        }
    }
}
