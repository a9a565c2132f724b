package com.privenix.hydra;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.privenix.hydra.ui.MainPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Helpers for the tests that drive the main tabs (home, welfare, messages) and the screens they open. */
public abstract class ScreenTestBase extends AppTestBase {

    /** The app's main screen (home tab), started and with its first answers in. */
    protected static MainPageActivity startMain() {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        settle();
        return main;
    }

    /** The dialog now showing that has a text containing this, or null. */
    protected static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && textView(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    /** How many tab fragments the screen shows in its content frame (one, unless tabs overlap). */
    protected static int shownTabs(FragmentActivity screen) {
        int shown = 0;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.mineOrderContentFrameLayout) {
                shown++;
            }
        }
        return shown;
    }

    /** How many coupons the session's user holds at the server. */
    protected static int myCoupons() {
        return call("api/personal/myCoupon", null).getAsJsonArray().size();
    }
}
