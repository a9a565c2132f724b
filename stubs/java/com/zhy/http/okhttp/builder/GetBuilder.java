/* Replacement for the okhttputils library (com.zhy, not served by any registry): builds a GET request,
 * with params as the query string. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET request; params go into the query string (a null map or a null value adds nothing).
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    public RequestCall build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new RequestCall(newRequest(httpUrl.build().toString()).get().build());
    }
}
