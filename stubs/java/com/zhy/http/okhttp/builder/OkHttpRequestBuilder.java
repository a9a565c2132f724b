/* Replacement for the okhttputils library (com.zhy, not served by any registry): the part every request
 * builder shares (url and headers), returning the builder's own type so chains keep it. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Base of the request builders.
 *
 * @param <T> the concrete builder, returned by every setter
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    public abstract RequestCall build();

    /** A request builder for {@code requestUrl} carrying the headers added so far. */
    protected Request.Builder newRequest(String requestUrl) {
        Request.Builder builder = new Request.Builder().url(requestUrl);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }
}
