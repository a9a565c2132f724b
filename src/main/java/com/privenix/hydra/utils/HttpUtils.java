/*
 * Wraps the OkHttpUtils builders for each kind of request the app sends. Every method builds one
 * request and runs it through execute with a new anonymous AppCallBack subclass, which holds the
 * caller's activity and HttpCallBack, so all methods share the same response handling. get and
 * post pass the map through as query or form parameters. put builds its form body itself.
 * postString and postNoToken send the given text with the JSON media type.
 */
package com.privenix.hydra.utils;

import android.app.Activity;

import com.privenix.core.base.BaseCallBack;
import com.privenix.hydra.callback.AppCallBack;
import com.privenix.core.util.AppSession;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;

/**
 * 网络请求：除 postNoToken 外都带请求头 token（{@link AppSession#getToken()}）。activity 不为空时请求期间
 * 显示加载框。回调经 {@link AppCallBack}（状态 100/102 强制重新登录，其他非 0 状态提示服务器消息）交给 {@link HttpCallBack}。
 */
public class HttpUtils {

    /**
     * The JSON content type with a UTF-8 charset, shared by postString and postNoToken.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** GET，params 作为查询参数（可为 null）。 */
    public static void get(String url, Map<String, String> params, Activity activity, HttpCallBack callBack) {
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", AppSession.getToken())
                .params(params)
                .build()
                .execute(new AppCallBack(activity, callBack) { });
    }

    /** POST 表单，params 可为 null。 */
    public static void post(String url, Map<String, String> params, Activity activity, HttpCallBack callBack) {
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", AppSession.getToken())
                .params(params)
                .build()
                .execute(new AppCallBack(activity, callBack) { });
    }

    /** PUT 表单。 */
    public static void put(String url, Map<String, String> params, Activity activity, HttpCallBack callBack) {
        // put iterates params directly, so unlike get and post it needs a non-null map.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Entries with a null value are left out of the body rather than added.
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        OkHttpUtils.put()
                .url(url)
                .addHeader("token", AppSession.getToken())
                .requestBody(form.build())
                .build()
                .execute(new AppCallBack(activity, callBack) { });
    }

    /** POST JSON 文本。 */
    public static void postString(String url, String json, Activity activity, HttpCallBack callBack) {
        OkHttpUtils.postString()
                .url(url)
                .mediaType(JSON)
                .addHeader("token", AppSession.getToken())
                .content(json)
                .build()
                .execute(new AppCallBack(activity, callBack) { });
    }

    /** POST JSON 文本，不带 token。 */
    public static void postNoToken(String url, String json, Activity activity, HttpCallBack callBack) {
        // Same request as postString except for the token header.
        OkHttpUtils.postString()
                .url(url)
                .mediaType(JSON)
                .content(json)
                .build()
                .execute(new AppCallBack(activity, callBack) { });
    }

    /**
     * 请求结果，在主线程回调：onResponse 收到服务器响应（除 100/102 外的任何 returnState），
     * onError 网络错误、非 2xx 状态或响应无法解析。
     *
     * @param <T> 页面期望的数据类型（仅作标注，returnData 由页面自己解析）
     */
    public static abstract class HttpCallBack<T> implements BaseCallBack.Callback {
    }
}
