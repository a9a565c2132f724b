/*
 * Routes each server response by its return-state string before the base callback sees it. States
 * "100" and "102" dismiss the dialog, toast the message, clear the stored session values and open
 * the login screen, but only when an activity was given; in that branch the response never reaches
 * the base handler. States "0", "29" and "103" pass straight through, and any other state toasts
 * its message first.
 */
package com.privenix.hydra.callback;

import android.app.Activity;
import android.content.Intent;

import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseCallBack;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.ui.login.LoginActivity;

/**
 * <p>网络请求回调二次封装<br>
 */
public abstract class AppCallBack extends BaseCallBack {

    public AppCallBack() {
    }

    protected AppCallBack(Activity activity) {
        this.activity = activity;
    }

    public AppCallBack(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseBean response, int id) {
        if ("100".equals(response.getReturnState()) || "102".equals(response.getReturnState())) {
            if (activity != null) {
                dialog.dismiss();
                ToastUtil.showToastBottomShort(response.getReturnMsg());

                // The session values are blanked before the login screen starts, so it opens with
                // no stored token, password or user id.
                AppSession.setToken("");
                AppSession.setPassword("");
                AppSession.setUserId("");
                AppSession.setIsFlag(false);
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        } else if ("0".equals(response.getReturnState()) ||
                "29".equals(response.getReturnState()) ||
                "103".equals(response.getReturnState())) {
            super.onResponse(response, id);
        } else {
            ToastUtil.showToastBottomShort(response.getReturnMsg());
            super.onResponse(response, id);
        }
    }
}
