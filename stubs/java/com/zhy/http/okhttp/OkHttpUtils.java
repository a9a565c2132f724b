/* Replacement for the okhttputils library (com.zhy, not served by any registry): the entry point of the
 * request builders the app chains, over one shared okhttp3 client. Written from the app's calls. */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Starts a request: get(), post() (form or multipart), postString() (raw body) or put().
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The one client every request goes through. */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }
}
