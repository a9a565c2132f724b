package com.privenix.hydra.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.githang.statusbar.StatusBarCompat;
import com.privenix.core.app.CoreApplication;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.core.widget.XRadioGroup;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.home.HomeFragment;
import com.privenix.hydra.ui.login.LoginActivity;
import com.privenix.hydra.ui.message.MessageFragment;
import com.privenix.hydra.ui.mine.MineFragment;
import com.privenix.hydra.ui.welfare.WelfareFragment;
import com.privenix.hydra.utils.GetUnreadNumUtil;

import java.util.ArrayList;
import java.util.List;

public class MainPageActivity extends BaseActivity {

    @Bind(R.id.radioGroup)
    XRadioGroup radioGroup;

    @Bind(R.id.home_unread)
    TextView homeUnread;


    private static int position = 0;
    private Fragment fragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    private final static int HOME = 0;
    private final static int WELFARE = 1;
    private final static int MESSAGE = 2;
    private final static int MINE = 3;

    private long mExitTime;
    private LocalReceiver mReceiver = new LocalReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page_activity);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        ButterKnife.bind(this);

        try {
            IntentFilter intentFilter = new IntentFilter("message_unread");
            registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            Logcat.e(e.getMessage());
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int unread = GetUnreadNumUtil.getMessageUnreadNum(this);
        AppSession.setMessageUnread(unread);
        if (unread > 0 && !TextUtils.isEmpty(AppSession.getToken())) {
            if (unread > 99) {
                unread = 99;
            }
            homeUnread.setVisibility(View.VISIBLE);
            homeUnread.setText("" + unread);
        } else {
            homeUnread.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        initFragment();
        setListener();
        initPosition();
        if (getIntent().getBooleanExtra("home", false)) {
            radioGroup.check(R.id.homeButton);
        }
    }

    private void initPosition() {//restart时默认选中上次点击的菜单
        // 已退出登录时不恢复需登录的菜单，否则选中它又会回到这里
        if (StringUtil.isEmpty(AppSession.getToken()) && (position == WELFARE || position == MESSAGE)) {
            position = HOME;
        }
        switch (position) {
            case HOME:
                radioGroup.check(R.id.homeButton);
                break;
            case WELFARE:
                radioGroup.check(R.id.welfareButton);
                break;
            case MESSAGE:
                radioGroup.check(R.id.messageButton);
                break;
            case MINE:
                radioGroup.check(R.id.mineButton);
                break;
            default:
                radioGroup.check(R.id.homeButton);
                break;
        }
    }

    private void initFragment() {
        fragmentList.add(new HomeFragment());
        fragmentList.add(new WelfareFragment());
        fragmentList.add(new MessageFragment());
        fragmentList.add(new MineFragment());
    }

    private void setListener() {
        radioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.homeButton:
                        position = HOME;
                        break;
                    case R.id.welfareButton:
                        if (StringUtil.isEmpty(AppSession.getToken())) {
                            Intent intent = new Intent(MainPageActivity.this, LoginActivity.class);
                            startActivity(intent);
                            initPosition();
                            return;
                        }
                        position = WELFARE;
                        break;
                    case R.id.messageButton:
                        if (StringUtil.isEmpty(AppSession.getToken())) {
                            Intent intent = new Intent(MainPageActivity.this, LoginActivity.class);
                            startActivity(intent);
                            initPosition();
                            return;
                        }
                        position = MESSAGE;
                        break;
                    case R.id.mineButton:
                        position = MINE;
                        break;
                    default:
                        position = HOME;
                        break;
                }
                Fragment to = fragmentList.get(position);
                switchFragment(fragment, to);
            }
        });
    }

    /**
     * 切换碎片
     *
     * @param from 当前碎片
     * @param to   需要加载的碎片
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (from != to) {
            fragment = to;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            //判断是否被添加过
            if (!to.isAdded()) {
                //隐藏
                if (from != null) {
                    ft.hide(from);
                }
                if (to != null) {
                    //添加
                    ft.add(R.id.contentFrameLayout, to).commit();
                }
            } else {
                //隐藏
                if (from != null) {
                    ft.hide(from);
                }
                //显示
                if (to != null) {
                    ft.show(to).commit();
                }
            }
        }
    }

    /**
     * 按两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                CoreApplication.getInstance().exit();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {
            Logcat.e(e.getMessage());
        }
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int unread = AppSession.getMessageUnread();

            if (unread > 0 && !TextUtils.isEmpty(AppSession.getToken())) {
                homeUnread.setVisibility(View.VISIBLE);
                homeUnread.setText("" + unread);
            } else {
                homeUnread.setVisibility(View.GONE);
            }
        }
    }
}
