/*
 * Base class for the app's activities. Once a layout is set it binds annotated views and gives the
 * title bar a default back action. It offers chainable helpers for a shared title bar whose views
 * are found by id, and a runtime permission request that reports through PermissionListener. A
 * static counter of started instances drives the public isActive flag. Every title-bar helper
 * looks its view up on each call and skips views the layout lacks, so the helpers only take effect
 * after setContentView.
 */
package com.privenix.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenix.hydra.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Activity 基类：setContentView 后绑定 ButterKnife 并让标题栏左侧点击关闭页面；操作布局中
 * core_title_bar 的标题栏（布局没有标题栏时这些方法什么也不做）；申请运行时权限。
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Only results with this code reach permissionListener; results with other codes go to the
     * superclass alone.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /** 预约流程的页面，由页面自己加入，流程结束时逐个关闭。 */
    protected static List<Activity> activityList = new ArrayList<>();

    /** 是否有 BaseActivity 在前台（已 onStart 且未 onStop）。 */
    public static boolean isActive;

    /**
     * Shared by every subclass; when one page opens another, the new page starts before the old
     * one stops, so the count stays above zero during the switch.
     */
    private static int startedCount;

    protected Context mContext;

    /**
     * Holds only the latest listener, so a second request made before the first result arrives
     * replaces it.
     */
    private PermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedCount--;
        // Example: two started pages give 2; one stops, count 1, isActive stays true; the other
        // stops, count 0, isActive becomes false.
        isActive = startedCount > 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // ButterKnife needs the inflated layout to find annotated views; the default back action
        // is set here so every page closes on a left tap unless it later calls
        // setLeftOnClickListener.
        ButterKnife.bind(this);
        setLeftOnClickFinish();
    }

    public BaseActivity setTitleText(String title) {
        TextView titleView = (TextView) findViewById(R.id.baseTitle);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** 显示左侧图标。 */
    public BaseActivity setLeftIcon(int resId) {
        ImageView icon = (ImageView) findViewById(R.id.baseLeftTextView);
        if (icon != null) {
            icon.setImageResource(resId);
            icon.setVisibility(View.VISIBLE);
        }
        // The baseLeftToolbar container is shown as well as the icon; setLeftOnClickListener
        // attaches its handler to this container.
        View toolbar = findViewById(R.id.baseLeftToolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** 点击左侧关闭页面；setContentView 时默认调用。 */
    public BaseActivity setLeftOnClickFinish() {
        // Replaces any listener already on the container, so calling this after
        // setLeftOnClickListener restores plain finish.
        return setLeftOnClickListener(v -> finish());
    }

    public BaseActivity setLeftOnClickListener(View.OnClickListener listener) {
        View toolbar = findViewById(R.id.baseLeftToolbar);
        if (toolbar != null) {
            toolbar.setOnClickListener(listener);
        }
        return this;
    }

    public BaseActivity setRightIcon(int resId) {
        ImageView icon = (ImageView) findViewById(R.id.baseRightImageView);
        if (icon != null) {
            icon.setImageResource(resId);
            icon.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BaseActivity setRightText(String text) {
        TextView textView = (TextView) findViewById(R.id.baseRightTextView);
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** @param colorRes 颜色资源 id */
    public BaseActivity setRightTextColor(int colorRes) {
        TextView textView = (TextView) findViewById(R.id.baseRightTextView);
        if (textView != null) {
            // colorRes is resolved through ContextCompat.getColor, so it must be a resource id,
            // not an ARGB value.
            textView.setTextColor(ContextCompat.getColor(this, colorRes));
        }
        return this;
    }

    /** 右侧图标和文字的点击。 */
    public BaseActivity setRightOnClickListener(View.OnClickListener listener) {
        View icon = findViewById(R.id.baseRightImageView);
        if (icon != null) {
            icon.setOnClickListener(listener);
        }
        View textView = findViewById(R.id.baseRightTextView);
        if (textView != null) {
            textView.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 申请尚未授予的权限；全部已授予时立即 onGranted()，否则在用户选择后回调 listener。
     */
    public void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        // Stored before the check so that the asynchronous result in onRequestPermissionsResult
        // can reach it.
        permissionListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, including when the array is empty, the listener runs at once
        // and no system dialog appears.
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            // Only the missing permissions are requested, so the result lists only those.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Drops results for other request codes and results that arrive when no request has set a
        // listener.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // If the result arrays are empty, both lists stay empty and the branch below calls
        // onGranted().
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Example: asking for camera and location, with camera granted and location denied, calls
        // onGranted([camera]) and then onDenied([location]); if all are denied, only onDenied
        // runs.
        if (denied.isEmpty()) {
            permissionListener.onGranted();
        } else {
            if (!granted.isEmpty()) {
                permissionListener.onGranted(granted);
            }
            permissionListener.onDenied(denied);
        }
    }
}
