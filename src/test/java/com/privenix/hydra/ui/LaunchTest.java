/*
 * Drives WelcomeActivity and GuideActivity on Robolectric's clock and checks where a launch leads.
 * A SharedPreferences flag (file "is", key "isfer") picks the path. Without it, the launch counts
 * as a first one: the guide opens after one second and the flag is stored as false. With it stored
 * false, the launch asks for or finds permissions, registers push with the server, and opens the
 * opening ad after two seconds. Permissions are either granted ahead through the application
 * shadow or answered by hand through onRequestPermissionsResult.
 */
package com.privenix.hydra.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.home.HomeAdvertisementBean;
import com.privenix.hydra.ui.home.HomeAdvertisementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the launch screen (first and later launches, permissions, push registration) and the guide. */
public class LaunchTest extends AppTestBase {

    /**
     * These four permissions are granted before the activity starts in the later-launch case, so
     * its check finds them already held.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /** Job 1, first launch: after one second the guide opens and the flag is stored; no permission is asked. */
    @Test
    public void firstLaunchOpensGuideAfterOneSecond() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waiting 900 ms and then 200 ms brackets the one-second delay: nothing has started at 0.9
        // s, and the guide has started by 1.1 s.
        idleFor(900);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        idleFor(200);
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The default of true makes this fail if the key was never written, so passing proves the
        // flag was stored as false.
        assertFalse(welcome.getSharedPreferences("is", 0).getBoolean("isfer", true));
        assertNull(shadowOf(welcome).getLastRequestedPermission());
    }

    /** Job 1, later launch: permissions granted, the device registers for push, after two seconds the opening ad. */
    @Test
    public void laterLaunchRegistersPushThenOpensTheAd() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the flag is in place before setup() builds the
        // activity that reads it.
        app.getSharedPreferences("is", 0).edit().putBoolean("isfer", false).commit();
        shadowOf(app).grantPermissions(PERMISSIONS);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        // The fake server holds "1" as the push setting for this device's id, which shows the
        // registration reached it.
        assertEquals("1", SERVER.pushSetting(AppSession.getDeviceId()));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // The two seconds pass first; waitUntil then covers any network answer the screen still
        // waits on before finishing.
        idleFor(2000);
        waitUntil(() -> welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeAdvertisementActivity.class.getName(), next.getComponent().getClassName());
        // The ad data travels as the Serializable extra "bean" and must carry at least the club
        // activity image URL.
        HomeAdvertisementBean bean = (HomeAdvertisementBean) next.getSerializableExtra("bean");
        assertNotNull(bean.getClubActivities().getImageUrl());
    }

    /** Job 1: a denied permission toasts and closes the app without going on. */
    @Test
    public void deniedPermissionClosesTheLaunchScreen() {
        // No permission is granted here, so setup() leaves a pending request to answer by hand.
        RuntimeEnvironment.getApplication().getSharedPreferences("is", 0).edit().putBoolean("isfer", false).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // Taking this intent off the started-activity queue means the final assertNull sees only
        // what the screen starts later.
        shadowOf(welcome).getNextStartedActivity(); // the system's permission dialog
        // Only the first permission is denied and the rest are granted, for example DENIED,
        // GRANTED, GRANTED, GRANTED for four; a single denial is enough to stop the launch.
        int[] results = new int[request.requestedPermissions.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        for (int i = 1; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals("申请权限被拒绝，请授予权限后重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isFinishing());
        // Three seconds covers both the one-second and two-second launch delays, so no timer fires
        // after the finish.
        idleFor(3000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Job 2: the guide's second page button fetches the ad and moves on, closing the guide. */
    @Test
    public void guidePageTwoButtonMovesOn() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.guidePages);
        assertEquals(2, pages.getAdapter().getCount());
        // Moves to the second page, which holds the button clicked below.
        pages.setCurrentItem(1);
        settle();
        guide.findViewById(R.id.tvCoule).performClick();
        waitUntil(() -> guide.isFinishing());
        assertEquals(HomeAdvertisementActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
