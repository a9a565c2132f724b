package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.home.HomeAdvertisementBean;
import com.privenix.hydra.ui.MainPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.privenix.hydra.UiSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the opening ad, one or two pages, the countdown and the skip button. */
public class HomeAdvertisementActivityTest extends AppTestBase {

    private static ActivityController<HomeAdvertisementActivity> start(String json) {
        HomeAdvertisementBean bean = new Gson().fromJson(json, HomeAdvertisementBean.class);
        return Robolectric.buildActivity(HomeAdvertisementActivity.class, new Intent().putExtra("bean", bean)).setup();
    }

    private static HomeAdvertisementActivity open(String json) {
        return start(json).get();
    }

    private static void assertMainOpened(HomeAdvertisementActivity ad) {
        assertTrue(ad.isFinishing());
        assertEquals(MainPageActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    /** The countdown has ticked down from 4 (the layout's text) and not yet reached 0. */
    private static void assertCounting(TextView seconds) {
        int left = Integer.parseInt(seconds.getText().toString());
        assertTrue(left > 0 && left < 4);
    }

    /** One ad: the countdown starts at once and opens the main page after four seconds. */
    @Test
    public void singleAdCountsDownToTheMainPage() {
        HomeAdvertisementActivity ad = open("{\"clubActivities\":{\"id\":\"1\",\"imageUrl\":\"" + SERVER.baseUrl()
                + "files/club-1-loading.png\"}}");
        ViewPager pager = ad.findViewById(R.id.in_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.llTiaoguo).getVisibility());
        idleFor(1500);
        assertCounting(ad.findViewById(R.id.tvDnum));
        assertFalse(ad.isFinishing());
        idleFor(2600);
        assertMainOpened(ad);
    }

    /** Skipping opens the main page once: the countdown ends with the ad screen and opens no second one (job 3). */
    @Test
    public void skippingOpensTheMainPageOnce() {
        ActivityController<HomeAdvertisementActivity> controller = start("{\"clubActivities\":{\"id\":\"1\",\"imageUrl\":\""
                + SERVER.baseUrl() + "files/club-1-loading.png\"}}");
        HomeAdvertisementActivity ad = controller.get();
        idleFor(1500);
        tap(ad.findViewById(R.id.llTiaoguo));
        assertMainOpened(ad);
        controller.pause().stop().destroy(); // as the system ends a finished activity
        idleFor(5000);
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    /** Two ads: page one has no skip and no countdown; on page two the countdown runs and skip opens the main page once. */
    @Test
    public void twoAdsWaitForPageTwoThenSkip() {
        ActivityController<HomeAdvertisementActivity> controller = start("{\"clubActivities\":{\"id\":\"1\",\"imageUrl\":\"" + SERVER.baseUrl()
                + "files/club-1-loading.png\"},\"userActivities\":{\"id\":\"1\",\"imageUrl\":\"" + SERVER.baseUrl()
                + "files/user-1-loading.png\"}}");
        HomeAdvertisementActivity ad = controller.get();
        ViewPager pager = ad.findViewById(R.id.in_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, ad.findViewById(R.id.llTiaoguo).getVisibility());
        assertEquals("1 / 2", ((TextView) ad.findViewById(R.id.tvCorner)).getText().toString());
        idleFor(5000);
        assertNull(shadowOf(ad).getNextStartedActivity());
        pager.setCurrentItem(1, false);
        idleFor(1500);
        assertCounting(ad.findViewById(R.id.tvDnum1));
        ad.findViewById(R.id.llTiaoguo1).performClick();
        assertMainOpened(ad);
        controller.pause().stop().destroy();
        idleFor(5000);
        assertNull(shadowOf(ad).getNextStartedActivity());
    }
}
