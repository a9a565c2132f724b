package com.privenix.core.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：和 RadioGroup 一样只允许一个 RadioButton 选中，但 RadioButton 可以放在任意层的子布局里。
 * The RadioButtons must be inside the layouts by the time those are added to this group (as XML
 * inflation does). {@link #check(int)} always calls the listener, also when the id is already
 * checked, and may be called again from inside the listener.
 */
public class XRadioGroup extends LinearLayout {

    private int mCheckedId = -1;
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = new CheckedStateTracker();

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        trackRadioButtons(child);
    }

    /** Hooks every RadioButton in the added view's subtree; a checked one becomes the checked id. */
    private void trackRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            if (button.isChecked()) {
                if (mCheckedId != -1 && mCheckedId != button.getId()) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * 选中 id 对应的 RadioButton（取消原来的选中），然后通知监听器。
     */
    public void check(@IdRes int id) {
        if (mCheckedId != -1 && mCheckedId != id) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(@IdRes int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, @IdRes int checkedId);
    }

    /** A tap on a RadioButton checks it; this unchecks the previous one and notifies the listener. */
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            if (mCheckedId != -1 && mCheckedId != buttonView.getId()) {
                setCheckedStateForView(mCheckedId, false);
            }
            setCheckedId(buttonView.getId());
        }
    }
}
