/* Replacement for the ImmersionBar 2.x library (com.gyf.barlibrary, not served by any registry): sets the
 * status-bar colour and icon shade of the window that a support Fragment's activity shows. Only the members the
 * app calls. */
package com.gyf.barlibrary;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：with(...) 设置后 init() 生效。
 */
public class ImmersionBar {

    private final Fragment fragment;
    private int statusBarColorRes;
    private boolean darkFont;

    private ImmersionBar(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment);
    }

    /** The status-bar colour, a colour resource id. */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        this.statusBarColorRes = statusBarColorRes;
        return this;
    }

    /** Dark (true) or light (false) status-bar icons and text. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** Applies the settings to the fragment's activity window. */
    public void init() {
        Window window = fragment.getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(fragment.getActivity(), statusBarColorRes));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
