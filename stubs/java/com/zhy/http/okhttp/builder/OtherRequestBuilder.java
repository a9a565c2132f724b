/* Replacement for the okhttputils library (com.zhy, not served by any registry): builds a request of
 * another method (PUT) with a ready body. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.RequestBody;

/**
 * Request with a given method and body.
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {

    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(newRequest(url).method(method, requestBody).build());
    }
}
