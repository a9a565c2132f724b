/*
 * Logs in, confirms the quit dialog in settings, waits for the screen to finish and then checks
 * that token, password and user id are all emptied. These are the same three fields the forced
 * log-out test empties.
 */
package com.privenix.hydra.ui.mine;

import android.app.Dialog;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.privenix.hydra.UiSteps.tap;
import static org.junit.Assert.assertEquals;

/** Logging out in the settings leaves no part of the session behind, as a forced log-out (job 10) does. */
public class SettingLogoutTest extends AppTestBase {

    @Test
    public void logoutClearsTheSession() {
        loginAs("13800138000", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.quit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.submitTextView));
        // The session is cleared only when the log-out request completes, so the fields are read
        // after the screen has finished.
        waitUntil(settings::isFinishing);
        assertEquals("", AppSession.getToken());
        assertEquals("", AppSession.getPassword());
        assertEquals("", AppSession.getUserId());
    }
}
