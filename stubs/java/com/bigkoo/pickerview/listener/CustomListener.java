/* Replacement for Android-PickerView (com.bigkoo.pickerview 3.x API, not served by any registry): custom layout hook. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * 自定义布局回调：v 是 setLayoutRes 给出的布局，调用方在这里找自己的按钮并设置点击事件
 */
public interface CustomListener {

    void customLayout(View v);
}
