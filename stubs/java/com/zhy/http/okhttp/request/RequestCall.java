/* Replacement for the okhttputils library (com.zhy, not served by any registry): runs a built request on
 * the shared okhttp3 client and reports to the callback on the Android main thread. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, sent by {@link #execute(Callback)}.
 */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Calls {@code onBefore} at once, sends the request in the background, parses the answer there
     * and then calls {@code onResponse} (or {@code onError}) and {@code onAfter} on the main thread.
     * An HTTP status outside 200-299 counts as an error.
     */
    public <T> void execute(final Callback<T> callback) {
        final int id = 0;
        callback.onBefore(request, id);
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException("request failed , response's code is : " + response.code()), id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    sendError(callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Callback<?> callback, final Call call, final Exception e, final int id) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }
}
