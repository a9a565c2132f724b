/*
 * Adapts the okhttp-utils callback to the app's response envelope. onBefore shows a loading dialog
 * when an activity is given, and onAfter hides it. parseNetworkResponse turns the body into a
 * BaseBean. onResponse passes each result to the optional Callback and then to the one-argument
 * override; onError goes through the two-argument form that subclasses override.
 */
package com.privenix.core.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privenix.hydra.R;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求回调：把响应解析为 {@link BaseBean}，有 activity 时请求期间显示加载框。
 * 子类可重写 onResponse(BaseBean, int) 或 onResponse(BaseBean)，以及 onError(Call, Exception)；
 * 设置了 {@link #callback} 时结果也转给它。
 */
public class BaseCallBack extends com.zhy.http.okhttp.callback.Callback<BaseBean> {

    /** 设置后请求期间显示加载框 {@link #dialog}（在 onBefore 中创建）。 */
    protected Activity activity;
    /** 加载框，activity 不为空时在 onBefore 中创建，请求结束后关闭。 */
    protected Dialog dialog;
    /** 结果的转发对象，可为空。 */
    protected Callback callback;

    public BaseCallBack() {
    }

    public BaseCallBack(Activity activity) {
        this.activity = activity;
    }

    public BaseCallBack(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onBefore(Request request, int id) {
        // Built once and reused, so a callback object used for several requests shows the same
        // dialog each time.
        if (activity != null && dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.core_loading_dialog);
            dialog.setCanceledOnTouchOutside(false);
        }
        // Not shown while the activity is finishing; the dialog object is kept so onAfter can
        // still check it.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onAfter(int id) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** 解析响应体；returnData 为对象或数组时保留其 JSON 文本。 */
    @Override
    public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
        // The whole body is read into memory and must be a JSON object; any other JSON shape
        // throws here.
        JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
        BaseBean bean = new BaseBean();
        bean.setReturnState(text(json.get("returnState")));
        bean.setReturnMsg(text(json.get("returnMsg")));
        bean.setReturnData(text(json.get("returnData")));
        return bean;
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Example: "returnState": 0 gives "0", "returnMsg": "ok" gives ok without quotes, and
        // "returnData": {"a":1} gives the text {"a":1}.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Routes to the two-argument form; a subclass override that does not call super stops
        // forwarding to callback.
        onError(call, e);
    }

    /** 请求失败（网络错误、非 2xx 状态或响应无法解析）。 */
    public void onError(Call call, Exception e) {
        if (callback != null) {
            callback.onError(call, e);
        }
    }

    @Override
    public void onResponse(BaseBean response, int id) {
        // The forwarded Callback sees the result before the subclass's one-argument override does.
        if (callback != null) {
            callback.onResponse(response, id);
        }
        onResponse(response);
    }

    /** 收到响应，由 onResponse(BaseBean, int) 调用。 */
    public void onResponse(BaseBean response) {
    }

    /** 请求结果的接收者。 */
    public interface Callback {
        void onResponse(BaseBean response, int id);

        void onError(Call call, Exception e);
    }
}
