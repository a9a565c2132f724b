/*
 * Holds the process-wide Application instance, registers push at startup and tracks live
 * activities so they can all be closed together. onCreate stores the instance first, because
 * AppSession and ToastUtil reach SharedPreferences and the context through getInstance. It then
 * passes the persisted device id to push registration and adds a lifecycle callback that adds each
 * activity when it is created and removes it when it is destroyed; exit walks that list and then
 * kills the process.
 */
package com.privenix.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.privenix.core.util.AppSession;

import java.util.ArrayList;
import java.util.List;

import stubs.push.PushService;

/**
 * 应用入口：保存实例供无 Context 的工具类使用，记录打开的 Activity 以便 {@link #exit()}，
 * 以本机标识（发给服务器的 identifying）注册推送服务。
 */
public class CoreApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    private static CoreApplication instance;

    private final List<Activity> openActivities = new ArrayList<>();

    public static CoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the push registration, since AppSession.getDeviceId reads preferences
        // through getInstance.
        instance = this;
        PushService.register(this, AppSession.getDeviceId());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                openActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                openActivities.remove(activity);
            }
        });
    }

    /** 关闭所有打开的 Activity 并结束进程。 */
    public void exit() {
        // Iterates over a copy so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(openActivities)) {
            activity.finish();
        }
        // The process is killed right after the finish requests, without waiting for the
        // activities to be destroyed.
        Process.killProcess(Process.myPid());
    }
}
