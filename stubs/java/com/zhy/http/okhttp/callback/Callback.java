/* Replacement for the okhttputils library (com.zhy, not served by any registry): the request callback,
 * with the okhttputils 2.6 method shapes. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of a request. {@link #parseNetworkResponse} runs on a background thread; the others run on
 * the main thread ({@link #onBefore} on the thread that executes the request).
 *
 * @param <T> the parsed result
 */
public abstract class Callback<T> {

    /** Called before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Called after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Turns a successful response into the result. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
