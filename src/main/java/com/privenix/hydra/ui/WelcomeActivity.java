/*
 * Acts as the launch screen. On the first launch it waits one second and opens GuideActivity. On
 * later launches it requests runtime permissions, then fires a push-authorization request and, two
 * seconds after the grant, fetches the opening advertisement. The result of that fetch decides
 * whether the next screen is HomeAdvertisementActivity or MainPageActivity, and this activity
 * finishes itself whichever it opens. A SharedPreferences boolean named isfer, in the file named
 * is, is the only state kept between launches and chooses between the two paths.
 */
package com.privenix.hydra.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseCallBack;
import com.privenix.core.base.PermissionListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.home.HomeAdvertisementBean;
import com.privenix.hydra.callback.AppCallBack;
import com.privenix.hydra.ui.home.HomeAdvertisementActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class WelcomeActivity extends BaseActivity {

    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.llWelcome)
    LinearLayout llWelcome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate so the display stays lit for the
        // whole delay while this screen waits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        // checkFirstLaunch() only schedules the navigation, so the status-bar colour below is still
        // applied to this screen.
        checkFirstLaunch();
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
    }

    private void checkFirstLaunch() {
        // The flag defaults to true when it is absent, so a fresh install or cleared app data
        // takes the first-launch branch.
        SharedPreferences shared = getSharedPreferences("is", Context.MODE_PRIVATE);
        boolean firstLaunch = shared.getBoolean("isfer", true);
        final SharedPreferences.Editor editor = shared.edit();
        // First launch: after 1000 ms, open the guide and record that it has been shown. The flag
        // is written only when that timer fires, so if the process ends before then, the next
        // launch shows the guide again.
        if (firstLaunch) {
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Intent in = new Intent(WelcomeActivity.this, GuideActivity.class);
                    startActivity(in);
                    finish();
                    editor.putBoolean("isfer", false);
                    // commit writes synchronously, so the flag is stored by the time handleMessage
                    // returns.
                    editor.commit();
                    return false;
                }
            }).sendEmptyMessageDelayed(0, 1000);
        } else {
            // Only launches after the first go through the permission request; the guide branch
            // does not request permissions here.
            applyPermission();
        }
    }

    private void applyPermission() {
        /**
         * 动态权限申请
         * */
        String[] permissions = new String[]
                {
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                        };
        // 申请权限
        requestRunTimePermission(permissions, new PermissionListener() {

            // Once permissions are granted, the push request goes out at once while the
            // advertisement fetch waits 2000 ms, so the welcome screen stays visible for at least
            // two seconds.
            @Override
            public void onGranted() {
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        /**
                         * 开屏广告请求数据
                         * */
                        netAdvertisement();
                        return false;
                    }
                }).sendEmptyMessageDelayed(0, 2000);

                // 授权推送
                netGetAuthForPush();
            }

            @Override
            public void onGranted(List<String> grantedPermission) {
            }

            // Any denial ends the launch: a toast asks the user to grant the permissions and
            // retry, and the activity closes without opening another screen.
            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtil.showToastBottomShort("申请权限被拒绝，请授予权限后重试！");
                finish();
            }
        });
    }

    /**
     * 开屏广告网络请求
     */
    private void netAdvertisement() {
        RequestCall call = OkHttpUtils.get()
                .url(AppUrl.getLoadingList)
                .build();
        call.execute(new AppCallBack(WelcomeActivity.this) {
            @Override
            public void onResponse(BaseBean response, int id) {
                // super.onResponse is called before the branch, so whatever AppCallBack does with
                // the response happens before navigation.
                super.onResponse(response, id);
                if ("0".equals(response.getReturnState())) {
                    HomeAdvertisementBean bean = new Gson().fromJson(response.getReturnData(),
                            HomeAdvertisementBean.class);
                    // Ads are skipped only when both the club and user activity lists are null. If
                    // either is present, even when empty, the whole bean is handed to the
                    // advertisement screen under the extra key bean.
                    if (bean.getClubActivities() == null && bean.getUserActivities() == null){
                        startActivity(new Intent(WelcomeActivity.this,MainPageActivity.class));
                        finish();
                    }else {
                        Intent intent = new Intent(WelcomeActivity.this,HomeAdvertisementActivity.class);
                        intent.putExtra("bean",bean);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // A non-zero returnState is treated like having no advertisement and goes
                    // straight to the main page.
                    startActivity(new Intent(WelcomeActivity.this,MainPageActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * 授权推送网络请求
     */
    private void netGetAuthForPush() {
        // The body is a JSON object of four string fields built from AppSession values, sent with
        // the session token in a token header.
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", "1");
        params.put("enablePush", AppSession.getMessageRemind());
        params.put("identifying", AppSession.getDeviceId());
        params.put("systemType", "1");
        RequestCall call = OkHttpUtils.postString()
                .url(AppUrl.getAuthForPush)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", AppSession.getToken())
                .content(new Gson().toJson(params))
                .build();
        // Both callbacks only defer to BaseCallBack, so the push result never changes what this
        // screen shows.
        call.execute(new BaseCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });
    }
}
