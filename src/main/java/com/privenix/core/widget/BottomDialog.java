/*
 * A full-width dialog anchored to the screen bottom, whose content arrives after construction
 * through setView.
 */
package com.privenix.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * 底部弹出框：占满屏宽，贴在屏幕底部，内容由 {@link #setView(View)} 给出。
 */
public class BottomDialog extends MyDialog {

    public BottomDialog(Context context) {
        super(context);
    }

    /**
     * 设置弹出框的内容。
     */
    public void setView(View view) {
        setContent(view, Gravity.BOTTOM);
    }
}
