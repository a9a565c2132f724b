/*
 * Wraps a caller's view in a title-less dialog whose window is transparent, full width and as tall
 * as its content; the public constructor centres it, while subclasses call setContent themselves
 * with their own gravity.
 */
package com.privenix.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 居中的自定义内容对话框。窗口占满屏宽，调用方通过 getWindow() 的 padding 和 y 调整位置与宽度。
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View contentView) {
        this(context);
        setContent(contentView, Gravity.CENTER);
    }

    MyDialog(Context context) {
        super(context);
        // The no-title request must come before setContentView, which is why it sits in the
        // constructor ahead of any setContent call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** 设置内容：窗口背景透明、占满屏宽，按 gravity 放置。 */
    void setContent(View contentView, int gravity) {
        setContentView(contentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
