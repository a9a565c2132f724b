/*
 * Shows the scan screen: its layout, a title and a left arrow icon that closes the activity when
 * tapped.
 */
package com.privenix.hydra.ui.home;

import android.os.Bundle;

import com.privenix.core.base.BaseActivity;
import com.privenix.hydra.R;

/**
 * 扫一扫
 */
public class HomeScanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_scan_activity);
        setTitleText("扫一扫").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        this.setLeftOnClickFinish();
        initView();
    }

    private void initView() {

    }
}
