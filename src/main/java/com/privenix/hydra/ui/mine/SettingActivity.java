/*
 * Shows a settings screen that reports the local cache size, switches push reminders on the
 * server, checks for a newer app version and signs the user out. onCreate binds the views and
 * computes the cache size once. onResume re-reads the sign-out and reminder widgets from
 * AppSession and fetches version info again, so login or setting changes made elsewhere show up
 * when the user returns. The version response fills bean and hasNewVersion, which the ll_3 click
 * later reads to choose between the upgrade dialog and a toast. The cache, upgrade and sign-out
 * actions build the same custom dialog layout and differ only in their texts and in what the
 * confirm button does.
 */
package com.privenix.hydra.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.util.image.GlideCacheUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.version.VersionBean;
import com.privenix.hydra.callback.AppCallBack;
import com.privenix.hydra.utils.DataCleanManager;
import com.privenix.hydra.utils.HttpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 设置界面
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class SettingActivity extends BaseActivity {
    /**
     * Holds the formatted cache size, and the clear-cache prompt quotes this text, so initData
     * must have run before that dialog opens.
     */
    @Bind(R.id.cache_size)
    TextView cacheSize;
    @Bind(R.id.remind)
    Switch remind;
    /**
     * Marker made visible only when the server version string differs from the installed version
     * name.
     */
    @Bind(R.id.version_status)
    TextView versionStatus;
    /**
     * Sign-out entry, hidden whenever AppSession holds no token.
     */
    @Bind(R.id.quit)
    TextView quit;

    /**
     * Latest version info from the last response with return state "0". It stays null until such a
     * response arrives, and getNewVersion reads its remark and download URL.
     */
    private VersionBean bean;
    /**
     * Decides what the ll_3 click does. It is rewritten on every version response and set to false
     * when the return state is not "0".
     */
    private boolean hasNewVersion = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_setting_activity);
        // Must follow setContentView so the annotated fields resolve against the inflated layout.
        // It must also come before initData, which writes to cacheSize.
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initTitle() {
        setTitleText("设置");
        setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the login state and the reminder preference in AppSession are
        // read again after the user returns from other screens.
        initView();
        netGetVersion();
    }

    /**
     * 获取最新版本信息
     */
    private void netGetVersion() {
        RequestCall call = OkHttpUtils
                .get()
                .url(AppUrl.getVersion)
                .build();
        call.execute(new AppCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Return state "0" marks success. Any other value clears hasNewVersion and leaves
                // the marker's visibility as it was.
                if ("0".equals(response.getReturnState())) {
                    bean = new Gson().fromJson(response.getReturnData(), VersionBean.class);
                    String version = "";
                    try {
                        version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Any mismatch counts as an update, not only a higher number: installed
                    // "1.2.0" against server "1.1.9" still shows the marker. Only the server value
                    // is lowercased before the comparison.
                    if (!version.equals(bean.getVersion().toLowerCase())) {
                        versionStatus.setVisibility(View.VISIBLE);
                        hasNewVersion = true;
                    } else {
                        versionStatus.setVisibility(View.GONE);
                        hasNewVersion = false;
                    }
                } else {
                    hasNewVersion = false;
                }
            }
        });
    }

    private void initView() {
        if (StringUtil.isEmpty(AppSession.getToken())) {
            quit.setVisibility(View.GONE);
        } else {
            quit.setVisibility(View.VISIBLE);
        }

        // Only the stored string "1" checks the switch. Null or any other value leaves it off.
        if ("1".equals(AppSession.getMessageRemind())) {
            remind.setChecked(true);
        } else {
            remind.setChecked(false);
        }
        // Each user toggle stores "1" or "0" in enable and posts it. The local preference changes
        // only after the server responds.
        remind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//选择状态显示
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    enable = "1";
                } else {
                    enable = "0";
                }
                netGetAuthForPush();
            }
        });
    }

    /**
     * Pending push flag, "1" or "0", shared by the switch listener and the request callback, so
     * the value that was sent is the one that gets saved.
     */
    private String enable;

    /**
     * Posts the push setting as a JSON body together with the device id from AppSession. The fixed
     * "1" values for deviceType and systemType are sent as they stand.
     */
    private void netGetAuthForPush() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", "1");
        params.put("enablePush", enable);
        params.put("identifying", AppSession.getDeviceId());
        params.put("systemType", "1");
        HttpUtils.postString(AppUrl.changeEnablePush, new Gson().toJson(params), this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Saved whenever a response arrives. On an error the stored value stays, and the
                // next resume sets the switch back from it.
                AppSession.setMessageRemind(enable);
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    private void initData() {
        // The total combines Glide's disk cache size with the size of the app cache directory. If
        // formatting fails, the label keeps its previous text.
        double glideSize = GlideCacheUtil.getInstance().getCacheSizeDouble();
        File file = new File(getCacheDir().getPath());
        try {
            cacheSize.setText(DataCleanManager.getCacheSize(file, glideSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义提示框清除缓存
     */
    public void getClearCache() {
        // The prompt quotes whatever size cacheSize shows at that moment.
        View v = LayoutInflater.from(this).inflate(R.layout.clear_search_history_dialog, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this, R.style.dialog);
        mDialogBuilder.setView(v);
        final Dialog alert = mDialogBuilder.create();
        alert.show();
        // Outside taps and the back key are disabled, so only the two buttons close this dialog.
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        Window dialogWindow = alert.getWindow();
        // The 100 px side padding narrows the dialog, and lp.y of -100 moves it 100 px up from its
        // gravity-based position.
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = -100; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        TextView dialogTitle = (TextView) v.findViewById(R.id.dialogTitleTextView);
        TextView dialogContent = (TextView) v.findViewById(R.id.dialogContentTextView);
        TextView positiveButton = (TextView) v.findViewById(R.id.submitTextView);
        TextView negativeButton = (TextView) v.findViewById(R.id.cancelTextView);
        dialogTitle.setText("提醒");
        dialogContent.setText("清除缓存" + cacheSize.getText().toString() + "?");
        positiveButton.setText("清除");
        negativeButton.setText("取消");
        positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clears Glide's disk cache and the internal and external cache directories. It
                // then recomputes the size through initData so the label shows the result.
                GlideCacheUtil.getInstance().cleanCatchDisk();
                DataCleanManager.cleanInternalCache(getApplicationContext());
                DataCleanManager.cleanExternalCache(getApplicationContext());
                alert.dismiss();
                initData();
                ToastUtil.showToastBottomShort("缓存清除成功");
            }
        });
        negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
            }
        });
    }

    /**
     * 获取新版本
     */
    public void getNewVersion() {
        View v = LayoutInflater.from(this).inflate(R.layout.clear_search_history_dialog, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this, R.style.dialog);
        mDialogBuilder.setView(v);
        final Dialog alert = mDialogBuilder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        Window dialogWindow = alert.getWindow();
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = -100; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        TextView dialogTitle = (TextView) v.findViewById(R.id.dialogTitleTextView);
        TextView dialogContent = (TextView) v.findViewById(R.id.dialogContentTextView);
        TextView positiveButton = (TextView) v.findViewById(R.id.submitTextView);
        TextView negativeButton = (TextView) v.findViewById(R.id.cancelTextView);
        dialogTitle.setText("新版本升级提醒");
        // Needs bean. This dialog opens only when hasNewVersion is true, and hasNewVersion becomes
        // true only right after bean has been filled.
        dialogContent.setText(bean.getRemark());
        positiveButton.setText("现在升级");
        negativeButton.setText("暂不升级");
        positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Hands the server-supplied Android URL to whatever app handles ACTION_VIEW for
                // it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(bean.getAndroidUrl()));
                startActivity(intent);
                alert.dismiss();
            }
        });
        negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
            }
        });
    }

    private void quitApp() {
        View v = LayoutInflater.from(this).inflate(R.layout.clear_search_history_dialog, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this, R.style.dialog);
        mDialogBuilder.setView(v);
        final Dialog alert = mDialogBuilder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        Window dialogWindow = alert.getWindow();
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = -100; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        TextView dialogTitle = (TextView) v.findViewById(R.id.dialogTitleTextView);
        TextView dialogContent = (TextView) v.findViewById(R.id.dialogContentTextView);
        TextView positiveButton = (TextView) v.findViewById(R.id.submitTextView);
        TextView negativeButton = (TextView) v.findViewById(R.id.cancelTextView);
        dialogTitle.setText("提醒");
        dialogContent.setText("退出当前账号?");
        positiveButton.setText("退出");
        negativeButton.setText("取消");
        positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the dialog to netQuit, so it stays open until the server replies.
                netQuit(alert);
            }
        });
        negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
            }
        });
    }

    private void netQuit(final Dialog alert) {
        // Appends the user id as a path segment of the sign-out URL.
        HttpUtils.get(AppUrl.quitApp + "/" + AppSession.getUserId(), null, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // On success the login is cleared as on a forced logout (AppCallBack) and the
                // activity finishes. Otherwise the user stays signed in. The dialog is dismissed
                // after any response, but a network error leaves it open.
                if ("0".equals(response.getReturnState())) {
                    AppSession.setToken("");
                    AppSession.setPassword("");
                    AppSession.setUserId("");
                    AppSession.setIsFlag(false);
                    finish();
                }
                alert.dismiss();
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * The three rows reach this method through the debouncing listeners that the view binder sets.
     */
    @OnClick({R.id.ll_1, R.id.ll_3, R.id.quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                getClearCache();
                break;
            case R.id.ll_3:
                // Until the first successful version response, hasNewVersion is false, so the user
                // sees the up-to-date toast.
                if (hasNewVersion) {
                    getNewVersion();
                } else {
                    ToastUtil.showToastBottomShort("已经是最新版本");
                }
                break;
            case R.id.quit:
                quitApp();
                break;
        }
    }
}
