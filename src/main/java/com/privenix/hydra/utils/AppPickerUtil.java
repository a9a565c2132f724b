package com.privenix.hydra.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.privenix.hydra.R;

/**
 * 底部选择器.
 */
public class AppPickerUtil {

    /**
     * The app's bottom option picker: the custom layout pickeview_custom_options (whose iv_submit and
     * iv_cancel {@code customListener} wires up), not closed by an outside tap, wide rows and orange
     * dividers. Callers may set more, then build it.
     */
    public static OptionsPickerView.Builder getBottomOptions(Context context,
                                                             OptionsPickerView.OnOptionsSelectListener listener,
                                                             CustomListener customListener) {
        return new OptionsPickerView.Builder(context, listener)
                .setLayoutRes(R.layout.pickeview_custom_options, customListener)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(3.0f)
                .setDividerColor(Color.parseColor("#EF6D36"));
    }
}
