package com.privenix.hydra.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 57-59 from the Mine tab: customer service, about us, sharing the app. */
public class MineFragmentTest extends AppTestBase {

    /** The main screen on its Mine tab, once the tab's requests have answered. */
    private static MainPageActivity mineTab() {
        MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        activity.findViewById(R.id.mineButton).performClick();
        settle();
        waitUntil(() -> text(activity, R.id.custom_phone).equals("400-800-1234"));
        return activity;
    }

    /** Job 57: the service number comes from the server; tapping it opens the dialer with it. */
    @Test
    public void callsCustomerService() {
        MainPageActivity activity = mineTab();
        activity.findViewById(R.id.ll_5).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /** Job 58: about us opens the in-app web page with the server's about page. */
    @Test
    public void opensAboutUs() {
        MainPageActivity activity = mineTab();
        settle();
        activity.findViewById(R.id.ll_3).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals("aboutUs", about.getStringExtra("type"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, about).setup().get();
        assertEquals("关于我们", text(web, R.id.baseTitle));
        assertEquals(SERVER.baseUrl() + "html/about", com.privenix.hydra.ui.WebActivityTest.lastLoaded(web));
    }

    /** Job 59: the share sheet offers four apps; none is installed here, so choosing one only closes the sheet. */
    @Test
    public void sharesTheApp() {
        MainPageActivity activity = mineTab();
        activity.findViewById(R.id.share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("微信好友", ((TextView) sheet.findViewById(R.id.tvWeixinFirend)).getText().toString());
        sheet.findViewById(R.id.tvWeixinFirend).performClick();
        settle();
        assertFalse(sheet.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The service number answers after the user has left the main screen: its tab's views are gone, nothing crashes. */
    @Test
    public void serviceNumberAfterLeaving() {
        ActivityController<MainPageActivity> main = Robolectric.buildActivity(MainPageActivity.class).setup();
        main.get().findViewById(R.id.mineButton).performClick();
        settle();
        main.pause().resume();
        main.pause().stop().destroy();
        network();
    }
}
